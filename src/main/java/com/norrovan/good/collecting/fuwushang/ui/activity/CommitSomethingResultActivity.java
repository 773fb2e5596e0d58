/*
 * Shows the result of a team-number review, where the int extra tag picks success (0, also the
 * default) or failure (1). Failure swaps in the fail icon, the review message from failed_msg and
 * a retry label. The single button then either closes the screen or reopens the nickname setting
 * screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * 修改团队呢称 展示结果 界面
 */

public class CommitSomethingResultActivity extends BaseActivity {

    @BindView(R.id.t_topview)
    TopView topView;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.btn_b1)
    Button mBtn;

    /**
     * Only 0 and 1 are acted on; any other tag keeps the layout's default views and makes the
     * button do nothing.
     */
    private int resultTag;
    private String failedMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_sth_result;
    }

    @Override
    protected void initData() {
        resultTag = getIntent().getIntExtra("tag", 0);
        failedMessage = getIntent().getStringExtra("failed_msg");
        updateResultView();
    }

    @OnClick({R.id.btn_b1})
    void onBtnB1Click(View view) {
        // Rapid repeat taps on the same id return here before any navigation.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.btn_b1:
                switch (resultTag) {
                    case 0:
                        finish();
                        break;
                    case 1://重新设置

                        // Passes title 1 to the setting screen, then finishes so that back from
                        // there skips this result page.
                        startActivity(new Intent(CommitSomethingResultActivity.this, SetTeamNickNameActivity.class).putExtra("title", 1));
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void updateResultView() {
        topView.init(this, true);
        if (resultTag == 1) {
            mIvResult.setImageResource(R.mipmap.ic_fail);
            mTvResult.setText("您的团队番号审核失败：\n" + failedMessage);
            mBtn.setText("重新设置");
        }
    }
}
