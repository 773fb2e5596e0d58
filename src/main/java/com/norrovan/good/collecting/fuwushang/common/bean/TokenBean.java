/*
 * A network reply whose data field holds one Token, added to the fields inherited from
 * BaseNetCode.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class TokenBean extends BaseNetCode {

    private Token data;

    public Token getData() {
        return data;
    }
}
