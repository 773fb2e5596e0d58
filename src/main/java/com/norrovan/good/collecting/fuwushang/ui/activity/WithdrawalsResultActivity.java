/*
 * Confirmation screen shown after a withdrawal succeeds. The confirm button sets RESULT_OK and
 * finishes through AppManager. The top bar's back button and the system back key both go through
 * onBackPressed, which sets result code 101 instead and also finishes through AppManager.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

public class WithdrawalsResultActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration allows AppManager.finishActivity and finishAllActivity to close this
        // screen.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_withdrawals_result);
        initView();
    }

    private void initView() {
        TopView topView = (TopView)findViewById(R.id.top_view);
        topView.setOnclick(this);
        findViewById(R.id.btn_b1).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_b1:
                setResult(RESULT_OK);
                AppManager.getAppManager().finishActivity(WithdrawalsResultActivity.this);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The code 101 lets a caller tell leaving by back apart from confirming with RESULT_OK.
        setResult(101);
        AppManager.getAppManager().finishActivity(WithdrawalsResultActivity.this);
    }
}
