/*
 * Inherits code and message from BaseNetCode; the key sits one level down and is read as
 * getData().getKey().
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 获取客户端私钥，data.key 为加密后的私钥
 */
public class GetClientPrivateKeyBean extends BaseNetCode {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
