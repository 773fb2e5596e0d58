/*
 * Shows rows of merchant transaction totals in one of two row layouts, chosen once by the
 * constructor's layoutType. On each bind it reformats the date according to its length and writes
 * the amounts and counts into the bound views. Layout 2 additionally looks up and fills a
 * buy-count view that is not one of the bound fields.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.MerTrans;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.chanpay.library.util.DateTimeUtil;

public class DirectMerchantTrainAdapter extends BaseRecyclerViewAdapter<MerTrans, BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Filled by DirectMerchantTrainAdapter_ViewBinding; bindItem writes only to time, mobilePos,
     * scan, register, active and touch.
     */
    @BindView(R.id.type)
    ImageView type;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_mobile_pos)
    TextView tvMobilePos;
    @BindView(R.id.mobile_pos)
    TextView mobilePos;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.register)
    TextView register;
    /**
     * This id comes from com.allhopes.amc.R instead of the app's own R class.
     */
    @BindView(com.allhopes.amc.R.id.line1)
    View line1;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.active)
    TextView active;
    @BindView(R.id.touch)
    TextView touch;

    /**
     * Fixed after construction; it selects both the layout and whether the buy view is filled.
     */
    private int layoutType;

    public DirectMerchantTrainAdapter(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
    }

    @Override
    protected int getLayoutId() {
        // Only the value 2 selects item_team_total; every other value falls back to
        // item_direct_merchant_train.
        if (layoutType == 2)
            return R.layout.item_team_total;
        return R.layout.item_direct_merchant_train;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder holder, MerTrans item, int position) {
        // transDate must be non-null or length() throws. A 6-character value is read as "yyyyHH"
        // and an 8-character value as "yyyyHHdd", and both are rewritten with dots. For any other
        // length the time text is left as it was.
        if (item.getTransDate().length() == 6) {
            time.setText(DateTimeUtil.convertFormat(item.getTransDate(), "yyyyHH", "yyyy.HH"));
        } else if (item.getTransDate().length() == 8) {
            time.setText(DateTimeUtil.convertFormat(item.getTransDate(), "yyyyHHdd", "yyyy.HH.dd"));
        }
        // Quick and QR amounts go through StringUtil.formatAmount, while the MPOS amount in touch
        // is shown exactly as received.
        mobilePos.setText(StringUtil.formatAmount(item.getQuickTransAmount()));
        scan.setText(StringUtil.formatAmount(item.getQrCodeTransAmount()));
        register.setText(item.getNewMerchant());
        active.setText(item.getActivateMerchant());
        touch.setText(item.getMposTransAmount());
        if (layoutType == 2) {
            // The buy view is looked up on every bind from the holder's root view, and only for
            // layout 2 rows.
            TextView buy = (TextView) holder.rootView.findViewById(R.id.buy);
            buy.setText(item.getBuyActCode());
        }
    }
}
