/*
 * Carries a single serverProviderCode string; the setter checks nothing, so a null or empty value
 * is stored as given.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderReg {
    private String serverProviderCode;

    public String getServerProviderCode() {
        return serverProviderCode;
    }

    public void setServerProviderCode(String serverProviderCode) {
        this.serverProviderCode = serverProviderCode;
    }
}
