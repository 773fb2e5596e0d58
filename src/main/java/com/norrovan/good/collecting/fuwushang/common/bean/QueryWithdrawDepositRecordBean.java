/*
 * Pairs the members inherited from BaseNetCode with a QueryWithdrawDepositRecordL in data, which
 * holds the record list and page total.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 查询提现充值记录
 */
public class QueryWithdrawDepositRecordBean extends BaseNetCode {
    private QueryWithdrawDepositRecordL data;

    public QueryWithdrawDepositRecordL getData() {
        return data;
    }

    public void setData(QueryWithdrawDepositRecordL data) {
        this.data = data;
    }
}
