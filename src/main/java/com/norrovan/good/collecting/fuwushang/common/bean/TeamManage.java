/*
 * Holds one entry of the activation-code team-management data and is Serializable. Apart from the
 * long createTime, every figure, including amounts and merchant counts, is kept as a String and
 * passed through the accessors unchanged, so any formatting or arithmetic happens outside this
 * class.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * Sp激活码模块团队管理
 */
public class TeamManage implements Serializable{
    /**
     * A primitive long, so an entry never given a time reads 0 rather than null; this class fixes
     * no unit for it.
     */
    private long createTime;//插入时间
    private String authMerchant;//实名认证商户数
    private String qkServerProviderUserCode;//服务商user_code
    private String companyName;//Sp名称
    private String mobile;//手机号
    /**
     * Amounts and counts are text: this class does no parsing, so "1000" and non-numeric text are
     * stored alike.
     */
    private String transAmount;//交易额
    private String newMerchant;//在用商户数
    private String activateMerchant;//激活商户数
    private String buyActCode;//购买激活

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAuthMerchant() {
        return authMerchant;
    }

    public void setAuthMerchant(String authMerchant) {
        this.authMerchant = authMerchant;
    }

    public String getQkServerProviderUserCode() {
        return qkServerProviderUserCode;
    }

    public void setQkServerProviderUserCode(String qkServerProviderUserCode) {
        this.qkServerProviderUserCode = qkServerProviderUserCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getNewMerchant() {
        return newMerchant;
    }

    public void setNewMerchant(String newMerchant) {
        this.newMerchant = newMerchant;
    }

    public String getActivateMerchant() {
        return activateMerchant;
    }

    public void setActivateMerchant(String activateMerchant) {
        this.activateMerchant = activateMerchant;
    }

    public String getBuyActCode() {
        return buyActCode;
    }

    public void setBuyActCode(String buyActCode) {
        this.buyActCode = buyActCode;
    }
}
