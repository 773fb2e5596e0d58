/*
 * Shows one merchant transaction summary per row in item_merchant_trade. Each row shows the
 * transaction date plus three amounts formatted by StringUtil.formatAmount: quick (mobile POS),
 * QR-code (scan) and MPOS (touch). The views come from MerchantTradeAdapter_ViewBinding.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.MerTrans;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

public class MerchantTradeAdapter extends BaseRecyclerViewAdapter<MerTrans,BaseRecyclerViewAdapter.ViewHolder> {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mobile_pos)
    TextView mobilePos;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.touch)
    TextView touch;

    /**
     * Only the context is passed on; the MerTrans items are supplied to the base adapter
     * elsewhere.
     */
    public MerchantTradeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_merchant_trade;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder viewHolder, MerTrans bean, int position) {
        // The date is shown exactly as received, with no formatting.
        time.setText(bean.getTransDate());
        // Quick-transaction amount goes to mobilePos, QR-code amount to scan and MPOS amount to
        // touch; each is formatted the same way.
        mobilePos.setText(StringUtil.formatAmount(bean.getQuickTransAmount()));
        scan.setText(StringUtil.formatAmount(bean.getQrCodeTransAmount()));
        touch.setText(StringUtil.formatAmount(bean.getMposTransAmount()));
    }
}
