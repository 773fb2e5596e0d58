/*
 * Pairs the BaseNetCode base with one AppHsyServerProviderReg payload, which is null until setData
 * assigns it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderRegBean extends BaseNetCode {

    private AppHsyServerProviderReg data;

    public AppHsyServerProviderReg getData() {
        return data;
    }

    public void setData(AppHsyServerProviderReg data) {
        this.data = data;
    }


}
