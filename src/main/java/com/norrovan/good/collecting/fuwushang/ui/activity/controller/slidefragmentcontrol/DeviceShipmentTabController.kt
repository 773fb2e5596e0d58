/*
 * Sets up the two-page device shipment records screen. It keeps the activity and its fragment
 * manager, and fills a list with two recycler pages. It puts those pages in a pager adapter, links
 * a fixed tab bar to that pager, and titles the top bar. The with* overrides only forward to the
 * bind/setup methods and return this, so calls chain. Order matters: withActivity must come first,
 * because bindViewPager skips its work with no activity and bindTabLayout skips its work with no
 * pager; withData should run before withViewPager so the list already holds both pages when the
 * adapter is built.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment
import com.norrovan.good.collecting.fuwushang.ui.view.TopView
import com.chanpay.library.adapter.FragmentPagerAdapter
import com.chanpay.library.util.TabLayoutUtil

/**
 * 描述 决定TabLayout顶部的布局样式
 * 设备出货记录
 */
class DeviceShipmentTabController : ControllerBuilder<Any>() {
    private var activity: BaseActivity? = null
    private var fragmentManager: FragmentManager? = null
    private var viewPager: ViewPager? = null
    /**
     * Titles pair with pages by index: the first title labels the first page added in withData,
     * the second the second.
     */
    private val tabTitles: Array<String> = arrayOf("未发货", "已发货")
    private val fragments: MutableList<Fragment> = mutableListOf()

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

    fun bindActivity(activity: BaseActivity): DeviceShipmentTabController {
        this.activity = activity
        this.fragmentManager = activity.supportFragmentManager
        return this
    }

    fun setupTopView(topView: TopView): DeviceShipmentTabController {
        activity?.apply {
            topView.init(this, true)
            topView.titleText = "申请记录"
        }
        return this
    }

    /**
     * Ignores data; each call appends two more pages, so a second call would leave four fragments
     * against two titles.
     */
    override fun withData(data: Any?): ControllerBuilder<*> {
        fragments.add(RecyclerFragment.newInstance("设备-未发货"))
        fragments.add(RecyclerFragment.newInstance("设备-已发货"))
        return this
    }

    fun bindViewPager(vp: ViewPager): DeviceShipmentTabController {
        if (activity != null) {
            viewPager = vp
            viewPager!!.adapter = FragmentPagerAdapter(fragmentManager, fragments, tabTitles)
        }
        return this
    }

    fun bindTabLayout(tab: TabLayout): DeviceShipmentTabController {
        if (viewPager != null) {
            tab.tabMode = TabLayout.MODE_FIXED
            tab.setupWithViewPager(viewPager)
            // Deferred with post so the indicator margin is set after the current UI-thread work
            // rather than during setup.
            tab.post(DeviceTabScrollRunnable(tab))
            TabLayoutUtil.applyTabStyle(activity, tab)
        }
        return this
    }

    override fun start(): ControllerBuilder<*> {
        return this
    }
}
