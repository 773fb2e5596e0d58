/*
 * Applies TabLayoutUtil.setIndicatorMargin with 50 and 50 to the tab bar when run; the shipment
 * controller posts it.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol

import android.support.design.widget.TabLayout
import com.chanpay.library.util.TabLayoutUtil

internal class DeviceTabScrollRunnable(private val tab: TabLayout) : Runnable {
    override fun run() {
        TabLayoutUtil.setIndicatorMargin(tab, 50, 50)
    }
}
