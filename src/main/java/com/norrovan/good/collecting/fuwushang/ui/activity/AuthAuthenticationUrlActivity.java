/*
 * Shows an authentication page in a WebView. On creation it requests the page address with the
 * signed sessionId and, on a "00" reply, loads the returned URL. Other codes show the server's
 * message. The code "03000002" also sets StartActivity.EXIT_USER to 1, opens StartActivity and
 * closes every activity tracked by AppManager. The top bar's back button simply finishes the
 * screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAuthAuthenticationUrlBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.widget.AutoLayoutWidgetActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class AuthAuthenticationUrlActivity extends AutoLayoutWidgetActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_authentication_url);
        initView();
    }

    private void initView() {
        TopView top_view = (TopView) findViewById(R.id.top_view);
        top_view.setOnclick(this);
        // The request is made only here, so the page address is fetched once, when the activity is
        // created.
        cityData();
    }

    /**
     * 查询认证返回地址
     */
    private void cityData() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", GlobalState.userInfo.getSessionId());
        // "sign" is added after signing, so the signature is computed over sessionId alone.
        String sign = EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params);
        params.put("sign", sign);
        NetWorks.QueryAuthAuthenticationUrl(params, new Observer<QueryAuthAuthenticationUrlBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the WebView stays empty and only a toast is shown; no retry
                // is made.
                ToastUtil.showShortToast(AuthAuthenticationUrlActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onNext(QueryAuthAuthenticationUrlBean netBankName) {
                if (netBankName.getCode().equals("00")) {
                    // The WebView is looked up on each reply rather than kept in a field.
                    WebView web_v = (WebView) findViewById(R.id.web_v);
                    web_v.loadUrl(netBankName.getData().getUrl());
                }else {
                    ToastUtil.showShortToast(AuthAuthenticationUrlActivity.this, netBankName.getMessage());
                    if (netBankName.getCode().equals("03000002")) {
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(AuthAuthenticationUrlActivity.this, StartActivity.class);
                        // EXIT_USER is set before StartActivity is launched, so the value is
                        // already in place when that screen is created.
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
