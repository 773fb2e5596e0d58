/*
 * Lists terminal stock items page by page and lets the user pick several of them before moving on
 * to a transfer screen. initView wires the list, search box, select-all checkbox and next button;
 * loadStocks fetches one page using the current pageNo, search text and modelId, and onRefresh and
 * onLoadmore drive it from the pull-to-refresh layout. Picking a model from the top-view dropdown
 * sets modelId and triggers a refresh. Selection is kept in two places at once, the selectedStocks
 * list and each item's select flag, and every handler updates both together with the count shown
 * on the next button.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.MposStock
import com.norrovan.good.collecting.fuwushang.common.bean.MposStockList
import com.norrovan.good.collecting.fuwushang.common.bean.MposType
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.setOnClickListeners
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity
import com.norrovan.good.collecting.fuwushang.ui.view.DropdownPopup
import com.norrovan.good.collecting.fuwushang.ui.view.TopView
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_device_allot.*

class DeviceAllotActivity : BaseActivity(), OnRefreshLoadmoreListener {
    // Model filter sent to the server; 0 means no filter, since loadStocks only adds modelId when
    // it is above 0.
    private var modelId: Long = 0

    // Items the user has ticked, kept in step with each item's select flag and cleared on refresh
    // and after a finished transfer.
    private val selectedStocks = arrayListOf<MposStock>()

    private lateinit var stockAdapter: SimpleCommonRecyclerAdapter<MposStock>

    // One-based page number for the next request; page 1 replaces the adapter data, later pages
    // append to it.
    private var pageNo = 1

    // Page count reported by the last response, compared with pageNo in onLoadmore.
    private var totalPages = 0

    // Kept so the popup's item click can dismiss it after a model is chosen.
    private var modelPopup: DropdownPopup? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        RefreshUtil.initRecyclerView(list)
        RefreshUtil.initRefreshLayout(refresh)
        refresh.setOnRefreshLoadmoreListener(this)
        stockAdapter = SimpleCommonRecyclerAdapter(R.layout.item_allot_device, 2)
        stockAdapter.setOnItemClickListener(object : SimpleCommonRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // Ignores clicks whose position is past the current data, such as a click arriving
                // while the list is being replaced.
                if (stockAdapter.getData() == null || i >= stockAdapter.getData().size) {
                    return
                }
                val stock = stockAdapter.getItem(i) as MposStock
                // Tapping toggles the item: a selected item is removed and unflagged, any other is
                // added and flagged, then the button count and rows are redrawn.
                if (selectedStocks.contains(stock)) {
                    selectedStocks.remove(stock)
                    stock.select = false
                } else {
                    selectedStocks.add(stock)
                    stock.select = true
                }
                next.text = "下一步(${selectedStocks.size})"
                stockAdapter.notifyDataSetChanged()
            }
        })
        list.adapter = stockAdapter
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                // The keyboard is hidden for any editor action, not only search.
                val imm = et_search.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(et_search.windowToken, 0)
                when (i) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // A blank or whitespace-only query starts no request, so clearing the box
                        // does not reload the unfiltered list by itself.
                        if (!StringUtil.isEmpty(view.text.toString().trim { it <= ' ' })) {
                            pageNo = 1
                            loadStocks()
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                return false
            }
        })
        // Tapping the label beside the checkbox flips it, which in turn fires the checked listener
        // below.
        val mOnclickListener = View.OnClickListener {
            select_current.isChecked = !select_current.isChecked
        }
        setOnClickListeners(arrayOf<View>(tv_select_current), mOnclickListener)
        select_current.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                // Unchecking clears every selection; checking adds only items not yet flagged, so
                // an item picked by hand is not added twice.
                if (!b) {
                    stockAdapter.getData().forEach {
                        it.select = false
                    }
                    selectedStocks.clear()
                } else {
                    stockAdapter.getData().forEach {
                        if (!it.select) {
                            selectedStocks.add(it)
                            it.select = true
                        }
                    }
                }
                next.text = "下一步(${selectedStocks.size})"
                stockAdapter.notifyDataSetChanged()
            }
        })
        next.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (selectedStocks.isEmpty()) {
                    ToastUtil.show("请选择需要调拨的设备")
                    return
                }
                // Joins serial numbers with commas, for example serials A1 and B2 give "A1,B2",
                // passed as the args extra.
                var args = ""
                for (i in selectedStocks.indices) {
                    args += if (i > 0) ",${selectedStocks[i].terminalSerialNo}"
                    else selectedStocks[i].terminalSerialNo
                }
                // Request code 111 is matched in onActivityResult to know when this transfer
                // screen returns.
                startActivityForResult(Intent(this@DeviceAllotActivity,
                        RecyclerAutoActivity::class.java)
                        .putExtra("class_name", "调拨")
                        .putExtra("args", args),
                        111)
            }
        })
    }

    override fun loadModelList() {
        // The model list is fetched once; its result is captured by the top-view click handler, so
        // the dropdown only opens after this call succeeds.
        NetWorks.terminalModelList(null, object : NorrovanObserver<MposType>(this) {
            override fun onComplete(b: List<MposType>) {
                top_view.setOkSubmitOnclick(object :View.OnClickListener{
                    override fun onClick(view: View) {
                        showModelPopup(b)
                    }
                })
            }
        })
        // Stock loading starts at the same time and does not wait for the model list.
        loadStocks()
    }

    private fun showModelPopup(list: List<MposType>) {
        // A new adapter and popup are built on every tap, so the dropdown always reflects the list
        // passed in.
        val popAdapter = object : BaseRecyclerViewAdapter<MposType, BaseRecyclerViewAdapter.ViewHolder>(this@DeviceAllotActivity) {
            override fun getLayoutId(): Int {
                return R.layout.item_tab_team_manage
            }

            override fun bindItem(holder: BaseRecyclerViewAdapter.ViewHolder, data: MposType?, i: Int) {
                (holder.rootView.findViewById<View>(R.id.text) as TextView).text = data?.modelName
                (holder.rootView.findViewById<View>(R.id.icon) as ImageView).visibility = View.GONE
            }
        }
        popAdapter.setData(list)
        popAdapter.setOnItemClickListener(object :BaseRecyclerViewAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, i: Int) {
                selectModel(popAdapter.getItem(i))
                modelPopup?.dismiss()
            }
        })
        modelPopup = DropdownPopup(this@DeviceAllotActivity, popAdapter, top_view.submit)
    }

    private fun selectModel(type: MposType) {
        top_view.setSubmitText(type.modelName)
        modelId = type.id
        // autoRefresh runs through onRefresh, which resets paging and selection before loading
        // with the new modelId.
        refresh.autoRefresh()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        // pageNo is advanced before the check; with totalPages 3 and pageNo 3 it becomes 4, the
        // check fails and load-more is marked finished instead of requesting.
        pageNo++
        if (totalPages >= pageNo) {
            loadStocks()
        } else {
            refreshLayout.finishLoadmore()
            refreshLayout.setLoadmoreFinished(true)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh drops all selections and unticks select-all so no selected item refers to rows
        // that are being replaced.
        pageNo = 1
        selectedStocks.clear()
        select_current.isChecked = false
        next.text = "下一步(${selectedStocks.size})"
        stockAdapter.clear()
        // Re-enables load-more, which an earlier empty or last page may have switched off.
        refreshLayout.setLoadmoreFinished(false)
        loadStocks()
    }

    private fun loadStocks() {
        // The trimmed search text is always sent, so paging and refresh keep the current filter.
        val params = mutableMapOf<String, Any>("pageNo" to pageNo,
                "pageSize" to "20",
                "terminalSerialNo" to et_search.text.toString().trim(),
                "terminalUseStatus" to "1")
        if (modelId > 0) {params["modelId"] = modelId}
        NetWorks.queryTerminalInfoList(params, object : NorrovanObserver<MposStockList>(this, refresh) {
            @SuppressLint("SetTextI18n")
            override fun onComplete(list: MposStockList) {
                available_num.text = "可使用数量：${list.totalCount}台"
                totalPages = list.pageCount.toInt()
                val stocks = list.qkTerminalResList
                // An empty page ends load-more; on page 1 it also clears the list so stale rows do
                // not remain.
                if (stocks.size > 0) {
                    if (pageNo == 1) {
                        stockAdapter.setData(stocks)
                    } else {
                        stockAdapter.addData(stocks)
                    }
                } else {
                    if (pageNo == 1) {
                        stockAdapter.setData(arrayListOf<MposStock>())
                    }
                    refresh.setLoadmoreFinished(true)
                }
            }
        })
    }

    // Only result 222 for request 111 resets the selection and reloads; any other result, such as
    // a cancel, keeps the current selection.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Transfer screen finished: clear the selection and reload
        if (resultCode == 222 && requestCode == 111) {
            selectedStocks.clear()
            select_current.isChecked = false
            next.text = "下一步(${selectedStocks.size})"
            refresh.autoRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_allot
    }

}
