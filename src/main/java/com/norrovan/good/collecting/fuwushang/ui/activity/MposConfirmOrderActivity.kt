/*
 * Shows an order confirmation screen for buying a quantity of one product, then places the order.
 * The screen takes a delivery address, product details and a starting quantity from the intent
 * extras. initView fills the views and wires the click listeners. The num view holds the current
 * quantity: the step buttons change it through refreshQuantity, and the order request reads it
 * back. Placing an order takes two calls in a row: first a token is fetched, then the purchase is
 * posted with it. On success the payment screen opens with the order number and the amount, and
 * this screen closes.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.AppManager
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeBuyApply
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoList
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity
import kotlinx.android.synthetic.main.activity_mpos_confirm_order.*

class MposConfirmOrderActivity : BaseActivity() {

    // Set from the second extra in initView and read later for the unit price and the product id,
    // so the !! uses below depend on initView having run.
    private var actCodeInfoList: ActCodeInfoList?=null
    // Starts as the first extra and is replaced when a new address comes back in onActivityResult;
    // its id is sent as receiveAddressId.
    private var userAddress: QkUserAddress?=null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //初始收货人信息
        val extraAddress = intent.getSerializableExtra("args") as QkUserAddress
        tv_receive_person.text = extraAddress.realName
        receive_person.text = extraAddress.mobile
        area.text = extraAddress.detailAddress
        userAddress=extraAddress
        //购买信息
        var minQuantity = 0
        var maxQuantity = 0
        val extraMPos = intent.getSerializableExtra("second_args") as ActCodeInfoList
        device.text = "${"碰一碰设备"} 单价" + extraMPos.singlePrice+" 元/个"
        money.text = "￥"+extraMPos.singlePrice
        // singleMin is both the minimum and the step size: each button press adds or subtracts
        // exactly this amount.
        minQuantity = extraMPos.singleMin.toInt()
        maxQuantity = extraMPos.singleMax.toInt()
        actCodeInfoList=extraMPos
        //购买的数量，总价
        val extraNum = intent.getStringExtra("third_args") as String
        number.text = "x"+extraNum
        num.text = extraNum
        // The first totals are computed with integer math. refreshQuantity uses doubles, so after
        // the first step the totals show a decimal, such as 50.0.
        val totalPrice = extraNum.toInt() * actCodeInfoList!!.singlePrice.toInt()
        total_content.text = "共计"+extraNum+" 件商品 小计："+totalPrice+" 元"
        order_manoy.text = "合计金额："+totalPrice+" 元"

        //减少选购数量
        d_num.setOnClickListener {
            val num = num.text.toString()
            // Refuses a step that would go below the minimum. With min 5, 10 steps down to 5, but
            // from 5 the result 0 is below 5, so the press is refused.
            if (num.toInt() - minQuantity < minQuantity) {
                ToastUtil.show(this,"不能少于最低起购数量")
                return@setOnClickListener
            }
            val quantity = num.toInt() - minQuantity
            refreshQuantity(quantity)
        }

        //增加选购数量
        add_num.setOnClickListener {
            val num = num.text.toString()
            val quantity = num.toInt() + minQuantity
            // With step 5 and max 20, 15 goes to 20, and a press at 20 (giving 25) is refused with
            // a toast.
            if (quantity > maxQuantity) {
                ToastUtil.show(this,"单次购买数量最多${maxQuantity}个")
                return@setOnClickListener
            }
            refreshQuantity(quantity)
        }

        rl_address.setOnClickListener {
            // Request code 111 is checked in onActivityResult, together with result code 123, to
            // accept the chosen address.
            startActivityForResult(
                Intent(this, RecyclerAutoActivity::class.java)
                    .putExtra("args", 2)
                    .putExtra("class_name", "收货地址"), 111
            )
        }

        btn_order.setOnClickListener {
            // When login is needed, the login screen is started and AppManager closes the open
            // activities. Other failures hide the loading indicator and show the message.
            ShangFuTongApplication.globalNetCall.requestAgentToken("53",object :ServerRequester.ResultCallback{
                override fun onFailure(needLogin: Boolean, message: String) {
                    if (needLogin) {
                        val intent = Intent(this@MposConfirmOrderActivity, LoginActivity::class.java)
                        startActivity(intent)
                        AppManager.getAppManager().finishAllActivity()
                    } else {
                        dismissLoading()
                        showToast(message)
                    }
                }

                override fun onData(token: Any) {
                    requestPurchase(token as String)
                }

                private fun requestPurchase(token: String) {
                    val actTerminalId: String? = actCodeInfoList?.id
                    // The quantity is read from the view when the order is placed, so any steps
                    // taken count.
                    val quantity = findViewById<TextView>(R.id.num).text.toString()
                    val receiveAddressId = "${userAddress?.id}"
                    NetWorks.mposPurchaseOrder(mapOf(
                        "token" to token,
                        "actTerminalId" to actTerminalId,
                        "quantity" to quantity,
                        "receiveAddressId" to receiveAddressId
                    ), object : NorrovanObserver<ActCodeBuyApply>(this@MposConfirmOrderActivity) {
                        override fun onComplete(o: ActCodeBuyApply?) {
                            handleOrder(o as ActCodeBuyApply)
                        }

                        fun handleOrder(t: ActCodeBuyApply) {
                            // The amount is recomputed as quantity times unit price in doubles,
                            // not taken from the text shown.
                            startActivity(
                                Intent(this@MposConfirmOrderActivity, ShoppingPayActivity::class.java)
                                    .putExtra("amount",
                                        "${findViewById<TextView>(R.id.num).text.toString().toDouble() * actCodeInfoList!!.singlePrice.toDouble()}")
                                    .putExtra("orderNo", t.orderNo)
                                    .putExtra("type","碰一碰设备")
                                    .putExtra("repay", false)
                            )
                            // Closing here means that going back from payment does not return to
                            // this screen.
                            finish()
                        }
                    })
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshQuantity(quantity: Int) {
        // Updates the quantity text and both totals together so they stay in step. The step
        // buttons and the order request read the quantity back from this view.
        findViewById<TextView>(R.id.num).text = "$quantity"
        findViewById<TextView>(R.id.number).text = "x$quantity"
        findViewById<TextView>(R.id.total_content).text = "共计${quantity}件商品 小计：${actCodeInfoList!!.singlePrice.toDouble() * quantity}元"
        findViewById<TextView>(R.id.order_manoy).text = "合计金额：${actCodeInfoList!!.singlePrice.toDouble() * quantity}元"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mpos_confirm_order
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //重新选择收货人
        if (resultCode == 123 && requestCode == 111) {
            // The address is replaced only when the result carries data. Unlike initView, the
            // mobile number here is passed through StringUtil.formatMobile.
            if (data != null) {
                userAddress = data.getSerializableExtra("args") as QkUserAddress
                tv_receive_person.text = userAddress?.realName
                receive_person.text = StringUtil.formatMobile(userAddress?.mobile)
                area.text = userAddress?.detailAddress
            }
        }
    }
}
