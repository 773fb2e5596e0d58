/*
 * A singleton that builds the phone's picture folders from two MediaStore queries. The first maps
 * image id to thumbnail path. The second reads every image newest first, groups the images by
 * bucket id and attaches each thumbnail. init must set a Context before the first load, and the
 * result is cached until a refresh is asked for.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norrovan.good.collecting.fuwushang.common.bean.ImageBucket;
import com.norrovan.good.collecting.fuwushang.common.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures from MediaStore, grouped by folder (bucket), newest first.
 */
public class ImageBucketLoader {
    private static final ImageBucketLoader instance = new ImageBucketLoader();
    private Context context;
    private List<ImageBucket> buckets;

    public static ImageBucketLoader getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** Queries MediaStore on the first call, or again when refresh is true. */
    public List<ImageBucket> loadBuckets(boolean refresh) {
        // The cached list itself is returned, so a caller that changes it changes what later calls
        // get.
        if (buckets != null && !refresh) {
            return buckets;
        }
        Map<Long, String> thumbnails = new HashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // If one image has several thumbnail rows, the last row read wins in the map.
                thumbnails.put(cursor.getLong(0), cursor.getString(1));
            }
            cursor.close();
        }
        // LinkedHashMap keeps folders in first-seen order, so with the DESC sort the folder
        // holding the newest picture comes first.
        Map<String, ImageBucket> byFolder = new LinkedHashMap<>();
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Images in the same bucket id join one ImageBucket, in the same newest-first
                // order.
                ImageBucket bucket = byFolder.get(cursor.getString(1));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.imageList = new ArrayList<>();
                    byFolder.put(cursor.getString(1), bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(2);
                // Null when no thumbnail row exists for this image.
                item.thumbnailPath = thumbnails.get(cursor.getLong(0));
                bucket.imageList.add(item);
            }
            cursor.close();
        }
        // A null cursor leaves that step empty instead of failing, and the rebuilt list replaces
        // the cache in every case.
        buckets = new ArrayList<>(byFolder.values());
        return buckets;
    }
}
