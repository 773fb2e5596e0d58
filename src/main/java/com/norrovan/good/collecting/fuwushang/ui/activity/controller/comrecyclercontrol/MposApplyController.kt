/*
 * Lists MPOS apply records as pages of 20 rows. The record status is taken from the title: titles
 * containing "未发货" ask for status 0, and every other title asks for status 1. setupRecycler must
 * run before setupRefresh, because setupRefresh ends with autoRefresh, and that load uses the
 * adapter and context which setupRecycler assigns. A pull-to-refresh resets to page 1 and replaces
 * the rows, while a load-more appends the next page. A tap on a row opens MposStatusActivity with
 * that record under "args".
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.ListGroup
import com.norrovan.good.collecting.fuwushang.common.bean.MposMerchantApply
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.MposStatusActivity
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.chanpay.library.widget.FrameEmptyLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * MPOS-申请列表（已发货，未发货页面）
 */

class MposApplyController(
        private val title: String)
    : ListLayoutCallback {

    private lateinit var refreshLayout: SmartRefreshLayout

    private var pageNo = 1

    /**
     * This holds the page count from the most recent response, and load-more stops once pageNo
     * goes past it.
     */
    private var pageCount: Int = 0

    private lateinit var context: Context


    private lateinit var adapter: SimpleCommonRecyclerAdapter<MposMerchantApply>

    override fun setupRecycler(recyclerView: RecyclerView) {
        context = recyclerView.context
        adapter = SimpleCommonRecyclerAdapter(R.layout.item_device_apply_record, 2)
        adapter.setOnItemClickListener(object : SimpleCommonRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                startStatusActivity(adapter.getItem(position) as MposMerchantApply)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun startStatusActivity(data: MposMerchantApply) {
        val bundle = Bundle()
        bundle.putSerializable("args", data)
        context.startActivity(Intent(context, MposStatusActivity::class.java).putExtras(bundle))
    }

    override fun setupRefresh(fresh: SmartRefreshLayout) {
        this.refreshLayout = fresh
        RefreshUtil.initRefreshLayout(refreshLayout)

        refreshLayout.apply {
            // onLoadmore advances to the next page, and onRefresh restarts from page 1.
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshLayout: RefreshLayout) {

                    // Example: pageCount is 3 and page 3 is showing. Load-more makes pageNo 4,
                    // which is above 3, so it ends load-more without a request. pageNo stays at 4
                    // until a refresh resets it.
                    pageNo++

                    if (pageCount < pageNo) {
                        refreshLayout.finishLoadmore()
                        refreshLayout.setLoadmoreFinished(true)
                        return
                    }

                    loadApplyPage()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    resetAndLoad()
                }

            })
        }


        autoRefresh()
    }

    private fun resetAndLoad() {
        pageNo = 1

        // Old rows are cleared before page 1 is fetched, so a refresh never shows stale and new
        // rows together.
        if (adapter.data != null) adapter.clear()

        // Load-more is turned back on in case an earlier empty or final page switched it off.
        refreshLayout.setLoadmoreFinished(false)

        loadApplyPage()
    }

    private fun loadApplyPage() {
        // 未发货状态为0
        val applyStatus = if (title.contains("未发货")) 0 else 1

        // Both "已发货" and any title without "未发货" send applyStatus 1.
        val map = mapOf(
                Pair("applyStatus", applyStatus),
                Pair("pageNo", pageNo),
                Pair("pageSize", 20)
        )

        NetWorks.merchantApplyList(map, object : NorrovanObserver<ListGroup>(context, refreshLayout) {

            override fun onComplete(group: ListGroup) {

                pageCount = group.pageCount!!

                val it = group.applyList

                if (it != null) {

                    val size = it.size

                    // An empty page turns off load-more and leaves the rows as they are. Example:
                    // a non-empty result for page 1 replaces the rows, while a result for page 2
                    // or later is appended.
                    if (1 > size || Integer.MAX_VALUE < size) {

                        if (size == 0) {
                            refreshLayout.finishLoadmore()
                            refreshLayout.setLoadmoreFinished(true)
                        }

                    } else {

                        if (pageNo > 1)
                            adapter.addAll(it)
                        else
                            adapter.setItems(it)

                    }
                }
            }
        })
    }

    /**
     * This starts the layout's refresh, which reaches onRefresh and resetAndLoad, so the list
     * reloads from page 1.
     */
    fun autoRefresh() {
        refreshLayout.autoRefresh()
    }

    /**
     * No extra wrapper is added, and the list keeps the given parent as is.
     */
    override fun wrapLayout(parent: LinearLayout): LinearLayout {
        return parent
    }

    override fun setupEmptyLayout(layout: FrameEmptyLayout) {
    }
}
