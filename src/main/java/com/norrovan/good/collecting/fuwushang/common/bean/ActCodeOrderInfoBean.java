/*
 * Response wrapper pairing the fields inherited from BaseNetCode with one ActCodeOrderInfo in
 * data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeOrderInfoBean extends BaseNetCode {


    private ActCodeOrderInfo data;

    public ActCodeOrderInfo getData() {
        return data;
    }

    public void setData(ActCodeOrderInfo data) {
        this.data = data;
    }
}
