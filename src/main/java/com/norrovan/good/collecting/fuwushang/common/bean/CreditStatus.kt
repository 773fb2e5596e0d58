/*
 * Mutable holder of two Int status flags, each starting at 0 until assigned.
 */
package com.norrovan.good.collecting.fuwushang.common.bean

class CreditStatus {
    /**
     * 信用卡系统开通状态
     */
    var systemStatus = 0

    /**
     * 信用卡功能启用状态
     */
    var isOpened = 0
}
