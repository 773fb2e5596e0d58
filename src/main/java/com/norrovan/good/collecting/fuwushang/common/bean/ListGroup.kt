/*
 * Groups a page count with four typed record lists; every property is a nullable val declared as
 * null, so readers must null-check each one.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

class ListGroup {
    val pageCount: Int? = null
    val appCkSettOrderList: List<AppCkSettOrderList>? = null
    val applyList: List<MposMerchantApply>? = null

    val recordList: List<GiveRecordList>? = null
    val replaceList: List<ReplaceDeviceRecord>? = null
}
