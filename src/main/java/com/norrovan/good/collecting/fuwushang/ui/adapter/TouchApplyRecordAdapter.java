/*
 * Lists touch-card apply records in a RecyclerView, showing the receiver name, receiver mobile,
 * address, a status label and, for type 1 only, the apply count. The status label depends on the
 * type. Type 1 maps applyStatus 1 to 5 to a label. Type 2 combines applyStatus with
 * deliveryStatus. Any combination without a match shows an empty label.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.TouchApplyRecord;

public class TouchApplyRecordAdapter extends BaseRecyclerViewAdapter<TouchApplyRecord, BaseRecyclerViewAdapter.ViewHolder> {
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.receive_person)
    TextView receivePerson;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.num)
    TextView num;
    /**
     * Only 1 and 2 are handled; any other value gives every row an empty status and leaves num
     * untouched.
     */
    private int type;

    public TouchApplyRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder viewHolder, TouchApplyRecord element, int position) {
        tvReceivePerson.setText(element.getReceiveName());
        receivePerson.setText(element.getReceiveMobile());
        area.setText(element.getAddress());
        status.setText(getStatusText(element));
        // For example, applyNum 3 under type 1 shows 3张; under type 2, num keeps whatever text it
        // already had.
        if (type == 1) {
            num.setText(element.getApplyNum() + "张");
        }
    }

    private String getStatusText(TouchApplyRecord element) {
        if (type == 1) {
            switch (element.getApplyStatus()) {
                case 1:
                    return "审核中";
                case 2:
                    return "待发货";
                case 3:
                    return "已发货";
                case 4:
                    return "已驳回";
                case 5:
                    return "已撤回";
            }
        } else if (type == 2) {
            // Both values must match: applyStatus 1 with deliveryStatus 0 gives 发货, while
            // applyStatus 0 with deliveryStatus 1 matches no branch.
            if (element.getApplyStatus() == 0 && element.getDeliveryStatus() == 0) {
                return "制卡";
            } else if (element.getApplyStatus() == 1 && element.getDeliveryStatus() == 0) {
                return "发货";
            } else if (element.getApplyStatus() == 1 && element.getDeliveryStatus() == 1) {
                return "已发货";
            }
        }
        // Reached by every unmatched case, including type 1 status values outside 1 to 5.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_touch_apply_record;
    }
}
