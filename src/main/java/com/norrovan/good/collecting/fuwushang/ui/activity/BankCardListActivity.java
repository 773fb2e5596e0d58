/*
 * Shows the account's settlement bank card and offers a button to change it. Each time the screen
 * resumes, it queries the card through NetWorks.QueryAccountSettleCard and handles the reply in an
 * anonymous CommonObserver. On success code "00" with a parsed card, it fills the panel and wires
 * the button to BankInfoActivity in edit mode. Any other outcome hides the panel and shows a
 * toast, and one specific code returns the user to LoginActivity. The view fields used here are
 * set by BankCardListActivity_ViewBinding.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountSettleCard;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.bank_card)
    TextView bankCard;
    @BindView(R.id.btn_b1)
    Button btnB1;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        // Records a count for this event key each time the screen is set up.
        AnalyticsTracker.trackCount("appCardbagJS");
        topView.init(this, true);
        // The label means "change settlement card".
        btnB1.setText("变更结算卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card is fetched here rather than in init, so it is queried again every time the
        // screen returns to the foreground.
        loadBankCard();
    }

    private void loadBankCard() {
        NetWorks.QueryAccountSettleCard(null, new CommonObserver(this, false) {
            @Override
            public void onNext(Object obj) {
                // The response object is cast to CommonData, so a reply of any other type would
                // throw ClassCastException.
                onCardData((CommonData) obj);
            }

            public void onCardData(CommonData data) {
                // Only code "00" counts as success; every other code goes to the failure branch
                // below.
                if (data.getCode().equals("00")) {
                    QueryAccountSettleCard settleCard = JsonUtil.parseData(data, QueryAccountSettleCard.class);
                    // A null parse result is treated as a failure: the panel is hidden, a "failed
                    // to get bank card info" toast appears, and the screen closes.
                    if (settleCard != null) {
                        rl.setVisibility(View.VISIBLE);
                        bankName.setText(settleCard.getBankName());
                        bankCard.setText(settleCard.getBankAccountNo());
                        // The bank icon resource is picked by BankUtil from the bank name text.
                        ivBank.setImageResource(BankUtil.getBankIcon(settleCard.getBankName()));
                        String type = "";
                        // "1" maps to debit card and "2" to credit card, and any other value
                        // leaves the label empty. The constant comes first in equals, so a null
                        // card type takes the empty case.
                        if ("1".equals(settleCard.getBankCardType())) {
                            type = "借记卡";
                        } else if ("2".equals(settleCard.getBankCardType())) {
                            type = "信用卡";
                        }
                        cardType.setText(type);
                        // The change button gets its listener only after a successful load, so
                        // before data arrives or after a failure it does nothing.
                        btnB1.setOnClickListener(view -> onCardClick(view));
                    } else {
                        rl.setVisibility(View.GONE);
                        ToastUtil.showToast(BankCardListActivity.this, "获取银行卡信息失败");
                        finish();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    ToastUtil.showToast(BankCardListActivity.this, data.getMessage());
                    // For code "03000002" the user is sent to LoginActivity and AppManager
                    // finishes all activities. Other failure codes leave this screen open with the
                    // panel hidden.
                    if (data.getCode().equals("03000002")) {
                        Intent intent = new Intent(BankCardListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }

            private void onCardClick(View view) {
                openBankInfo();
            }
        });

    }

    private void openBankInfo() {
        // The actionType extra "editbank" tells BankInfoActivity to edit the card. This screen
        // finishes right away, so it is not left on the back stack.
        startActivity(new Intent(BankCardListActivity.this, BankInfoActivity.class).putExtra("actionType", "editbank"));
        finish();
    }
}
