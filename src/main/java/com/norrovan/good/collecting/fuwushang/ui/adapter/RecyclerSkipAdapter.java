/*
 * Lists items whose text is shown in content. Tapping an item's rl container starts the activity
 * class that the item carries as its target.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean;

import java.util.List;

public class RecyclerSkipAdapter extends BaseRecyclerViewAdapter<RecyclerSkipBean<Class<?>, Object>, BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Filled by RecyclerSkipAdapter_ViewBinding from the item view.
     */
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.rl)
    RelativeLayout rl;


    /**
     * 带数据集合的adapter
     *
     * @param context       context
     * @param mDatas        数据集合
     */
    public RecyclerSkipAdapter(Context context, List<RecyclerSkipBean<Class<?>, Object>> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected void bindItem(ViewHolder holder, RecyclerSkipBean<Class<?>, Object> classRecyclerSkipBean, int position) {
        content.setText(classRecyclerSkipBean.getContent());
        // The listener captures this item, so the tap opens this item's own target.
        rl.setOnClickListener((v) -> openTarget(classRecyclerSkipBean, v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recycler_skip;
    }

    private void openTarget(RecyclerSkipBean recyclerSkipBean, View view) {


        // getTargetCls is cast to a raw Class so the Intent constructor accepts it. A target that
        // is not a Class throws ClassCastException.
        context.startActivity(new Intent(context, (Class) recyclerSkipBean.getTargetCls()));
    }
}
