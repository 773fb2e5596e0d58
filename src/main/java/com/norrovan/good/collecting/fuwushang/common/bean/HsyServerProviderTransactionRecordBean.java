/*
 * Extends BaseNetCode with an HsyServerProviderTransactionRecordL payload in data; records are
 * reached through that object, not directly from this bean.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 消费记录<br/>
 */

public class HsyServerProviderTransactionRecordBean extends BaseNetCode {
    private HsyServerProviderTransactionRecordL data;

    public HsyServerProviderTransactionRecordL getData() {
        return data;
    }

    public void setData(HsyServerProviderTransactionRecordL data) {
        this.data = data;
    }
}
