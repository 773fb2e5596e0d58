/*
 * Builds the merchant management screen: two merchant-list pages in a pager linked to a fixed tab
 * bar, plus a sort button in the top bar. Tapping the button opens a dropdown of two sort
 * criteria. Picking one updates the button label, toggles orderType and publishes it through
 * EventObserver under orderByType. The arrow beside the button points up while the dropdown is
 * open and back down once it closes. Call order is the same as for the shipment controller:
 * activity first, then data, pager and tab bar; the top view also needs the activity set first.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.MerchantManagerFragment
import com.norrovan.good.collecting.fuwushang.ui.view.DropdownPopup
import com.norrovan.good.collecting.fuwushang.ui.view.TopView
import com.chanpay.library.adapter.FragmentPagerAdapter
import com.chanpay.library.util.TabLayoutUtil

/**
 * 描述 决定TabLayout顶部的布局样式
 * 已注册 已激活
 */
class MerchantManagerTabController : ControllerBuilder<Any>() {
    // 按照交易额，注册时间排序
    private var orderType : Int = 0
    private var activity: BaseActivity? = null
    private var fragmentManager: FragmentManager? = null
    private var viewPager: ViewPager? = null
    private val tabTitles: Array<String> = arrayOf("已注册", "已激活")
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * The top view's submit button, kept so updateArrowIcon can change its right-side icon later;
     * null until setupTopView runs with an activity.
     */
    private var sortTextView: TextView? = null
    /**
     * Replaced by a new popup on each tap of the sort button; an item click dismisses it.
     */
    private var popupWindow: DropdownPopup? = null

    override fun withTabLayout(tab: TabLayout): ControllerBuilder<Any> {
        return bindTabLayout(tab)
    }

    override fun withViewPager(viewPager: ViewPager): ControllerBuilder<Any> {
        return bindViewPager(viewPager)
    }

    override fun withActivity(activity: BaseActivity): ControllerBuilder<Any> {
        return bindActivity(activity)
    }

    override fun withTopView(topView: TopView): ControllerBuilder<Any> {
        return setupTopView(topView)
    }

    fun bindActivity(activity: BaseActivity): MerchantManagerTabController {
        this.activity = activity
        this.fragmentManager = activity.supportFragmentManager
        return this
    }

    fun setupTopView(topView: TopView): MerchantManagerTabController {
        activity?.apply {
            topView.init(this, true)
            topView.titleText = "商户管理"
            topView.submitColor = ContextCompat.getColor(this, R.color.red_light)
            sortTextView = topView.submit
            topView.setSubmitButton("交易额") {
                showSortPopup(topView)
            }
            // 刚开始箭头向下
            updateArrowIcon(false)
        }
        return this
    }

    /**
     * Builds a fresh adapter and dropdown on every tap, turning the arrow up first; only the
     * dismiss listener turns it back down.
     */
    private fun showSortPopup(topView: TopView) {
        updateArrowIcon(true)
        val adapter =
            object : BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder>(
                activity
            ) {
                override fun getLayoutId(): Int {
                    return R.layout.item_tab_team_manage
                }

                override fun bindItem(holder: ViewHolder, item: String, position: Int) {
                    val contentText = holder.itemView.findViewById<TextView>(R.id.text)
                    contentText.text = item

                    val image = holder.itemView.findViewById<ImageView>(R.id.image)
                    // Every row gets the same icon, whatever its text.
                    image.background = ContextCompat.getDrawable(context,R.mipmap.ic_order_white)
                }
            }
        val data = ArrayList<String>()
        data.add("交易额")
        data.add("注册时间")
        adapter.setData(data)
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val result = adapter.getItem(position) as String
                applySortType(result, topView)
                // Dismissing after applying the choice also fires the dismiss listener below,
                // which resets the arrow.
                popupWindow?.dismiss()
            }
        })

        popupWindow = DropdownPopup(activity, adapter, topView.submit)

        popupWindow!!.getPopupWindow().setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                updateArrowIcon(false)
            }
        })
    }

    /**
     * Each pick toggles between two codes per criterion. From 0, 交易额 gives 2, again gives 1, then
     * 2. Switching to 注册时间 from 2 gives 4, then 3. A string matching neither leaves orderType
     * unchanged but still publishes it.
     */
    private fun applySortType(result: String, topView: TopView) {
        when (result) {
            "交易额" -> orderType = when (orderType) {
                2 -> 1
                else -> 2
            }
            "注册时间" -> orderType = when (orderType) {
                4 -> 3
                else -> 4
            }

        }

        topView.submitText = result
        // Publishes the code as a one-entry map under orderByType for listeners on EventObserver.
        EventObserver.getInstance().put(mapOf("orderByType" to orderType))
    }

    /**
     * Puts the up arrow when isOpen, else the down arrow, on the right of the sort button; with no
     * activity the drawable stays null and the right icon is cleared.
     */
    private fun updateArrowIcon(isOpen: Boolean) {
        val resources = activity?.resources
        var drawable: Drawable? = null
        if (activity != null && resources != null) {
            val drawableId: Int = if (isOpen) {
                R.mipmap.ic_up_red
            } else {
                R.mipmap.ic_down_red
            }
            @Suppress("DEPRECATION")
            drawable = resources.getDrawable(drawableId, activity?.theme);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so without this 25 by 15 box
        // the arrow would have no size.
        drawable?.setBounds(Rect(0, 0, 25, 15))// 指定位置及宽高
        sortTextView?.setCompoundDrawables(null, null, drawable, null)
        sortTextView?.compoundDrawablePadding = 10
    }


    /**
     * Ignores data; each call appends two more pages, so a second call would leave four fragments
     * against two titles.
     */
    override fun withData(data: Any?): ControllerBuilder<*> {
        fragments.add(MerchantManagerFragment.newInstance("registered"))
        fragments.add(MerchantManagerFragment.newInstance("activated"))
        return this
    }

    fun bindViewPager(vp: ViewPager): MerchantManagerTabController {
        if (activity != null) {
            viewPager = vp
            viewPager!!.adapter = FragmentPagerAdapter(fragmentManager, fragments, tabTitles)
        }
        return this
    }

    fun bindTabLayout(tab: TabLayout): MerchantManagerTabController {
        if (viewPager != null) {
            tab.tabMode = TabLayout.MODE_FIXED
            tab.setupWithViewPager(viewPager)
            // Posted so the indicator margin is applied after the current UI-thread work rather
            // than during setup.
            tab.post(MerchantTabScrollRunnable(tab))
            TabLayoutUtil.applyTabStyle(activity, tab)
        }
        return this
    }

    override fun start(): ControllerBuilder<*> {
        return this
    }
}
