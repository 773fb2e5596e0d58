/*
 * Groups the details of one transaction notification: the masked mobile number, the template, the
 * provider, merchant and company identifiers, the record id, times, quantity and an
 * activation-code count. Every field is a String with a pass-through getter and setter, so no
 * parsing, formatting or checking happens here. Dates, quantities and counts come back exactly as
 * they were set, and unset fields stay null. The class declares no serialVersionUID, so the
 * runtime derives one from the class structure. Adding or removing a field therefore stops earlier
 * serialized instances from being read back.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

public class NotificationDetail implements Serializable {

    private String mobileMask;//手机号码(脱敏)
    private String msgTemplate;//交易模板
    private String serverProviderNo;
    private String postTime;
    private String buyDate;
    private String recordId;
    private String qkSpUserCode;
    /**
     * Kept as text, so a caller that needs arithmetic must parse it and handle null or non-numeric
     * values itself.
     */
    private String quantity;
    private String companyName;
    private String merchantNo;
    private String actCodeNum;

    public String getMobileMask() {
        return mobileMask;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }

    public String getMsgTemplate() {
        return msgTemplate;
    }

    public void setMsgTemplate(String msgTemplate) {
        this.msgTemplate = msgTemplate;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getQkSpUserCode() {
        return qkSpUserCode;
    }

    public void setQkSpUserCode(String qkSpUserCode) {
        this.qkSpUserCode = qkSpUserCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getServerProviderNo() {
        return serverProviderNo;
    }

    public void setServerProviderNo(String serverProviderNo) {
        this.serverProviderNo = serverProviderNo;
    }

    public String getActCodeNum() {
        return actCodeNum;
    }

    public void setActCodeNum(String actCodeNum) {
        this.actCodeNum = actCodeNum;
    }
}
