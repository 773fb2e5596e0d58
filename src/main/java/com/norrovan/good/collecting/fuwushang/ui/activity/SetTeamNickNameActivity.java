/*
 * Screen where the user enters a team name and submits it to the server. initView finds the views
 * and wires the clear and commit buttons to onClick, and updateTitle chooses the title from an
 * intent extra. A commit with non-empty trimmed text calls submitTeamName. On success,
 * submitTeamName opens CommitSomethingResultActivity and closes this screen; on failure, it shows
 * the server's message and stays open. Page tracking starts in initView and ends in onDestroy
 * under the same page name.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.HashMap;

import me.drakeet.support.toast.ToastCompat;

/**
 * 设置团队名称
 */

public class SetTeamNickNameActivity extends BaseActivity implements View.OnClickListener {

    private TopView topView;
    private EditText nickNameEdit;

    @Override
    protected void initView() {
        // Must use the same page name as onPageEnd in onDestroy so the tracker can pair the two
        // calls.
        PageTracker.onPageStart("设置团队番号");
        topView = (TopView) findViewById(R.id.top_view);
        topView.init(this,true);
        findViewById(R.id.ib_clear).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        // Cached once so onClick does not repeat the lookup.
        nickNameEdit = getNickNameEdit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected void updateTitle() {
        // Extra "title" equal to 1 picks the first title; any other value, including a missing
        // extra (default 0), picks the second.
        topView.setTitleText(getIntent().getIntExtra("title", 0) == 1 ? "设置团队番号" : "修改团队番号");
    }

    private EditText getNickNameEdit() {
        EditText nickNameText = (EditText) findViewById(R.id.et_nickname);
        return nickNameText;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id are filtered here before any action runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_clear:
                nickNameEdit.setText("");
                break;
            case R.id.btn_commit:
                // Trimmed before the check, so text that isEmpty rejects after trimming ends here
                // with no request and no message.
                String nickName = nickNameEdit.getText().toString().trim();
                if (StringUtil.isEmpty(nickName)) {
                    return;
                }
                submitTeamName(nickName);
                break;
        }
    }

    /**
     * 提交团队番号
     *
     * @param teamName 团队番号
     */
    private void submitTeamName(String teamName) {
        HashMap<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("teamName", teamName);
        NetWorks.TeamNameSet(reqMap, new NorrovanObserver<Object>(this, true, true) {
            @Override
            public void onError(CommonData baseResult) {
                // Failures are counted under the same event name as success, with the server
                // message as the detail.
                AnalyticsTracker.trackCountWithError("appTeamName", baseResult.getMessage());
                ToastCompat.makeText(context, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // Success is handled in onComplete, not onNext; the result screen opens and finish
                // removes this screen, so Back does not return to the edited form.
                AnalyticsTracker.trackCountWithError("appTeamName", "SUCCESS");
                startActivity(new Intent(SetTeamNickNameActivity.this, CommitSomethingResultActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("设置团队番号");
        super.onDestroy();
    }
}
