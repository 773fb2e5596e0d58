/*
 * Response wrapper holding the fields inherited from BaseNetCode and a List of ActCodeInfoList
 * entries in data, which is null until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class ActCodeInfoListBean extends BaseNetCode {
    private List<ActCodeInfoList> data;

    public List<ActCodeInfoList> getData() {
        return data;
    }

    public void setData(List<ActCodeInfoList> data) {
        this.data = data;
    }
}
