/*
 * Pairs the members inherited from BaseNetCode with a QueryServerProviderPayPwdStatus in data.
 * getData returns null until setData is called.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 查询服务商支付密码状态
 */
public class QueryServerProviderPayPwdStatusBean extends BaseNetCode {

    private QueryServerProviderPayPwdStatus data;

    public QueryServerProviderPayPwdStatus getData() {
        return data;
    }

    public void setData(QueryServerProviderPayPwdStatus data) {
        this.data = data;
    }
}
