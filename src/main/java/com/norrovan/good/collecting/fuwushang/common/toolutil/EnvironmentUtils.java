/*
 * Probes the device for signs of an emulator, root or an active VPN, and lists installed user
 * apps. Each check is a separate static call with no shared state. They rely on build strings,
 * known file paths and interface names, so false means only that no sign was found.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device environment facts reported at start: emulator, root, VPN and the installed apps.
 */
public class EnvironmentUtils {

    public static boolean isEmulator() {
        // Any single match among these build strings is enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static boolean isRooted() {
        // test-keys in the build tags means a test-signed firmware, which counts as rooted before
        // any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVpnUsed() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // Only interfaces that are up count, and tun, ppp and pptp are the prefixes of
                // common VPN tunnel interfaces.
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure to list interfaces is treated as no VPN.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Names of the installed non-system apps, comma separated.
     */
    public static String getApplicationList(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        StringBuilder sb = new StringBuilder();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps with FLAG_SYSTEM are skipped; an updated system app keeps that flag, so it is
            // skipped too.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(info.loadLabel(pm));
        }
        return sb.toString();
    }
}
