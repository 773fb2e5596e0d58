/*
 * Describes one transaction as eleven string fields: order and merchant numbers, card type and
 * number, transaction type, a result code and message, a fee, a pay time, an amount and a status.
 * Each field has a plain getter and setter with no parsing or validation. Every value, including
 * times and amounts, stays as the text it was given.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 消费记录<br/>
 */

public class HsyServerProviderTransactionRecord {

    private String orderNo;

    private String qkMerchantNo;

    private String bankCardType;

    /**
     * The card number is stored and returned exactly as given; this class does not mask or shorten
     * it.
     */
    private String transBankCardNo;

    private String transType;

    private String resCode;

    private String resMsg;

    private String qkMerchantFee;

    /**
     * payTime is a string, so sorting by it compares text. That matches time order only if every
     * value uses one fixed-width format.
     */
    private String payTime;

    private String transAmount;

    private String transStatus;

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getQkMerchantFee() {
        return qkMerchantFee;
    }

    public void setQkMerchantFee(String qkMerchantFee) {
        this.qkMerchantFee = qkMerchantFee;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransBankCardNo() {
        return transBankCardNo;
    }

    public void setTransBankCardNo(String transBankCardNo) {
        this.transBankCardNo = transBankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQkMerchantNo() {
        return qkMerchantNo;
    }

    public void setQkMerchantNo(String qkMerchantNo) {
        this.qkMerchantNo = qkMerchantNo;
    }
}
