/*
 * Describes one entry with a user code, a company name, a real name and a mobile, plus an
 * is_select flag.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: usercode类bean类型和数据库一致<br/>
 */

public class LowerServerProviderList {

    private String spUserCode;

    private String companyName;

    public String getSpUserCode() {
        return spUserCode;
    }

    public void setSpUserCode(String spUserCode) {
        this.spUserCode = spUserCode;
    }

    /**
     * realName and mobile have getters only, so the public methods cannot set them; they read null
     * unless filled by other means.
     */
    private String realName;

    private String mobile;

    /**
     * is_select is a primitive boolean, so it starts false; its getter is named isIs_select.
     */
    private boolean is_select;

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
