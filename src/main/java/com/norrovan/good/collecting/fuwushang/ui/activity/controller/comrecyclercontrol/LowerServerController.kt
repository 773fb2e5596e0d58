/*
 * Lets the user pick one sub-service provider and transfer terminals to it. The terminals are the
 * serial numbers passed in as `list`. The first page, with an empty search, loads as soon as the
 * controller is built. A search from the title bar replaces the rows. A tap on a row toggles it
 * and unchecks any other row, so at most one row is checked. The bottom "调拨" button sends `list`
 * with the checked provider's code to the transfer call, and on success it closes the activity
 * with result 222. checkedIndex links these steps: the row click sets it, a load clears it, and
 * the button reads it.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.AppManager
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderList
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderListL
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter
import com.chanpay.library.util.DensityUtil
import com.chanpay.library.util.TouchUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 调拨终端
 */

class LowerServerController(
        context: Context,
        recyclerView: RecyclerView,
        refresh: SmartRefreshLayout,
        val list: String
) : RecyclerController(context, recyclerView) {

    /**
     * Nothing in this class changes this value, so every request asks for page 1.
     */
    private var pageNo = 1

    private var pageCount: Int? = 0

    /**
     * createAdapter assigns this adapter, and the click listener, loader and transfer button all
     * read it.
     */
    private lateinit var adapter: SimpleCommonRecyclerAdapter<LowerServerProviderList>

    /**
     * This is the index of the single checked row, and -1 means none is checked. A search that
     * replaces the rows resets it.
     */
    private var checkedIndex = -1

    init {

        refresh.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))

        TouchUtil.setViewPadding(recyclerView, 15, 0, 15, 10)

        RefreshUtil.initRecyclerView(recyclerView)

        loadLowerServers("")
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        adapter = SimpleCommonRecyclerAdapter(R.layout.item_allot_mpos, 2)

        adapter.setOnItemClickListener(object : SimpleCommonRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Example: row 2 is checked and the user taps row 5. Row 5 becomes selected, row 2
                // is cleared, and checkedIndex becomes 5. Tapping row 5 again unselects it and
                // sets checkedIndex to -1.
                val entity = (adapter.getItem(position)) as LowerServerProviderList
                entity.setIs_select(!entity.isIs_select())
                // The bounds check skips clearing when the stored index no longer points inside
                // the current rows.
                if (checkedIndex >= 0 && checkedIndex < adapter.data.size && checkedIndex != position) {
                    val oldEntity = (adapter.getItem(checkedIndex)) as LowerServerProviderList
                    oldEntity.setIs_select(false)
                }
                checkedIndex = if (entity.isIs_select()) position else -1
                // A full refresh is used because up to two rows, the old one and the new one,
                // change their checked state.
                adapter.notifyDataSetChanged()
            }
        })

        return adapter
    }

    @SuppressLint("SetTextI18n")
    override fun bindTitleLayout(parent: LinearLayout) {

        // With attachToRoot set to true, inflate returns the parent, and the search field is then
        // found inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.block_search, parent, true)

        view.findViewById<EditText>(R.id.edit_search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A query that is empty or only whitespace is ignored. Otherwise the text is sent
                // untrimmed. Returning false lets the editor's default action handling go on.
                if (!StringUtil.isEmpty(v.text.toString().trim { it <= ' ' }))
                    loadLowerServers(v.text.toString())
            }
            false
        }

    }

    /**
     * The bottom bar holds a 1dp divider line above a 49dp tappable "调拨" label.
     */
    override fun bindBottomLayout(bottom: LinearLayout) {

        val line = View(context)

        bottom.addView(line)
        line.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1F))
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.cut_line))


        val allot = TextView(context)
        allot.text = "调拨"
        allot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        allot.setTextColor(ContextCompat.getColor(context, R.color.red_light))
        allot.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 49F))
        allot.gravity = Gravity.CENTER
        bottom.addView(allot)

        allot.setOnClickListener {

            // With no row checked, the button only shows a prompt and sends nothing.
            if (checkedIndex < 0) {
                ToastUtil.show("请选择创客")
                return@setOnClickListener
            }

            // The index is checked against the current rows before the entity is read. If it is
            // out of range, the click does nothing.
            if (adapter.data.size > checkedIndex) {

                val entity = (adapter.getItem(checkedIndex)) as LowerServerProviderList

                // The request sends the constructor's `list` string as given, paired with the
                // checked provider's user code.
                val bs = mapOf(
                        Pair("terminalSerialNoList", list), Pair("qkServerProviderNo", entity.getSpUserCode())
                )

                NetWorks.transfersTerminal(bs, object : CommonObserver<CommonData>(context) {

                    override fun onNext(t: CommonData) {

                        // Code "00" shows the message, sets result 222 and finishes. Code
                        // "03000452" returns silently. Any other code shows the message and then
                        // goes through the session check.
                        if ("00" == t.getCode()) {
                            ToastUtil.show(t.getMessage())
                            (context as Activity).setResult(222)
                            (context as Activity).finish()
                        } else {
                            if ("03000452" == t.getCode()) {
                                return
                            }
                            // A duration of 0 is the short toast length.
                            me.drakeet.support.toast.ToastCompat.makeText(context, t.getMessage(), 0).show()
                            checkSessionExpired(t)
                        }

                    }

                })
            }
        }
    }


    /**
     * Asks for up to 20 providers that match searchCode. A non-empty result replaces every row. An
     * empty result keeps the current rows and only shows a "暂无数据" toast.
     */
    private fun loadLowerServers(searchCode: String) {

        val map = mapOf(
                Pair("pageNo", pageNo.toString()),
                Pair("pageSize", "20"),
                Pair("searchCode", searchCode)
        )

        // 获取子服务商
        NetWorks.getSubSpByMobile(map, object : NorrovanObserver<LowerServerProviderListL>(context, refreshLayout) {

            override fun onComplete(lowerServerProviderListL: LowerServerProviderListL) {

                // pageCount is stored from each response, but the request still always uses page
                // 1.
                pageCount = lowerServerProviderListL.getPageCount()

                if (lowerServerProviderListL.getLowerServerProviderList().size > 0) {

                    val list = lowerServerProviderListL.getLowerServerProviderList()

                    // Every incoming row is unchecked so that the new list matches the
                    // checkedIndex of -1 set below.
                    for (i in list){
                        i.setIs_select(false)
                    }

                    adapter.setItems(list)
                    checkedIndex = -1

                } else {
                    ToastUtil.show("暂无数据")
                }
            }

        })
    }


    /**
     * Only the code "03000002" acts here. It opens LoginActivity and then asks AppManager to
     * finish every activity. Other codes do nothing.
     */
    private fun checkSessionExpired(data: CommonData) {
        if ("03000002" == data.getCode()) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
            AppManager.getAppManager().finishAllActivity()
        }
    }

}
