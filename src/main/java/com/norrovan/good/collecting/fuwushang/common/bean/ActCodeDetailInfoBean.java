/*
 * Response wrapper pairing the fields inherited from BaseNetCode with a single ActCodeDetailInfo
 * in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeDetailInfoBean extends BaseNetCode {
    private ActCodeDetailInfo data;

    public ActCodeDetailInfo getData() {
        return data;
    }

    public void setData(ActCodeDetailInfo data) {
        this.data = data;
    }
}
