package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * One day of the profit trend (queryByDay): the date and that day's profit.
 */
public class QueryChartDetails implements Serializable {
    private String transDate;
    private String totalProfit;

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }
}
