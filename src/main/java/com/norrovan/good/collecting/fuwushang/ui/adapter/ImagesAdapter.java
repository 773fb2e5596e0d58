/*
 * Shows a list of Drawable images, one per row of the item_images layout. The base adapter is
 * handed the list and calls getLayoutId and bindItem; each row's drawable is written into the iv
 * field that ImagesAdapter_ViewBinding fills.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;

import java.util.List;

public class ImagesAdapter extends BaseRecyclerViewAdapter<Drawable,BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Filled from the row view by ImagesAdapter_ViewBinding, not per ViewHolder, so it holds
     * whichever row view was bound last.
     */
    @BindView(R.id.iv)
    ImageView iv;

    public ImagesAdapter(Context context, List<Drawable> images){
        super(context,images);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_images;
    }

    @Override
    protected void bindItem(BaseRecyclerViewAdapter.ViewHolder viewHolder, Drawable drawable, int i) {
        // Uses the adapter-level iv field, not a view looked up from viewHolder.
        iv.setImageDrawable(drawable);
    }
}
