/*
 * Extends BaseNetCode with one QueryAccountSettleCard payload, held in data and accessed through
 * getData and setData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryAccountSettleCardBean extends BaseNetCode {
    private QueryAccountSettleCard data;

    public QueryAccountSettleCard getData() {
        return data;
    }

    public void setData(QueryAccountSettleCard data) {
        this.data = data;
    }
}
