// Stand-in for the LinkFace liveness SDK (com.linkface.liveness.LFLivenessSDK, vendor AAR): the
// detector handle the caller creates before the liveness screen and destroys after it. The real
// handle checks the vendor's licence file; the stand-in holds no licence, so createHandle always
// answers -15 (licence expired) and the caller's licence check stays in force.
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
        return -15;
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
