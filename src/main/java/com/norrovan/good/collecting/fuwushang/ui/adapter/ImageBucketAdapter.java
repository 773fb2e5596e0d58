/*
 * Shows one grid cell per picture folder, built in code as a square cover image above a label. The
 * cover is loaded through an ImageLoader from the first picture in the bucket's list. The label is
 * that picture's parent folder name followed by the bucket's picture count.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.ImageBucket;
import com.norrovan.good.collecting.fuwushang.common.bean.ImageItem;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * One grid cell per picture folder: its newest picture, and the folder name with the count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Activity activity;
    private List<ImageBucket> buckets;
    private ImageLoader imageLoader = new ImageLoader();

    public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // Converts 100 dp to pixels, so a density of 3.0 gives a 300 px square.
            int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(size, size));
            cell.addView(new TextView(activity));
        }
        ImageView cover = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        List<ImageItem> images = buckets.get(position).imageList;
        // Each bucket needs at least one picture, or get(0) throws.
        ImageItem first = images.get(0);
        // For example, /sdcard/DCIM/Camera/a.jpg in a bucket of 12 gives Camera(12).
        name.setText(new File(first.imagePath).getParentFile().getName() + "(" + images.size() + ")");
        // Cleared so a recycled cell does not keep showing the previous folder's cover while the
        // new one loads.
        cover.setImageBitmap(null);
        cover.setTag(first.imagePath);
        imageLoader.loadImage(cover, first.thumbnailPath, first.imagePath, (iv, bmp, params) -> {
            // The bitmap is set only if params[0] still equals the tag set above, so a late load
            // for a cell that has since been reused for another folder is dropped.
            if (bmp != null && params[0].equals(iv.getTag())) {
                iv.setImageBitmap(bmp);
            }
        });
        return cell;
    }
}
