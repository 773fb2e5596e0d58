/*
 * Carries a QR code string with a response code and message, each nullable and starting null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

import java.io.Serializable

class PayCode : Serializable {
    var qrCode:String?=null
    var respCode:String?=null
    var respMsg:String?=null
}
