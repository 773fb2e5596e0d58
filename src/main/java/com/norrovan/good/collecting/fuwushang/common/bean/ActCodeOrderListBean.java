package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * List payload; null unless set, and may also be empty.
 */
public class ActCodeOrderListBean extends BaseNetCode {



    private List<ActCodeOrderList> data;

    public List<ActCodeOrderList> getData() {
        return data;
    }

    public void setData(List<ActCodeOrderList> data) {
        this.data = data;
    }
}
