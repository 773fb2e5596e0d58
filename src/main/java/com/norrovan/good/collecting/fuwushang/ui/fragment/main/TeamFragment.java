/*
 * Shows the team home tab: each time the fragment resumes it requests team statistics, fills in
 * the trade amounts and merchant counts for direct merchants and for the whole team, and then
 * decides how the team-name button looks. When the statistics say a team name may be set, a second
 * request for the name review status follows. That request replaces the button's label and click
 * listener, so what the button does depends on the last response received. The menu entries and
 * the two summary panels open other screens through one shared onClick, which first drops repeated
 * fast clicks.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamNameSetCheckResult;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamStatistics;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.CommitSomethingResultActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MatterManagerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetTeamNickNameActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * desc: 团队首页
 */
public class TeamFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts with this fragment's onClick, set in bindClickListeners; checkTeamNameSetResult may
     * later swap its listener and text according to the review status.
     */
    @BindView(R.id.btn_set_team)
    Button setTeam;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.team_l)
    TextView teamL;
    @BindView(R.id.team_m_num)
    TextView teamMNum;
    @BindView(R.id.chuang_mager)
    TextView chuangMager;//团队管理
    @BindView(R.id.mer_mager)
    TextView merMager;
    @BindView(R.id.zhan_mager)
    TextView zhanMager;
    @BindView(R.id.tv_zhiyin)
    TextView tvZhiyin;
    /**
     * Direct-merchant block: zhiyinMoney and the direct* views below are filled from the direct*
     * getters of TeamStatistics.
     */
    @BindView(R.id.zhiyin_money)
    TextView zhiyinMoney;
    @BindView(R.id.iv_zhiyin)
    ImageView ivZhiyin;
    @BindView(R.id.zhiyin)
    RelativeLayout zhiyin;
    @BindView(R.id.direct_phone_pos)
    TextView directPhonePos;
    @BindView(R.id.direct_scan_code)
    TextView directScanCode;
    @BindView(R.id.direct_merchant_num)
    TextView directMerchantNum;
    @BindView(R.id.direct_active_merchant)
    TextView directActiveMerchant;
    @BindView(R.id.tv_tuandui)
    TextView tvTuandui;
    /**
     * Team block: tuanduiMoney and the team* views below mirror the direct block, using the team*
     * getters.
     */
    @BindView(R.id.tuandui_money)
    TextView tuanduiMoney;
    @BindView(R.id.iv_tuandui)
    ImageView ivTuandui;
    @BindView(R.id.tuandui)
    RelativeLayout tuandui;
    @BindView(R.id.team_phone_pos)
    TextView teamPhonePos;
    @BindView(R.id.team_scan_code)
    TextView teamScanCode;
    @BindView(R.id.team_merchant_num)
    TextView teamMerchantNum;
    @BindView(R.id.team_active_merchant)
    TextView teamActiveMerchant;
    @BindView(R.id.direct_touch)
    TextView directTouch;
    @BindView(R.id.team_touch)
    TextView teamTouch;

    /**
     * Content view kept from initViews; bindClickListeners looks the three menu entries up in it
     * by id.
     */
    private View rootView;

    /**
     * The label must match the one passed to PageTracker.onPageEnd in onDestroy, so that start and
     * end form a pair.
     */
    @Override
    protected void trackPageStart() {
        PageTracker.onPageStart("团队标签页");
    }

    /**
     * Click listeners are attached here, before any request runs; the team button's listener may
     * be replaced later by checkTeamNameSetResult.
     */
    @Override
    protected void initViews() {
        rootView = getContentView();
        bindClickListeners(rootView);
    }

    /**
     * Reloads on every resume, so coming back from the name-setting or review-result screen
     * refreshes the amounts and the button state.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTeamStatistics();
    }

    /**
     * Requests statistics with a null argument; the anonymous CommonObserver handles the response
     * and writes straight into the fragment's bound views.
     */
    private void loadTeamStatistics() {
        NetWorks.teamStatistics(null, new CommonObserver(getContext(), false){
            @Override
            public void onNext(Object o) {
                showStatistics((CommonData) o);
            }

            private void showStatistics(CommonData commonData) {
                // The bound views are set to null by unbind, so a response that arrives late draws
                // nothing unless ViewUtils.allNotNull accepts the listed views.
                if (ViewUtils.allNotNull(zhiyinMoney, directPhonePos, directScanCode, directMerchantNum, directActiveMerchant, tuanduiMoney, teamPhonePos, teamScanCode, teamMerchantNum, teamActiveMerchant)) {
                    TeamStatistics statistics = JsonUtil.fromData(commonData, TeamStatistics.class);
                    // If the response does not parse into TeamStatistics, the values already on
                    // screen stay as they are.
                    if (statistics == null) return;
                    // Each amount is turned into a String first and then passed to
                    // StringUtil.formatAmount; the merchant counts go through
                    // StringUtil.formatCount instead.
                    zhiyinMoney.setText(StringUtil.formatAmount(String.valueOf(statistics.getDirectTransAmount())));
                    directPhonePos.setText(StringUtil.formatAmount(String.valueOf(statistics.getDirectQuickPayTransAmount())));
                    directScanCode.setText(StringUtil.formatAmount(String.valueOf(statistics.getDirectQrCodeTransAmount())));
                    directTouch.setText(StringUtil.formatAmount(String.valueOf(statistics.getDirectMposTransAmount())));
                    directMerchantNum.setText(StringUtil.formatCount(statistics.getDirectNewlyIncreasedMerchant()));
                    directActiveMerchant.setText(StringUtil.formatCount(statistics.getDirectActivateMerchant()));

                    // These two views get their own check; the merchant total is shown raw, joined
                    // to an empty String without any formatting.
                    if (ViewUtils.allNotNull(teamMNum, teamL)) {
                        teamL.setText(statistics.getParentSpCompanyName());
                        teamMNum.setText(statistics.getTeamMerchantTotalCount() + "");
                    }
                    tuanduiMoney.setText(StringUtil.formatAmount(String.valueOf(statistics.getTeamTransAmount())));
                    teamPhonePos.setText(StringUtil.formatAmount(String.valueOf(statistics.getTeamQuickPayTransAmount())));
                    teamScanCode.setText(StringUtil.formatAmount(String.valueOf(statistics.getTeamQrCodeTransAmount())));
                    teamTouch.setText(StringUtil.formatAmount(String.valueOf(statistics.getTeamMposTransAmount())));
                    teamMerchantNum.setText(StringUtil.formatCount(statistics.getTeamNewlyIncreasedMerchant()));
                    teamActiveMerchant.setText(StringUtil.formatCount(statistics.getTeamActivateMerchant()));

                    // An isSetTeamName of 0 hides the button and skips the review-status request.
                    // Any other value shows the button and chains checkTeamNameSetResult, so the
                    // second request only starts after the statistics have arrived.
                    if (statistics.getIsSetTeamName() == 0) {
                        //隐藏设置按钮
                        setTeam.setVisibility(View.GONE);
                        //显示团队名字
                        teamName.setText(StringUtil.isEmpty(statistics.getTeamName())? "无":statistics.getTeamName());
                    }
                    else {
                        // As in the other branch, an empty team name is shown as the placeholder
                        // 无.
                        teamName.setText(StringUtil.isEmpty(statistics.getTeamName())? "无":statistics.getTeamName());
                        setTeam.setVisibility(View.VISIBLE);
                        checkTeamNameSetResult();
                    }
                }
            }
        });
    }

    /**
     * Asks for the team-name review status; the answer decides which screen, if any, the team
     * button opens.
     */
    private void checkTeamNameSetResult() {
        NetWorks.TeamNameSetCheckResult(null, new CommonObserver(getContext(), false){
            @Override
            public void onNext(Object o) {
                handleCheckResult((CommonData) o);
            }

            private void handleCheckResult(CommonData commonData) {
                // Only a response code of 00 changes the button; any other code leaves the
                // listener and text that were set earlier.
                if ("00".equals(commonData.getCode())) {
                    TeamNameSetCheckResult result = JsonUtil.fromData(commonData, TeamNameSetCheckResult.class);
                    if (ViewUtils.allNotNull(setTeam)) {
                        // A status outside 0 to 3 matches no case, so the button keeps the
                        // listener and text it already had, for example the onClick set in
                        // initViews.
                        switch (result.getCheckStatus()) {
                            case 0://0 未审核
                                // Status 0 restores the fragment's onClick, which opens the name
                                // screen with title 1; status 2 opens the same screen with title 0
                                // instead.
                                setTeam.setOnClickListener(TeamFragment.this);
                                setTeam.setText("设置");
                                break;
                            case 1://1 审核中
                                setTeam.setText("审核中");
                                setTeam.setOnClickListener(null);//不可点击
                                break;
                            case 2://2 通过
                                setTeam.setOnClickListener(view -> openSetTeamNameActivity(view));
                                setTeam.setText("编辑");//可点击进入修改页面
                                break;
                            case 3://3 不通过
                                setTeam.setText("审核不通过");//点击查看原因
                                // The lambda captures the result from this response, so the result
                                // screen shows the remark from the latest check.
                                setTeam.setOnClickListener(view -> openCheckResultActivity(result, view));
                                break;
                        }
                    }
                }
            }

            // The view argument is unused; the title extra of 0 is what sets this route apart from
            // the onClick route, which sends 1.
            private void openSetTeamNameActivity(View view) {
                startActivity(new Intent(TeamFragment.this.getActivity(), SetTeamNickNameActivity.class)
                        .putExtra("title", 0));
            }

            // Passes the review remark under failed_msg, together with a tag of 1.
            private void openCheckResultActivity(TeamNameSetCheckResult result, View view) {
                startActivity(new Intent(TeamFragment.this.getContext(), CommitSomethingResultActivity.class)
                        .putExtra("failed_msg", result.getCheckRemark())
                        .putExtra("tag", 1));
            }
        });

    }

    /**
     * 绑定点击事件
     *
     * @param view
     */
    private void bindClickListeners(View view) {
        // The three menu entries are looked up from rootView even though matching bound fields
        // exist; all six controls share the one onClick.
        view.findViewById(R.id.mer_mager).setOnClickListener(this);
        view.findViewById(R.id.chuang_mager).setOnClickListener(this);
        view.findViewById(R.id.zhan_mager).setOnClickListener(this);
        zhiyin.setOnClickListener(this);
        tuandui.setOnClickListener(this);
        setTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //防抖动
        if (ClickUtils.isFastClick(view.getId())) return;
        // Fast repeat clicks are filtered per view id before this switch; an id not listed here
        // does nothing.
        switch (view.getId()) {
            case R.id.mer_mager:
                // The class_name extra is the only thing that tells the three
                // SlideFragmentActivity entries apart.
                startActivity(new Intent(getContext(), SlideFragmentActivity.class).putExtra("class_name", "商户管理"));
                break;
            case R.id.chuang_mager:
                startActivity(new Intent(getContext(), RecyclerActivity.class).putExtra("class_name", "团队管理"));
                break;
            case R.id.zhan_mager:
                openActivity(MatterManagerActivity.class);
                break;
            case R.id.zhiyin:
                startActivity(new Intent(getContext(), SlideFragmentActivity.class).putExtra("class_name", "直营商户交易额"));
                break;
            case R.id.tuandui:
                startActivity(new Intent(getContext(), SlideFragmentActivity.class).putExtra("class_name", "团队总交易额"));
                break;
            // Reached only while the button still uses this listener: before the review check
            // replaces it, or after status 0 restores it.
            case R.id.btn_set_team:
                startActivity(new Intent(getContext(), SetTeamNickNameActivity.class)
                        .putExtra("title", 1));
                break;
        }

    }

    /**
     * Builds the Intent with getActivity() as its context, while most entries here use
     * getContext().
     */
    private void openActivity(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    /**
     * Ends the page tracking begun in trackPageStart before the base class tears the fragment
     * down.
     */
    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("团队标签页");
        super.onDestroy();
    }
}
