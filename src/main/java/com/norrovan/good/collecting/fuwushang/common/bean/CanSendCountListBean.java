/*
 * Wraps one CanSendCountListL payload on top of BaseNetCode, exposed through getData and setData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class CanSendCountListBean extends BaseNetCode {

    private CanSendCountListL data;

    public CanSendCountListL getData() {
        return data;
    }

    public void setData(CanSendCountListL data) {
        this.data = data;
    }

}
