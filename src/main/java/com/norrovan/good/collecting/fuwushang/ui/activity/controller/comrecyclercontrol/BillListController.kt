/*
 * Shows a paged list of settlement orders, with a total amount in a header and an upload-invoice
 * action at the bottom. Each page number is turned into a start and end argument for
 * TimeView.TimeHelper.getEndMonth, and the result is sent to ckSettOrderList. Page 1 sets the
 * header total from the first order and replaces the list; later pages append. Every bound row
 * gets this controller through SettOrderBinding, so the row layout can call openUploadBill.
 * Refresh and load-more share pageNo and pageCount with the response handler, in the same way as
 * the other paged controllers.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.AppCkSettOrderList
import com.norrovan.good.collecting.fuwushang.common.bean.ListGroup
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil
import com.norrovan.good.collecting.fuwushang.binding.SettOrderBinding
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.UploadBillActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView
import com.chanpay.library.adapter.CommonRecyclerAdapter
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.chanpay.library.util.DensityUtil
import com.chanpay.library.util.TouchUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class BillListController(context: Context, recyclerView: RecyclerView, refresh: SmartRefreshLayout) : RecyclerController(context, recyclerView, refresh) {
    private lateinit var adapter: SimpleCommonRecyclerAdapter<AppCkSettOrderList>
    private var pageNo: Int = 1
    /**
     * Nullable, but onLoadMore unwraps it with !!, so it must never be set to null;
     * handleListGroup stores 0 when the count is missing.
     */
    private var pageCount: Int? = 0
    /**
     * Set by bindTitleLayout and null before that, so every write uses a safe call.
     */
    private var totalAmountView: TextView? = null

    init {
        RefreshUtil.setItemSpace(recyclerView, 10)
        TouchUtil.setMargins(recyclerView, 10, 0, 10, 0)
        refresh.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
    }

    // Starts over from the first page
    override fun onRefresh(layout: RefreshLayout?) {
        pageNo = 1
        layout?.setLoadmoreFinished(false)
        if (adapter.getData() != null) {
            adapter.clear()
        }
        loadBills()
    }

    // Loads the next page, or ends loading when no pages are left
    override fun onLoadMore(layout: RefreshLayout?) {
        // pageNo is raised first and then compared with pageCount. With pageCount 2, pageNo 3
        // stops loading and marks it finished.
        pageNo++
        if (pageCount!! >= pageNo) {
            loadBills()
        } else {
            layout?.finishLoadmore()
            layout?.setLoadmoreFinished(true)
        }
    }


    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = object : SimpleCommonRecyclerAdapter<AppCkSettOrderList>(R.layout.item_my_bill, 2) {
            override fun onBindViewHolder(holder: CommonRecyclerAdapter.ViewHolder?, position: Int) {
                super.onBindViewHolder(holder, position)
                // A null holder, or a binding that is not a SettOrderBinding, makes this cast
                // throw.
                val binding = holder?.getBinding() as SettOrderBinding
                binding.setController(this@BillListController)
                // Shrinks the first character of the amount text to 12 sp.
                SpanUtil.setSpan(binding.amountView, 0, 1, AbsoluteSizeSpan(12, true))
            }
        }
        return adapter
    }

    fun openUploadBill(item: AppCkSettOrderList) {
        // The second clause already requires invoiceCommitStatus 0, so the screen opens only when
        // invoiceCommitStatus is 0. The order is passed as the "args" extra.
        if (item.invoiceCommitStatus == 0||item.invoiceCommitStatus == 0&&item.checkStatus == 3){
            val bundle = Bundle()
            bundle.putSerializable("args", item)
            context.startActivity(Intent(context, UploadBillActivity::class.java).putExtras(bundle))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindTitleLayout(title: LinearLayout) {
        // Because attachToRoot is true, inflate returns the title layout itself, and findViewById
        // then searches it for the total view.
        totalAmountView = LayoutInflater.from(context).inflate(R.layout.block_my_bill, title, true).findViewById(R.id.tv_total_amount)
    }

    override fun bindBottomLayout(bottom: LinearLayout) {
        val lineView = View(context)
        bottom.addView(lineView)
        // -1 is MATCH_PARENT, which gives a full-width divider 1 dp high.
        lineView.layoutParams = LinearLayout.LayoutParams(-1, DensityUtil.dp2px(context, 1f))
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.cut_line))

        val uploadBillView = TextView(context)
        uploadBillView.text = "上传发票"
        uploadBillView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        uploadBillView.setTextColor(ContextCompat.getColor(context, R.color.red_light))
        uploadBillView.layoutParams = LinearLayout.LayoutParams(-1, DensityUtil.dp2px(context, 49F))
        uploadBillView.gravity = Gravity.CENTER
        bottom.addView(uploadBillView)
        uploadBillView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the upload screen with no extras, unlike openUploadBill.
                context.startActivity(Intent(context, UploadBillActivity::class.java))
            }
        })
    }

    private fun loadBills() {
        val map = mutableMapOf<String, Any>()
        map["pageNo"] = pageNo
        // The page size is sent here as the string "20".
        map["pageSize"] = "20"
        // Every page gets its own run of ten arguments. Page 1 passes 10 for the start and 1 for
        // the end; page 2 passes 20 and 11.
        map["startTime"] = TimeView.TimeHelper.getEndMonth(pageNo * 10).toString()
        map["endTime"] = TimeView.TimeHelper.getEndMonth((pageNo - 1) * 10 + 1).toString()

        NetWorks.ckSettOrderList(map, object : NorrovanObserver<ListGroup>(context,refreshLayout) {
            @SuppressLint("SetTextI18n")
            override fun onComplete(t: ListGroup?) {
              handleListGroup(t)
            }

            @SuppressLint("SetTextI18n")
            private fun handleListGroup(it: ListGroup?) {
                // Becomes 0 if the response or its page count is null.
                pageCount = it?.pageCount ?: 0
                // A null list leaves the adapter as it is; an empty list switches off load-more.
                it?.appCkSettOrderList?.let{
                    if (it.size>0){
                        if (pageNo == 1) {
                            // The header shows the first order's settAmount, and only page 1
                            // writes it. The span then shrinks the leading ￥ to 12 sp.
                            totalAmountView?.text = "￥" + it[0].settAmount
                            SpanUtil.setSpan(totalAmountView, 0, 1, AbsoluteSizeSpan(12, true))
                            adapter.setData(it)
                        } else {
                            adapter.addData(it)
                        }
                    } else refreshLayout.setLoadmoreFinished(true)
                }
            }
        })
    }
}
