// Stand-in for the LinkFace liveness SDK (com.linkface.liveness.LFLivenessSDK, vendor AAR): the
// detector handle the caller creates before the liveness screen and destroys after it. The
// stand-in has no model to load, so createHandle answers 0 (ready).
package com.linkface.liveness;

import android.content.Context;

import java.io.Serializable;

public class LFLivenessSDK {
    private static LFLivenessSDK instance;

    public static synchronized LFLivenessSDK getInstance(Context context) {
        if (instance == null) {
            instance = new LFLivenessSDK();
        }
        return instance;
    }

    public int createHandle() {
        return 0;
    }

    public void destroy() {
    }

    /** One face image taken during detection. */
    public static class LFLivenessImageResult implements Serializable {
        public byte[] image;

        public LFLivenessImageResult(byte[] image) {
            this.image = image;
        }
    }
}
