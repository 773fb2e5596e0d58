/*
 * Extends BaseNetCode with one QueryAuthAuthenticationUrl payload, which reads null until setData
 * stores a value.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryAuthAuthenticationUrlBean extends BaseNetCode {

    private QueryAuthAuthenticationUrl data;


    public QueryAuthAuthenticationUrl getData() {
        return data;
    }

    public void setData(QueryAuthAuthenticationUrl data) {
        this.data = data;
    }


}
