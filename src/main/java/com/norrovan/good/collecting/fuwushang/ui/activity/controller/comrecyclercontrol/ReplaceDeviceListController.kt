/*
 * Shows paged device-replacement records in a refreshable list built on RecyclerController,
 * requesting 20 per page, and opens a detail screen when a row is tapped. The init block styles
 * the container and the refresh layout. bindData ignores its argument and only starts an auto
 * refresh, which ends up in onRefresh. onRefresh and onLoadMore both fetch through loadRecords,
 * whose callback stores the server's page count, and onLoadMore checks that count before asking
 * for another page.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.ListGroup
import com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.ReplaceDeviceDetailActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.chanpay.library.util.TouchUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.Serializable

class ReplaceDeviceListController(context: Context, recyclerView: RecyclerView, refresh: SmartRefreshLayout, ll: LinearLayout) : RecyclerController(context, recyclerView, refresh) {
    private lateinit var adapter: SimpleCommonRecyclerAdapter<ReplaceDeviceRecord>
    /**
     * Total pages reported by the last response. It stays 0 until a response arrives, so a
     * load-more before then only marks loading as finished.
     */
    private var pageCount: Int = 0
    private var pageNo: Int = 1

    init {
        ll.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
        TouchUtil.setPadding(refresh,15,10,15,10)
        refresh.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
        RefreshUtil.setupRecycler(recyclerView, 10)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = SimpleCommonRecyclerAdapter(R.layout.item_replace_device_record,2)
        adapter.setOnItemClickListener(object : SimpleCommonRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View, i: Int) {
                val bundle = Bundle()
                // The cast throws ClassCastException if the record is not Serializable.
                bundle.putSerializable("args",adapter.getItem(i) as Serializable)
                context.startActivity(Intent(context,ReplaceDeviceDetailActivity::class.java).putExtras(bundle))
            }
        })
        return adapter
    }

    override fun <T> bindData(data: T) {
        refreshLayout.autoRefresh()
    }

    override fun onLoadMore(layout: RefreshLayout?) {
        // The counter advances before the check and is never stepped back. With pageCount 3,
        // moving from page 2 to 3 loads, while the next attempt reaches 4 and only closes
        // load-more.
        pageNo++
        if (pageCount >= pageNo) loadRecords()
        else {
            layout?.finishLoadmore()
            layout?.setLoadmoreFinished(true)
        }
    }

    override fun onRefresh(layout: RefreshLayout?) {
        pageNo = 1
        // Reopens load-more after an empty or last page turned it off.
        refreshLayout.setLoadmoreFinished(false)
        if (adapter.data != null) adapter.clear()
        loadRecords()
    }

    private fun loadRecords() {
        val map = mapOf("pageNo" to pageNo,"pageSize" to 20)
        NetWorks.qkReplaceApplyList(map, object : NorrovanObserver<ListGroup>(context, refreshLayout) {
            override fun onComplete(result: ListGroup) {
                handleGroup(result)
            }

            fun handleGroup(group: ListGroup) {
                // Throws NullPointerException if the response has no pageCount, and the list is
                // then left unchanged.
                pageCount = group.pageCount!!
                group.replaceList?.let {
                    // Page 1 replaces the rows and later pages append. An empty list calls
                    // setLoadmoreFinished(true), and a null list does nothing.
                    if (it.size > 0) if (pageNo == 1) adapter.data = it else adapter.addAll(it)
                    else refreshLayout.setLoadmoreFinished(true)
                }
            }
        })
    }
}
