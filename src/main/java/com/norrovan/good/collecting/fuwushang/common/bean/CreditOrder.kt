/*
 * Mutable holder for one credit order's display fields, where every property, including id, is a
 * nullable String that starts as null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

class CreditOrder {
    var showStatus: String? = null
    var bankImage: String? = null
    var mobile: String? = null
    var applyTime: String? = null
    var bankName: String? = null
    var applyUserName: String? = null
    var id: String? = null
}
