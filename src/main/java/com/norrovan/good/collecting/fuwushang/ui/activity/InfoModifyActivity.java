/*
 * Lets a service provider edit their company name, company abbreviation and email. Submitting
 * first checks that all three fields are filled in. It then opens a loading dialog and requests a
 * one-time token. With that token it sends the edit request, and the `dialog` field lets the
 * callbacks of both requests close the same spinner. In either response, code "00" moves the flow
 * forward. Code "03000002" sets `StartActivity.EXIT_USER` to 1, opens `StartActivity` and finishes
 * every activity registered with `AppManager`.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyServerProviderBaseInfoSel;
import com.norrovan.good.collecting.fuwushang.common.bean.TokenBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import rx.Observer;

/**
 * 服务商资料修改
 */
public class InfoModifyActivity extends AutoLayoutActivity implements View.OnClickListener {
    private HsyServerProviderBaseInfoSel hsyServerProviderBaseInfoSel;
    /**
     * The three inputs are read by both `isCheckedNull` and `HsyServerProviderBaseInfoEdit`, so
     * the values that are validated are the same ones that are sent.
     */
    EditText email, companyAbbr, companyName;
    TopView topView;
    LinearLayout listd;
    /**
     * The dialog is created in `getToken` and stays open across both network calls. It is
     * cancelled by whichever callback ends the chain, so it must stay a field rather than a local.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with `AppManager` lets `onBackPressed` and the `finishAllActivity` calls
        // below close this screen.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_info_modify);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TopView mTop_view = (TopView) findViewById(R.id.top_view);
        // This activity is passed as the top bar's listener, so the back and submit clicks arrive
        // in `onClick` below.
        mTop_view.setOnclick(this);

    }

    /**
     * This is the first of two chained requests. Only a "00" token response goes on to
     * `HsyServerProviderBaseInfoEdit`, and every other outcome cancels the dialog here.
     */
    private void getToken() {
        dialog = DialogUtils.showLoadingDialog(this, "正在提交...");
        Map<String, String> params = new HashMap<>();
        String sessionId = GlobalState.userInfo.getSessionId();
        String tokenType = "39";
        params.put("sessionId", sessionId);
        params.put("tokenType", tokenType);
        // The signature is the MD5 of the key, then `sessionId`, then `tokenType`, joined in that
        // order. Changing the order changes the digest.
        params.put("sign", EncryptUtil.md5Encrypt("SIGN_KEY_PLACEHOLDER" + sessionId + tokenType));
        NetWorks.GetAgentToken(params, new Observer<TokenBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                if (tokenBean.getCode().equals("00")) {
                    String token = tokenBean.getData().getToken();

                    HsyServerProviderBaseInfoEdit(token);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    ToastUtil.showShortToast(InfoModifyActivity.this, tokenBean.getMessage());
                    // This check runs after the toast has already shown the server message.
                    if (tokenBean.getCode().equals("03000002")) {
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(InfoModifyActivity.this, StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    private void HsyServerProviderBaseInfoEdit(String token) {


        try {
            Map<String, String> params = new HashMap<>();
            params.put("sessionId", GlobalState.userInfo.getSessionId());
            params.put("token", token);
            params.put("companyName", companyName.getText().toString());
            params.put("companyAbbr", companyAbbr.getText().toString());
            params.put("email", email.getText().toString());
            params.put("sign", EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params));
            // The dialog is cancelled in `onCompleted` or `onError`, not in `onNext`.
            NetWorks.HsyServerProviderBaseInfoEdit(params, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }

                @Override
                public void onNext(BaseNetCode baseNetCode) {
                    if (baseNetCode.getCode().equals("00")) {
                        ToastUtil.showShortToast(InfoModifyActivity.this, "修改成功！");
                        // On success the toast is shown, then `onBackPressed` finishes this
                        // activity through `AppManager`.
                        onBackPressed();
                    } else {
                        ToastUtil.showShortToast(InfoModifyActivity.this, baseNetCode.getMessage());
                        if (baseNetCode.getCode().equals("03000002")) {
                            StartActivity.EXIT_USER = 1;
                            Intent intent = new Intent(InfoModifyActivity.this, StartActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any exception thrown while building or sending the request is only printed.
            e.printStackTrace();
        }
    }


    /**
     * Returns true when any field is empty. For example, a filled name and abbreviation with a
     * blank email still returns true.
     */
    private boolean isCheckedNull() {
        if (StringUtil.isEmpty(email.getText().toString())
                || StringUtil.isEmpty(companyAbbr.getText().toString())
                || StringUtil.isEmpty(companyName.getText().toString()))
            return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.submit_modify:
                // Validation happens before any network call, so an incomplete form never opens
                // the dialog.
                if (isCheckedNull()) {
                    ToastUtil.showShortToast(InfoModifyActivity.this, "请填写完整的修改信息！");
                } else {
                    getToken();
                }
                break;
        }
    }

    /**
     * Runs the same path as a tap on the submit button, validation included.
     */
    void onSubmitModifyClick() {
        onClick(findViewById(R.id.submit_modify));
    }

    @Override
    public void onBackPressed() {
        // Finishing through `AppManager` instead of the default back handling also keeps its
        // activity list in step.
        AppManager.getAppManager().finishActivity(this);
    }
}
