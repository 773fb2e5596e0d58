package com.norrovan.good.collecting.fuwushang.threelib.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares a saved picture through the system share sheet. The type the callers pass (0 credit
 * card poster, 1 merchant, 2 team poster) names what is shared; every type goes the same way.
 */
public class ShareHelper {

    public interface ShareCallback {
        void onShare();
    }

    /** The callback, if any, runs once the share sheet is open. */
    public static void share(Activity activity, String imagePath, int type, ShareCallback callback) {
        File file = new File(imagePath);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, "com.norrovan.good.collecting.fuwushang.fileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
        if (callback != null) {
            callback.onShare();
        }
    }

    public static void shareImage(Activity activity, String imagePath, int type, ShareCallback callback) {
        share(activity, imagePath, type, callback);
    }
}
