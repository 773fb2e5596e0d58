/*
 * Holds four strings: merchant and team transaction amounts, a team merchant count and the
 * parent's company name. They are set and read through plain accessors, and SpTeamInfoBean carries
 * the object as data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SpTeamInfo {

    /**
     * The amounts and the count are strings, so a caller must parse them before doing sums or
     * comparisons.
     */
    private String merchantTransAmount;
    private String teamTransAmount;
    private String teamMerchantCount;
    private String parentSpCompanyName;

    public String getMerchantTransAmount() {
        return merchantTransAmount;
    }

    public void setMerchantTransAmount(String merchantTransAmount) {
        this.merchantTransAmount = merchantTransAmount;
    }

    public String getTeamTransAmount() {
        return teamTransAmount;
    }

    public void setTeamTransAmount(String teamTransAmount) {
        this.teamTransAmount = teamTransAmount;
    }

    public String getTeamMerchantCount() {
        return teamMerchantCount;
    }

    public void setTeamMerchantCount(String teamMerchantCount) {
        this.teamMerchantCount = teamMerchantCount;
    }

    public String getParentSpCompanyName() {
        return parentSpCompanyName;
    }

    public void setParentSpCompanyName(String parentSpCompanyName) {
        this.parentSpCompanyName = parentSpCompanyName;
    }
}
