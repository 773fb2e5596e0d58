// Stand-in for the LinkFace ID-card SDK (com.linkface.ocr.idcard.LFIDCardScan): the recogniser
// instance the caller sets up and releases around the scan screen. The stand-in has no model to load.
package com.linkface.ocr.idcard;

import android.content.Context;

public class LFIDCardScan {
    private static LFIDCardScan instance;

    public static synchronized LFIDCardScan getInstance() {
        if (instance == null) {
            instance = new LFIDCardScan();
        }
        return instance;
    }

    public void initIDCardScan(Context context) {
    }

    public static synchronized void releaseIDCardScan() {
        instance = null;
    }
}
