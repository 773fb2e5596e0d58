/*
 * Shows a credit card poster decoded from a Base64 string in the launch intent. Tapping the poster
 * opens its short link in WebViewActivity, and the top bar offers a share button. Sharing works
 * from a saved file: the poster is captured from the ImageView, saved through BitmapSaver and
 * handed to ShareHelper. Once the share callback fires, an agent token is fetched and then used to
 * record the share for the bank.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs
import com.norrovan.good.collecting.fuwushang.common.bean.BankCreait
import com.norrovan.good.collecting.fuwushang.common.bean.CreditBankInfo
import com.norrovan.good.collecting.fuwushang.common.bean.SingleField
import com.norrovan.good.collecting.fuwushang.common.toolutil.BitmapSaver
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.threelib.share.ShareHelper
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.view.TopView

import kotlinx.android.synthetic.main.activity_credit_bank.*

import java.io.File

/**
 * desc: 海报详情
 */

class CreditBankActivity : BaseActivity() {
    private var creditInfo: CreditBankInfo? = null
    private var bankCreait: BankCreait? = null
    private var bitmap: Bitmap? = null
    /**
     * The path ShareHelper shares from. shareBitmap shares at once only when a file already exists
     * here.
     */
    private val imagePath = AppDirs.picDir + "credit.jpg"

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_bank
    }

    override fun initData() {
        // Both extras are required: casting a missing extra to the non-null type throws.
        creditInfo = intent.getSerializableExtra("args") as CreditBankInfo
        bankCreait = intent.getSerializableExtra("second_args") as BankCreait

        val imageView = image
        // posterImage is expected as a prefix, a comma and the Base64 payload, so "header,AAAA"
        // decodes "AAAA". A null poster, or one with no comma, throws.
        val split = creditInfo?.posterImage?.split(",")
        imageView.setImageBitmap(ImageUtils.decodeBase64Bitmap(split!![1]))

        image.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "args",
                    creditInfo?.shortUrl
                )
            )
        }

        initTopView()
    }

    private fun initTopView() {
        val topView = findViewById<View>(R.id.topView) as TopView
        topView.init(this, true)
        // A null bankName shows up as "null" before the suffix.
        topView.setTitleText(bankCreait?.bankName + "银行信用卡")
        topView.setSubmitButton("分享", View.OnClickListener {
            shareBitmap()
        })
    }

    @TargetApi(23)
    private fun shareBitmap() {
        // bitmap starts null and is set only in the capture branch below, so the first tap always
        // captures. Later taps share directly while the file exists.
        if (File(imagePath).exists() && bitmap != null) {
            ShareHelper.share(this, imagePath, 0, object : ShareHelper.ShareCallback {
                override fun onShare() {
                    val map = mapOf("tokenType" to "51")
                    // The token request has to finish first, because its token goes into the share
                    // record sent from onComplete.
                    NetWorks.GetAgentToken(map, object : NorrovanObserver<SingleField>(this@CreditBankActivity, false) {
                        override fun onComplete(t: SingleField?) {
                            val params= mapOf(
                                "token" to t?.token,
                                "bankId" to bankCreait?.channelBankCode,
                                "bankName" to bankCreait?.bankName
                            )
                            NetWorks.creditSharingRecord(params, object : NorrovanObserver<Any>(this@CreditBankActivity, false) {})
                        }
                    })
                }

            })
        } else {
            // Reached when a bitmap was captured earlier but the file is gone. The bitmap is saved
            // again and a toast confirms it, but nothing is shared on this tap.
            if (bitmap != null && !bitmap!!.isRecycled) {
                val success = BitmapSaver.saveBitmap(bitmap, "credit", this);
                if (success) {
                    ToastUtil.show(this, "图片保存成功！")
                }
            } else {
                val ivPoster = image!!;
                ivPoster.isDrawingCacheEnabled = true;
                // The drawing cache is read and saved while caching is enabled, and caching is
                // switched off only after the save.
                bitmap = ivPoster.getDrawingCache();
                val saveImg = BitmapSaver.saveBitmap(bitmap, "credit", this);

                ivPoster.isDrawingCacheEnabled = false;
                // A failed save or a null capture ends the tap without a toast or a share.
                if (saveImg && bitmap != null) {
                    ShareHelper.share(this, imagePath, 0, object : ShareHelper.ShareCallback {
                        override fun onShare() {
                            val map = mapOf("tokenType" to "51")
                            NetWorks.GetAgentToken(map, object : NorrovanObserver<SingleField>(this@CreditBankActivity, false) {
                                override fun onComplete(t: SingleField?) {
                                    val params= mapOf(
                                        "token" to t?.token,
                                        "bankId" to bankCreait?.channelBankCode,
                                        "bankName" to bankCreait?.bankName
                                    )
                                    NetWorks.creditSharingRecord(params, object : NorrovanObserver<Any>(this@CreditBankActivity, false) {})
                                }
                            })
                        }

                    })
                }
            }
        }
    }

}
