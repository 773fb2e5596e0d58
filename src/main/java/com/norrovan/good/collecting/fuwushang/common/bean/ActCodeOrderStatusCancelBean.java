/*
 * Response wrapper that pairs the fields inherited from BaseNetCode with one
 * ActCodeOrderStatusCancel in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeOrderStatusCancelBean extends BaseNetCode {



    private ActCodeOrderStatusCancel data;

    public ActCodeOrderStatusCancel getData() {
        return data;
    }

    public void setData(ActCodeOrderStatusCancel data) {
        this.data = data;
    }
}
