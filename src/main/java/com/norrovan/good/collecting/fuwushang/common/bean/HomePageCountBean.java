/*
 * Extends BaseNetCode with one HomePageCount payload, stored and returned by reference through
 * getData and setData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商首页统计<br/>
 */

public class HomePageCountBean extends BaseNetCode {

    private HomePageCount data;

    public HomePageCount getData() {
        return data;
    }

    public void setData(HomePageCount data) {
        this.data = data;
    }
}
