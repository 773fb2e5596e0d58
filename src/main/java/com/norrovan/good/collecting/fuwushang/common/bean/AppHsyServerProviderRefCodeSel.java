/*
 * Holds a single String, refServerProviderCode, with a getter and setter that pass it through
 * unchanged; it is null until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderRefCodeSel {
    private String refServerProviderCode;

    public String getRefServerProviderCode() {
        return refServerProviderCode;
    }

    public void setRefServerProviderCode(String refServerProviderCode) {
        this.refServerProviderCode = refServerProviderCode;
    }
}
