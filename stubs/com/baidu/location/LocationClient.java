// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient, not served): each fix is
// Android's newest last-known location over the enabled providers, with the address from
// Geocoder when the option asks for it. Without a location (or permission) the fix has type
// TypeServerError.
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

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            requestFix();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void requestFix() {
        new Thread(() -> {
            BDLocation fix = locate();
            handler.post(() -> deliver(fix));
        }).start();
    }

    private void deliver(BDLocation fix) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        if (started && option.scanSpan > 0) {
            handler.postDelayed(this::requestFix, option.scanSpan);
        }
    }

    /**
     * Unlike the Baidu SDK, which locates the device through its own location service, this stub
     * only reads each enabled provider's cached last-known location and never asks for a new one,
     * so with no cached location the fix keeps TypeServerError.
     */
    private BDLocation locate() {
        BDLocation fix = new BDLocation();
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return fix;
        }
        if (best == null) {
            return fix;
        }
        fix.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.latitude = best.getLatitude();
        fix.longitude = best.getLongitude();
        if (option.needAddress) {
            try {
                // The address comes from Android's Geocoder, not from Baidu's location service as
                // in the SDK.
                List<Address> found = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    fix.city = address.getLocality();
                    fix.addrStr = address.getAddressLine(0);
                    fix.locationDescribe = address.getFeatureName();
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return fix;
    }
}
