/*
 * Extends BaseNetCode with one HsyServerProviderTransCollect payload, giving access to the total,
 * own and lower figures it holds.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商我的交易总量获取<br/>
 */

public class HsyServerProviderTransCollectBean extends BaseNetCode {

    private HsyServerProviderTransCollect data;

    public HsyServerProviderTransCollect getData() {
        return data;
    }

    public void setData(HsyServerProviderTransCollect data) {
        this.data = data;
    }
}
