/*
 * Response wrapper that pairs the fields inherited from BaseNetCode with one
 * AppHsyServerProviderMsgValid in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderMsgValidBean extends BaseNetCode {
    private AppHsyServerProviderMsgValid data;

    public AppHsyServerProviderMsgValid getData() {
        return data;
    }

    public void setData(AppHsyServerProviderMsgValid data) {
        this.data = data;
    }
}
