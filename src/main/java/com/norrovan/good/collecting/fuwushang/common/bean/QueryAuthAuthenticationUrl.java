/*
 * Carries a single URL of the authentication page, read through getUrl.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 认证页面地址<br/>
 */

public class QueryAuthAuthenticationUrl {

    private String url;

    public String getUrl() {
        return url;
    }
}
