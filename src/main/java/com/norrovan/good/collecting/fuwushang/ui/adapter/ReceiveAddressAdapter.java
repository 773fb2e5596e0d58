/*
 * Shows user addresses, each with real name, formatted mobile number, detail address, a default
 * badge, and delete and edit buttons. Delete opens a confirm dialog, and only on confirmation
 * sends a delete request keyed by the address number. A response code of "00" removes the item;
 * any other code shows the server message. Edit starts TouchApplyForPasteActivity with the whole
 * address passed as the "args" extra.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchApplyForPasteActivity;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.TouchUtil;

import java.util.HashMap;

public class ReceiveAddressAdapter extends BaseRecyclerViewAdapter<QkUserAddress, BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * These view fields are filled by ReceiveAddressAdapter_ViewBinding from a given view, and
     * bindItem writes each item into them.
     */
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.delete)
    ImageButton delete;
    @BindView(R.id.receive_person)
    TextView receivePerson;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.edit)
    ImageButton edit;
    /**
     * Caller-supplied flag. Only the value 0 is tested, and it turns on an analytics event for
     * each delete result.
     */
    private int source;

    public ReceiveAddressAdapter(Context context, int source) {
        super(context);
        this.source = source;
    }

    @Override
    protected void bindItem(ViewHolder holder, QkUserAddress qkUserAddress, int position) {

        tvReceivePerson.setText(qkUserAddress.getRealName());
        receivePerson.setText(StringUtil.formatMobile(qkUserAddress.getMobile()));
        // Default addresses (flag "1") get no left margin on area and show the badge. Others get a
        // left margin of 15 and hide it. A null flag throws NullPointerException here.
        if (qkUserAddress.getIsDefault().equals("1")) {
            TouchUtil.setMargins(area, 0, 0, 0, 0);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            TouchUtil.setMargins(area, 15, 0, 0, 0);
            ivDefault.setVisibility(View.GONE);
        }
        area.setText(qkUserAddress.getDetailAddress());
        delete.setOnClickListener(v -> confirmDelete(qkUserAddress, v));
        edit.setOnClickListener(v -> openEdit(qkUserAddress, v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_receive_address;
    }


    private void deleteAddress(QkUserAddress qkUserAddress) {
        requestDeleteAddress(qkUserAddress);
    }

    private void confirmDelete(QkUserAddress qkUserAddress, View view) {
        // The request is sent only from the dialog's confirm callback.
        ConfirmDialog.show(context, "提示", "确定删除此收货地址？", "确定", () -> deleteAddress(qkUserAddress));

    }

    private void openEdit(QkUserAddress qkUserAddress, View view) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("args", qkUserAddress);
        context.startActivity(new Intent(context, TouchApplyForPasteActivity.class).putExtras(bundle));
    }

    private void requestDeleteAddress(QkUserAddress qkUserAddress) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressNo", qkUserAddress.getAddressNo());
        // onNext casts the response to CommonData, so a response of another type throws
        // ClassCastException.
        NetWorks.deleteQkUserAddress(map, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                handleDeleteResult((CommonData) o);
            }

            public void handleDeleteResult(CommonData data) {
                // When source is 0, the event is reported with the server message for success and
                // failure alike.
                if (source == 0) {
                    AnalyticsTracker.trackCountWithError("appnfcDeleteAddress", data.getMessage());
                }
                // The constant comes first in equals, so a null code takes the failure branch
                // instead of throwing.
                if ("00".equals(data.getCode())) {
                    ToastUtil.show(context, "地址删除成功");
                    removeItem(qkUserAddress);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }
}
