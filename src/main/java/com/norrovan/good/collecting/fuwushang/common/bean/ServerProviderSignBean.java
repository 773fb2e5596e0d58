/*
 * Pairs the members inherited from BaseNetCode with a ServerProviderSign payload in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ServerProviderSignBean extends BaseNetCode {
    private ServerProviderSign data;

    public ServerProviderSign getData() {
        return data;
    }

    public void setData(ServerProviderSign data) {
        this.data = data;
    }
}
