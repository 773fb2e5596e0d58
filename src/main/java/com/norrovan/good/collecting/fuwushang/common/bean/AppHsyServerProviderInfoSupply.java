/*
 * Reply payload that holds only the provider's authentication status, as an int.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 服务商信息补充结果
 */
public class AppHsyServerProviderInfoSupply {
    private int authStatus;

    public int getAuthStatus() {
        return authStatus;
    }
}
