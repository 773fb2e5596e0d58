/*
 * Holds chart data: a maximum amount as text and a list of per-point details. Nothing checks that
 * the list entries stay within maxAmount or that the list is non-null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;
import java.util.List;

public class QueryChartDto implements Serializable{

    private String maxAmount;
    private List<QueryChartDetails> transDetailList;
    public String getMaxAmount() {
        return maxAmount;
    }
    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public List<QueryChartDetails> getTransDetailList() {
        return transDetailList;
    }
    public void setTransDetailList(List<QueryChartDetails> transDetailList) {
        this.transDetailList = transDetailList;
    }

}
