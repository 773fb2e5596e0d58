/*
 * Lists the user's saved receiving addresses and, depending on tag, lets a tapped address be
 * returned to the calling screen. createAdapter builds the adapter and keeps it in a field that
 * loadAddresses later fills, so it must have run before a response arrives. bindTitleLayout adds a
 * 10dp spacer at the top. bindBottomLayout adds a button that opens the page for adding an address
 * and passes tag along. The return path casts the context to RecyclerAutoActivity, so the host
 * must be one.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchApplyForPasteActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ReceiveAddressAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.CircleButton;
import com.chanpay.library.util.DensityUtil;
import com.chanpay.library.util.TouchUtil;

import java.util.List;

public class ReceiveAddressControl extends RecyclerController {
    /**
     * When tag is 0, analytics events are also reported, and when it is 0 or 2, rows become
     * selectable; other values only display the list. tag is also forwarded to the adapter and to
     * the add-address page.
     */
    private int tag;
    private ReceiveAddressAdapter adapter;
    private CircleButton addButton;

    public ReceiveAddressControl(Context context, RecyclerView view, int tag) {
        super(context, view);
        this.tag = tag;
        RefreshUtil.initRecyclerView(view);
    }

    /**
     * Each call fetches the address list again and replaces the adapter's data; a failure only
     * reaches analytics when tag is 0.
     */
    public void loadAddresses() {
        NetWorks.listQkUserAddress(null, new NorrovanObserver<QkUserAddress>(context, true, true) {
            @Override
            public void onError(CommonData error) {
                if (tag == 0)
                    AnalyticsTracker.trackCountWithError("appnfcAddress", error.getMessage());
            }

            @Override
            public void onComplete(List<QkUserAddress> list) {
                if (tag == 0)
                    AnalyticsTracker.trackCountWithError("appnfcAddress", "SUCCESS");

                adapter.setData(list);
                // The click listener is installed only after a successful load, once there are
                // rows to pick.
                if (tag == 0 || tag == 2) {
                    adapter.setOnItemClickListener(this::onItemClick);
                }
            }

            private void onItemClick(View views, int position) {
                finishWithAddress(adapter.getItem(position));
            }
        });
    }

    /**
     * Returns the address under the key args with result code 123 and then closes the screen, so
     * the caller must read that key and code.
     */
    private void finishWithAddress(QkUserAddress address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("args", address);
        ((RecyclerAutoActivity) context).setResult(123, new Intent().putExtras(bundle));
        ((RecyclerAutoActivity) context).finish();
    }

    @Override
    public void bindBottomLayout(LinearLayout __container) {
        addButton = new CircleButton(context);
        addButton.setText("添加新的收货地址");
        __container.addView(addButton);
        TouchUtil.setMargins(addButton, 0, 60, 0, 0);
        addButton.setOnClickListener(this::openApplyPage);
    }

    private void openApplyPage(View view) {
        context.startActivity(new Intent(context, TouchApplyForPasteActivity.class).putExtra("tag", tag));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter = new ReceiveAddressAdapter(context, tag);
    }

    @Override
    public void bindTitleLayout(LinearLayout __container) {
        /**顶部留出10dp的间隔*/
        __container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 10.0F)));
        __container.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color));
    }

}
