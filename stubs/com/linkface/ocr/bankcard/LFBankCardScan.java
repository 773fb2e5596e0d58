// Stand-in for the LinkFace bank-card SDK (com.linkface.ocr.bankcard.LFBankCardScan): the
// recogniser instance the caller holds around the scan screen. The stand-in has no model to load.
package com.linkface.ocr.bankcard;

public class LFBankCardScan {
    private static LFBankCardScan instance;

    public static synchronized LFBankCardScan getInstance() {
        if (instance == null) {
            instance = new LFBankCardScan();
        }
        return instance;
    }

    public static synchronized void releaseIDCardScan() {
        instance = null;
    }
}
