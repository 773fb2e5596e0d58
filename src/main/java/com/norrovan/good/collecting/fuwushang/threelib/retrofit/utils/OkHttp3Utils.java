/*
 * Lazily builds one OkHttpClient for the whole process and hands the same instance to every
 * caller. Its cookie jar keeps cookies only in memory. Each response's cookies are stored under a
 * key made of domain, path and name, and each request gets back the unexpired ones that match its
 * URL.
 */
package com.norrovan.good.collecting.fuwushang.threelib.retrofit.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app (server calls and images). It keeps the cookies the server sets,
 * the login session among them, for as long as the process lives.
 */
public class OkHttp3Utils {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                private final Map<String, Cookie> cookies = new LinkedHashMap<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    for (Cookie cookie : list) {
                        // A cookie with the same key replaces the stored one, so a server that
                        // resends its session cookie already expired effectively deletes it.
                        cookies.put(cookie.domain() + cookie.path() + ";" + cookie.name(), cookie);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> list = new ArrayList<>();
                    for (Cookie cookie : cookies.values()) {
                        // Expired cookies stay in the map and are only skipped here.
                        if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                            list.add(cookie);
                        }
                    }
                    return list;
                }
            }).build();
        }
        return okHttpClient;
    }
}
