// Stand-in for the Baidu location SDK (location service, not rebuilt): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (a location service that is not rebuilt). start() posts one
 * report to the main thread, made from what Android's LocationManager last knew (the newest
 * last-known location of the enabled providers), with province/city from android.location.Geocoder
 * when it answers and the option asks for the address. Coordinates are reported as the device
 * gives them (no conversion to Baidu's bd09ll).
 */
public class LocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        main.post(this::report);
    }

    public void stop() {
        started = false;
    }

    /** Asks for the position-reminder notices; none are registered here, so nothing follows. */
    public int requestNotifyLocation() {
        return started ? 0 : 1;
    }

    private void report() {
        if (!started)
            return;
        BDLocation result = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners))
            listener.onReceiveLocation(result);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime()))
                    last = location;
            }
        } catch (SecurityException e) {
            result.setLocType(BDLocation.TypeServerError);
            return result;
        }
        if (last == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
            return result;
        }
        result.setLatitude(last.getLatitude());
        result.setLongitude(last.getLongitude());
        result.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.setProvince(address.getAdminArea());
                    result.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                }
            } catch (Exception e) {
                // no address: province and city stay null
            }
        }
        return result;
    }
}
