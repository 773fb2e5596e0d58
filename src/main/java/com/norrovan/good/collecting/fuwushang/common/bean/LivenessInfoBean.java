/*
 * Extends BaseNetCode with a LivenessInfo payload.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 活体检测<br/>
 */

public class LivenessInfoBean extends BaseNetCode {

    private LivenessInfo data;

    public LivenessInfo getData() {
        return data;
    }

    public void setData(LivenessInfo data) {
        this.data = data;
    }

    /**
     * Prints only data, through its own toString, or the text null when it is unset; fields of the
     * base class are left out.
     */
    @Override
    public String toString() {
        return "LivenessInfoBean{" +
                "data=" + data +
                '}';
    }
}
