/*
 * Groups one page of QueryProfitDetails rows with a profit sum and a page count, both kept as
 * strings. QueryProfitDetailsBean carries it as data.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class QueryProfitDetailsList {
    /**
    * sumProfit : String
    * profitDetailList : []
    * pageCount : String
    */
    /**
     *
     * 该月收益（分润）明细合计
     */
    private String sumProfit;
    /**
     * The setter stores the caller's list itself and the getter hands the same list back, so
     * changes to either list show through here. The field is null when no list was set.
     */
    private List<QueryProfitDetails> profitDetailList;
    private String pageCount;

    public String getSumProfit() {
        return sumProfit;
    }

    public void setSumProfit(String sumProfit) {
        this.sumProfit = sumProfit;
    }

    public List<QueryProfitDetails> getProfitDetailList() {
        return profitDetailList;
    }

    public void setProfitDetailList(List<QueryProfitDetails> profitDetailList) {
        this.profitDetailList = profitDetailList;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }
}
