package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 业务 token<br/>
 */

public class Token {

    private String token;

    public String getToken() {
        return token;
    }
}
