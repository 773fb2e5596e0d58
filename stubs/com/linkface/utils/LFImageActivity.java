// Stand-in for the LinkFace SDK's camera screens: with no camera engine, the screen works on the
// image it is given as the intent's data Uri, or else on one the user picks. Without an image it
// answers RESULT_CANCELED (0).
package com.linkface.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class LFImageActivity extends Activity {

    /** Hands the result back and finishes. */
    protected abstract void onImage(byte[] image) throws IOException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            readImage(uri);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            readImage(data.getData());
        } else {
            cancel();
        }
    }

    private void readImage(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            onImage(out.toByteArray());
        } catch (IOException | RuntimeException e) {
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
