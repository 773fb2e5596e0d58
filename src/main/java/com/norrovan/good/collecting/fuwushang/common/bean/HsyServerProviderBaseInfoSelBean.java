/*
 * Extends BaseNetCode with one HsyServerProviderBaseInfoSel payload held in data, passed in and
 * out by reference.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 描述：获取服务商基础信息 <br/>
 */
public class HsyServerProviderBaseInfoSelBean extends BaseNetCode {

    private HsyServerProviderBaseInfoSel data;

    public HsyServerProviderBaseInfoSel getData() {
        return data;
    }

    public void setData(HsyServerProviderBaseInfoSel data) {
        this.data = data;
    }

}
