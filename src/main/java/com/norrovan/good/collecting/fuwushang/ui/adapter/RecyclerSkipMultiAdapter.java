/*
 * Binds text items by searching each holder's item view directly, not through bound fields. It
 * therefore works with any item layout that has a content TextView.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean;

/**
 * 简化adapter
 *
 */

public class RecyclerSkipMultiAdapter extends BaseRecyclerViewAdapter<RecyclerSkipBean, BaseRecyclerViewAdapter.ViewHolder> {

    public RecyclerSkipMultiAdapter(Context con) {
        super(con);
    }

    @Override
    protected void bindItem(ViewHolder holder, RecyclerSkipBean classRecyclerSkipBean, int position) {
        View v = null;
        // content must exist and be a TextView; otherwise the cast or setText throws.
        v = holder.itemView.findViewById(R.id.content);
        ((TextView) v).setText(classRecyclerSkipBean.getContent());

        // line is optional: layouts without it skip the visibility step.
        v = holder.itemView.findViewById(R.id.line);
        if (v != null) {
            v.setVisibility(classRecyclerSkipBean.isHideLine() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
