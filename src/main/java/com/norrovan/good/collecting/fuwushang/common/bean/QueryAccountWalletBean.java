/*
 * Extends BaseNetCode with a QueryAccountWallet payload, whose balance is reached through getData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryAccountWalletBean extends BaseNetCode {
    private QueryAccountWallet data;

    public QueryAccountWallet getData() {
        return data;
    }

    public void setData(QueryAccountWallet data) {
        this.data = data;
    }
}
