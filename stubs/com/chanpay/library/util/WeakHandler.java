// Stand-in for the maker's private library (com.chanpay.library.util.WeakHandler), not served by any registry.
// A main-thread Handler that hands each message to its callback.
package com.chanpay.library.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
