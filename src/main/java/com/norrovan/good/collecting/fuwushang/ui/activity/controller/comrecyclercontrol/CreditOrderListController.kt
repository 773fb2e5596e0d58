/*
 * Drives a refreshable list of credit orders through the ListLayoutCallback hooks. setupRecycler
 * captures the context and installs an adapter that fills five text fields per row, and both
 * wrapLayout and loadOrders depend on that context. setupRefresh stores the refresh layout, routes
 * pull-to-refresh to resetAndLoad and load-more to loadOrders, and then starts an automatic
 * refresh. Because of that, setupRecycler has to run first, or the lateinit adapter is read before
 * it is assigned. Each fetch passes a null argument to creditQueryOrderList and applies the result
 * according to pageNo.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.CreditOrder
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.chanpay.library.util.DensityUtil
import com.chanpay.library.widget.FrameEmptyLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * 描述 : 立即融资列表
 */

class CreditOrderListController : ListLayoutCallback {

    /**
     * Assigned only in setupRecycler. wrapLayout and loadOrders throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var context: Context
    private lateinit var adapter: BaseRecyclerViewAdapter<CreditOrder, BaseRecyclerViewAdapter.ViewHolder>
    private lateinit var refresh: SmartRefreshLayout
    /**
     * Decides whether loadOrders replaces or appends rows, and resetAndLoad sets it back to 1.
     */
    private var pageNo = 1


    override fun setupRecycler(recycler: RecyclerView) {
        context = recycler.context
        RefreshUtil.initRecyclerView(recycler)
        adapter = object : BaseRecyclerViewAdapter<CreditOrder, BaseRecyclerViewAdapter.ViewHolder>(context) {
            override fun getLayoutId(): Int {
                return R.layout.item_recommend_record
            }

            // A null holder or data leaves the row views untouched, so a recycled row keeps the
            // previous item's text.
            override fun bindItem(holder: ViewHolder?, data: CreditOrder?, position: Int) {
                if (data != null && holder != null) {
                    holder.rootView.findViewById<TextView>(R.id.bank).text = data.bankName
                    holder.rootView.findViewById<TextView>(R.id.status).text = data.showStatus
                    holder.rootView.findViewById<TextView>(R.id.name).text = data.applyUserName
                    holder.rootView.findViewById<TextView>(R.id.mobile).text = data.mobile
                    holder.rootView.findViewById<TextView>(R.id.date).text = data.applyTime
                }
            }
        }
        recycler.adapter = adapter
    }

    override fun wrapLayout(layout: LinearLayout): LinearLayout {
        // Sizes the wrapper to full width and 10dp high, converted to pixels for this context.
        layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 10f))
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
        return layout
    }

    override fun setupRefresh(refresh: SmartRefreshLayout) {
        this.refresh = refresh
        RefreshUtil.initRefreshLayout(this.refresh)
        this.refresh.apply {
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {
                    loadOrders()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    resetAndLoad()
                }
            })
            // Triggers the first load through onRefresh and resetAndLoad, so the adapter must
            // already exist.
            autoRefresh()
        }
    }

    private fun resetAndLoad() {
        pageNo = 1
        // Clearing before the fetch drops stale rows even if the new request fails. The null check
        // skips an adapter that never received data.
        if (adapter.data != null) adapter.clear()
        // Re-enables load-more after an earlier empty result disabled it.
        refresh.setLoadmoreFinished(false)
        loadOrders()
    }

    private fun loadOrders() {
        NetWorks.creditQueryOrderList(null, object : NorrovanObserver<CreditOrder>(context, refresh) {
            override fun onComplete(result: List<CreditOrder>?) {
                // A null result changes nothing. An empty list only calls finishLoadmore() and setLoadmoreFinished(true) on the
                // refresh layout and keeps the existing rows.
                val size = result?.size
                if (size != null && size > 0) {
                    if (pageNo > 1) adapter.addData(result)
                    else adapter.data = result
                } else if (size != null && size == 0) {
                    refresh.finishLoadmore()
                    refresh.setLoadmoreFinished(true)
                }
            }
        })
    }

    override fun setupEmptyLayout(empty: FrameEmptyLayout) {
    }
}
