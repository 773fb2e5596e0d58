/*
 * Shows the user's bank cards in a list and lets them sign a card through an SMS code. Tapping a
 * card's sign action records its position, opens the code keypad and requests an SMS, whose reply
 * supplies the order number. A six-character code entered in the keypad is then sent with that
 * card and order number. On success the keypad closes and the card list is fetched again. The
 * fields cards, selectedIndex and signSms are shared across these steps, so each call reads what
 * the previous step stored.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCardBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignSms;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.AddBankCardActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.BankCardAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad.KeypadListener;
import com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad.MsgCodeKeypad;
import com.chanpay.library.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardController extends RecyclerController {

    /**
     * Position of the tapped card; an index into cards. It is reused by showKeypad, requestSmsCode
     * and submitSmsCode, so it must refer to the list the adapter was showing when the card was
     * tapped.
     */
    private int selectedIndex;
    /**
     * Last list returned by loadBanks. It is replaced only when a successful response carries a
     * non-null list, so it stays null until the first such load.
     */
    List<ListBankCard> cards;
    MsgCodeKeypad passwordKeypad;
    /**
     * Reply to the latest successful SMS request; submitSmsCode needs its order number. It is
     * cleared at the start of every request.
     */
    ServerProviderSignSms signSms;

    private AppCompatActivity activity;
    private BankCardAdapter adapter;

    /**
     * The keypad and its listener are built first, then the card list is requested; the list fills
     * in when the network reply arrives.
     */
    public BankCardController(BaseActivity baseActivity, RecyclerView recyclerView) {
        super(baseActivity, recyclerView);
        activity = baseActivity;
        initKeypad();
        loadBanks();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {

        adapter = new BankCardAdapter(context);
        // A card's sign action passes its adapter position to selectCard, which starts the SMS
        // signing flow.
        adapter.setOnItemSignClickListener(position -> selectCard(position));
        return adapter;
    }

    // 选择银行卡签约
    private void selectCard(int position) {
        selectedIndex = position;
        showKeypad();
    }

    @Override
    public void bindBottomLayout(LinearLayout bottomBar) {


        // A 1dp divider line is added to the bar before the add-card row, so it sits above that
        // row.
        View lineSpace = new View(context);
        bottomBar.addView(lineSpace);
        lineSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1)));
        lineSpace.setBackgroundColor(ContextCompat.getColor(context, R.color.cut_line));

        TextView textView = new TextView(context);
        textView.setText("+ 添加新的银行卡");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.red_light));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 49)));
        textView.setGravity(Gravity.CENTER);
        bottomBar.addView(textView);
        // The add row only opens AddBankCardActivity; the list here is refreshed through bindData
        // or loadBanks, not by this click.
        textView.setOnClickListener(this::onAddCardClick);

    }

    private void onAddCardClick(View v) {

        Intent intent = new Intent(context, AddBankCardActivity.class);
        context.startActivity(intent);
    }


    /**
     * Asks for page 1 with a page size of 100, so all cards are fetched in one call and no paging
     * state is kept.
     */
    private void loadBanks() {
        //1.请求网络数据
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "100");
        NetWorks.ListBankCard(map, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                CommonData result = (CommonData) o;
                // 解析数据放入adapter内存
                String retCode = result.getCode();
                // Code "00" means success; any other code shows the server message.
                if ("00".equals(retCode)) {
                    ListBankCardBean listBankCardBean = JsonUtil.parseData(result, ListBankCardBean.class);
                    if (listBankCardBean.getList() != null) {
                        cards = listBankCardBean.getList();
                        adapter.setData(cards);
                    }
                } else {
                    ToastUtil.show(context, result.getMessage());
                    // For code 03000002 the app opens LoginActivity and finishes every activity
                    // tracked by AppManager.
                    if (retCode.equals("03000002")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });

    }

    private void initKeypad() {

        // 创建键盘并设置监听
        passwordKeypad = new MsgCodeKeypad();
        passwordKeypad.setOnInputListener(new KeypadListener() {
            @Override
            public void onInputComplete(CharSequence text) {
                String passwordText = text.toString().trim();
                // The text is trimmed, then only a six-character code is submitted; empty input or
                // any other length shows a toast and leaves the keypad open.
                if (StringUtil.isEmpty(passwordText) || passwordText.length() != 6) {
                    ToastUtil.show(context, "请输入验证码！");
                    return;
                }
                submitSmsCode(passwordText);
            }

            @Override
            public void onResend() {
                // Resend requests a new SMS for the same selectedIndex, which also clears the old
                // signSms.
                requestSmsCode();
            }
        });
    }

    private void submitSmsCode(String smsCode) {

        // signSms is null until requestSmsCode succeeds, and it is cleared when each new request
        // starts, so a code typed while a send is still pending is rejected here.
        if (signSms == null) {
            ToastUtil.show(context, "请先获取验证码！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The card and the order number from the SMS reply must belong together; both come from
        // the current selectedIndex and signSms.
        params.put("bankCardUuid", cards.get(selectedIndex).getBankCardUuid());
        params.put("orderNo", signSms.getOrderNo());
        params.put("smsCode", smsCode);
        params.put("isNeedSms", "1");
        NetWorks.ServerProviderReSign(params, new CommonObserver(context, true) {
            @Override
            public void onNext(Object o) {
                handleResponse((CommonData) o);
            }

            public void handleResponse(CommonData response) {
                String retCode = response.getCode();
                if ("00".equals(retCode)) {
                    ToastUtil.show(context, "操作成功");
                    // 关闭输入框
                    if (passwordKeypad.isAdded() && passwordKeypad.isVisible()) {
                        passwordKeypad.dismiss();
                    }
                    // 刷新银行卡
                    loadBanks();
                } else {
                    ToastUtil.show(context, response.getMessage());
                }
            }
        });

    }

    private void showKeypad() {
        // Stops a second tap from opening the dialog twice; while it is showing, a tap does
        // nothing and sends no second SMS.
        if (!passwordKeypad.isAdded() || !passwordKeypad.isVisible()) {
            passwordKeypad.setMobileMask(cards.get(selectedIndex).getMobileMask());
            passwordKeypad.show(activity.getSupportFragmentManager(), "PasswordKeypad");
            requestSmsCode();
        }
    }


    private void requestSmsCode() {
        // Cleared before the request so that a code cannot be submitted with an order number from
        // an earlier send.
        signSms = null;
        Map<String, String> params = new HashMap<>();
        params.put("bankCardUuid", cards.get(selectedIndex).getBankCardUuid());
        NetWorks.ServerProviderReSignSms(params, new CommonObserver(context, true) {
            @Override
            public void onNext(Object o) {
                CommonData commonData = (CommonData) o;
                handleResponse(commonData);
            }

            public void handleResponse(CommonData response) {
                // The analytics event is recorded for every reply, success or failure, along with
                // the server message.
                AnalyticsTracker.trackCountWithError("appResignCard", response.getMessage());

                if ("00".equals(response.getCode())) {

                    signSms = JsonUtil.parseData(response, ServerProviderSignSms.class);
                    // 开始倒计时
                    passwordKeypad.startCountdown();
                    ToastUtil.show(context, "验证码已发送，请注意查收！");
                } else {
                    ToastUtil.show(context, response.getMessage());

                }
            }
        });


    }

    @Override
    public <T> void bindData(T data) {
        loadBanks();
    }

}
