/*
 * Shows the terminal serial numbers of one batch as a paged list. Construction styles the outer
 * layout and the refresh layout, then asks for page 1 at once. Refresh goes back to page 1 and
 * clears the adapter; load-more raises pageNo and fetches while it stays within the pageCount that
 * the server last reported. Each response turns its records into SingleText rows, which replace
 * the list on page 1 and are appended on later pages. The pull callbacks and the response handler
 * share pageNo and pageCount.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.MposBatchDetailList
import com.norrovan.good.collecting.fuwushang.common.bean.SingleText
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.chanpay.library.util.TouchUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class BatchDetailController(context: Context, recyclerView: RecyclerView, refresh: SmartRefreshLayout, private val batchNo: String,ll: LinearLayout) : RecyclerController(context, recyclerView) {
    private var pageNo = 1
    /**
     * Stays 0 until the first response arrives, then is overwritten by every response.
     */
    private var pageCount = 0
    /**
     * Assigned only in createAdapter; any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SimpleCommonRecyclerAdapter<SingleText>

    init {
        ll.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
        TouchUtil.setMargins(refresh,15,10,15,10)
        refresh.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Page 1 is fetched as soon as the controller is built, so the list fills without a pull.
        loadRecords()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = SimpleCommonRecyclerAdapter(R.layout.item_text, 2)
        return adapter
    }

    // Loads the next page, or ends loading when no pages are left
    override fun onLoadMore(layout: RefreshLayout?) {
        // pageNo is raised before the check. With pageCount 3, load-more after page 3 makes pageNo
        // 4; since 3 >= 4 is false, loading stops and is marked finished.
        pageNo++
        if (pageCount >= pageNo) {
            loadRecords()
        } else {
            layout?.finishLoadmore()
            layout?.setLoadmoreFinished(true)
        }
    }

    // Starts over from the first page
    override fun onRefresh(layout: RefreshLayout?) {
        pageNo = 1
        // Turns load-more back on in case an earlier last page switched it off.
        layout?.setLoadmoreFinished(false)
        if (adapter.getData() != null) {
            adapter.clear()
        }
        loadRecords()
    }

    private fun loadRecords(){
        val mutableMapOf = mutableMapOf<String, Any>()
        mutableMapOf["batchNo"] = batchNo
        mutableMapOf["pageNo"] = pageNo
        // Every request asks for 20 records.
        mutableMapOf["pageSize"] = 20

        NetWorks.queryTransfersRecordDetail(mutableMapOf,object : NorrovanObserver<MposBatchDetailList>(context,false){
            override fun onComplete(t: MposBatchDetailList) {
                pageCount = t.pageCount
                val recordList = t.recordList
                if (recordList.size > 0){
                    var singleTexts = mutableListOf<SingleText>()
                    for (mposBatchDetail in recordList){
                        val singleText = SingleText()
                        singleText.text = mposBatchDetail.terminalSerialNo
                        singleTexts.add(singleText)
                    }
                    // On page 1 the rows replace the list, so refreshed data does not stack on old
                    // rows.
                    if (pageNo == 1){
                        adapter.setData(singleTexts)
                    } else {
                        adapter.addData(singleTexts)
                    }
                } else {
                    // An empty page switches off load-more on the controller's refreshLayout.
                    refreshLayout.setLoadmoreFinished(true)
                }
            }

        })

    }
}
