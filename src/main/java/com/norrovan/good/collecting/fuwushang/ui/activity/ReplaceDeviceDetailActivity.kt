/*
 * Shows one replace-device record from the intent through a data-bound layout and offers two
 * actions on it, both only while its handleStatus is 0: leave the screen, or send a handle request
 * for the record's id. A successful request posts "replace_device_handle_success" to EventObserver
 * and closes the screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.databinding.DataBindingUtil
import android.view.View
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.binding.ReplaceDeviceDetailBase
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver
import com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks

class ReplaceDeviceDetailActivity : BaseActivity() {

    /**
     * Set once in initView and read by both click handlers to check handleStatus and get the id.
     */
    private var replaceRecord: ReplaceDeviceRecord? = null

    /**
     * Returns 0; the content view is instead set by DataBindingUtil.setContentView in initView.
     */
    override fun getLayoutId() = 0

    override fun initView() {
        val replaceDeviceDetailBase = DataBindingUtil.setContentView<ReplaceDeviceDetailBase>(this, R.layout.activity_replace_device_detail)
        val record = intent.getSerializableExtra("args") as ReplaceDeviceRecord
        replaceDeviceDetailBase.setRecord(record)
        replaceRecord = record
    }

    /**
     * The View argument is unused; for any handleStatus other than 0 the tap does nothing.
     */
    fun laterHandle(v: View) {
        if(replaceRecord != null && replaceRecord!!.handleStatus == 0) {
            finish()
        }
    }

    fun nowHandle(v: View) {
        if(replaceRecord != null && replaceRecord!!.handleStatus == 0) {
            // Sends only the record id.
            NetWorks.qkReplaceApplyHandle(mapOf(Pair("id", replaceRecord?.id)), object : NorrovanObserver<Any>(this) {
                override fun onComplete() {
                    EventObserver.getInstance().put("replace_device_handle_success")
                    ToastUtil.showToast("处理成功")
                    this@ReplaceDeviceDetailActivity.finish()
                }
            })
        }
    }

}
