/*
 * Mutable data class pairing a person's name and mobile with a selection flag that callers can
 * toggle.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

data class MposAllot(
        var isSelect: Boolean,
        var name: String,
        var mobile: String
)
