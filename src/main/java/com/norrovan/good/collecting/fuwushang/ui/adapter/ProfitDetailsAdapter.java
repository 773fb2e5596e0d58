/*
 * Fills one profit summary item from a QueryProfitDetails. The item shows a day or month heading,
 * the total and component profits through StringUtil.formatMoney, and a date reformatted according
 * to its length. Two header rows each toggle a pair of sub-rows and flip an arrow icon through
 * toggleRows. The listeners capture whichever views the fields hold when bindItem runs.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetails;
import com.norrovan.good.collecting.fuwushang.common.callback.BindingClickListener;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.chanpay.library.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProfitDetailsAdapter
        extends BaseRecyclerViewAdapter<QueryProfitDetails, BaseRecyclerViewAdapter.ViewHolder> {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_zhiyin)
    TextView tvZhiyin;
    @BindView(R.id.value_zhi)
    TextView valueZhi;
    @BindView(R.id.iv_zhi)
    ImageView ivZhi;
    @BindView(R.id.tv_guan)
    TextView tvGuan;
    @BindView(R.id.value_guan)
    TextView valueGuan;
    @BindView(R.id.iv_guan)
    ImageView ivGuan;
    @BindView(R.id.tv_xiao)
    TextView tvXiao;
    @BindView(R.id.value_xiao)
    TextView valueXiao;
    @BindView(R.id.tv_fenhong)
    TextView tvFenhong;
    @BindView(R.id.value_fenhong)
    TextView valueFenhong;

    /**
     * rlZhi and rlGuan are the tappable headers. rlJiaoProfit with rlTuiProfit, and rlJiaoJin with
     * rlTuiJin, are the sub-rows they show and hide.
     */
    @BindView(R.id.rl_zhi)
    RelativeLayout rlZhi;
    @BindView(R.id.rl_guan)
    RelativeLayout rlGuan;
    @BindView(R.id.rl_fenhong)
    RelativeLayout rlFenhong;
    @BindView(R.id.rl_xiao)
    RelativeLayout rlXiao;
    @BindView(R.id.rl_jiao_jin)
    RelativeLayout rlJiaoJin;
    @BindView(R.id.value_jiao_jin)
    TextView valueJiaoJin;
    @BindView(R.id.tv_jiao_jin)
    TextView tvJiaoJin;
    @BindView(R.id.value_tui_jin)
    TextView valueTuiJin;
    @BindView(R.id.tv_tui_jin)
    TextView tvTuiJin;
    @BindView(R.id.rl_tui_jin)
    RelativeLayout rlTuiJin;
    @BindView(R.id.rl_jiao_profit)
    RelativeLayout rlJiaoProfit;
    @BindView(R.id.value_jiao_profit)
    TextView valueJiaoProfit;
    @BindView(R.id.tv_jiao_profit)
    TextView tvJiaoProfit;
    @BindView(R.id.value_tui_profit)
    TextView valueTuiProfit;
    @BindView(R.id.tv_tui_profit)
    TextView tvTuiProfit;
    @BindView(R.id.rl_tui_profit)
    RelativeLayout rlTuiProfit;

    public ProfitDetailsAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(BaseRecyclerViewAdapter.ViewHolder holder, QueryProfitDetails data, int position) {

        // Any type other than "DAY", including a lower-case "day", gets the monthly heading. A
        // null type throws.
        if (data.getType().equals("DAY")) {
            tv.setText("当日收益(元)");
        } else {
            tv.setText("当月收益(元)");
        }
        value.setText(StringUtil.formatMoney(data.getTotalProfit()));
        valueZhi.setText(StringUtil.formatMoney(data.getOwnProfit()));
        valueGuan.setText(StringUtil.formatMoney(data.getLowerProfit()));
        // The two parts are added as BigDecimal before formatting. For example, "1.50" and "2.25"
        // give "3.75". Either value being null or non-numeric throws.
        valueXiao.setText(StringUtil.formatMoney(new BigDecimal(data.getActivityProfit()).add(new BigDecimal(data.getActTerminalProfit())).toString()));
        valueFenhong.setText(StringUtil.formatMoney(data.getBonusAward()));

        valueJiaoProfit.setText(StringUtil.formatMoney(data.getOwnTransProfit()));
        valueTuiProfit.setText(StringUtil.formatMoney(data.getOwnPromoteCreditCardProfit()));
        valueJiaoJin.setText(StringUtil.formatMoney(data.getLowerTransProfit()));
        valueTuiJin.setText(StringUtil.formatMoney(data.getLowerPromoteCreditCardProfit()));

        rlZhi.setOnClickListener(new BindingClickListener<ImageView>(ivZhi) {
            // The list is built when the listener is created, so it holds the sub-row views bound
            // at this bindItem call.
            List<View> views = new ArrayList<View>() {
                {
                    add(rlJiaoProfit);
                    add(rlTuiProfit);
                }
            };

            @Override
            public void bindValue(View view, ImageView card) {
                // Only the arrow passed in as card is updated, and the rows in views are toggled.
                toggleRows(card, views);
            }
        });
        rlGuan.setOnClickListener(new BindingClickListener<ImageView>(ivGuan) {
            List<View> views = new ArrayList<View>() {
                {
                    add(rlJiaoJin);
                    add(rlTuiJin);
                }
            };

            @Override
            public void bindValue(View view, ImageView card) {
                toggleRows(card, views);
            }
        });

        // Six characters are read with "yyyyHH" and shown as "yyyy.HH". Eight characters use
        // "yyyyHHdd" and "yyyy.HH.dd". Any other length leaves the previous text in place.
        if (data.getTransDate().length() == 6) {
            this.time.setText(DateUtil.formatDate(data.getTransDate(),
                    "yyyyHH", "yyyy.HH"));
        } else if (data.getTransDate().length() == 8) {
            this.time.setText(DateUtil.formatDate(data.getTransDate(),
                    "yyyyHHdd", "yyyy.HH.dd"));
        }

    }


    /**
     * Each row's visibility is flipped, and the arrow is set after every flip, so the final icon
     * follows the last row in the list. For example, two GONE rows both become VISIBLE and the
     * arrow ends on ic_up_new.
     */
    private void toggleRows(ImageView card, List<View> views) {
        for (View v : views) {
            v.setVisibility(v.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // getDrawable with a Theme argument needs API 21 or later.
            card.setImageDrawable(context.getResources().getDrawable(v.getVisibility() == View.VISIBLE ? R.mipmap.ic_up_new : R.mipmap.ic_down_new, context.getTheme()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_getmoney;
    }


}
