// Stand-in for the LinkFace bank-card scan screen (com.linkface.bankcard.BankCardActivity, vendor AAR).
// The card number is recognised on the server from the image, so this screen only captures: it leaves
// the image bytes under "com.linkface.card.image" in LFIntentTransportData and answers result 1.
package com.linkface.bankcard;

import android.content.Intent;

import com.linkface.utils.LFImageActivity;
import com.linkface.utils.LFIntentTransportData;

public class BankCardActivity extends LFImageActivity {
    @Override
    protected void onImage(byte[] image) {
        LFIntentTransportData.getInstance().putData("com.linkface.card.image", image);
        setResult(1, new Intent());
        finish();
    }
}
