/*
 * Immutable, Serializable record of a bank's channel code and name, with a spReturnComAmount
 * value.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

import java.io.Serializable

data class BankCreait(
        val channelBankCode: String,
        val bankName: String,
        val spReturnComAmount: Number
) : Serializable
