/*
 * Lists recommended credit cards. Tapping a card fetches a short URL for the card's bank, then
 * opens CreditBankActivity with both results. The class implements ListLayoutCallback directly
 * rather than extending RecyclerController. setupRecycler must run before setupRefresh, because
 * autoRefresh starts resetAndLoad, which uses the adapter and the context. pageNo decides whether
 * a response replaces or extends the list.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.BankCreait
import com.norrovan.good.collecting.fuwushang.common.bean.CreditBankInfo
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.CreditBankActivity
import com.norrovan.good.collecting.fuwushang.ui.adapter.RecommendCardAdapter
import com.chanpay.library.widget.FrameEmptyLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CreditCardController : ListLayoutCallback {
    private lateinit var refresh: SmartRefreshLayout
    /**
     * Reset to 1 on every refresh and read to choose between setData and addData.
     */
    private var pageNo: Int? = 1
    /**
     * Null until setupRecycler runs, and unwrapped there with !!.
     */
    private var context: Context? = null
    private lateinit var adapter: RecommendCardAdapter

    override fun setupRecycler(recycler: RecyclerView) {
        context = recycler.context
        adapter = RecommendCardAdapter(context!!)
        recycler.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // Throws if the item at that position is not a BankCreait.
                val bankCreait = adapter.getItem(position) as BankCreait
                openCreditBank(bankCreait)
            }
        })
    }

    private fun openCreditBank(bankCreait: BankCreait) {
        NetWorks.creditQueryShortURL(
            mapOf("bankId" to bankCreait.channelBankCode),
            object : NorrovanObserver<CreditBankInfo>(context){
                override fun onComplete(bankInfo: CreditBankInfo?) {
                    val bundle = Bundle()
                    // The fetched bank info goes under "args" and the tapped card under
                    // "second_args".
                    bundle.putSerializable("args",bankInfo)
                    bundle.putSerializable("second_args",bankCreait)
                    context.startActivity(Intent(context,CreditBankActivity::class.java).putExtras(bundle))
                }
            }
        )
    }

    override fun setupRefresh(refresh: SmartRefreshLayout) {
        this.refresh = refresh
        RefreshUtil.initRefreshLayout(this.refresh)
        refresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                loadBanks()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetAndLoad()
            }
        })
        // autoRefresh starts the onRefresh listener above, so the first load happens here through
        // resetAndLoad.
        refresh.autoRefresh()
    }

    private fun resetAndLoad() {
        pageNo = 1
        if (adapter.getData() != null) {
            adapter.clear()
        }
        // Turns load-more back on in case the last empty response switched it off.
        refresh.setLoadmoreFinished(false)
        loadBanks()
    }

    private fun loadBanks() {
        // The request carries no parameters.
        NetWorks.queryBankListCredit(null, object : NorrovanObserver<BankCreait>(context, refresh) {
            override fun onComplete(it: List<BankCreait>?) {
                 // A null list has a null size, which matches neither branch, so nothing changes.
                 // A size from 1 up fills the list, and 0 ends load-more.
                 when (it?.size){
                    in 1..Int.MAX_VALUE -> {
                        // Appends only when pageNo is above 1; otherwise the rows replace the
                        // list.
                        if (pageNo!! > 1) {
                            adapter.addData(it)
                        } else {
                            adapter.setData(it)
                        }
                    }
                    0 -> {
                        refresh.finishLoadmore()
                        refresh.setLoadmoreFinished(true)
                    }
                }
            }

        })
    }

    override fun wrapLayout(wrapperLayout: LinearLayout): LinearLayout {
        // Returns the wrapper layout unchanged, with nothing added around the list.
        return wrapperLayout
    }

    /**
     * Leaves the empty layout as it was given.
     */
    override fun setupEmptyLayout(emptyLayout: FrameEmptyLayout) {

    }

}
