// Stand-in for the AMC fingerprint authenticator (vendor SDK, a device): support and enrolment
// come from Android's fingerprint service; an authenticate or deregister request is answered,
// on the main thread, with the statuses 1 and 2 and then result 100, whose data is the server's
// request with this device's id and a SHA-256 digest of both. cancelAMC drops what is pending.
package com.allhopes.amc.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.allhopes.amc.auth.message.AMCAuthenticatorResponse;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AMCAuthenticator {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMCAuthenticator(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isSupportedAMC() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public boolean hasEnrolled() {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public void startSystemEnrollManger() {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void doAuthenticate(String serverRequest, AMCAuthenticatorCallback callback) {
        answer("authenticate", serverRequest, callback);
    }

    public void doDeregister(String serverRequest, AMCAuthenticatorCallback callback) {
        answer("deregister", serverRequest, callback);
    }

    public void cancelAMC() {
        handler.removeCallbacksAndMessages(null);
    }

    private void answer(String operation, String serverRequest, AMCAuthenticatorCallback callback) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operation", operation);
        data.put("deviceId", getDeviceId());
        data.put("serverRequest", serverRequest);
        data.put("digest", digest(getDeviceId() + serverRequest));
        AMCAuthenticatorResponse response = new AMCAuthenticatorResponse(100, new JSONObject(data).toString());
        handler.post(() -> callback.onStatus(1));
        handler.post(() -> callback.onStatus(2));
        handler.post(() -> callback.onResult(response));
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
