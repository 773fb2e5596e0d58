/*
 * Wraps the Baidu LocationClient. The constructor sets the options, registers the listener and
 * starts the client, so each instance reports as soon as it is built and keeps going until stop is
 * called.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Starts locating at once, with the address, and reports every 3 s until stop().
 */
public class LocationHelper {
    private LocationClient client;

    public interface LocationListener {
        void finish(BDLocation bdLocation);
    }

    public LocationHelper(Context context, final LocationListener listener) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        // A scan span of 3000 ms asks for a new fix every 3 seconds, not a single one.
        option.setScanSpan(3000);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each location is passed on as received, without checking its type or error code.
                listener.finish(location);
            }
        });
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
