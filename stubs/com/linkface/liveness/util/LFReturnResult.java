// Stand-in for the LinkFace liveness SDK (com.linkface.liveness.util.LFReturnResult): what the
// liveness screen returns under "key_detect_result".
package com.linkface.liveness.util;

import com.linkface.liveness.LFLivenessSDK;

import java.io.Serializable;

public class LFReturnResult implements Serializable {
    private final String videoResultPath;
    private final LFLivenessSDK.LFLivenessImageResult[] imageResults;

    public LFReturnResult(String videoResultPath, LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        this.videoResultPath = videoResultPath;
        this.imageResults = imageResults;
    }

    public String getVideoResultPath() {
        return videoResultPath;
    }

    public LFLivenessSDK.LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }
}
