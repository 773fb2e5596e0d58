/*
 * Extends BaseNetCode with one AppHsyServerProviderRefCodeSel payload, read and replaced through a
 * plain getter and setter pair.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderRefCodeSelBean extends BaseNetCode {

    private AppHsyServerProviderRefCodeSel data;

    public AppHsyServerProviderRefCodeSel getData() {
        return data;
    }

    public void setData(AppHsyServerProviderRefCodeSel data) {
        this.data = data;
    }

}
