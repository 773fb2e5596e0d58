package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as AppDirs.picDir + name + ".jpg" and tells the media scanner, so it shows in
 * the gallery.
 */
public class BitmapSaver {
    public static boolean saveBitmap(Bitmap bitmap, String name, Context context) {
        if (bitmap == null) {
            return false;
        }
        // A file with the same name is overwritten.
        File file = new File(AppDirs.picDir + name + ".jpg");
        // Creates the folder on first use; its result is ignored, and if the folder is missing the
        // stream below throws an IOException and false is returned.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
        // The scan request goes out only after the stream is closed, so the gallery indexes the
        // finished file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
