/*
 * Holds two strings, an spUserCode and a company name, read and written through plain accessors.
 * UpServerProviderBean carries it as data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class UpServerProvider {
    /**
     * spUserCode : String
     * companyName : String
     */
    private String spUserCode;
    private String companyName;

    public String getSpUserCode() {
        return spUserCode;
    }

    public void setSpUserCode(String spUserCode) {
        this.spUserCode = spUserCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
