package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes pictures off the main thread, about 200 px wide, and keeps the recent ones in memory.
 */
public class ImageLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public interface ImageLoadCallback {
        /** On the main thread; params[0] is the source path that was asked for. */
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /** Uses the thumbnail when it exists, else the source picture. */
    public void loadImage(final ImageView imageView, final String thumbnailPath, final String sourcePath, final ImageLoadCallback callback) {
        Bitmap cached = cache.get(sourcePath);
        if (cached != null) {
            callback.imageLoad(imageView, cached, sourcePath);
            return;
        }
        executor.execute(() -> {
            String path = thumbnailPath != null && new File(thumbnailPath).exists() ? thumbnailPath : sourcePath;
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 200, 200);
            if (bitmap != null) {
                cache.put(sourcePath, bitmap);
            }
            handler.post(() -> callback.imageLoad(imageView, bitmap, sourcePath));
        });
    }
}
