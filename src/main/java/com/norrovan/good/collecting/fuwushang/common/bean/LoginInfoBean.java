/*
 * Extends BaseNetCode with a UserBaseInfoBean payload, read and replaced through getData and
 * setData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class LoginInfoBean extends BaseNetCode {
    private UserBaseInfoBean data;

    public UserBaseInfoBean getData() {
        return data;
    }

    public void setData(UserBaseInfoBean data) {
        this.data = data;
    }
}
