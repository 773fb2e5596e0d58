/*
 * Extends BaseNetCode with one HsyLowerSpTransStatList, which itself carries the page count, total
 * amount and item list.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商下级服务商交易量统计<br/>
 */

public class HsyLowerSpTransStatBean extends BaseNetCode {
    private HsyLowerSpTransStatList data;

    public HsyLowerSpTransStatList getData() {
        return data;
    }

    public void setData(HsyLowerSpTransStatList data) {
        this.data = data;
    }


}
