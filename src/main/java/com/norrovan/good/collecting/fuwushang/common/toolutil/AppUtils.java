/*
 * Static helpers that report app and device facts: the version name, device id, model, OS release
 * and network type, the first IPv4 address and a hardware address. They also test whether a saved
 * client key is a day old, and they check and install downloaded APK files. The methods share no
 * state. Both interface walks turn any failure into an empty string instead of throwing.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * App, device and network facts, and the APK installer.
 */
public class AppUtils {
    /** The cached client key is kept for one day. */
    private static final long CLIENT_KEY_LIFETIME = 24 * 60 * 60 * 1000L;

    /**
     * Expired only when strictly more than 24 h have passed: saved at 0, now 86 400 000 is still
     * valid and 86 400 001 is expired; a savedTime in the future gives a negative gap and is not
     * expired.
     */
    public static boolean isExpired(long now, long savedTime) {
        return now - savedTime > CLIENT_KEY_LIFETIME;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "" rather than null.
            return "";
        }
    }

    public static String getDeviceId() {
        return GlobalState.getDeviceId();
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that exists but is not connected counts as NONE; every connected type other
        // than Wi-Fi, Ethernet included, is reported as MOBILE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static boolean isWifi(Context context) {
        return "WIFI".equals(getNetworkType(context));
    }

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4; IPv6 addresses have 16 bytes and are skipped, so a
                    // device with only IPv6 gets "".
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface readable
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Takes the first non-loopback interface with a 6-byte hardware address, in the
                // order the system lists interfaces.
                if (mac != null && mac.length == 6 && !ni.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two upper-case hex digits, joined by colons: bytes
                        // 0x0A and 0xFF give "0A:FF".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // no interface readable
        }
        return "";
    }

    /** True when the file is a complete APK that the package manager can read. */
    public static boolean isApkValid(Context context, String path) {
        // getPackageArchiveInfo returns null for a missing, truncated or non-APK file, so a
        // non-null result alone decides validity.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null;
    }

    /** Opens the system installer for the APK; newTask starts it in a task of its own. */
    public static void installApk(Activity activity, String path, boolean newTask) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.norrovan.good.collecting.fuwushang.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
