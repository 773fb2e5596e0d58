/*
 * Extends BaseNetCode with a FindNewestVersion payload held in data, with no checks on assignment.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class FindNewestVersionBean extends BaseNetCode {

    private FindNewestVersion data;

    public FindNewestVersion getData() {
        return data;
    }

    public void setData(FindNewestVersion data) {
        this.data = data;
    }
}
