/*
 * Immutable, Serializable record of one profit-share settlement bill, combining its review,
 * settlement and invoice statuses with amount, invoice and shipping details.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

import java.io.Serializable

/**
 * settAmount and billTime are kept as Strings, so callers must parse them before doing arithmetic
 * or date logic.
 */
data class AppCkSettOrderList(
        val id: Long,           // ID
        val checkStatus: Int,   // 打款审核状态
        val settStatus: Int,    // 分润结算状态（账单状态）
        val invoiceCommitStatus: Int,   // 发票提交状态
        val settAmount: String,         // 分润金额
        val checkRemark: String,        // 审核备注
        val invoiceCompanyName: String, // 开票公司名称
        val invoiceTaxNumber: String,   // 开票税号
        val expressCompanyName: String, // 物流公司名称
        val expressTrackNumber: String, // 物流单号
        val billTime: String            // 账单时间
) : Serializable
