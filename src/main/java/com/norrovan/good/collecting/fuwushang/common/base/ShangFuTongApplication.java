/*
 * Process-wide startup: installs the crash handler and configures screen-size adaptation. It then
 * builds shared objects (preferences, request client, authenticator) and exposes them as static
 * fields. Last, it installs a Picasso singleton that downloads through the shared OkHttp client.
 * Other code reads these statics, so they hold values only after onCreate has run.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.app.Application;

import com.allhopes.amc.auth.AMCAuthenticator;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.CrashHandler;
import com.norrovan.good.collecting.fuwushang.prefs.SharedPrefsManager;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.utils.OkHttp3Utils;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class ShangFuTongApplication extends Application {
    private static ShangFuTongApplication instance;
    public static SharedPrefsManager mSharedPref;
    public static ServerRequester globalNetCall;
    public static AMCAuthenticator amcAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so it is in place before the rest of startup runs.
        CrashHandler.getInstance().init(getApplicationContext());

        /**设置适配尺寸和当前的设计稿尺寸*/
        AutoLayoutConifg.getInstance().useDeviceSize().init(this);
        instance = this;
        mSharedPref = SharedPrefsManager.getInstance("share_yunchuang_data", this);
        globalNetCall = ServerRequester.getInstance();
        amcAuthenticator = new AMCAuthenticator(this);

        Picasso picasso2 = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(OkHttp3Utils.getOkHttpClient()))
                .build();
        // setSingletonInstance throws when a singleton exists; the exception is printed and
        // startup continues with the instance Picasso already holds.
        try {
            Picasso.setSingletonInstance(picasso2);
        } catch (Exception e) {
            // Picasso instance was already set
            e.printStackTrace();
        }
    }

    public static ShangFuTongApplication getInstance() {
        return instance;
    }
}
