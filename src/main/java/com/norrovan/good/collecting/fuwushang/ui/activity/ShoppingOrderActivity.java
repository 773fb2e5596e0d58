/*
 * Runs the order form for one product entry received from ShoppingMallMActivity. The entry sets
 * the price and the minimum, and a text watcher on the quantity field recomputes the count,
 * subtotal and total on every edit; the minus and plus buttons rewrite the field, which fires the
 * same watcher. Ordering checks the quantity against the entry's minimum and maximum, then chains
 * two requests: getToken fetches a token, and its success calls ActCodeBuyApply, whose success
 * opens ShoppingPayActivity. One loading dialog spans both requests and is dismissed when either
 * request fails or the second one completes.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeBuyApplyBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoList;
import com.norrovan.good.collecting.fuwushang.common.bean.TokenBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class ShoppingOrderActivity extends AutoLayoutActivity implements View.OnClickListener {

    private EditText order_m_num;
    private TextView order_info,order_price,order_num,order_send,order_total,order_manoy;
    private Dialog dialog;
    /**
     * Holds the entry passed in through the "bundle" extra. amount and the order checks read its
     * price, minimum and maximum, so they depend on it being set.
     */
    private ActCodeInfoList actCodeInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_shopping_order);
        initView();
    }

    private void initView() {

        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);

        findViewById(R.id.d_num).setOnClickListener(this);
        findViewById(R.id.add_num).setOnClickListener(this);
        findViewById(R.id.btn_order).setOnClickListener(this);
        order_info = (TextView) findViewById(R.id.order_info);
        order_price = (TextView) findViewById(R.id.order_price);
        order_num = (TextView) findViewById(R.id.order_num);
        order_m_num = (EditText) findViewById(R.id.order_m_num);
        // The watcher writes to order_total and order_manoy, which are looked up only further
        // down, so the field's text must not change before those lookups run.
        order_m_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text or exactly "0" goes to the zero branch, and any other text is treated
                // as a count.
                if (s.length() != 0 && (s.charAt(0) != '0' || s.length() != 1)) {
                    // One leading zero is dropped, so "05" shows x5 and five times the price. With
                    // two zeros, as in "007", the remainder still starts with '0', so the labels
                    // keep their earlier values.
                    if (s.charAt(0) == '0'){
                        // Ignore the leading zero
                        CharSequence ch = s.subSequence(1,s.length());
                        if (ch.charAt(0) != '0'){
                            order_num.setText("x"+ch);
                            order_total.setText("共计"+String.valueOf(ch)+"件商品 小计："+amount(ch.toString())+"元");
                            order_manoy.setText("合计金额："+amount(ch.toString())+"元");
                        }
                    }else {
                        // For example, price 9.9 and text "12" give x12 and 118.8 in both the
                        // subtotal and the total.
                        order_num.setText("x"+s);
                        order_total.setText("共计"+String.valueOf(s)+"件商品 小计："+amount(s.toString())+"元");
                        order_manoy.setText("合计金额："+amount(s.toString())+"元");
                    }

                }else {
                    order_num.setText("x0");
                    // s is printed as it is, so empty text leaves the count blank in the subtotal
                    // line.
                    order_total.setText("共计"+s+"件商品 小计：0元");
                    order_manoy.setText("合计金额："+"0元");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        order_send = (TextView) findViewById(R.id.order_send);
        order_total = (TextView) findViewById(R.id.order_total);
        order_manoy = (TextView) findViewById(R.id.order_manoy);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Reads the Bundle that ShoppingMallMActivity.startView stores under "bundle" with the key
        // "actCodeInfoList". getBundleExtra returns null when the activity is started without it.
        actCodeInfoList = (ActCodeInfoList) bundle.getSerializable("actCodeInfoList");
        if (actCodeInfoList != null){
            order_info.setText("展业码 "+actCodeInfoList.getSingleMin()+"个起购 返利"+actCodeInfoList.getRewardAmount()+"元/个 单价："+actCodeInfoList.getSinglePrice()+"元/个");
            order_price.setText("￥"+actCodeInfoList.getSinglePrice());
            order_num.setText("x"+actCodeInfoList.getSingleMin());
            // Setting the field fires the watcher, which already fills in the count and totals;
            // the next two lines then write the same values again.
            order_m_num.setText(actCodeInfoList.getSingleMin());

            order_total.setText("共计"+order_m_num.getText().toString()+"件商品 小计："+amount(actCodeInfoList.getSingleMin())+"元");
            order_manoy.setText("合计金额："+amount(actCodeInfoList.getSingleMin())+"元");
        }
    }

    /**
     * Shows the loading dialog, creating it on first use and reshowing it on later calls. It then
     * requests a token of type "40", and success starts the purchase request.
     */
    private void getToken(){
        if (dialog == null){
            dialog = DialogUtils.showLoadingDialog(this,"正在修改...");
        }else {
            if (!dialog.isShowing())
                dialog.show();
        }
        String tokenType = "40";
        Map<String,String> toMap = new HashMap<>();
        String sessionId = GlobalState.userInfo.getSessionId();
        toMap.put("sessionId", sessionId);
        toMap.put("tokenType", tokenType);

        // This sign is built with EncryptUtil.md5Encrypt over the key, sessionId and tokenType
        // joined in that order with no separators, unlike the map-based sign the purchase uses.
        StringBuilder stringSan = new StringBuilder();
        stringSan.append("YOUR_SIGN_KEY");
        stringSan.append(sessionId);
        stringSan.append(tokenType);
        toMap.put("sign", EncryptUtil.md5Encrypt(stringSan.toString()));

        NetWorks.GetAgentToken(toMap, new Observer<TokenBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                // On success the dialog stays up, because ActCodeBuyApply dismisses it when its
                // own request ends.
                if (tokenBean.getCode().equals("00")){
                    ActCodeBuyApply(tokenBean.getData().getToken());
                }else {
                    ToastUtil.showShortToast(ShoppingOrderActivity.this,tokenBean.getMessage());
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Code 03000002 restarts at StartActivity with EXIT_USER set to 1, the same
                    // way the shop screen handles it.
                    if (tokenBean.getCode().equals("03000002")){

                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(ShoppingOrderActivity.this,StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    /**
     * Sends the purchase for the held entry's actCodeType with the quantity taken straight from
     * the field text, so the server receives that text, including any leading zeros.
     */
    private void ActCodeBuyApply(String token){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId", GlobalState.userInfo.getSessionId());
        map.put("token",token);
        map.put("actCodeType",actCodeInfoList.getActCodeType());
        map.put("quantity",order_m_num.getText().toString());
        // Added last so that the signature covers the sessionId, token, type and quantity put in
        // above.
        map.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", map));
        NetWorks.ActCodeBuyApply(map, new Observer<ActCodeBuyApplyBean>() {
            @Override
            public void onCompleted() {
                // The dialog is closed both here and in onError, which ends the wait that started
                // in getToken.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onNext(ActCodeBuyApplyBean actCodeBuyApply) {

                String code = actCodeBuyApply.getCode();
                // The extras passed on come from this reply, not from the total the form computed.
                if ("00".equals(code)){
                    Intent intent = new Intent(ShoppingOrderActivity.this, ShoppingPayActivity.class);
                    // The pay screen reads the order's amount, number and code type.
                    intent.putExtra("amount", actCodeBuyApply.getData().getTransAmount());
                    intent.putExtra("orderNo", actCodeBuyApply.getData().getOrderNo());
                    intent.putExtra("type", actCodeBuyApply.getData().getActCodeType());
                    startActivity(intent);
                }
                else {
                    ToastUtil.showShortToast(ShoppingOrderActivity.this,actCodeBuyApply.getMessage());
                    if (code.equals("03000002")){
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(ShoppingOrderActivity.this,StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.d_num:

                // No bound is applied here, so from 0 the minus button writes -1. The minimum and
                // maximum are enforced only when ordering.
                int nom = currentNum() - 1;
                order_m_num.setText(""+nom);

                break;
            case R.id.add_num:

                int n = currentNum() + 1;
                order_m_num.setText(""+n);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_order:

                // Both bounds are inclusive. With minimum 10 and maximum 100, quantities 10 and
                // 100 pass, while 9 or 101 show a toast and send nothing.
                if (currentNum() < Integer.parseInt(actCodeInfoList.getSingleMin())){
                    ToastUtil.showShortToast(this,"不能少于最低起购数量！");
                }
                else if (currentNum() > Integer.parseInt(actCodeInfoList.getSingleMax())){
                    ToastUtil.showShortToast(this,"不能多于最高起购数量！");
                }
                else {
                    getToken();
                }

                break;
        }
    }

    /**
     * Empty text counts as 0. Any other text goes through Integer.parseInt, which throws
     * NumberFormatException on anything that is not an integer.
     */
    private int currentNum() {
        String text = order_m_num.getText().toString();
        return text.length() == 0 ? 0 : Integer.parseInt(text);
    }

    /**
     * BigDecimal keeps the product exact and toPlainString avoids exponent notation; for example,
     * "0.5" times "3" gives "1.5".
     */
    private String amount(String num) {
        return new BigDecimal(actCodeInfoList.getSinglePrice()).multiply(new BigDecimal(num)).toPlainString();
    }

    @Override
    public void onBackPressed() {
        // Closes through AppManager instead of calling the superclass handler, matching the shop
        // screen.
        AppManager.getAppManager().finishActivity(this);
    }
}
