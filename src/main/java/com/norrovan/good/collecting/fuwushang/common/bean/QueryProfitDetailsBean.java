/*
 * Pairs the members inherited from BaseNetCode with one QueryProfitDetailsList page in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryProfitDetailsBean extends BaseNetCode {
    private QueryProfitDetailsList data;

    public QueryProfitDetailsList getData() {
        return data;
    }

    public void setData(QueryProfitDetailsList data) {
        this.data = data;
    }
}
