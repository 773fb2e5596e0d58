/*
 * Profile tab fragment: getLayoutId gives BaseFragment the fragment_mine layout, and initViews
 * shows the provider name from GlobalState.userInfo and sends the clicks of nine menu rows to this
 * fragment. onClick maps each row id to an Intent for one activity. The orders, pay cards,
 * invoices and credit card rows open generic list activities and differ only in the "class_name"
 * string extra they pass.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.ui.activity.ManeyGetActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.NoticesActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.PersonalInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.RewardEnquiryActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetMineActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;

/**
 * 我的: shows the signed-in provider and opens the screens of the user's own area.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        View root = getContentView();
        // userInfo is read once, when the views are set up. If it is null, the name view keeps the
        // layout's own text, and later changes to userInfo are not shown until initViews runs
        // again.
        if (GlobalState.userInfo != null) {
            ((TextView) root.findViewById(R.id.mine_name)).setText(GlobalState.userInfo.getServerProviderName());
        }
        // Every id here must exist in fragment_mine, or findViewById returns null and
        // setOnClickListener throws. A new row needs an id here and a case in onClick.
        for (int id : new int[] {R.id.mine_personal_info, R.id.mine_orders, R.id.mine_pay_cards, R.id.mine_invoices,
                R.id.mine_rewards, R.id.mine_withdrawals, R.id.mine_credit_card, R.id.mine_notices, R.id.mine_settings}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A view id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.mine_personal_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.mine_orders:
                // The "class_name" key and its Chinese value are plain literals, so editing either
                // changes what the target activity receives.
                startActivity(new Intent(getActivity(), SlideFragmentActivity.class).putExtra("class_name", "我的订单"));
                break;
            case R.id.mine_pay_cards:
                // The pay cards and invoices rows open the same activity and differ only in this
                // extra's value.
                startActivity(new Intent(getActivity(), RecyclerAutoActivity.class).putExtra("class_name", "我的支付卡"));
                break;
            case R.id.mine_invoices:
                startActivity(new Intent(getActivity(), RecyclerAutoActivity.class).putExtra("class_name", "我的发票"));
                break;
            case R.id.mine_rewards:
                startActivity(new Intent(getActivity(), RewardEnquiryActivity.class));
                break;
            case R.id.mine_withdrawals:
                startActivity(new Intent(getActivity(), ManeyGetActivity.class));
                break;
            case R.id.mine_credit_card:
                startActivity(new Intent(getActivity(), RecyclerActivity.class).putExtra("class_name", "推荐办卡"));
                break;
            case R.id.mine_notices:
                startActivity(new Intent(getActivity(), NoticesActivity.class));
                break;
            case R.id.mine_settings:
                startActivity(new Intent(getActivity(), SetMineActivity.class));
                break;
        }
    }
}
