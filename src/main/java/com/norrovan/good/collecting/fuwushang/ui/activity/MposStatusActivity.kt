/*
 * Shows one MPOS merchant application from the intent and, depending on its applyStatus, either
 * lets the user ship it or shows its shipment read-only. For status 0 it sets up a mobile mask
 * toggle, a logistics-company picker and a send button. The picker loads companies from the server
 * and records the choice in selectedCompany, or opens a free-text field for "其他". Send checks that
 * choice, then submitDelivery posts it with the tracking number, broadcasts "delivery_success" and
 * closes. For status 1 the shipping controls are hidden and the stored company and tracking number
 * are shown.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver
import com.norrovan.good.collecting.fuwushang.common.bean.LogisticsCompany
import com.norrovan.good.collecting.fuwushang.common.bean.MposMerchantApply
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.setVisibilities
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.view.BottomPicker2Dialog
import com.norrovan.good.collecting.fuwushang.ui.view.TopView

/**
 * 状态页：未发货，已发货
 */
class MposStatusActivity : BaseActivity() {

    /**
     * Holds the company picked from the server list; null means nothing has been picked yet or
     * "其他" was chosen, in which case the name comes from the company EditText.
     */
    private var selectedCompany: LogisticsCompany? = null

    override fun getLayoutId() = R.layout.activity_mpos_status

    override fun initView() {
        // The extra must be a MposMerchantApply; the non-null cast throws if it is missing or of
        // another type.
        val apply = intent.getSerializableExtra("args") as MposMerchantApply
        findViewById<TextView>(R.id.tv_receive_person).text = apply.receiveName
        // The mobile field starts unmasked; the show icon toggles it.
        findViewById<TextView>(R.id.receive_person).text = apply.receiveMobile
        findViewById<TextView>(R.id.area).text = apply.address
        findViewById<TextView>(R.id.num).text = apply.applyNum.toString()
        // Any applyStatus other than 0 or 1 leaves only the four fields above filled in, with no
        // title change and no listeners.
        when(apply.applyStatus) {
            0 -> {
                //未发货
                findViewById<TopView>(R.id.top_view).setTitleText("未发货")
                findViewById<ImageView>(R.id.show).setOnClickListener {
                    // A blank mobile field makes the tap do nothing.
                    if(!StringUtil.isEmpty(findViewById<TextView>(R.id.receive_person).text.toString())) {
                        // The masked form is recognised by "****" in the text, so the toggle
                        // assumes formatMobile's output contains it; a text without it is always
                        // re-formatted.
                        if (findViewById<TextView>(R.id.receive_person).text.toString().contains("****")) {
                            findViewById<TextView>(R.id.receive_person).text = apply.receiveMobile
                            findViewById<ImageView>(R.id.show).setImageResource(R.mipmap.ic_yincang)
                        } else {
                            findViewById<TextView>(R.id.receive_person).text = StringUtil.formatMobile(apply.receiveMobile)
                            findViewById<ImageView>(R.id.show).setImageResource(R.mipmap.ic_xianshi)
                        }
                    }
                }
                findViewById<RelativeLayout>(R.id.rl_select).setOnClickListener {
                    this@MposStatusActivity.showCompanyPicker()
                }
                findViewById<Button>(R.id.send).setOnClickListener {
                    if(selectedCompany == null) {
                        // Without a server company, the label must read "其他" and the typed name
                        // must be non-blank. For example, tapping send before ever picking fails
                        // here with the toast, and choosing "其他" but typing only spaces fails at
                        // the next check. trim { it <= ' ' } strips spaces and control characters.
                        if (findViewById<TextView>(R.id.company_select).text.toString().trim { it <= ' ' } != "其他") {
                            ToastUtil.showToast(this@MposStatusActivity, "请输入物流公司的信息")
                            return@setOnClickListener
                        }
                        if (StringUtil.isEmpty(findViewById<EditText>(R.id.company).text.toString().trim { it <= ' ' })) {
                            ToastUtil.showToast(this@MposStatusActivity, "请输入物流公司的信息")
                            return@setOnClickListener
                        }
                    }
                    // Reached with either a picked company or a non-blank typed name; the tracking
                    // number is not checked.
                    submitDelivery(apply)
                }
            }
            1-> {
                //已发货
                findViewById<TopView>(R.id.top_view).setTitleText("已发货")
                // Shipped records are display-only: the mask toggle, the iv image, the apply_num
                // row and the send button are all hidden.
                setVisibilities(View.GONE,
                        findViewById<ImageView>(R.id.show),
                        findViewById<ImageView>(R.id.iv),
                        findViewById<RelativeLayout>(R.id.apply_num),
                        findViewById<Button>(R.id.send))
                findViewById<TextView>(R.id.company_select).text = apply.logisticsCompany
                findViewById<EditText>(R.id.odd_no).setText(apply.logisticsNum)
                // Disabled so the shown tracking number cannot be edited.
                findViewById<EditText>(R.id.odd_no).isEnabled = false
            }
        }
    }

