/*
 * Lists transfer records of codes between the user and another person. Each row shows name, time,
 * phone and a quantity whose sign and colour depend on the record's type and status. Pending
 * records (status 1) can be opened as a slide panel by tapping the icon. Outgoing records (type 1)
 * can then be revoked, and incoming ones (type 2) can be returned or received. Each action asks
 * for confirmation, then posts an operation type and the record id. On code "00" the activity
 * reloads when groupId is set; otherwise the row is updated in place and marked status 3.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.GiveRecordList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.GiveRecordActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.SlideLayout;
import com.chanpay.library.util.ConfirmDialog;

import java.util.HashMap;

public class GiveRecordAdapterNew extends BaseRecyclerViewAdapter<GiveRecordList, BaseRecyclerViewAdapter.ViewHolder>
        implements SlideLayout.SlideStateListener {
    /**
     * Taken from the bound name view on each bind, since the constructor passes null to the base
     * class. Dialogs, colours and the network observer all use it. On reload it is cast to
     * GiveRecordActivity.
     */
    private Context context;
    @BindView(R.id.item_give_name)
    TextView itemGiveName;
    @BindView(R.id.item_give_time)
    TextView itemGiveTime;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.item_give_number)
    TextView itemGiveNumber;
    @BindView(R.id.round)
    TextView round;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.slide)
    SlideLayout slide;
    /**
     * When non-empty, a successful action makes the activity reload; when empty, the row is
     * updated locally.
     */
    private String groupId;
    /**
     * Gates tracking for return and receive only; revoke is never tracked.
     */
    private boolean reportEnabled;//是否上报系统报错
    /**
     * Position of the most recently opened slide panel; closing a panel leaves it unchanged.
     */
    private int slideIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.item_give_record_new;
    }

    @Override
    protected void bindItem(ViewHolder holder, GiveRecordList item, final int position) {
        context = itemGiveName.getContext();
        itemGiveName.setText(item.getRealName());
        itemGiveTime.setText("调拨时间:" + item.getSendTimeStr());
        // Every action is switched off first because row views are reused. Each branch below then
        // turns on only what it needs.
        receive.setVisibility(View.VISIBLE);
        round.setVisibility(View.GONE);
        mobile.setText(StringUtil.formatMobile(item.getMobile()));
        iv.setOnClickListener(null);
        slide.setSlideEnabled(false);
        back.setOnClickListener(null);
        receive.setOnClickListener(null);
        // The icon carries its own row's slide panel in its tag, so onIconClicked toggles that
        // row's panel.
        iv.setTag(slide);
        View.OnClickListener listener = GiveRecordAdapterNew.this::onIconClicked;
        // A status above 2 wins over type: the count is grey with no actions. Example: type 2,
        // quantity 5, status 3 shows grey "+5个".
        if (item.getGiveStatus() > 2) {
            iv.setOnClickListener(null);
            slide.setSlideEnabled(false);
            itemGiveNumber.setTextColor(ContextCompat.getColor(context, R.color.cc_t));
            itemGiveNumber.setText((item.getType() == 1 ? "-" : item.getType() == 2 ? "+" : "")
                    + String.valueOf(item.getQuantity() + "个"));
        } else if (item.getType() == 1) {
            itemGiveNumber.setTextColor(ContextCompat.getColor(context, R.color.green));
            itemGiveNumber.setText("-" + item.getQuantity() + "个");
            if (item.getGiveStatus() == 1) {
                iv.setOnClickListener(listener);
                slide.setSlideEnabled(true);
                slide.setOnSlideStateListener(position, this);
                receive.setVisibility(View.GONE);
                round.setVisibility(View.VISIBLE);
                back.setText("撤回");
                back.setOnClickListener((view) -> showRevokeConfirm(item, holder, view));
            }
        } else if (item.getType() == 2) {
            itemGiveNumber.setTextColor(ContextCompat.getColor(context, R.color.red_light));
            itemGiveNumber.setText("+" + item.getQuantity() + "个");
            if (item.getGiveStatus() == 1) {
                iv.setOnClickListener(listener);
                slide.setSlideEnabled(true);
                slide.setOnSlideStateListener(position, this);
                back.setText("退回");
                round.setVisibility(View.VISIBLE);
                back.setOnClickListener((view) -> showReturnConfirm(item, holder, view));
                receive.setText("收下");
                receive.setOnClickListener((view) -> showReceiveConfirm(item, holder, view));
            }
        }
    }

    /**
     * The base class gets a null context; context is read from the bound views instead.
     */
    protected GiveRecordAdapterNew() {
        super(null);
    }

    private void onIconClicked(View v) {
        toggleSlide((SlideLayout) v.getTag());
    }

    private void showRevokeConfirm(GiveRecordList item, ViewHolder holder, View view) {
        ConfirmDialog.show(context, "撤回提示", "您确定要撤回调拨给" + item.getRealName() + "的" + item.getQuantity() + "个展业码吗？",
                "取消", "撤回", () -> revoke(item, holder));
    }

    private void revoke(GiveRecordList item, ViewHolder holder) {
        // Revoke and return both send operType "2", while receive sends "1".
        submitOperation(item, 2, holder, "撤回");
    }

    private void showReturnConfirm(GiveRecordList item, ViewHolder holder, View view) {
        ConfirmDialog.show(context, "退回提示", "您确定要退回" + item.getRealName() + "调拨给您的" + item.getQuantity() + "个展业码吗？",
                "取消", "退回", () -> returnRecord(item, holder));
    }

    private void returnRecord(GiveRecordList item, ViewHolder holder) {
        submitOperation(item, 2, holder, "退回");
    }

    private void showReceiveConfirm(GiveRecordList item, ViewHolder holder, View view) {
        ConfirmDialog.show(context, "收下提示", "您确定收下" + item.getRealName() + "调拨给您的" + item.getQuantity() + "个展业码吗？",
                "取消", "确认收下", () -> receiveRecord(item, holder));
    }

    private void receiveRecord(GiveRecordList item, ViewHolder holder) {
        submitOperation(item, 1, holder, "收下");
    }

    private void toggleSlide(SlideLayout sl) {
        // Slide state 2 closes the panel and state 0 opens it; any other state is ignored.
        if (sl.getSlideState() == 2) {
            sl.close();
        } else if (sl.getSlideState() == 0) {
            sl.open();
        }
    }

    private void submitOperation(GiveRecordList item, int type, ViewHolder holder, String action) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("operType", String.valueOf(type));
        param.put("recordId", String.valueOf(item.getId()));
        // The observer is built with the context current at submit time.
        NetWorks.recallOrReceiveOper(param, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                handleResult((CommonData) o);
            }

            public void handleResult(CommonData commonData) {
                // The server message is tracked before success is checked, so failures are
                // recorded too.
                switch (action) {
                    case "退回":
                        if (reportEnabled)
                            AnalyticsTracker.trackCountWithError("appReturnCode", commonData.getMessage());
                        break;
                    case "收下":
                        if (reportEnabled)
                            AnalyticsTracker.trackCountWithError("appAcceptCode", commonData.getMessage());
                        break;
                }
                // On "00" the server's own message is shown as the toast.
                if ("00".equals(commonData.getCode())) {
                    ToastUtil.showToast(context, commonData.getMessage());
                    if (!StringUtil.isEmpty(groupId)) {//groupId不为空则重新请求接口,否则前端处理
                        ((GiveRecordActivity) context).reload();
                    } else {
                        // Revoke and return grey the count at once, and every action loses the icon
                        // click. The rebind below greys every finished row.
                        toggleSlide((SlideLayout) holder.itemView.findViewById(R.id.slide));
                        holder.itemView.findViewById(R.id.round).setVisibility(View.GONE);
                        TextView rowNumber = (TextView) holder.itemView.findViewById(R.id.item_give_number);
                        switch (action) {
                            case "撤回":
                                rowNumber.setTextColor(ContextCompat.getColor(context, R.color.cc_t));
                                break;
                            case "退回":
                                rowNumber.setTextColor(ContextCompat.getColor(context, R.color.cc_t));
                                break;
                        }
                        holder.itemView.findViewById(R.id.iv).setOnClickListener(null);
                        // A status above 2 is final, so the row stays finished when it is bound
                        // again.
                        item.setGiveStatus(3);
                        // Redraws every row, not only the changed one.
                        notifyDataSetChanged();
                    }
                } else {
                    // On failure the row and the item's status stay unchanged.
                    ToastUtil.showToast(context, commonData.getMessage());
                }
            }
        });
    }

    @Override
    public void onSlideStateChanged(boolean open, int position) {
        if (open) {
            slideIndex = position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
