/*
 * Data holder carried by ActCodeOrderStatusCancelBean: order number and status, code type and
 * display name, quantity and amount, all Strings with direct getters and setters.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeOrderStatusCancel {
    private String orderNo;
    /**
     * orderStatus is stored as given; this class does not check which status it holds.
     */
    private String orderStatus;
    private String actCodeType;
    private String codeTypeCnName;
    /**
     * quantity and transAmount are text, so values like "2" and "10.00" must be parsed before any
     * arithmetic.
     */
    private String quantity;
    private String transAmount;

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

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getActCodeType() {
        return actCodeType;
    }

    public void setActCodeType(String actCodeType) {
        this.actCodeType = actCodeType;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
