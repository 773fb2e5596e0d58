/*
 * Wraps one page of terminal records, with page and total counts kept as strings.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

data class MposStockList(
        val pageCount: String,
        val totalCount: String,
        val qkTerminalResList: List<MposStock>
)
