package com.norrovan.good.collecting.fuwushang;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder for the tests and the start command (robolectric.properties names it): every
 * location resolves to the address that AppTestBase.giveLocation set, whichever Geocoder asks.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }
}
