/*
 * Holds the signing order number, exposed only through getOrderNo.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 银行卡签约短信（签约订单号）<br/>
 */

public class ServerProviderSignSms {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
