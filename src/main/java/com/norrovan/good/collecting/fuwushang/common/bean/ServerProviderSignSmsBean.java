/*
 * Pairs the members inherited from BaseNetCode with a ServerProviderSignSms payload, which is null
 * until setData runs.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ServerProviderSignSmsBean extends BaseNetCode {

    private ServerProviderSignSms data;

    public ServerProviderSignSms getData() {
        return data;
    }

    public void setData(ServerProviderSignSms data) {
        this.data = data;
    }
}
