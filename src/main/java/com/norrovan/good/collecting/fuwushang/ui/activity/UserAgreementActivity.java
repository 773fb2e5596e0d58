/*
 * Shows one of several documents in a WebView, picked by the launching intent's "value" string
 * extra, and sets the top bar title to match.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.webkit.WebView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        TopView topView = (TopView) findViewById(R.id.topview_bar);
        topView.init(this,true);

        WebView webView = (WebView) findViewById(R.id.web_v);

        String value = getIntent().getStringExtra("value");
        // The extra must be present, since equals is called on it directly. A value other than "1"
        // to "4" leaves the WebView empty and sets no title here.
        if (value.equals("1")) {

            webView.loadUrl("file:///android_asset/yunchuanghezuo.htm");

            topView.setTitleText("星桥业务合作协议");

        } else if (value.equals("2")) {

            webView.loadUrl("file:///android_asset/yunchuang.htm");

            topView.setTitleText("相关业务守则");

        } else if (value.equals("3")) {

            webView.loadUrl("file:///android_asset/yinsiquan.htm");

            topView.setTitleText("隐私权规则");

        }else if (value.equals("4")){

            // Unlike the other three cases, this loads a remote https page instead of a file
            // bundled under the app's assets.
            webView.loadUrl("https://h5.bank.example/SaveMoneyIndex/SaveMoneyIndex.html?name=示例金融&phoneNo=10000000000");

            topView.setTitleText("测试页面");

        }
    }
}
