/*
 * Response wrapper pairing the fields inherited from BaseNetCode with one
 * AppHsyServerProviderInfoSupply object in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderInfoSupplyBean extends BaseNetCode {
    private AppHsyServerProviderInfoSupply data;

    public AppHsyServerProviderInfoSupply getData() {
        return data;
    }

    public void setData(AppHsyServerProviderInfoSupply data) {
        this.data = data;
    }
}
