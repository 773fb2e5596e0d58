/*
 * Pairs the members inherited from BaseNetCode with an UpServerProvider in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class UpServerProviderBean extends BaseNetCode {

    private UpServerProvider data;

    public UpServerProvider getData() {
        return data;
    }

    public void setData(UpServerProvider data) {
        this.data = data;
    }
}
