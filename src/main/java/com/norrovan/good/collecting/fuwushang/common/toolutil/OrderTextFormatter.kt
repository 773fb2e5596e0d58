/*
 * Turns order, device and settlement fields into display text for TextViews. Status codes go
 * through when-tables that return an empty string for unknown codes. Label-plus-value lines go
 * through setLabelText, which grays only the label.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.bean.AppCkSettOrderList
import com.chanpay.library.util.DateUtil

/**
 * desc 订单文本格式化工具类
 */
class OrderTextFormatter {
    companion object {

        @JvmStatic
        fun setInvoiceButton(v: TextView, invoiceCommitStatus: Int, item: AppCkSettOrderList) {
            // The choice rests on the item's invoiceCommitStatus: 0 gives the red style, and a
            // checkStatus of 3 then replaces the text with the re-upload wording in the same
            // colors. Any other commit status gives the gray style.
            if (item.invoiceCommitStatus == 0) {
                TextViewUtil.setStyledText(v, "上传发票", R.color.red_light, R.drawable.shape20_red_white)
                if (item.checkStatus == 3) {
                    TextViewUtil.setStyledText(v, "重新上传发票", R.color.red_light, R.drawable.shape20_red_white)
                }
            } else {
                TextViewUtil.setStyledText(v, "上传发票", R.color.hint_textcolor, R.drawable.shape20_gray_white)
            }
        }

        @JvmStatic
        fun setMerchantName(v: TextView, merchantName: String?) {
            setLabelText(v, "商户名：", merchantName)
        }

        @JvmStatic
        fun setBindTime(v: TextView, bindTime: String?) {
            // bindTime must be a non-null numeric string, because !! throws on null and toLong
            // throws NumberFormatException on anything else.
            setLabelText(v, "绑定时间：", DateUtil.formatDate(bindTime!!.toLong(), "yyyy.MM.dd"))
        }

        @JvmStatic
        fun setDeviceSerial(v: TextView, deviceSerial: String?) {
            setLabelText(v, "设备序列号：", deviceSerial)
        }

        @JvmStatic
        fun setBindStatus(v: TextView, bindStatus: String?) {
            setLabelText(v, "绑定状态：", bindStatus)
        }

        /**
         * 显示 "标签 + 值"，标签部分使用灰色
         */
        fun setLabelText(s: TextView, str: String, value: String?) {
            // A null value is appended as the text "null". The span runs from 0 to the label
            // length, so for "商户名：" (length 4) only characters 0–3 turn gray.
            s.text = str + value
            TextViewUtil.setTextColorSpan(s, 0, str.length, ContextCompat.getColor(s.context, R.color.c_666666))
        }

        @JvmStatic
        fun sliceText(s: String): CharSequence {
            // Returns the characters at indices 4 and 5, so "abcdefgh" gives "ef". A string
            // shorter than 6 characters throws.
            return s.subSequence(4, 6)
        }

        @JvmStatic
        fun formatDate(time: Long): String {
            return DateUtil.formatDate(time, "yyyy.MM.dd")
        }

        @JvmStatic
        fun toVisibility(value: Int): Int {
            // Only 0 hides the view, and GONE means it takes no space. Any other value, negative
            // ones included, shows it.
            return if (value == 0) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun getAuditStatusText(auditStatus: Int, settleStatus: Int): String {
            // settleStatus matters only when auditStatus is 1: (1, 2) gives 已发放, (1, 0) gives 清算中,
            // and (1, 5) gives an empty string.
            return when (auditStatus) {
                0 -> "待审核"
                1 -> when (settleStatus) {
                    0, 1 -> "清算中"
                    2 -> "已发放"
                    else -> ""
                }
                2 -> "审核不通过"
                else -> ""
            }
        }

        @JvmStatic
        fun getDeliveryStatusText(status: Int): String {
            return when (status) {
                0 -> "未发货"
                1 -> "已发货"
                2 -> "已驳回"
                else -> ""
            }
        }

        @JvmStatic
        fun getProcessStatusText(status: Int): String {
            return when (status) {
                0 -> "未处理"
                1 -> "已处理"
                else -> ""
            }
        }

        @JvmStatic
        fun getDeviceStatusText(status: Int): String {
            return when (status) {
                1 -> "闲置"
                2 -> "已分配"
                3 -> "已装机"
                4 -> "撤机中"
                5 -> "已撤机"
                6 -> "废弃"
                else -> ""
            }
        }
    }
}
