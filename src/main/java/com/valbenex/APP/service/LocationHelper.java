/*
 * Wraps a Baidu LocationClient. The constructor builds the client with a battery-saving default
 * option, callers register BDAbstractLocationListener callbacks, and then they start, stop or
 * request a location. start and stop lock on a private object and check isStarted, so repeated
 * calls neither restart a running client nor stop an idle one. setOption stops a running client
 * before applying new options and does not restart it, so callers must call start again
 * afterwards.
 */
package com.valbenex.APP.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    private LocationClient client = null;
    private LocationClientOption option;
    private LocationClientOption defaultOption;
    /**
     * The lock belongs to each instance, so it only serialises access to this helper's own client.
     */
    private Object lock = new Object();

    /**
     * The client is configured with getDefaultOption, not with getOption.
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * Returns false and registers nothing for a null listener.
     */
    public boolean addListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void removeListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * A null option leaves the current settings and returns false. Otherwise the option is stored
     * for getOption and applied to the client.
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            this.option = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * The default option is built once and cached, so any changes a caller makes to the returned
     * object persist across calls. It uses bd09ll coordinates, requests address data and keeps GPS
     * off.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            defaultOption.setCoorType("bd09ll");
            // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes between periodic location fixes.
            defaultOption.setScanSpan(1000 * 60 * 30);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(false);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(false);
            defaultOption.setIsNeedLocationDescribe(false);//设置是否需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(false);//设置是否需要POI结果
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setOpenGps(false);//设置是否开启Gps定位
            defaultOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        }
        return defaultOption;
    }

    /**
     * Returns the option last passed to setOption. If there is none, it returns a fresh, empty
     * option, which is cached but not applied to the client until it is passed to setOption.
     */
    public LocationClientOption getOption() {
        if (option == null) {
            option = new LocationClientOption();
        }
        return option;
    }

    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        client.requestNotifyLocation();
    }

}
