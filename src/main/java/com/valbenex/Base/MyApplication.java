package com.valbenex.Base;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.APP.service.LocationHelper;

/**
 * The application: holds the process-wide state the screens share (H5 base, WeChat api, location,
 * the signed-in ids and the last located place).
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** Base of the H5 pages (tabs, pushed pages, payment result pages). */
    public static String PATHH5 = HttpClientHolder.toServer("https://m.app.example");
    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    /** Which screen started the last WeChat pay (1 order screens, 4 order search). */
    public static int Wx;
    public static IWXAPI wxAPI;
    /** Object-store bucket from the login answer. */
    public static String bucketName;
    /** Set once the OCR access token has been obtained. */
    public static boolean hasGotToken = false;
    public boolean isH5Download = false;
    public LocationHelper locationService;

    private static String uid;
    private static String LgingId;
    private static String province;
    private static String city;
    private static double longitude;
    private static double latitude;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxAPI = WXAPIFactory.createWXAPI(this, WECHAT_APPID);
        wxAPI.registerApp(WECHAT_APPID);
        locationService = new LocationHelper(getApplicationContext());
    }

    public static Context getContext() {
        return instance;
    }

    public static void setUid(String uid) {
        MyApplication.uid = uid;
    }

    public static void setLgingId(String lgingId) {
        LgingId = lgingId;
    }

    public static String getProvince() {
        return province;
    }

    public static void setProvince(String province) {
        MyApplication.province = province;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        MyApplication.city = city;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        MyApplication.longitude = longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        MyApplication.latitude = latitude;
    }
}
