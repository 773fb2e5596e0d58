/*
 * Handles a tap on a team member's call icon. It stores that member's mobile number on the adapter
 * and shows a confirmation dialog with the number. On confirm it asks the adapter to place the
 * call.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter

import android.support.v4.content.ContextCompat
import android.view.View

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage
import com.chanpay.library.util.ConfirmDialog
import com.chanpay.library.widget.ConfirmDialogHelper

internal class CallClickListener(private val teamManage: TeamManage, private val adapter: TeamManagerNewAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        // This must be set before callPhone runs, because callPhone builds its tel: URI from
        // adapter.mobile and not from this listener's member.
        adapter.mobile = teamManage.mobile
        ConfirmDialog.show(adapter.adapterContext, "电话", adapter.mobile, "", "拨打", ContextCompat.getColor(adapter.adapterContext, R.color.text_blue_light), object : ConfirmDialogHelper.OnConfirmListener {

            override fun onClick() {
                adapter.callPhone()
            }
        })
    }
}