    private fun submitDelivery(apply:MposMerchantApply) {
        // The picked company's name wins; the trimmed typed name is used only when no company is
        // held.
        var companyName: String? = selectedCompany?.logisticsCompany
        if (companyName == null) {
            companyName = findViewById<EditText>(R.id.company).text.toString().trim()
        }
        // Sends applyId, the company name and the tracking number text as entered.
        NetWorks.deliveryMpos(mapOf(Pair("applyId", apply.id),
                Pair("logisticsCompany", companyName),
                Pair("logisticsNum", findViewById<EditText>(R.id.odd_no).text.toString())
        ), object : NorrovanObserver<Any>(this) {
            // On completion, posts "delivery_success" to the shared EventObserver, shows a toast
            // and closes the screen.
            override fun onComplete() {
                EventObserver.getInstance().put("delivery_success")
                ToastUtil.showToast(this@MposStatusActivity, "发货成功")
                finish()
            }
        })
    }

    private fun showCompanyPicker() {
        // Queries the company list again on every tap of rl_select, passing null as the request
        // argument.
        NetWorks.queryLogisticsCompany(null, object : NorrovanObserver<LogisticsCompany>(this) {
            override fun onComplete(companies: List<LogisticsCompany>) {
                val list = mutableListOf<String>()
                companies.forEach {
                    list.add(it.logisticsCompany)
                }
                // Company names are shown in server order; NoOpWheelListener ignores scrolling, so
                // the choice is read only on dismiss.
                BottomPicker2Dialog(list, NoOpWheelListener).apply {
                    show(supportFragmentManager, "")
                    // The chosen item arrives as the dismiss argument; a cancel passes null and changes nothing.
                    setOnDismissListener { o ->
                        val p = o ?: return@setOnDismissListener
                        findViewById<TextView>(R.id.company_select).text = p
                        // Choosing "其他" clears any earlier pick, then reveals and focuses the
                        // free-text company field.
                        if("其他" == findViewById<TextView>(R.id.company_select).text.toString()) {
                            selectedCompany = null
                            findViewById<RelativeLayout>(R.id.rl_company).visibility = View.VISIBLE
                            findViewById<EditText>(R.id.company).isEnabled = true
                            findViewById<EditText>(R.id.company).requestFocus()
                        } else {
                            // Matches by name; with duplicate names the last match wins, and if
                            // none matches, selectedCompany keeps its previous value.
                            companies.forEach {
                                if (it.logisticsCompany == p) {
                                    selectedCompany = it
                                }
                            }
                            // Hides and disables the free-text field; any leftover text in it is
                            // ignored while selectedCompany is set, because submitDelivery prefers
                            // the picked company.
                            findViewById<RelativeLayout>(R.id.rl_company).visibility = View.GONE
                            findViewById<EditText>(R.id.company).isEnabled = false
                        }
                    }
                }

            }
        })
    }

}
