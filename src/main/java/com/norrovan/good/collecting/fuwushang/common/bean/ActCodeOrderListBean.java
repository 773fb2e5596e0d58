/*
 * Response wrapper whose data is a List of OrderDetailBean elements, not ActCodeOrderInfo.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class ActCodeOrderListBean extends BaseNetCode {



    private List<OrderDetailBean> data;

    public List<OrderDetailBean> getData() {
        return data;
    }

    public void setData(List<OrderDetailBean> data) {
        this.data = data;
    }
}
