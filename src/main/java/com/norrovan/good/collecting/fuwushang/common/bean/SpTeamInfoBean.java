/*
 * Pairs the members inherited from BaseNetCode with an SpTeamInfo in data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SpTeamInfoBean extends BaseNetCode {

    private SpTeamInfo data;

    public SpTeamInfo getData() {
        return data;
    }

    public void setData(SpTeamInfo data) {
        this.data = data;
    }
}
