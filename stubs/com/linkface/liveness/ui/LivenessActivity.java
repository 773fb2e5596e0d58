// Stand-in for the LinkFace liveness screen (com.linkface.liveness.ui.LivenessActivity, vendor
// AAR). Without a camera it works on the face image it is given (see LFImageActivity): one image
// result per motion in "com.linkface.liveness.motionSequence", the image saved as the recording
// file, and the image as the detection record. Answers RESULT_OK with "key_detect_result".
package com.linkface.liveness.ui;

import android.content.Intent;

import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.util.LFProtoBufUtil;
import com.linkface.liveness.util.LFReturnResult;
import com.linkface.utils.LFImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessActivity extends LFImageActivity {
    @Override
    protected void onImage(byte[] image) throws IOException {
        String motions = getIntent().getStringExtra("com.linkface.liveness.motionSequence");
        int count = motions == null || motions.trim().isEmpty() ? 1 : motions.trim().split("\\s+").length;
        LFLivenessSDK.LFLivenessImageResult[] images = new LFLivenessSDK.LFLivenessImageResult[count];
        for (int i = 0; i < count; i++) {
            images[i] = new LFLivenessSDK.LFLivenessImageResult(image);
        }
        File video = new File(getCacheDir(), "liveness_video");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(image);
        }
        LFProtoBufUtil.setProtoBuf(image);
        setResult(RESULT_OK, new Intent().putExtra("key_detect_result",
                new LFReturnResult(video.getAbsolutePath(), images)));
        finish();
    }
}
