/*
 * Holds one page of QueryWithdrawDepositRecord entries together with the page total.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class QueryWithdrawDepositRecordL {
    /**
     * pages is a boxed Integer and may be null. Unboxing it to int in that case throws
     * NullPointerException.
     */
    private Integer pages;
    private List<QueryWithdrawDepositRecord> withdrawRecordList;


    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<QueryWithdrawDepositRecord> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public void setWithdrawRecordList(List<QueryWithdrawDepositRecord> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }
}
