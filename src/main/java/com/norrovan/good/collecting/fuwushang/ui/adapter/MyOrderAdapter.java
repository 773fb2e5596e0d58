/*
 * Fills one order row of a list from an OrderDetailBean and wires its buttons. The row shows a
 * description, an icon, the total with its integer part enlarged, the quantity and status-specific
 * left and right buttons. The left button cancels the order, the right button opens payment or
 * confirms receipt, and tapping the row opens the detail screen. actCodeMode picks both the row
 * text and which cancel endpoint is called, so setActCodeMode should be called before rows are
 * bound. A successful cancel, or a receipt confirmation that returns status "6", posts "my_order"
 * to EventObserver.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.OrderDetailBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.MineOrderDetailActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingPayActivity;

import java.math.BigDecimal;
import java.util.HashMap;

public class MyOrderAdapter extends BaseRecyclerViewAdapter<OrderDetailBean, BaseRecyclerViewAdapter.ViewHolder> {

    /**
     * Each bindItem call reads and writes these view fields directly, so they must refer to the
     * views of the row being bound at that moment.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.order_singlebuy)
    TextView orderSinglebuy;
    @BindView(R.id.order_rebate)
    TextView orderRebate;
    @BindView(R.id.order_singleprice)
    TextView orderSingleprice;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.rlitem_layout)
    RelativeLayout rlitemLayout;
    @BindView(R.id.order_all_info)
    TextView orderAllInfo;
    @BindView(R.id.order_iv_left)
    ImageButton orderIvLeft;
    @BindView(R.id.order_iv_right)
    TextView orderIvRight;

    /**
     * False by default, which selects the touch-device text, the mposAct cancel endpoint and the
     * receipt-confirmation path.
     */
    private boolean actCodeMode;

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(BaseRecyclerViewAdapter.ViewHolder holder, OrderDetailBean item, int position) {

        // Amounts here are normalised by formatAmount. A is checked first, so a name
        // containing both A and C gets the A icon. A name with none of A to D also gets the A
        // icon.
        if (actCodeMode) {
            // Each amount goes through formatAmount, so a null or non-numeric single price or
            // reward amount throws while binding.
            orderInfo.setText(item.getCodeTypeName() + "\t" + item.getSingleMin() + "个起购" + "\t单价：" + this.formatAmount(item.getSinglePrice()) + "元/个" + "\t激活返现 激活人："
                    + this.formatAmount(item.getOwnerRewardAmount()) + "元\t 采购人：" + this.formatAmount(item.getBuyerRewardAmount()) + "元");
            // 显示商品图片
            image.setImageResource(!item.getCodeTypeName().contains("A") ?
                    (!item.getCodeTypeName().contains("B") ?
                            (!item.getCodeTypeName().contains("C") ? (item.getCodeTypeName().contains("D") ?
                                    R.mipmap.icon_shop_typesmall_d : R.mipmap.icon_shop_typesamll_a)
                                    : R.mipmap.icon_shop_typesamll_c)
                            : R.mipmap.icon_shop_typesamll_b)
                    : R.mipmap.icon_shop_typesamll_a);
        } else {
            // The unit price is shown as received, without the formatAmount step used in actCodeMode.
            orderInfo.setText("碰一碰设备 " + "单价" + item.getSinglePrice() + "元/个");
            image.setImageResource(R.mipmap.ic_touch_device);
        }

        // The total passes through formatAmount before formatMoney runs, keeping its fraction.
        orderPrice.setText("¥" + StringUtil.formatMoney(
                this.formatAmount(item.getTransAmount())));
        // The span starts at index 1 to skip "¥" and stops before the decimal point, so only the
        // integer digits are enlarged to 18dp. For example, "¥128.50" has its "." at index 4, so
        // "128" is enlarged.
        if (orderPrice.getText().toString().contains(".")) {
            SpanUtil.setSpan(orderPrice
                    , 1, this.orderPrice.getText().toString().indexOf("."), new AbsoluteSizeSpan(18, true));
        } else {
            // With no decimal point, every character after "¥" is enlarged.
            SpanUtil.setSpan(orderPrice
                    , 1, this.orderPrice.getText().toString().length(), new AbsoluteSizeSpan(18, true));
        }
        orderNum.setText("x" + item.getQuantity());
        // Uses the same formatted total as the price line, prefixed with the item count.
        orderAllInfo.setText("共" + item.getQuantity() + "件商品  小计：" + StringUtil.formatMoney(
                this.formatAmount(item.getTransAmount())));

        // When an actCodeTypeId is present, it replaces the icon chosen above in either mode.
        // Digits 1 to 4 map to the A to D icons, and "1" is tested first. For example, "13" gets
        // the A icon, and an id containing none of the four digits also gets the A icon.
        if (!StringUtil.isEmpty(item.getActCodeTypeId())) {
            image.setImageResource(!item.getActCodeTypeId().contains("1") ?
                    (!item.getActCodeTypeId().contains("2") ?
                            (!item.getActCodeTypeId().contains("3") ? (item.getActCodeTypeId().contains("4") ?
                                    R.mipmap.icon_shop_typesmall_d : R.mipmap.icon_shop_typesamll_a)
                                    : R.mipmap.icon_shop_typesamll_c)
                            : R.mipmap.icon_shop_typesamll_b)
                    : R.mipmap.icon_shop_typesamll_a);
        }

        // 订单状态
        int status = Integer.valueOf(item.getOrderStatus());

        // A recycled row may still carry the "确认收货" text or a background from an earlier order.
        // Status 3, unknown statuses and some status 2 rows set neither, so both are cleared
        // first.
        orderIvRight.setText("");
        orderIvRight.setBackground(null);
        // 0 待支付 1支付中 4 已取消 5订单过期 6完成
        switch (status) {
            // Waiting for payment: both buttons are shown and the right one shows the go-pay
            // image.
            case 0:
                orderIvLeft.setVisibility(View.VISIBLE);
                orderIvRight.setVisibility(View.VISIBLE);
                orderIvRight.setBackgroundResource(R.mipmap.icon_order_gopay);
                orderIvRight.setClickable(true);
                break;
            // In payment: cancel is hidden and the right button only shows a processing image.
            case 1:
                orderIvLeft.setVisibility(View.GONE);
                orderIvRight.setVisibility(View.VISIBLE);
                orderIvRight.setBackgroundResource(R.mipmap.ic_handleing);
                break;
            // In actCodeMode the right button shows an in-progress image. Otherwise it becomes a
            // text button only when sendStatus is "2", and stays blank after the reset above.
            case 2:
                orderIvRight.setClickable(false);
                orderIvLeft.setVisibility(View.GONE);
                orderIvRight.setVisibility(View.VISIBLE);
                if (actCodeMode) {
                    orderIvRight.setBackgroundResource(R.mipmap.icon_order_ing);
                } else {
                    if ("2".equals(item.getSendStatus())) {
                        orderIvRight.setBackgroundResource(R.drawable.selector_btn_circle);
                        orderIvRight.setText("确认收货");
                    }
                }
                break;
            // Only the cancel button is shown.
            case 3:
                orderIvLeft.setVisibility(View.VISIBLE);
                orderIvRight.setVisibility(View.GONE);
                break;
            case 4:
                orderIvLeft.setVisibility(View.GONE);
                orderIvRight.setVisibility(View.VISIBLE);
                orderIvRight.setBackgroundResource(R.mipmap.ic_already_canceled);
                break;
            case 5:
                orderIvLeft.setVisibility(View.GONE);
                orderIvRight.setVisibility(View.VISIBLE);
                orderIvRight.setBackgroundResource(R.mipmap.ic_expired);
                break;
            case 6:
                // Finished orders show the done image. The right-button handler also ignores
                // status "6".
                orderIvRight.setClickable(false);
                orderIvLeft.setVisibility(View.GONE);
                orderIvRight.setVisibility(View.VISIBLE);
                orderIvRight.setBackgroundResource(R.mipmap.icon_order_ok);
                break;
        }

        // Listeners are replaced on every bind, so each click acts on the item bound last.
        orderIvLeft.setOnClickListener(v -> cancelOrder(item, v));
        orderIvRight.setOnClickListener(v -> onRightButtonClick(item, v));
        rlitemLayout.setOnClickListener(v -> openOrderDetail(item, v));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_orderlist;
    }

    /**
     * The dialog is not dismissed here. The observer from createCancelObserver closes it when the
     * request completes or fails.
     */
    private void cancelOrder(OrderDetailBean item, View v) {
        Dialog dialog = DialogUtils.showLoadingDialog(context, "取消中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", item.getOrderNo());
        if (actCodeMode) {

            // actCodeMode is read at click time, so the endpoint follows the current mode even if
            // the row was bound under the other one.
            NetWorks.ActCodeOrderStatusCancel(map, createCancelObserver(dialog));

        } else {

            NetWorks.mposActOrderStatusCancel(map, createCancelObserver(dialog));
        }
    }

    /**
     * Statuses 6, 5, 4 and 1 do nothing. In actCodeMode every other status except "2" opens
     * payment, so status "3" also goes to payment. Outside actCodeMode, only "0" opens payment.
     * Any other status sends the receipt confirmation, but only when sendStatus is "2". A null
     * order status throws.
     */
    private void onRightButtonClick(OrderDetailBean item, View v) {
        if (!item.getOrderStatus().equals("6") && !item.getOrderStatus().equals("5")
                && !item.getOrderStatus().equals("4") && !item.getOrderStatus().equals("1")) {
            if (actCodeMode && !item.getOrderStatus().equals("2")) {
                openPayPage(item);
            } else {
                // 待支付
                if ("0".equals(item.getOrderStatus())) {
                    openPayPage(item);
                } else {//待确认  确认收货
                    if ("2".equals(item.getSendStatus())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("orderNo", item.getOrderNo());
                        NetWorks.mposActConfirmReceipt(map, new NorrovanObserver<OrderDetailBean>(context) {

                            @Override
                            public void onComplete(OrderDetailBean data) {
                                // Only a response whose order status is "6" posts "my_order". Any
                                // other returned status is silently ignored.
                                onReceiptConfirmed(data);
                            }

                            public void onReceiptConfirmed(OrderDetailBean data) {
                                if ("6".equals(data.getOrderStatus())) {
                                    EventObserver.getInstance().put("my_order");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private void openOrderDetail(OrderDetailBean item, View v) {
        // The whole item travels to the detail screen under the key "beandata".
        context.startActivity(new Intent(context, MineOrderDetailActivity.class).putExtra("beandata", item));
    }


    /**
     * bindItem reads this while binding, and the click handlers read it when clicked. Changing it
     * after rows are shown makes clicks follow the new mode before the rows are rebound.
     */
    public void setActCodeMode(boolean actCodeMode) {
        this.actCodeMode = actCodeMode;
    }

    private CommonObserver<CommonData> createCancelObserver(Dialog dialog) {
        // Both completion and error dismiss the loading dialog, and a dialog that is already
        // closed or null is skipped.
        return new CommonObserver<CommonData>(context, false) {
            @Override
            public void onNext(CommonData commonData) {
                onCancelResult(commonData);
            }

            @Override
            public void onCompleted() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The toast shows the throwable's own message after the "网络异常：" prefix.
                ToastUtil.showToast(context, "网络异常：" + throwable.getMessage());
            }

            // Every response is toasted and tracked with its message. Code "00" posts "my_order",
            // and any other code also passes the message to ToastUtil.show.
            public void onCancelResult(CommonData data) {
                ToastUtil.showToast(context, data.getMessage());
                AnalyticsTracker.trackCountWithError("appCancelOrder", data.getMessage());
                if ("00".equals(data.getCode())) {
                    EventObserver.getInstance().put("my_order");
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        };
    }

    private void openPayPage(OrderDetailBean item) {
        // The amount is passed raw, without formatAmount. When the code type name is empty, the
        // type falls back to the touch-device label.
        context.startActivity(new Intent(context, ShoppingPayActivity.class)
                .putExtra("amount", item.getTransAmount())
                .putExtra("orderNo", item.getOrderNo())
                .putExtra("type", StringUtil.isEmpty(item.getCodeTypeName()) ? "碰一碰设备" : item.getCodeTypeName())
                .putExtra("repay", true));
    }

    /**
     * Returns the amount as a plain decimal string, keeping its fraction. A null or non-numeric
     * amount throws.
     */
    private String formatAmount(String amount) {
        // toPlainString expands exponent notation and keeps trailing zeros. For example, "1.5E+2"
        // becomes "150" and "12.50" stays "12.50".
        return new BigDecimal(amount).toPlainString();
    }
}
