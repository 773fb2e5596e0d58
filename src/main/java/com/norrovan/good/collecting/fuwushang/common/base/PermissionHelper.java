package com.norrovan.good.collecting.fuwushang.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Screens request {@link #permissions} with request code 120 and pass the
 * answer to {@link #checkResult}.
 */
public class PermissionHelper {
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public List<String> getDeniedPermissions(String[] wanted) {
        List<String> denied = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * @return 2 when all were granted, 1 when one was denied but may be asked again, 0 when one
     * was denied for good, the request was interrupted or the answer is not for request code 120
     */
    public int checkResult(Activity activity, int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != 120) {
            return 0;
        }
        if (grantResults.length == 0) {
            return 0;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i]) ? 1 : 0;
            }
        }
        return 2;
    }
}
