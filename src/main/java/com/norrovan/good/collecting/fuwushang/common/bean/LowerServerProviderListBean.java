/*
 * Extends BaseNetCode with one LowerServerProviderListL payload, stored in data and handed back by
 * reference from getData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: usercode类bean类型和数据库一致<br/>
 */

public class LowerServerProviderListBean extends BaseNetCode {

    private LowerServerProviderListL data;

    public LowerServerProviderListL getData() {
        return data;
    }

    public void setData(LowerServerProviderListL data) {
        this.data = data;
    }
}
