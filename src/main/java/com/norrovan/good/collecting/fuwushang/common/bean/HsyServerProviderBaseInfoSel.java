/*
 * Read-only profile of the provider: contact, company and identity fields, the settlement bank
 * account, and the status codes. Only getters are public, so values come from the parsed reply and
 * cannot be changed through this class.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 描述：服务商基础信息 <br/>
 * checkStatus 0-3：未审核/初审通过/复审通过/审核不通过；settType 1-4：日结/周结/月结/自行提现
 */
public class HsyServerProviderBaseInfoSel {
    private String mobile;
    private int checkStatus;
    private int settType;
    /**
     * The settlement day is text, unlike the numeric settType beside it.
     */
    private String settDay;
    private String companyName;
    private String realName;
    private String email;
    private String idCardNo;
    private String bankAccountName;
    /**
     * An int code here, while MerchantAddInfo carries bankAccountType as a String.
     */
    private int bankAccountType;
    private String bankCardNo;
    private String memberLevel;
    private String qkSpUserCode;

    public String getMobile() {
        return mobile;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getSettType() {
        return settType;
    }

    public String getSettDay() {
        return settDay;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public int getBankAccountType() {
        return bankAccountType;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getQkSpUserCode() {
        return qkSpUserCode;
    }
}
