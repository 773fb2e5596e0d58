/*
 * Fills bank-card list rows and lets the user unbind a card or re-sign it. bindItem fills each
 * row: the bank icon and name, a readable card type, and the masked account number. It also wires
 * two buttons. Unbind sends the card's uuid to the server straight away and removes the row when
 * the reply code is "00". Re-sign appears only when the item asks for it and passes the row
 * position to a listener the owner registers. The view fields hold the current row's views and
 * must be bound before bindItem writes to them.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;

import java.util.HashMap;

public class BankCardAdapter extends BaseRecyclerViewAdapter<ListBankCard, BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Row views set by BankCardAdapter_ViewBinding from a given view and reset to null by its
     * unbind.
     */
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
    @BindView(R.id.btn_sign)
    Button btnSign;

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_bank_card;
    }

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(ViewHolder holder, ListBankCard item, int position) {
        // The icon is chosen by BankUtil from the bank name alone.
        ivBank.setImageResource(BankUtil.getBankIcon(item.getBankName()));
        bankName.setText(item.getBankName());

        // The type code is mapped by getCardTypeName; for example "2" shows 信用卡 (credit card), and
        // any unknown code shows an empty string.
        cardType.setText(getCardTypeName(item.getBankCardType()));
        bankCard.setText(item.getBankAccountNoMask());

        // The lambda captures this item and the position given at bind time, so a later unbind
        // removes the row at that position.
        btnB1.setOnClickListener((view) -> {
            onUntieClicked(item, position, view);
        });

        // Only the exact value "1" shows the button; null, empty or any other value hides it. Both
        // branches set visibility because a reused row view keeps its old state.
        if (!StringUtil.isEmpty(item.getIsNeedReSigning()) && item.getIsNeedReSigning().equals("1")) {
            btnSign.setVisibility(View.VISIBLE);
        } else {
            btnSign.setVisibility(View.GONE);
        }
        // Only the position is passed on, and the click does nothing while no listener is set.
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signListener != null) {
                    signListener.onItemSignClicked(position);
                }
            }
        });
    }

    /**
     * Goes straight to the server call with no confirmation step.
     */
    private void onUntieClicked(ListBankCard item, int position, View view) {
        untieCard(item, position);
    }

    /**
     * Null until setOnItemSignClickListener is called; a later call replaces the earlier listener.
     */
    private ItemSignClickListener signListener;

    public void setOnItemSignClickListener(ItemSignClickListener signClickListener) {
        this.signListener = signClickListener;
    }

    public interface ItemSignClickListener {
        void onItemSignClicked(int position);
    }

    /**
     * Codes "1" to "4" map to debit, credit, quasi-credit and prepaid card names. Null becomes ""
     * first because a switch on a null String throws NullPointerException, and every other value
     * returns "".
     */
    private String getCardTypeName(String cardType) {
        if (cardType == null) cardType = "";
        switch (cardType) {
            case "1":
                return "借记卡";
            case "2":
                return "信用卡";
            case "3":
                return "准贷记卡";
            case "4":
                return "预付费卡";
            default:
                return "";
        }
    }

    /**
     * 解除绑定
     */
    private void untieCard(ListBankCard item, int position) {
        HashMap<String, String> param = new HashMap<>();
        // The request carries only the card's uuid.
        param.put("bankCardUuid", item.getBankCardUuid());
        NetWorks.untie(param, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                // The reply is cast to CommonData; a reply of any other type throws
                // ClassCastException here.
                handleResult((CommonData) o);
            }

            public void handleResult(CommonData commonData) {
                // The server message is tracked under "appDeletecardPay" on every reply, whether
                // or not it succeeded.
                AnalyticsTracker.trackCountWithError("appDeletecardPay", commonData.getMessage());
                // "00" is the only success code: it shows 解绑成功 (unbound) and removes the captured
                // row. Any other code shows the server's message and leaves the list unchanged.
                if ("00".equals(commonData.getCode())) {
                    ToastUtil.showToast(context, "解绑成功");
                    BankCardAdapter.this.removeItem(position);
                } else {
                    ToastUtil.showToast(context, commonData.getMessage());
                }
            }
        });
    }
}
