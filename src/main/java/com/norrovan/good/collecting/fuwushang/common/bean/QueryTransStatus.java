/*
 * A pushed transaction-status message holding its message type, the order status and the response
 * text, all strings with getters only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 交易状态推送消息<br/>
 */

public class QueryTransStatus {

    private String pushMsgType;

    private String orderStatus;

    private String respMsg;

    public String getPushMsgType() {
        return pushMsgType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
