/*
 * Shows terminal counts from terminalCountList as a single list without paging, and adds a bottom
 * block that opens DeviceAllotActivity. Loading starts in init, and the response replaces every
 * row.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.TerminalCount
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.DeviceAllotActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController
import com.chanpay.library.adapter.SimpleCommonRecyclerAdapter

class DeviceCountController(context: Context, recyclerView: RecyclerView) : RecyclerController(context, recyclerView) {
    private lateinit var adapter: SimpleCommonRecyclerAdapter<TerminalCount>


    init {
        // The response writes to the adapter, so createAdapter must have run before it arrives.
        loadTerminalCounts()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = SimpleCommonRecyclerAdapter(R.layout.item_device_use_detail, 2)
        return adapter
    }

    private fun loadTerminalCounts() {
        NetWorks.terminalCountList(null, object : NorrovanObserver<TerminalCount>(context, false) {
            override fun onComplete(list: List<TerminalCount>) {
                // Each response replaces every row.
                adapter.setData(list)
            }
        })
    }

    override fun bindBottomLayout(bottom: LinearLayout?) {
        // Given a non-null root, inflate returns that root, so the click listener is set on the
        // whole bottom layout and not only on the inflated block.
        LayoutInflater.from(context).inflate(R.layout.block_allot_bottom, bottom).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context.startActivity(Intent(context, DeviceAllotActivity::class.java))
            }
        })
    }
}
