/*
 * Data holder for one order: order number and status, serviceProviderNo, code type id, quantity,
 * amount, send status, expiry time and payOverTime, each a String read and written directly.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeOrderInfo {
    private String orderNo;
    /**
     * orderStatus and sendStatus are two independent status strings; nothing here ties one to the
     * other.
     */
    private String orderStatus;
    private String serviceProviderNo;
    /**
     * Refers to the type by actCodeTypeId, unlike ActCodeBuyApply, which carries actCodeType and
     * its display name.
     */
    private String actCodeTypeId;
    private String quantity;
    private String transAmount;
    private String sendStatus;
    /**
     * expireTime and payOverTime are raw text; parse them to dates before comparing, since string
     * order follows characters, not time.
     */
    private String expireTime;
    private String payOverTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceProviderNo() {
        return serviceProviderNo;
    }

    public void setServiceProviderNo(String serviceProviderNo) {
        this.serviceProviderNo = serviceProviderNo;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getActCodeTypeId() {
        return actCodeTypeId;
    }

    public void setActCodeTypeId(String actCodeTypeId) {
        this.actCodeTypeId = actCodeTypeId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPayOverTime() {
        return payOverTime;
    }

    public void setPayOverTime(String payOverTime) {
        this.payOverTime = payOverTime;
    }
}
