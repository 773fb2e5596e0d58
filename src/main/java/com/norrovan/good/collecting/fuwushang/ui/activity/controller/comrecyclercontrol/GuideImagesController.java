/*
 * Shows a fixed set of drawable images, chosen by the page title given to the constructor, in a
 * list with refresh turned off. setupRecycler takes the context from the RecyclerView and picks
 * the image ids from the title. It then loads each id as a Drawable in order and hands the list to
 * ImagesAdapter. The empty layout is left untouched, and the content layout is returned unchanged.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ImagesAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideImagesController implements ListLayoutCallback {
    private String title;
    private Context context;

    private int[] imageResIds;
    public GuideImagesController(String title) {
        this.title = title;
    }

    @Override
    public void setupRecycler(RecyclerView recycler) {
        // The context only becomes available once the RecyclerView arrives, so the images can't be
        // loaded in the constructor.
        context = recycler.getContext();
        resolveImages();
        List<Drawable> drawables = new ArrayList<>();
        // The ids keep their order, so titles with several images show them in array order.
        for (int imageId:imageResIds){
            Drawable drawable = ContextCompat.getDrawable(context,imageId);
            drawables.add(drawable);
        }
        recycler.setAdapter(new ImagesAdapter(context, drawables));
    }

    private void resolveImages() {
        // A title must equal one of these labels exactly; each label maps to either one or three
        // images.
        switch (title) {
            case "新版介绍":
                imageResIds = new int[]{R.mipmap.ic_be_newversion};
                break;
            case "碰一碰使用":
                imageResIds = new int[]{R.mipmap.ic_touch_use_flow};
                break;
            case "如何成为创客":
                imageResIds = new int[]{R.mipmap.ic_be_chuangke1, R.mipmap.ic_be_chuangke2, R.mipmap.ic_be_chuangke3};
                break;
            case "如何成为商户":
                imageResIds = new int[]{R.mipmap.ic_be_merchant, R.mipmap.ic_be_merchant2, R.mipmap.ic_be_merchant3};
                break;
            case "合规展业通知":
                imageResIds = new int[]{R.mipmap.ic_hegui_zhanye};
                break;
            case "新增银行列表":
                imageResIds = new int[]{R.mipmap.ic_bank_list};
                break;
            case "展业规划":
                imageResIds = new int[]{R.mipmap.icon_shop_banner_rules};
                break;
        }
    }

    @Override
    public void setupRefresh(SmartRefreshLayout refreshLayout) {
        // The image list never changes, so pull-to-refresh is disabled.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout emptyLayout) {

    }

    @Override
    public LinearLayout wrapLayout(LinearLayout content) {
        return content;
    }
}
