// Stand-in for the LinkFace ID-card scan screen (com.linkface.idcard.IDCardActivity, vendor AAR).
// The card is recognised on the server from the image, so this screen only captures: it leaves
// the image bytes under "com.linkface.card.image" in LFIntentTransportData and answers result 1.
package com.linkface.idcard;

import android.content.Intent;

import com.linkface.utils.LFImageActivity;
import com.linkface.utils.LFIntentTransportData;

public class IDCardActivity extends LFImageActivity {
    @Override
    protected void onImage(byte[] image) {
        LFIntentTransportData.getInstance().putData("com.linkface.card.image", image);
        setResult(1, new Intent());
        finish();
    }
}
