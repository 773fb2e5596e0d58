/*
 * Response wrapper with a list of ActCodeInfoOverview rows in data and an int total of remaining
 * counts.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class ActCodeInfoOverviewBean extends BaseNetCode {
    private List<ActCodeInfoOverview> data;
    /**
     * Has only a getter, so it reads 0 until assigned.
     */
    private int totalRemainingCount;

    public int getTotalRemainingCount() {
        return totalRemainingCount;
    }

    public List<ActCodeInfoOverview> getData() {
        return data;
    }

    public void setData(List<ActCodeInfoOverview> data) {
        this.data = data;
    }
}
