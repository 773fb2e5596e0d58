/*
 * Lists activated users with name and activation time, plus one or two info lines chosen by item
 * type and terminalMode. For type "1" it shows a buyer name, from getTerminalBuyerName in terminal
 * mode and from getRefCodeBuyerName otherwise. Other types show getFatherRealName, and outside
 * terminal mode also a second line with getRefCodeBuyerName.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CtivateUsersBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;

public class RewardRegisterNewAdapter extends BaseRecyclerViewAdapter<CtivateUsersBean, BaseRecyclerViewAdapter.ViewHolder> {
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_activationtime)
    TextView tvItemActivationtime;
    @BindView(R.id.tv_item_info)
    TextView tvItemInfo;
    @BindView(R.id.tv_item_info2)
    TextView tvItemInfo2;

    /**
     * Set once in the constructor; it selects which buyer field each item shows.
     */
    private boolean terminalMode;

    public RewardRegisterNewAdapter(Context context, boolean terminalMode) {
        super(context);
        this.terminalMode = terminalMode;
    }

    @Override
    protected void bindItem(ViewHolder holder, CtivateUsersBean activityTeamCtivateUserBean, int position) {
        // tvItemInfo2 is hidden first, so only the non-terminal, non-type-1 branch makes it
        // visible.
        tvItemInfo2.setVisibility(View.GONE);
        tvItemName.setText(activityTeamCtivateUserBean.getRealName());
        tvItemActivationtime.setText("激活时间：" + activityTeamCtivateUserBean.getActivateTime());
        if (terminalMode) {
            // A null type throws NullPointerException at equals.
            if (activityTeamCtivateUserBean.getType().equals("1")) {
                tvItemInfo.setText("采购人：" + activityTeamCtivateUserBean.getTerminalBuyerName());
                // Colors characters 0 to 4, exactly the four-character label 采购人： before the name.
                SpanUtil.setColorSpan(tvItemInfo, 0, 4, ContextCompat.getColor(context, R.color.cc_t));
            } else {
                tvItemInfo.setText("归属创客：" + activityTeamCtivateUserBean.getFatherRealName());
                tvItemInfo2.setVisibility(View.GONE);
            }

        } else {
            if (activityTeamCtivateUserBean.getType().equals("1")) {
                tvItemInfo.setText("采购人：" + activityTeamCtivateUserBean.getRefCodeBuyerName());
                // Same span as the terminal branch: positions 0 to 4 cover the four-character
                // label.
                SpanUtil.setColorSpan(tvItemInfo, 0, 4, ContextCompat.getColor(context, R.color.cc_t));
            } else {
                tvItemInfo.setText("归属创客：" + activityTeamCtivateUserBean.getFatherRealName());
                tvItemInfo2.setVisibility(View.VISIBLE);
                tvItemInfo2.setText("采购创客：" + activityTeamCtivateUserBean.getRefCodeBuyerName());
            }
            tvItemActivationtime.setText("激活时间：" + activityTeamCtivateUserBean.getActivateTime());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rewardregister_layout;
    }
}
