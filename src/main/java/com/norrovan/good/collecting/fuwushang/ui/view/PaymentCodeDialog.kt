/*
 * Shows a modal dialog that fetches a payment QR code for an order from the server and draws it
 * with a payment-method logo. The constructor inflates the layout, wires the save and cancel
 * buttons, shows the dialog and then starts the request. The request is chosen by the type value.
 * When the response arrives, the observer draws the code, sets the loaded flag and asks the
 * hosting ShoppingPayActivity to query the payment status. Saving does nothing until the code has
 * loaded, and dismissing the dialog finishes the activity.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication
import com.norrovan.good.collecting.fuwushang.common.bean.PayCode
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.BitmapSaver
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingPayActivity
import com.xys.libzxing.zxing.encoding.EncodingUtils

/**
 * 说明：支付码的dialog
 *
 */

class PaymentCodeDialog(context: Activity,
                        type: Int,
                        order: String,
                        longitude: Double,
                        latitude: Double,
                        localDetailAddress: String) {
    private val activity: Activity = context
    private val dialog: Dialog = Dialog(activity, R.style.CustomDialog)
    private val respCodeImage: ImageView
    private val qrCodeImage: ImageView
    private val rootView: View
    private val rectView: View?
    private var loaded: Boolean? = false
    /**
     * Cached capture of the dialog view, so later saves reuse it unless it has been recycled.
     */
    private var savedBitmap: Bitmap? = null

    init {
        this.loaded = false
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_payment_code, null)
        val save = rootView.findViewById<View>(R.id.save) as Button
        save.setOnClickListener(View.OnClickListener { this.saveQrImage() })
        respCodeImage = rootView.findViewById<View>(R.id.resp_code) as ImageView
        qrCodeImage = rootView.findViewById<View>(R.id.qr_code) as ImageView
        val cancel = rootView.findViewById<View>(R.id.cancel) as ImageView
        cancel.setOnClickListener { dialog.dismiss() }
        rectView = rootView.findViewById<View>(R.id.rect)
        dialog.setContentView(rootView)
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        // Any dismissal, whether by the cancel icon or by back, also finishes the host activity.
        dialog.setOnDismissListener { activity.finish() }
        // The request starts only after the dialog is on screen, and its callback writes into the
        // views bound above.
        loadPayCode(activity, type, order, longitude, latitude, localDetailAddress)
    }

    /**
     * Ignored until a code has loaded. The first save turns on the root view's drawing cache,
     * captures the whole dialog view and saves it as "screen_pay". It then keeps that bitmap for
     * later saves.
     */
    private fun saveQrImage() {
        if (loaded!!) {
            if (null == savedBitmap || savedBitmap!!.isRecycled) {
                rootView.isDrawingCacheEnabled = true
                savedBitmap = rootView.drawingCache
                if (BitmapSaver.saveBitmap(savedBitmap, "screen_pay", activity)) {
                    ToastUtil.showToast("图片保存成功！")
                }
                rootView.isDrawingCacheEnabled = false
            } else {
                if (BitmapSaver.saveBitmap(savedBitmap, "screen_pay", activity)) {
                    ToastUtil.showToast("图片保存成功！")
                }
            }
        }
    }

    private fun loadPayCode(context: Context,
                            type: Int,
                            orderNo: String,
                            longitude: Double,
                            latitude: Double,
                            localDetailAddress: String) {
        // Request body: the order number, the client IP stored under "net_ip", the address, the
        // network, device and OS details, and the coordinates.
        val params = mapOf<String, Any>("orderNo" to orderNo, "trxSourceIp" to ShangFuTongApplication.mSharedPref.getString("net_ip"), "localDetailAddress" to localDetailAddress, "networkType" to AppUtils.getNetworkType(context), "deviceType" to AppUtils.getDeviceType(), "osVersion" to AppUtils.getOsVersion(), "longitude" to longitude, "latitude" to latitude)
        val res = context.resources
        var payType = ""
        // The label is used only to pick the logo icon. For example, type 2 gives the Alipay
        // label, and any type other than 1, 2 or 3 leaves it empty.
        when (type) {
            1//微信支付
            -> payType = "微信"
            2//支付宝
            -> payType = "支付宝"
            3//银联
            -> payType = "聚合码支付"
        }
        // This bitmap is passed as the logo to the QR encoder in showPayCode.
        val logo = BitmapFactory.decodeResource(res, BankUtil.getBankIcon(payType))
        val observer = object : NorrovanObserver<PayCode>(context) {
            override fun onComplete(`object`: PayCode?) {
                showPayCode(`object`)
            }

            fun showPayCode(payCode: PayCode?) {
                loaded = true
                // The QR bitmap is sized to the image view's measured width and height at the time
                // the response arrives.
                qrCodeImage.setImageBitmap(EncodingUtils.createQRCode(payCode?.qrCode, qrCodeImage.measuredWidth, qrCodeImage.measuredHeight, logo))

                // The frame view is nullable, so its background is set only when the layout
                // contains it.
                if (null != rectView) {
                    rectView.background = ContextCompat.getDrawable(context, R.mipmap.ic_pay_rect)
                }
                (context as ShoppingPayActivity).queryPayStatus(false)
            }
        }
        // Only types 1, 2 and 3 send a request. With any other value the code never loads and
        // saving stays disabled.
        when (type) {
            1//微信支付
            -> NetWorks.wxPayMainSweepConsume(params, observer)
            2//支付宝
            -> NetWorks.aliPayMainSweepConsume(params, observer)
            3//银联
            -> NetWorks.unionMainSweepConsume(params, observer)
        }
    }
}
