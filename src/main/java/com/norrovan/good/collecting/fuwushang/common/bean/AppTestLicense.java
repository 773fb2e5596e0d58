/*
 * Reply with a single int status and no other data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 证书校验结果：status 为 1 时证书有效
 */
public class AppTestLicense {
    private int status;

    public int getStatus() {
        return status;
    }
}
