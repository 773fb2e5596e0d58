/*
 * Holds five strings: a server-provider supply flag, a session id, a provider name, a provider
 * level and a member level. Unlike the Bean classes beside it, it does not extend BaseNetCode, so
 * it carries no inherited members.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class UserBaseInfoBean {
    /**
     * The flag and both levels are strings, not booleans or numbers, so callers compare or parse
     * them. All five fields are null until set.
     */
    private String isServerProviderSupply;
    private String sessionId;
    private String serverProviderName;
    private String serverProviderLevel;
    private String memberLevel;


    public String getIsServerProviderSupply() {
        return isServerProviderSupply;
    }

    public void setIsServerProviderSupply(String isServerProviderSupply) {
        this.isServerProviderSupply = isServerProviderSupply;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getServerProviderName() {
        return serverProviderName;
    }

    public void setServerProviderName(String serverProviderName) {
        this.serverProviderName = serverProviderName;
    }

    public String getServerProviderLevel() {
        return serverProviderLevel;
    }

    public void setServerProviderLevel(String serverProviderLevel) {
        this.serverProviderLevel = serverProviderLevel;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
}
