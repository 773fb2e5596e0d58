/*
 * Extends BaseNetCode with an HsyMerchantTransStatList payload; both of that object's item lists
 * are read through it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 各个服务商下商户/下级商户交易统计信息<br/>
 */

public class HsyMerchantTransStatBean extends BaseNetCode {

    private HsyMerchantTransStatList data;

    public HsyMerchantTransStatList getData() {
        return data;
    }

    public void setData(HsyMerchantTransStatList data) {
        this.data = data;
    }
}
