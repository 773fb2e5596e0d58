/*
 * Screen that shows the activity_num_ac_manger layout with only its top bar wired. It registers
 * with AppManager on creation, and both the bar's back control and the system back key close it
 * through AppManager.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

public class NumAcMangerActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_num_ac_manger);
        initView();
    }

    private void initView() {
        TopView topview = (TopView) findViewById(R.id.top_view);
        topview.setOnclick(this);
    }

    @Override
    public void onClick(View v) {
        // Only R.id.back is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes through AppManager instead of calling super, so the default back handling does
        // not run.
        AppManager.getAppManager().finishActivity(this);
    }
}
