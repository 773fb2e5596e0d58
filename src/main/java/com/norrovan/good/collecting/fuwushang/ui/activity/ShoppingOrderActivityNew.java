/*
 * Builds an order screen for a product described by the ActCodeInfoList passed under the extra
 * "actCodeInfoList". It keeps a quantity in an EditText with a live sticker count and total, and
 * sends the order down one of two paths. When actTerminalType is non-zero the product is a touch
 * device: the user's addresses are fetched and a confirm-order screen opens with one of them.
 * Otherwise an agent token is requested, a buy-apply call returns an order number, and the payment
 * screen opens. The click handler, the watcher and the requests all read the quantity field's
 * text, while initViews sets actCodeInfo, minNum and maxNum for everything else to read.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Observer;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeBuyApply;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoList;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingOrderActivityNew extends BaseActivity {

    @BindView(R.id.reduce_num)
    TextView dNum;
    @BindView(R.id.order_m_num)
    EditText orderMNum;
    @BindView(R.id.add_num)
    TextView addNum;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.qi_gou)
    TextView qiGou;
    @BindView(R.id.active_back)
    TextView activeBack;
    @BindView(R.id.active_standard)
    TextView activeStandard;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_manoy)
    TextView orderManoy;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.active_stop)
    TextView activeStop;

    /**
     * Latest quantity text seen by QuantityWatcher.onTextChanged, which afterTextChanged then
     * parses as an integer. The code-product path of initViews replaces the initial "1" with
     * minNum; the device path leaves it at "1" until the field is first edited.
     */
    CharSequence quantityText = "1";

    private ActCodeInfoList actCodeInfo;
    /**
     * These defaults apply only when no actCodeInfo arrives, because initViews overwrites both
     * from singleMin and singleMax. minNum is both the lower bound and the step used by the plus
     * and minus buttons.
     */
    private int minNum = 10;
    private int maxNum = 100;

    @OnClick({R.id.reduce_num, R.id.add_num, R.id.btn_order})
    void onBtnClick(View view) {
        // The same add_num id is passed whichever of the three buttons was tapped, so all three
        // share one fast-click check, and a tap judged too fast is ignored entirely.
        if (ClickUtils.isFastClick(R.id.add_num)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_order://下单
                // The analytics event is sent before validation, so it counts every tap on the
                // order button, including ones rejected below.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", actCodeInfo.getCodeTypeCnName());
                AnalyticsTracker.trackCountWithExtras("appBuyOrderAct", map);
                // Quantity must lie in [minNum, maxNum]; an empty field reads as 0 and fails the
                // first check.
                if (getQuantity() < minNum) {
                    showToast("不能少于最低起购数量！");
                } else if (getQuantity() > maxNum) {
                    showToast("不能多于最高起购数量！");
                } else {
                    // A non-zero terminal type marks a device order, which needs a delivery
                    // address rather than a token request; the return at the end of this branch
                    // skips the token path.
                    if (actCodeInfo.getActTerminalType() != 0) {
                        //选择收货地址
                        NetWorks.listQkUserAddress(null, new NorrovanObserver<QkUserAddress>(this) {
                            @Override
                            public void onComplete(List<QkUserAddress> addressList) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("second_args", actCodeInfo);
                                // The first address whose isDefault is "1" wins. With no default
                                // the first address is used, and with an empty list the user is
                                // sent to TouchApplyForPasteActivity with tag 2 instead of
                                // confirming.
                                if (addressList.size() > 0) {
                                    for (QkUserAddress address : addressList) {
                                        if ("1".equals(address.getIsDefault())) {
                                            goToConfirmOrder(bundle, address);
                                            return;
                                        }
                                    }
                                }
                                if (addressList.size() > 0) {
                                    goToConfirmOrder(bundle, addressList.get(0));
                                } else {
                                    startActivity(new Intent(ShoppingOrderActivityNew.this, TouchApplyForPasteActivity.class)
                                            .putExtra("tag", 2));
                                }
                            }

                            private void goToConfirmOrder(Bundle bundle, QkUserAddress qkUserAddress) {
                                // The confirm screen receives the product under "second_args", the
                                // address under "args" and the quantity as raw text under
                                // "third_args". This screen then finishes, unlike the payment
                                // path, which leaves it open.
                                bundle.putSerializable("args", qkUserAddress);
                                startActivity(new Intent(ShoppingOrderActivityNew.this, MposConfirmOrderActivity.class)
                                        .putExtras(bundle)
                                        .putExtra("third_args", orderMNum.getText().toString()));
                                finish();
                            }
                        });
                        return;
                    }
                    // Loading is shown before the token request. onFailure dismisses it only for
                    // non-request errors, because a request error sends the user to log in and
                    // closes every activity.
                    showLoading();
                    ShangFuTongApplication.globalNetCall.requestAgentToken("40", new ServerRequester.ResultCallback() {
                        @Override
                        public void onFailure(boolean requestError, String message) {
                            if (requestError) {
                                Intent intent = new Intent(ShoppingOrderActivityNew.this, LoginActivity.class);
                                startActivity(intent);
                                AppManager.getAppManager().finishAllActivity();
                            } else {
                                dismissLoading();
                                showToast(message);
                            }
                        }

                        @Override
                        public void onData(Object data) {
                            // The token arrives as an untyped Object and is cast to String; it
                            // becomes the token field of the buy-apply request.
                            requestBuyApply((String) data);
                        }
                    });
                }
                break;

            case R.id.reduce_num:
                int num1 = getQuantity();
                // Minus steps down by minNum and refuses to go below it. With minNum 10, 20
                // becomes 10, while 15 would give 5 and is rejected with a toast.
                if ((num1 - minNum) < minNum) {
                    showToast("不能少于最低起购数量");
                } else {
                    updateTotal(num1 - minNum);
                }
                break;

            case R.id.add_num:
                int num2 = getQuantity();
                // Plus steps up by minNum and checks against singleMax parsed fresh, while the
                // toast shows maxNum; both come from the same singleMax value. With max 100 and
                // min 10, a current 95 would give 105 and is rejected.
                if ((num2 + minNum) > Integer.parseInt(actCodeInfo.getSingleMax())) {
                    showToast("单次购买数量最多" + maxNum + "个");
                } else {
                    updateTotal(num2 + minNum);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Page tracking starts here and ends in onDestroy under the same page name.
        PageTracker.onPageStart("活动码下单");
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_ordernew;
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        topView.init(this, true);

        // getExtras() is dereferenced directly, so the intent must carry extras. A null
        // actCodeInfo skips all setup below, leaving the default bounds and no watcher.
        actCodeInfo = (ActCodeInfoList) getIntent().getExtras().getSerializable("actCodeInfoList");
        if (actCodeInfo != null) {
            minNum = Integer.parseInt(actCodeInfo.getSingleMin());
            maxNum = Integer.parseInt(actCodeInfo.getSingleMax());
            // The text is set before the watcher is attached, so the watcher does not run for this
            // initial value, and the total is written directly two lines below instead.
            orderMNum.setText("" + minNum);
            orderMNum.addTextChangedListener(new QuantityWatcher());

            // The initial total is unit price times minNum: price "2.5" and minimum 10 give 25.0
            // before formatAmount.
            orderManoy.setText("合计金额：" + StringUtil.formatAmount(String.valueOf(Double.parseDouble(actCodeInfo.getSinglePrice()) * minNum)) + "元");

            if (actCodeInfo.getActTerminalType() != 0) {
                initTouchDeviceViews();
                return;
            }
            // Checks run in order, so a type string containing both "1" and "2" shows the first
            // icon. The name check for 银联碰一碰 is reached only when no digit matches.
            if (actCodeInfo.getActCodeType().contains("1")) {
                image.setImageResource(R.mipmap.icon_shop_typea);
            } else if (actCodeInfo.getActCodeType().contains("2")) {
                image.setImageResource(R.mipmap.icon_shop_typeb);
            } else if (actCodeInfo.getActCodeType().contains("3")) {
                image.setImageResource(R.mipmap.icon_shop_typec);
            } else if (actCodeInfo.getActCodeType().contains("4")) {
                image.setImageResource(R.mipmap.icon_shop_typed);
            } else if (actCodeInfo.getCodeTypeCnName().contains("银联碰一碰")) {
                image.setImageResource(R.mipmap.ic_shop_touch);
            }
            String buyerRewardAmount = "";
            if (!StringUtil.isEmpty(actCodeInfo.getBuyerRewardAmount()) && !actCodeInfo.getBuyerRewardAmount().equals("0")) {
                buyerRewardAmount = actCodeInfo.getBuyerRewardAmount() + "元/个]";
            } else {
                buyerRewardAmount = "一]";
            }

            type.setVisibility(View.GONE);
            detail.setText("礼包详情");
            type2.setText(actCodeInfo.getCodeTypeCnName());
            // The sticker count is minNum times the sticker rate, truncated to a whole number: 10
            // × "1.25" gives 12.5, shown as 12.
            qiGou.setText("礼包内容：碰一碰标签" + (new BigDecimal(minNum).multiply(new BigDecimal(actCodeInfo.getNfcStickerApplyRate())).setScale(0, BigDecimal.ROUND_DOWN)) + "个  激活码" + minNum + "个");
            activeBack.setText("激活返现：【激活人：" + actCodeInfo.getOwnerRewardAmount() + "元/个 采购人：" + buyerRewardAmount);

            activeStandard.setText("激活标准：" + actCodeInfo.getTargetExpiryDate() + "天刷卡交易量满10000.00元即为激活");
            activeStop.setText("激活返现截止：自购买之日起180天");
            orderPrice.setText(actCodeInfo.getSinglePrice());
            // Syncs the watcher's field to the initial quantity, since the text set above did not
            // pass through the watcher.
            quantityText = "" + minNum;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTouchDeviceViews() {
        // The cast requires the image's parent to be a LinearLayout. Width and height are switched
        // to wrap content on the params object the view already holds.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Unlike the code path, type stays visible here and names the device, and qiGou shows the
        // unit price instead of a sticker count.
        type.setText("碰一碰设备");
        image.setImageResource(R.mipmap.ic_touch_device);
        orderPrice.setText(actCodeInfo.getSinglePrice());

        detail.setText("碰一碰设备详情");
        type2.setText("型号：魔方");
        qiGou.setText("单价：" + actCodeInfo.getSinglePrice() + "/个");
        String buyerReward;
        // A missing or "0" buyer reward is shown as a dash.
        if (!StringUtil.isEmpty(actCodeInfo.getBuyerRewardAmount()) && !actCodeInfo.getBuyerRewardAmount().equals("0")) {
            buyerReward = actCodeInfo.getBuyerRewardAmount() + "元/个";
        } else {
            buyerReward = "-";
        }
        activeBack.setText("激活奖励：激活人：" + actCodeInfo.getActivateRewardAmount() + "元/个 采购人：" + buyerReward);
        activeStandard.setText("激活标准：商户注册之日起90天内交易满10000元即为激活");
    }

    /**
     * Quantity is sent as the raw text of the field, which the order button has already checked
     * against the bounds.
     */
    private void requestBuyApply(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("actCodeType", actCodeInfo.getActCodeType());
        map.put("quantity", orderMNum.getText().toString());
        NetWorks.ActCodeBuyApply(map, createBuyApplyObserver());
    }

    /**
     * Only success is handled here: the returned order number is passed on to the payment screen.
     */
    private Observer<CommonData> createBuyApplyObserver() {
        return new NorrovanObserver<ActCodeBuyApply>(this) {
            @Override
            public void onComplete(ActCodeBuyApply data) {
                onApplySuccess(data);
            }

            public void onApplySuccess(ActCodeBuyApply actCodeBuyApply) {
                startPayActivity(actCodeBuyApply.getOrderNo());
            }
        };
    }

    private void startPayActivity(String orderNo) {
        Intent intent = new Intent();
        intent.setClass(ShoppingOrderActivityNew.this, ShoppingPayActivity.class);
        // The amount is unit price times quantity as a plain double string, not run through
        // formatAmount: price "2.5" and quantity 20 give "50.0".
        intent.putExtra("amount", "" + Double.parseDouble(actCodeInfo.getSinglePrice()) * Integer.parseInt(orderMNum.getText().toString()));
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", actCodeInfo.getActCodeType());
        intent.putExtra("repay", false);
        startActivity(intent);
    }

    /**
     * Keeps the plus and minus colours, the sticker count and the total in step with every edit of
     * the quantity field.
     */
    private class QuantityWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            quantityText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            orderMNum.getSelectionStart();
            orderMNum.getSelectionEnd();
            // A cleared field counts as 0, so the parsing below still works and the total shows
            // zero.
            if (quantityText.length() == 0) {
                quantityText = "0";
            } else if (quantityText.toString().startsWith("0")) {
                quantityText.subSequence(1, quantityText.length());
            }
            if (!TextUtils.isEmpty(quantityText)) {
                // Reaching or passing singleMax greys the plus button and shows a toast; below it,
                // the normal colour returns.
                if (Integer.valueOf(quantityText.toString()) >= Integer.valueOf(actCodeInfo.getSingleMax())) {
                    addNum.setTextColor(ContextCompat.getColor(ShoppingOrderActivityNew.this, R.color.cut_line));
                    showToast("单次购买数量最多" + maxNum + "个");
                } else {
                    addNum.setTextColor(ContextCompat.getColor(ShoppingOrderActivityNew.this, R.color.text_black333));
                }

                // Minus is dark above singleMin and grey exactly at it; below the minimum its
                // colour is left as it was.
                if (Integer.valueOf(quantityText.toString()) > Integer.parseInt(actCodeInfo.getSingleMin())) {
                    dNum.setTextColor(ContextCompat.getColor(ShoppingOrderActivityNew.this, R.color.text_black333));
                } else if (Integer.valueOf(quantityText.toString()) == Integer.parseInt(actCodeInfo.getSingleMin())) {
                    dNum.setTextColor(ContextCompat.getColor(ShoppingOrderActivityNew.this, R.color.cut_line));
                }
            }
            // The bundle content follows the quantity. For example, quantity 20 × rate "1.5" gives
            // 30 stickers.
            qiGou.setText("礼包内容：碰一碰标签" + (new BigDecimal(quantityText.toString()).multiply(new BigDecimal(actCodeInfo.getNfcStickerApplyRate())).setScale(0, BigDecimal.ROUND_DOWN)) + "个  激活码" + quantityText.toString() + "个");
            // The total follows the same price-times-quantity rule as initViews: price "2.5" and
            // quantity 30 give 75.0 before formatting.
            orderManoy.setText("合计金额：" + StringUtil.formatAmount(String.valueOf(Double.parseDouble(actCodeInfo.getSinglePrice()) * Integer.parseInt(quantityText.toString()))) + "元");
        }
    }

    /**
     * setText runs QuantityWatcher first, which writes the total. The next line then writes it
     * again.
     */
    private void updateTotal(int num) {
        orderMNum.setText("" + num);
        orderManoy.setText("合计金额：" + StringUtil.formatAmount(String.valueOf(Double.parseDouble(actCodeInfo.getSinglePrice()) * num)) + "元");
    }

    /**
     * Empty text reads as 0; any other text must be a plain integer, or parseInt throws.
     */
    private int getQuantity() {
        String text = orderMNum.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    @Override
    protected void onDestroy() {
        // Ends the page tracking begun in initData, under the same page name.
        PageTracker.onPageEnd("活动码下单");
        super.onDestroy();
    }
}
