/*
 * Adds a token beside the existence flag and the SDK response string; all three fields are
 * read-only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 指纹（Yc）接口的返回：exist 为服务端是否已有指纹，server_response 交给指纹 SDK
 */
public class CheckFingerIn {
    private boolean exist;
    private String server_response;
    private String token;

    public boolean isExist() {
        return exist;
    }

    public String getServer_response() {
        return server_response;
    }

    public String getToken() {
        return token;
    }
}
