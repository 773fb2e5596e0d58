/*
 * Serializable value object for one ActCodeBuyApply record. It holds the order number and status,
 * code type and display name, quantity, money and reward terms, expiry dates, the
 * serviceProviderNo, and name and mobile fields, each as a String. Every getter returns its field
 * unchanged and every setter overwrites it with no checks, so any value, including null, passes
 * through. It is the payload type of ActCodeBuyApplyBean.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and previously serialized instances can then no longer
 * be read.
 */
public class ActCodeBuyApply implements Serializable {
    /**
     * Each field stays null until its setter assigns it.
     */
    private String orderNo;
    private String orderStatus;
    /**
     * Time and date fields are unparsed text; no format is enforced here, so parse them before
     * comparing, because string order follows characters, not time.
     */
    private String expireTime;
    private String actCodeType;
    private String codeTypeCnName;
    /**
     * Numeric values such as quantity are kept as text; turning "3" into 3 takes Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text.
     */
    private String quantity;
    /**
     * Money fields are text as well; parsing "12.50" with new BigDecimal keeps the cents exact,
     * where double arithmetic may not.
     */
    private String transAmount;
    private String singlePrice;
    private String rewardAmount;
    private String targetAmount;
    private String rewardWay;
    private String generalizeExpiryDate;
    private String targetExpiryDate;
    private String actDeadline;
    private String serviceProviderNo;
    private String realName;
    private String mobile;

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

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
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

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(String rewardWay) {
        this.rewardWay = rewardWay;
    }

    public String getGeneralizeExpiryDate() {
        return generalizeExpiryDate;
    }

    public void setGeneralizeExpiryDate(String generalizeExpiryDate) {
        this.generalizeExpiryDate = generalizeExpiryDate;
    }

    public String getTargetExpiryDate() {
        return targetExpiryDate;
    }

    public void setTargetExpiryDate(String targetExpiryDate) {
        this.targetExpiryDate = targetExpiryDate;
    }

    public String getActDeadline() {
        return actDeadline;
    }

    public void setActDeadline(String actDeadline) {
        this.actDeadline = actDeadline;
    }

    public String getServiceProviderNo() {
        return serviceProviderNo;
    }

    public void setServiceProviderNo(String serviceProviderNo) {
        this.serviceProviderNo = serviceProviderNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
