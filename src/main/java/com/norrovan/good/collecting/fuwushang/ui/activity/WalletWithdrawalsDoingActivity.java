/*
 * Lets the user withdraw from the wallet balance to a settlement bank card. initView wires the
 * views and an amount watcher, shows the balance passed in as the "can_t" extra, then calls
 * queryBankCard to show the card. The submit button runs checkedData and then withdrawDeposit.
 * withdrawDeposit pads the amount to two decimals, signs the plain parameters, and then swaps
 * amount and payPwd for encrypted values before sending. Both requests treat code "00" as success;
 * on code "03000002" they send the user to StartActivity and close every registered activity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountSettleCard;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountSettleCardBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.control.OnMultiClickListener;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class WalletWithdrawalsDoingActivity extends AutoLayoutActivity  {
    private EditText manoy;
    /**
     * Available balance as received from the intent; null when the extra is missing, which
     * checkedData treats as a limit of 0.
     */
    private String can_t;
    private TextView can_use_a;
    private Button ok_tixian;
    /**
     * Loading dialog created by withdrawDeposit; both observers dismiss it only when it exists and
     * is showing.
     */
    protected Dialog dialog = null;
    private ImageView card_image;
    private TextView card_name;
    private TextView card_num;
    /**
     * Holds the payment password sent with the withdrawal; onResume clears it.
     */
    private TextView pay_pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets AppManager close this screen through finishActivity or
        // finishAllActivity.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_wallet_withdrawals_doing);
        initView();
    }

    private void initView() {
        TopView topView = (TopView)findViewById(R.id.top_view);
        topView.setOnclick(onMultiClickListener);
        manoy = (EditText)findViewById(R.id.manoy);
        ok_tixian = (Button)findViewById(R.id.ok_tixian);
        ok_tixian.setOnClickListener(onMultiClickListener);
        findViewById(R.id.ti_all).setOnClickListener(onMultiClickListener);
        findViewById(R.id.xian_tv).setOnClickListener(onMultiClickListener);
        card_image =(ImageView)findViewById(R.id.card_image);
        card_name = (TextView)findViewById(R.id.card_name);
        card_num =(TextView)findViewById(R.id.card_num);
        card_name =(TextView)findViewById(R.id.card_name);
        pay_pass =(TextView)findViewById(R.id.pay_pass);

        // Keeps the amount a decimal with at most two fractional digits, and enables the submit
        // button only for a positive value.
        manoy.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A lone "." or "0" becomes "0." with the cursor after the dot, and the method
                // returns before the button check. The setText call runs the watcher again with
                // "0.", which has length 2, so this branch does not repeat.
                if(s.length()==1&&(s.toString().equals(".")||s.toString().equals("0"))){
                    manoy.setText("0.");
                    manoy.setSelection(2);
                    return;
                }else if(s.toString().contains(".")){
                    // Counts the digits after the dot. For "12.345": 6-1-2=3, which is more than
                    // 2, so the text is cut to subSequence(0,5), giving "12.34". The setText call
                    // runs the watcher again on the shorter text.
                    if(s.length()-1-s.toString().indexOf(".")>2){
                        s=s.toString().subSequence(0,s.toString().indexOf(".")+3);
                        manoy.setText(s);
                        manoy.setSelection(s.length());
                    }
                }
                // For example, "0.00" parses to 0 and disables the button, while "0.01" enables
                // it.
                if(s.length()>0&&Double.parseDouble(s.toString())>0){
                    ok_tixian.setEnabled(true);
                }else{
                    ok_tixian.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        can_t =getIntent().getStringExtra("can_t");
        // The label falls back to 0.00 when the extra is null or empty.
        String withdrawTotalMoney = "可提现余额："+(StringUtil.isEmpty(can_t)?"0.00":can_t)
                +"元";
        can_use_a =(TextView)findViewById(R.id.can_use);
        can_use_a.setText(withdrawTotalMoney);
        queryBankCard();
    }

    /**
     * 获取银行卡信息
     */
    private void queryBankCard() {
        try {
            // The request carries only the session id and an MD5 sign built from the key followed
            // by that same session id.
            Map<String, String> mapParameters = new HashMap<String, String>();
            mapParameters.put("sessionId",
                    GlobalState.userInfo.getSessionId());
            mapParameters.put("sign", EncryptUtil.md5Encrypt("YOUR_SIGN_KEY"+GlobalState.userInfo.getSessionId()));
            NetWorks.QueryAccountSettleCard(mapParameters, new Observer<QueryAccountSettleCardBean>() {

                @Override
                public void onCompleted() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNext(QueryAccountSettleCardBean queryAccountSettleCardBean) {
                    // Code "00" means the card data is present; any other code shows the server
                    // message.
                    if (queryAccountSettleCardBean.getCode().equals("00")){
                        QueryAccountSettleCard card = queryAccountSettleCardBean.getData();
                        //银行卡图标
                        card_image.setImageResource(BankUtil.getBankIcon(card.getBankName()));
                        try {
                            String bankNum = card.getBankAccountNo().trim();
                            // Shows the bank name with the last four digits of the trimmed account
                            // number, so "6222001234" becomes "Name(1234)". A number shorter than
                            // four characters throws inside substring, the exception is caught,
                            // and the label is left unchanged.
                            card_name.setText(card.getBankName() + "(" + bankNum.substring(bankNum.length()-4,bankNum.length())+ ")");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShortToast(WalletWithdrawalsDoingActivity.this, queryAccountSettleCardBean.getMessage());
                        // A session-expired code sets StartActivity.EXIT_USER, opens StartActivity
                        // and finishes all activities that AppManager tracks.
                        if (queryAccountSettleCardBean.getCode().equals("03000002")) {
                            StartActivity.EXIT_USER=1;
                            Intent intent = new Intent(WalletWithdrawalsDoingActivity.this, StartActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void withdrawDeposit(){
        try {
            // The dialog is shown before the request; onCompleted or onError dismisses it.
            dialog = DialogUtils.showLoadingDialog(this, "正在提现中...");
            Map<String, String> mapParameters = new HashMap<String, String>();
            mapParameters.put("sessionId", GlobalState.userInfo.getSessionId());
            String amount =manoy.getText().toString();
            // Pads to exactly two decimals, which the watcher caps at two: "5" becomes "5.00",
            // "5." (len 0) becomes "5.00", "5.5" becomes "5.50", and "5.55" is left as it is.
            if (amount.contains(".")){
                int len = amount.length() -1- amount.toString().indexOf(".");//小数点后几位
                if (len == 1) {
                    amount = amount+"0";
                } else if(len == 0) {
                    amount = amount+"00";
                }
            } else {
                amount = amount+".00";
            }
            mapParameters.put("amount",amount);
            mapParameters.put("payPwd",pay_pass.getText().toString());
            // The sign covers sessionId, amount and payPwd while they are still plain text. That
            // is why it must be computed before the next lines overwrite those same keys with
            // encrypted values.
            mapParameters.put("sign",EncryptUtil.signByMap("YOUR_SIGN_KEY", mapParameters));
            amount = EncryptUtil.desEncrypt(amount,"YOUR_SIGN_KEY");
            mapParameters.put("amount",amount);//编码
            mapParameters.put("payPwd",EncryptUtil.desEncrypt(pay_pass.getText().toString(),"YOUR_SIGN_KEY"));//编码
            NetWorks.WithdrawDeposit(mapParameters, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Any transport failure shows a generic network error instead of a server
                    // message.
                    ToastUtil.showShortToast(WalletWithdrawalsDoingActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onNext(BaseNetCode code) {
                    if (code.getCode().equals("00")){
                        Intent intent =new Intent(WalletWithdrawalsDoingActivity.this,WithdrawalsResultActivity.class);
                        // On success the result screen opens and this form is finished, so Back
                        // there does not return to the filled-in amount.
                        startActivityForResult(intent,102);
                        AppManager.getAppManager().finishActivity(WalletWithdrawalsDoingActivity.this);
                    } else {
                        ToastUtil.showShortToast(WalletWithdrawalsDoingActivity.this, code.getMessage());
                        if (code.getCode().equals("03000002")) {
                            StartActivity.EXIT_USER=1;
                            Intent intent = new Intent(WalletWithdrawalsDoingActivity.this, StartActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ResetPayPasswordActivity, so a stale
        // password is never resent.
        pay_pass.setText("");
    }
    private boolean checkedData() {
        String money = manoy.getText().toString();
        if (money == null || money.length() == 0) {
            ToastUtil.showShortToast(WalletWithdrawalsDoingActivity.this, "请输入提现金额");
            return false;
        }
        Double total = Double.parseDouble(money);
        // Rejects amounts above the balance; with a balance of "100.00", an entry of "100.01" is
        // refused and "100.00" passes.
        if (total>(can_t==null?0.00:Double.parseDouble(can_t))){
            ToastUtil.showShortToast(WalletWithdrawalsDoingActivity.this, "提现金额大于可提现金额");
            return false;
        }
        return true;

    }
    /**
     * One dispatcher serves the top bar's back button and the three clickable views registered in
     * initView.
     */
    private OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    AppManager.getAppManager().finishActivity(WalletWithdrawalsDoingActivity.this);
                    break;
                case R.id.ok_tixian:
                    if (checkedData()){
                        withdrawDeposit();
                    }
                    break;
                case R.id.ti_all:
                    // Fills in the whole balance; the text watcher then enforces its decimal rules
                    // and updates the button state.
                    manoy.setText(can_t);
                    break;
                case R.id.xian_tv:
                    // Opens the payment-password reset screen with type "13".
                    Intent intent =new Intent(WalletWithdrawalsDoingActivity.this,ResetPayPasswordActivity.class).putExtra("type", "13");//支付密码
                    startActivity(intent);
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
    }
}
