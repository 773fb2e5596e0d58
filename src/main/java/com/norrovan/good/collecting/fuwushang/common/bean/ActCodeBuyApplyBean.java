/*
 * Response wrapper that adds one ActCodeBuyApply in data to the fields inherited from BaseNetCode;
 * data is null until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeBuyApplyBean extends BaseNetCode {
    private ActCodeBuyApply data;

    public ActCodeBuyApply getData() {
        return data;
    }

    public void setData(ActCodeBuyApply data) {
        this.data = data;
    }
}
