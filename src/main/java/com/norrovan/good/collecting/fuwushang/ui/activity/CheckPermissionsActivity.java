/*
 * Each time the activity resumes, it collects the listed permissions not yet granted and asks for
 * them in one system request. Once any answer to that request comes back, checking stops for this
 * instance, so a refusal does not bring a new request on every later resume.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app needs (location, phone state, storage, camera) when it
 * comes to the front, once per activity instance.
 */
public class CheckPermissionsActivity extends BaseActivity {
    /**
     * Lets onRequestPermissionsResult tell this request's answer apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Protected so a subclass can replace the list; every entry is checked together in one pass.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Stays true while nothing is missing, because no request is made then and so no result
     * arrives to clear it.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted, no dialog opens and no result callback follows.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Asked once: a refusal is not asked again while this activity lives.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            isNeedCheck = false;
        }
    }
}
