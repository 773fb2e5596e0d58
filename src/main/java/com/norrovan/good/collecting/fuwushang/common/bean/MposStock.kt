/*
 * Holds one terminal record with its model, install location, merchant link and integer status
 * codes, and is Serializable so Java serialization can write it whole.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

import java.io.Serializable

/**
 * Every String field defaults to empty, so only the seven Long and Int fields must be passed;
 * select is the one mutable field and starts false.
 */
data class MposStock(
        val id: Long,
        val terminalNo: String = "",
        val modelId: Long,
        val modelName: String = "",
        val terminalSerialNo: String = "",
        val mccCode: String = "",
        val installTime: Long,
        val installProvince: String = "",
        val installCity: String = "",
        val installArea: String = "",
        val installAddress: String = "",
        val terminalUseStatus: Int,
        val revokeNote: String = "",
        val qkMerchantId: Long,
        val qkMerchantNo: String = "",
        val status: Int,
        val inventoryStatus: Int,
        var select: Boolean = false
) : Serializable
