/*
 * Immutable record of one allotment batch: its batch number, user, quantity, time string, status
 * code and type code.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

data class MposAllotBatch(
        val id: Long,
        val batchNo: String,
        val userCode: String,
        val realName: String,
        val quantity: Int,
        val allotTimeStr: String,
        val allotStatus: Int,
        val type: Int
)
