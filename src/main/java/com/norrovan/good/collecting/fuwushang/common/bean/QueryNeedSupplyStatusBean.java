/*
 * Pairs the members inherited from BaseNetCode with one QueryNeedSupplyStatus in data, which is
 * null until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 判断是否需要信息补录
 */
public class QueryNeedSupplyStatusBean extends BaseNetCode{

    private QueryNeedSupplyStatus data;

    public QueryNeedSupplyStatus getData() {
        return data;
    }

    public void setData(QueryNeedSupplyStatus data) {
        this.data = data;
    }
}
