/*
 * Shows why an online identity check failed by appending the "info" extra from the starting Intent
 * to the auth_faield_info string. The next button opens FaceActivity and closes this screen, so
 * going back from there skips it. The top bar's back button just closes it.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * 联网核查认证失败
 */

public class AuthFaieldInfoActivity extends BaseActivity implements View.OnClickListener {

    TopView topView;
    TextView tvAuthInfo;
    Button click_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_faieldinfo);
        //获取传过来的Intent对象
        Intent intent = getIntent();
        //获取Intent中的名称数据
        String info = intent.getStringExtra("info");
        topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);
        tvAuthInfo = (TextView) findViewById(R.id.tv_auth_info);
        findViewById(R.id.click_next).setOnClickListener(this);
        // If the Intent carries no "info" extra, string concatenation appends the text "null".
        tvAuthInfo.setText(getString(R.string.auth_faield_info)+info);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click_next:
                startActivity(new Intent(AuthFaieldInfoActivity.this, FaceActivity.class));
                finish();
                break;
        }
    }
}
