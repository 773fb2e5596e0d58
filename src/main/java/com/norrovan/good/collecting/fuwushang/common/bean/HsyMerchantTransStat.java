/*
 * Serializable row for one directly run merchant, so it can be passed whole in an Intent or
 * Bundle. Creation time and transaction amount each come in two forms, a plain field and one with
 * a Str suffix, and both forms are strings.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * 直营商户及其交易量；isNeedOpen 为 1 时可开通
 */
public class HsyMerchantTransStat implements Serializable {
    private String merchantNo;
    private String realName;
    private String companyName;
    private String mobile;
    private String createTime;
    private String createTimeStr;
    /**
     * The only numeric field; every other field is a String.
     */
    private int isNeedOpen;
    private String transAmount;
    private String transAmountStr;

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getIsNeedOpen() {
        return isNeedOpen;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }
}
