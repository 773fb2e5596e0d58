/*
 * Shows a team list whose sort order the user picks from a dropdown in the top bar. Construction
 * sets up the list, gives the adapter the current sort code and requests team data at once.
 * Picking a label in the popup updates orderType, the top-bar text and the adapter, then requests
 * the data again. TeamManageObserver fills the adapter or shows the empty state, and on an error
 * response shows a toast; one error code sends the user to LoginActivity. orderType is shared by
 * the adapter and the request.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper
import com.norrovan.good.collecting.fuwushang.common.base.AppManager
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity
import com.norrovan.good.collecting.fuwushang.ui.adapter.TeamManagerNewAdapter
import com.norrovan.good.collecting.fuwushang.ui.view.DropdownPopup
import com.norrovan.good.collecting.fuwushang.ui.view.TopView
import com.chanpay.library.util.DensityUtil
import com.chanpay.library.widget.FrameEmptyLayout
import java.io.Serializable

class TeamManageController(context: Context, recyclerView: RecyclerView) : RecyclerController(context, recyclerView) {


    /**
     * The tens digit picks the criterion (10, 20, 30, 40 and 50 map to the five popup labels).
     * Picking the same label again flips the last digit between 0 and 1. The value is sent as
     * orderByType.
     */
    private var orderType = 10//默认是交易额
    /**
     * Only the secondary constructor assigns this, and handleResponse reads it, so a response
     * arriving while it is unassigned throws.
     */
    private lateinit var emptyLayout: FrameEmptyLayout
    private var submitView: TextView? = null
    private var popup: DropdownPopup? = null
    private lateinit var adapter: TeamManagerNewAdapter

    /**
     * Packs the clicked item under "tag" and opens SlideFragmentActivity with a fixed class_name.
     * The cast throws if the item is not Serializable.
     */
    private inner class TeamItemClickListener : BaseRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val bundle = Bundle()
            bundle.putSerializable("tag", adapter.getItem(position) as Serializable)
            context.startActivity(Intent(context, SlideFragmentActivity::class.java).putExtra("class_name", "团队详情").putExtras(bundle))
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        adapter = TeamManagerNewAdapter(context)

        return adapter
    }

    /**
     * The passed data is ignored; this only delegates to the adapter's callPhone.
     */
    override fun <T: Any> bindData(data: T?) {
        adapter.callPhone()
    }

    override fun bindTitleLayout(titleLayout: LinearLayout) {
        // Turns the title area into a 10dp background-coloured strip above the list.
        titleLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 10f))
        titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))
    }

    override fun bindTopView(topView: TopView) {
        topView.setSubmitColor(ContextCompat.getColor(context, R.color.red_light))
        topView.setSubmitButton("交易额", object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPopup(topView)
            }
        })



        // The submit view is kept so updateSubmitArrow can swap its arrow icon.
        submitView = topView.getSubmit()
        updateSubmitArrow(false)
    }

    /**
     * Shows an up arrow while the popup is open and a down arrow otherwise. Explicit bounds are
     * set because setCompoundDrawables draws with whatever bounds the drawable already has.
     */
    private fun updateSubmitArrow(pop: Boolean) {
        val id = if ( pop ) {
            R.mipmap.ic_up_red
        } else {
            R.mipmap.ic_down_red
        }
        val drawable = context.resources.getDrawable(id, context.theme)
        drawable.bounds = Rect(0, 0, 25, 15)
        submitView?.setCompoundDrawables(null, null, drawable, null)
        submitView?.compoundDrawablePadding = 10
    }

    /**
     * The primary constructor and its init block run before this body, so the first request is
     * already sent before emptyLayout and the host are attached.
     */
    constructor(context: Context, recyclerView: RecyclerView, emptyLayout: FrameEmptyLayout, activity: RecyclerActivity, checker: PermissionHelper) : this(context, recyclerView) {
        this.emptyLayout = emptyLayout
        adapter.attachHost(activity, checker)
    }

    /**
     * Each tap builds a new adapter and a new popup anchored to the submit view, and flips the
     * arrow up.
     */
    private fun showPopup(topView: TopView) {

        updateSubmitArrow(true)

        val popAdapter = object : BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder>(context) {
            override fun getLayoutId(): Int {
                return R.layout.item_tab_team_manage
            }

            override fun bindItem(holder: BaseRecyclerViewAdapter.ViewHolder, item: String, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.text).text = item
                holder.itemView.findViewById<ImageView>(R.id.check).background = ContextCompat.getDrawable(context, R.mipmap.ic_order_white)

            }
        }

        // The order of this list sets the order of the popup rows; a click reads its label back
        // with getItem(position).
        popAdapter.setData(listOf("交易额","注册商户数","激活商户数","实名商户数","采购数"))

        popAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data = popAdapter.getItem(position)
                onTabSelected( data, topView)
                popup?.dismiss()
            }
        })

        popup = DropdownPopup(context, popAdapter, topView.getSubmit())
        // Any dismissal, by a selection or otherwise, turns the arrow back down.
        popup!!.getPopupWindow().setOnDismissListener({ updateSubmitArrow(false) })
    }

    /**
     * If orderType is 10, picking the first label sets it to 11 and picking it again gives 10.
     * From 11, picking 注册商户数 gives 20. A title that matches no branch leaves orderType unchanged.
     */
    private fun onTabSelected(title: String, view: TopView) {
        when(title) {
            "交易额" -> {
                orderType =  when (orderType) { 10 -> 11 else -> 10 }
            }
            "注册商户数" -> {
                orderType =  when (orderType) { 20 -> 21 else -> 20 }
            }
            "激活商户数" -> {
                orderType =  when (orderType) { 30 -> 31 else -> 30 }
            }
            "采购数" -> {
                orderType =  when (orderType) { 40 -> 41 else -> 40 }
            }
            "实名商户数" -> {
                orderType =  when (orderType) { 50 -> 51 else -> 50 }
            }
        }
        view.setSubmitText(title)

        adapter.setType(orderType)
        loadTeamData()
    }

    /**
     * This needs adapter to be assigned already through createAdapter; otherwise the lateinit
     * access throws.
     */
    init {
        RefreshUtil.initRecyclerView(recyclerView)
        adapter.setType(orderType)
        loadTeamData()
    }

    private fun loadTeamData() {
        // Each call sends a new request without a loading indicator. The response is passed to
        // TeamManageObserver.
        NetWorks.teamManage(mapOf( "orderByType" to orderType.toString()), TeamManageObserver(context, false))
    }

    inner class TeamManageObserver(context: Context, showLoading: Boolean) : CommonObserver<CommonData>(context, showLoading) {

        override fun onNext(o: CommonData) {
            handleResponse(o)
        }

        fun handleResponse(data: CommonData) {
            // The response message is tracked for every response, whether it succeeds or fails.
            AnalyticsTracker.trackCountWithError("appTeamManage", data.message)
            if (data.code == "00") {
                // The non-null assertion throws if parsing returns null.
                val teamManages = JsonUtil.parseList(data, TeamManage::class.java)!!
                if (teamManages.size > 0) {
                    emptyLayout.showContent()
                    adapter.setData(teamManages)
                    // The click listener is set again on every non-empty result.
                    adapter.setOnItemClickListener(TeamItemClickListener())
                } else {
                    emptyLayout.showEmpty()
                }
            } else {
                ToastUtil.show(context, data.message)
                // After the toast, this code opens LoginActivity and finishes all activities.
                if (data.code == "03000002") {
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    AppManager.getAppManager().finishAllActivity()
                }
            }
        }
    }
}
