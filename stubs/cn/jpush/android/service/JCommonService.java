// Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService): the keep-alive service
// the app subclasses. There is no push connection to hold, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
