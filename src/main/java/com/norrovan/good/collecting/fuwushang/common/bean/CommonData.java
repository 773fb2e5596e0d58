package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * Every server reply: code ("00" success), message, data (Base64 of the JSON payload) and sign
 * (the server's signature over code + message + data).
 */
public class CommonData {
    private String code;
    private String message;
    private String data;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}
