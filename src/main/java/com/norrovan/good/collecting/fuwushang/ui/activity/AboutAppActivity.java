/*
 * About screen that shows the app version and opens the user agreement screen. The layout comes
 * from getLayoutId, and initView fills the ButterKnife-bound header and version text. The click
 * handler opens UserAgreementActivity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StatusBarHelper;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @OnClick({R.id.xieyi})
    void onBtnSmsClick(View button) {
        // Repeat taps on the same view that ClickUtils judges too fast are ignored.
        if (ClickUtils.isFastClick(button.getId())) {
            return;
        }
        switch (button.getId()) {
            case R.id.xieyi://用户隐私协议
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "2"));
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        new StatusBarHelper().setup(this);
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        topView.init(this,true);
        // The version name is read at runtime; for example, a version name of 1.2.0 shows as
        // 版本号：1.2.0.
        aboutVersion.setText("版本号："+AppUtils.getVersionName(this));
    }
}
