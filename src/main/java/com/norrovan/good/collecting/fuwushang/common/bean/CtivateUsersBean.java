/*
 * Row of an activated-user list. Every field except type is read-only and comes from the reply,
 * while type is set afterwards so one row class serves both query kinds. Names are kept per role:
 * the user, the parent, and the buyers of the referral code and of the terminal.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 激活用户；type 由列表页按查询类型设置（1：商户，其余：创客）
 */
public class CtivateUsersBean {
    private String realName;
    private String mobileMask;
    private String activateTime;
    private String fatherRealName;
    private String refCodeBuyerName;
    private String terminalBuyerName;
    private String type;

    public String getRealName() {
        return realName;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public String getFatherRealName() {
        return fatherRealName;
    }

    public String getRefCodeBuyerName() {
        return refCodeBuyerName;
    }

    public String getTerminalBuyerName() {
        return terminalBuyerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
