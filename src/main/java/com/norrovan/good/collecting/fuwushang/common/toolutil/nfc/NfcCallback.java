package com.norrovan.good.collecting.fuwushang.common.toolutil.nfc;

/**
 * Told when a tag comes near the phone. Called off the main thread.
 */
public interface NfcCallback {
    void onNfcDetected();
}
