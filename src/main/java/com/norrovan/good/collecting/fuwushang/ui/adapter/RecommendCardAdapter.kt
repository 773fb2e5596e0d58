/*
 * Binds each recommended bank card row: the bank icon and name, a rebate label with two
 * differently sized spans, and a background that cycles through four card colours by position. The
 * views are ButterKnife-bound adapter fields, and bindItem writes the current item into whatever
 * views those fields hold at the time of the call.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.BankCreait
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil

class RecommendCardAdapter(context: Context) : BaseRecyclerViewAdapter<BankCreait, BaseRecyclerViewAdapter.ViewHolder>(context) {


    @BindView(R.id.iv_bank)
    lateinit var ivBank: ImageView
    @BindView(R.id.card)
    lateinit var card: TextView
    @BindView(R.id.rebate)
    lateinit var rebate: TextView
    @BindView(R.id.rl)
    lateinit var rl: RelativeLayout

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_card
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder, bankCreait: BankCreait, position: Int) {
        // BankUtil picks the icon from the bank name, and the result is set as the view's
        // background rather than as its image drawable.
        ivBank.background = ContextCompat.getDrawable(context, BankUtil.getBankIcon(bankCreait.bankName))
        card.text = bankCreait.bankName
        rebate.text = "推荐返利 ￥" + bankCreait.spReturnComAmount
        // Ranges 0–4 and 5–6 line up with "推荐返利" and "￥" in the text built above, so the space
        // between them and the amount that follows keep the default text size.
        SpanUtil.setSpan(rebate, 0, 4, AbsoluteSizeSpan(15, true))
        SpanUtil.setSpan(rebate, 5, 6, AbsoluteSizeSpan(13, true))
        // Backgrounds repeat every four rows. For example, position 6 gives 6 % 4 = 2, the yellow
        // card, and position 4 wraps back to the first card background.
        when (position % 4) {
            0 -> rl.background = ContextCompat.getDrawable(context, R.mipmap.bg_bank_card)
            1 -> rl.background = ContextCompat.getDrawable(context, R.mipmap.bg_bank_blue)
            2 -> rl.background = ContextCompat.getDrawable(context, R.mipmap.bg_bank_yellow)
            3 -> rl.background = ContextCompat.getDrawable(context, R.mipmap.bg_bank_green)
        }
    }
}
