/*
 * Reports whether fingerprint hardware exists, through the framework FingerprintManager.
 */
package com.norrovan.good.collecting.fuwushang.threelib.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

public class FingerprintSupport {
    /** True when the device has a fingerprint sensor. */
    public static boolean isSupported() {
        // FingerprintManager only exists from API 23, so older systems answer false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) ShangFuTongApplication.getInstance().getSystemService(Context.FINGERPRINT_SERVICE);
        // Enrolment is not checked: a sensor with no finger registered still gives true.
        return manager != null && manager.isHardwareDetected();
    }
}
