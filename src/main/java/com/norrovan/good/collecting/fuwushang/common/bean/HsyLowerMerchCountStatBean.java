/*
 * Adds an HsyLowerMerchCountStatList payload to BaseNetCode; getData returns null until setData
 * supplies a value.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 服务商下级商户数量统计
 */
public class HsyLowerMerchCountStatBean extends BaseNetCode {
    private HsyLowerMerchCountStatList data;

    public HsyLowerMerchCountStatList getData() {
        return data;
    }

    public void setData(HsyLowerMerchCountStatList data) {
        this.data = data;
    }
}
