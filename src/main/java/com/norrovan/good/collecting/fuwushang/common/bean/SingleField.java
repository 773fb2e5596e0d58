/*
 * A reply carrying either a token or the isAllowNfc int; a field left unfilled keeps null or 0.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 单字段返回（token 或 是否开通碰一碰）<br/>
 */

public class SingleField {

    private String token;

    private int isAllowNfc;

    public String getToken() {
        return token;
    }

    public int getIsAllowNfc() {
        return isAllowNfc;
    }
}
