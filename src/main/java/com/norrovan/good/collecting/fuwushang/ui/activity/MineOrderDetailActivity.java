/*
 * Fills an order detail screen from an OrderDetailBean passed in the launching intent under
 * "beandata". When the bean's terminal type id is 0, the icon is chosen from its code type id and
 * the screen is filled from that bean alone. Any other terminal type sends the bean's order number
 * to NetWorks.mposActOrderInfo, and the callback fills the screen from the returned bean,
 * including the logistics block. Both paths end in showExpressDetail, which writes prices,
 * quantity, amounts, pay method, dates and the paid amount. A NullPointerException raised in the
 * direct path of loadOrderDetail stops the filling silently, so the views keep whatever they
 * already show.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.OrderDetailBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 功能模块：订单详情
 */
public class MineOrderDetailActivity extends BaseActivity {

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.tv_order_tranmoney)
    TextView tvOrderTranmoney;
    @BindView(R.id.tv_order_paymoney)
    TextView tvOrderPaymoney;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_createtime)
    TextView tvOrderCreatetime;
    @BindView(R.id.tv_order_finishtime)
    TextView tvOrderFinishtime;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.expressCompany)
    TextView expressCompany;
    @BindView(R.id.expressNo)
    TextView expressNo;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;

    private OrderDetailBean orderDetail;

    @Override
    protected void initView() {
        loadOrderDetail();
    }

    @SuppressLint("SetTextI18n")
    private void loadOrderDetail() {
        // getSerializableExtra returns null when the extra is absent, and the next dereference
        // then throws a NullPointerException that the catch below swallows.
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("beandata");
        // The top bar is set up before the try, so it appears even when the bean is missing or
        // incomplete.
        topView.init(this, true);
        try {
            if (orderDetail.getActTerminalTypeId() == 0) {
                // A null code type id makes this String switch throw a NullPointerException. Ids
                // other than "1" to "4" leave the image as the layout defines it.
                switch (orderDetail.getActCodeTypeId()) {
                    case "1":
                        image.setImageResource(R.mipmap.icon_shop_typesamll_a);
                        break;
                    case "2":
                        image.setImageResource(R.mipmap.icon_shop_typesamll_b);
                        break;
                    case "3":
                        image.setImageResource(R.mipmap.icon_shop_typesamll_c);
                        break;
                    case "4":
                        image.setImageResource(R.mipmap.icon_shop_typesmall_d);
                        break;
                    default:
                        break;
                }
                // This text does not stay on screen. showExpressDetail replaces it with a version
                // whose prices are passed through formatPrice.
                orderInfo.setText(orderDetail.getCodeTypeName() + "\t" + orderDetail.getSingleMin() + "个起购" + "\t单价：" + orderDetail.getSinglePrice()
                        + "元/个" + "\t激活返现 " + "激活人：" + orderDetail.getOwnerRewardAmount() + "元" + "\t采购人：" + orderDetail.getBuyerRewardAmount()+"元");
                showExpressDetail(orderDetail);
            } else {
                //查询快递订单
                HashMap<String, String> params = new HashMap<>();
                // The order number from the intent bean is the only request parameter; everything
                // shown in this path comes from the response.
                params.put("orderNo",orderDetail.getOrderNo());
                NetWorks.mposActOrderInfo(params, new NorrovanObserver<OrderDetailBean>(this,false) {
                    @Override
                    public void onComplete(OrderDetailBean data) {
                        fillExpressInfo(data);
                    }
                    public void fillExpressInfo(OrderDetailBean orderDetailBean){
                        // Only this path makes the logistics block visible; for terminal type 0 it
                        // keeps the visibility set in the layout.
                        llExpress.setVisibility(View.VISIBLE);//显示快递信息
                        image.setImageResource(R.mipmap.ic_touch_device);//显示pos机图标
                        orderInfo.setText(orderDetailBean.getActTerminalTypeName() + "\t" + orderDetailBean.getSingleMin() + "个起购" + "\t单价：" + orderDetailBean.getSinglePrice()
                                + "元/个" + "\t激活返现 " + "激活人："+ orderDetailBean.getOwnerRewardAmount()+ "元" + "\t采购人：" + orderDetailBean.getBuyerRewardAmount()+"元");
                        expressCompany.setText("物流公司："+orderDetailBean.getLogisticsCompany());
                        expressNo.setText("物流单号："+orderDetailBean.getLogisticsNum());
                        // This also rewrites orderInfo from the fetched bean, replacing the text
                        // set above with the code type name and formatted prices.
                        showExpressDetail(orderDetailBean);
                    }
                });
            }

        }catch (NullPointerException e){
            // 订单数据不完整时不再继续显示
        }
    }
    // 显示传入的订单数据
    private void showExpressDetail(OrderDetailBean orderDetail){
        orderInfo.setText(orderDetail.getCodeTypeName() + "\t" + orderDetail.getSingleMin() + "个起购"
                + "\t单价：" + formatPrice(orderDetail.getSinglePrice()) + "元/个" + "\t激活返现 "
                + "激活人：" + formatPrice(orderDetail.getOwnerRewardAmount()) + "元" + "\t采购人：" + formatPrice(orderDetail.getBuyerRewardAmount())+"元");
        // Unlike orderInfo, this shows the raw single price with "￥" at index 0, which is why the
        // size span below starts at 1.
        orderPrice.setText("￥" + orderDetail.getSinglePrice());// 单价
        orderNum.setText("x" + orderDetail.getQuantity());// 数量
        tvOrderTranmoney.setText(StringUtil.formatMoney(orderDetail.getTransAmount()) + "元");//交易金额
        //价格整数部分显示为18号
        if (orderPrice.getText().toString().contains(".")) {
            // For "￥12.50", indexOf(".") is 3, so characters 1 to 3 ("12") are drawn at 18 dip,
            // the true flag selecting dip units, and ".50" keeps the default size.
            SpanUtil.setSpan(orderPrice, 1, orderPrice.getText().toString().indexOf("."), new AbsoluteSizeSpan(18, true));
        } else {
            // With no decimal point, for example "￥12", every character after the currency sign
            // gets the larger size.
            SpanUtil.setSpan(orderPrice, 1, orderPrice.getText().toString().length(), new AbsoluteSizeSpan(18, true));
        }
        // 支付方式
        payType.setText(getPayTypeName(orderDetail.getPayMethod()));
        tvOrderNo.setText(orderDetail.getOrderNo());// 订单编号
        try {
            // The create time is treated as epoch milliseconds; a non-numeric value makes
            // Long.valueOf throw, and the raw string is shown instead.
            tvOrderCreatetime.setText(StringUtil.formatDate(Long.valueOf(orderDetail.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));// 创建时间
        } catch (Exception ex) {
            tvOrderCreatetime.setText(orderDetail.getCreateTime());
        }
        try {
            tvOrderFinishtime.setText(StringUtil.formatDate(Long.valueOf(orderDetail.getPayOverTime()), "yyyy-MM-dd HH:mm:ss"));// 支付时间
        } catch (Exception ex) {
            tvOrderFinishtime.setText(orderDetail.getPayOverTime());
        }
        // 按订单状态显示实付款
        String orderStatus = orderDetail.getOrderStatus();
        // A null status throws a NullPointerException here. Statuses "0", "3", "4" and "5" show
        // zero paid, "1", "2" and "6" show the transaction amount, and any other value leaves the
        // view unchanged.
        if (orderStatus.equals("0") || orderStatus.equals("3") || orderStatus.equals("4") || orderStatus.equals("5")) {
            tvOrderPaymoney.setText("0.00元");
        } else if (orderStatus.equals("1") || orderStatus.equals("2") || orderStatus.equals("6")) {
            // The amount is normalised before formatMoney runs, e.g. "199.80" becomes "199.8".
            tvOrderPaymoney.setText(StringUtil.formatMoney(formatPrice(orderDetail.getTransAmount())) + "元");
        }
    }
    private String getPayTypeName(String payMethod){
        // Null or empty input is turned into "" first, because switching on a null String would
        // throw. It then falls to the default and returns an empty label.
        if (StringUtil.isEmpty(payMethod))payMethod="";
        switch(payMethod){
            case "1":
                return "快捷";
            case "2": return "支付宝";

            case "3": return  "微信";
            default:
                return "";
        }
    }
    /**
     * Trailing zeros are dropped and the fraction is kept: "3.99" gives "3.99" and "3.00" gives "3". A null
     * or non-numeric price throws, and a NumberFormatException is not caught by the
     * NullPointerException handler in loadOrderDetail.
     */
    private String formatPrice(String price){
        return new BigDecimal(price).stripTrailingZeros().toPlainString();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }


}
