/*
 * Shows the submission outcome text passed in the msg extra and reports how the user left: the
 * confirm button returns RESULT_OK and back returns 101. The screen registers with AppManager and
 * finishes through it.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 个人补全资料上传结果
 *
 */
public class MerchantAddNetResultActivity extends AutoLayoutActivity implements View.OnClickListener {
    TopView topView;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_merchant_add_net_result);
        initView();
    }

    private void initView() {
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("msg");

        TextView zil = (TextView) findViewById(R.id.zil);
        zil.setText(stringExtra);
        findViewById(R.id.btn_b1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.btn_b1:
                // RESULT_OK separates confirming from backing out.
                setResult(Activity.RESULT_OK);
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    /**
     * Runs the confirm branch of onClick.
     */
    void onBtnB1Click() {
        onClick(findViewById(R.id.btn_b1));
    }

    @Override
    public void onBackPressed() {
        // 101 is not RESULT_OK, so a caller checking for RESULT_OK treats a back press as a
        // cancel.
        setResult(101);
        AppManager.getAppManager().finishActivity(this);
    }

}
