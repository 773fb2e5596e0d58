/*
 * Extends BaseNetCode with one ImgDetailsAll payload, stored and returned by reference through
 * getData and setData.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 获取H5的实名状态<br/>
 */

public class ImgDetailsAllBean extends BaseNetCode {

    private ImgDetailsAll data;

    public ImgDetailsAll getData() {
        return data;
    }

    public void setData(ImgDetailsAll data) {
        this.data = data;
    }
}
