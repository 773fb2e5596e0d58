/*
 * Shows the settlement amount of the AppCkSettOrderList from the intent and, on commit, submits
 * invoice and express details for that order by its id. On completion it shows a toast, posts
 * "my_bill" to EventObserver and closes the screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.SuppressLint
import android.text.style.AbsoluteSizeSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.bean.AppCkSettOrderList
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks

class UploadBillActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_upload_bill

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The non-null cast throws if the extra is absent or of another type, so the later
        // null-safe calls on list always see a value.
        val list = intent.getSerializableExtra("args") as AppCkSettOrderList
        // For example, a settAmount of 100.5 shows as "￥100.5".
        findViewById<TextView>(R.id.money).text = "￥" + list?.settAmount
        // Shrinks only character 0, the ￥ sign, to 12; the second argument true makes that size
        // device-independent pixels.
        SpanUtil.setSpan(findViewById<TextView>(R.id.money), 0, 1, AbsoluteSizeSpan(12, true))
        findViewById<Button>(R.id.commit).setOnClickListener {
            list?.let {
                val billAccount = findViewById<EditText>(R.id.billAccount)
                val billNo = findViewById<EditText>(R.id.billNo)
                val express = findViewById<EditText>(R.id.express)
                val expressNo = findViewById<EditText>(R.id.expressNo)
                // All four fields are sent as their current text, empty strings included; nothing
                // is checked before the request.
                NetWorks.ckSettOrderAddInfo(mapOf(Pair("id", list.id),
                        Pair("invoiceAmount", "${billAccount.text}"),
                        Pair("invoiceNumber", "${billNo.text}"),
                        Pair("expressCompanyName", "${express.text}"),
                        Pair("expressTrackNumber", "${expressNo.text}")
                ), object : NorrovanObserver<Any>(this) {
                    override fun onComplete() {
                        ToastUtil.showToast("提交成功")
                        EventObserver.getInstance().put("my_bill")
                        finish()
                    }

                })

            }
        }
    }
}
