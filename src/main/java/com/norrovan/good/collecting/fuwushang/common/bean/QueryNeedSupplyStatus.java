/*
 * Carries four string fields that QueryNeedSupplyStatusBean exposes as its data payload: a check
 * remark, a need-supply flag, an auth status and a union switch. Nothing here parses or checks
 * their values.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryNeedSupplyStatus {

    private String checkRemark;
    private String isNeedInfoSupply;
    private String authStatus;
    /**
     * unionSwitch has a getter but no setter, so it stays null unless the field is written
     * directly.
     */
    private String unionSwitch;

    public String getUnionSwitch() {
        return unionSwitch;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getIsNeedInfoSupply() {
        return isNeedInfoSupply;
    }

    public void setIsNeedInfoSupply(String isNeedInfoSupply) {
        this.isNeedInfoSupply = isNeedInfoSupply;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }
}
