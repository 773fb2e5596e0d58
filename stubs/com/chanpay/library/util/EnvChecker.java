// Stand-in for the maker's private library (com.chanpay.library.util.EnvChecker), not served by any registry.
// The real-name (OCR and liveness) SDKs ship ARM native code only, so a device without an ARM ABI cannot run them.
package com.chanpay.library.util;

import android.os.Build;

public class EnvChecker {
    public static boolean isDeviceUnsupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) return false;
        }
        return true;
    }

    public static boolean isRealNameUnsupported() {
        return isDeviceUnsupported();
    }
}
