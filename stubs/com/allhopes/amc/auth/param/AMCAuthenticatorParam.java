// Stand-in for the AMC fingerprint SDK (com.allhopes.amc.auth.param.AMCAuthenticatorParam,
// vendor): builds the JSON "message" the app sends to the fingerprint server for each step.
package com.allhopes.amc.auth.param;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AMCAuthenticatorParam {

    public static String getCheckParam(String appId, String deviceId, int signAlg, String version, String token) {
        return param("check", appId, deviceId, signAlg, version, "token", token);
    }

    public static String getRegisterInitParam(String appId, String deviceId, int signAlg, String version) {
        return param("register_init", appId, deviceId, signAlg, version);
    }

    public static String getRegisterParam(String appId, String deviceId, int signAlg, String version, String authData) {
        return param("register", appId, deviceId, signAlg, version, "authData", authData);
    }

    public static String getAuthenticatorInitParam(String appId, String deviceId, int signAlg, String version, String token) {
        return param("auth_init", appId, deviceId, signAlg, version, "token", token);
    }

    public static String getAuthenticatorParam(String appId, String deviceId, int signAlg, String version, String token, String authData) {
        return param("auth", appId, deviceId, signAlg, version, "token", token, "authData", authData);
    }

    public static String getAuthUpdateMultiFingersParam(String appId, String deviceId, int signAlg, String version, String authData) {
        return param("update_fingers", appId, deviceId, signAlg, version, "authData", authData);
    }

    private static String param(String type, String appId, String deviceId, int signAlg, String version, String... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("appId", appId);
        map.put("deviceId", deviceId);
        map.put("signAlg", signAlg);
        map.put("version", version);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return new JSONObject(map).toString();
    }
}
