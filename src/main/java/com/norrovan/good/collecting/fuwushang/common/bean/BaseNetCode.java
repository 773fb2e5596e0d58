package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * Header of the older reply beans.
 */
public class BaseNetCode {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
