/*
 * Supplies pages to a ViewPager as an endless carousel: getCount reports Integer.MAX_VALUE, and
 * each position is wrapped with a modulo onto a finite set. When a list of ImageViews is given,
 * those same views are reused as pages. Otherwise each page is a new ImageView built from
 * imageResIds, and tapping it opens GImageActivity with the wrapped index as the tag extra.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrovan.good.collecting.fuwushang.ui.activity.GImageActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<ImageView> images;
    private int imageResIds[];
    private Context context;

    public ViewPagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    /**
     * 获得size
     */
    @Override
    public int getCount() {
        // Reports a practically unbounded count so swiping never reaches an end; instantiateItem
        // reduces each position with a modulo.
        return Integer.MAX_VALUE;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; list images stay alive and are added again when a position
        // mapping to them comes back.
        container.removeView((View) object);
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the very view it added.
        return view == object;
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        if (images != null) {
            // Pages made by the caller (HomePageFragment's banners, with their own clicks) are shown as given.
            ImageView image = images.get(position % images.size());
            // A view can have only one parent, and with a short list the same ImageView may still
            // be attached from a nearby position; with 3 images, positions 4 and 7 both use index
            // 1.
            if (image.getParent() != null) {
                ((ViewGroup) image.getParent()).removeView(image);
            }
            container.addView(image, 0);
            return image;
        }
        // Example: with 5 resource ids, position 12 maps to index 2, and the page's tag becomes
        // "2".
        position = position % imageResIds.length;
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(imageResIds[position]);
        view.setTag(position + "");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getTag().toString();
                Intent currentView = new Intent(context, GImageActivity.class);
                currentView.putExtra("tag", v.getTag().toString());
                context.startActivity(currentView);
            }
        });
        container.addView(view, 0);
        return view;
    }
}
