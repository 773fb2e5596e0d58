/*
 * Runs the start screen from the launcher intent on a prepared device and checks where the start
 * chain ends. With no client key stored, it fetches and stores one, then stops at the licence
 * error dialog without opening login. With a recent key already stored, it goes on to the login
 * screen.
 */
package com.norrovan.good.collecting.fuwushang;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01: the launcher's path through the start chain to the licence check. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTestBase {

    /**
     * Grants phone-state, location and storage permissions, enables the network provider and
     * simulates one fix, so both tests start with permissions and a location in place.
     */
    private static void deviceReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
    }

    @Test
    public void launcherFetchesKeyAndStopsAtRefusedLicence() {
        deviceReady();
        Application app = RuntimeEnvironment.getApplication();
        StartActivity start = launch(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The dialog is awaited first; the stored key and the absence of a login start are checked
        // only after it.
        waitFor(() -> dialogTexts().contains(app.getString(R.string.app_lic_error)));
        assertNotNull("the client key was stored", ShangFuTongApplication.mSharedPref.getString("client_value", null));
        Intent next = shadowOf(start).getNextStartedActivity();
        // A null next start also passes, since the check is only that login is not opened.
        assertTrue("no screen opens behind a refused licence", next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void cachedClientKeyGoesOnToLogin() {
        deviceReady();
        ShangFuTongApplication.mSharedPref.putString("client_value", "cached-key");
        // The key is stored with the current time, as a key saved just now would be.
        ShangFuTongApplication.mSharedPref.putLong("client_time", System.currentTimeMillis());
        StartActivity start = launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
