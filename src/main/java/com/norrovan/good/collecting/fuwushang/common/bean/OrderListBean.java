/*
 * Wraps one page of order results: two separate lists of OrderDetailBean, one per order category,
 * plus paging counts. The getters return the stored list references themselves, so changes a
 * caller makes to a returned list show up in this bean.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    /**
     * Either list may be null if the source did not set it. Callers must check before iterating.
     */
    private List<OrderDetailBean> qkMposOrderList;
    private List<OrderDetailBean> qkRebRefCodeOrderList;
    /**
     * pageCount is an int defaulting to 0, while totalCount is a String that stays null until set.
     * The two need different handling.
     */
    private int pageCount;
    private String totalCount;
    public List<OrderDetailBean> getQkMposOrderList() {
        return qkMposOrderList;
    }
    public void setQkMposOrderList(List<OrderDetailBean> qkMposOrderList) {
        this.qkMposOrderList = qkMposOrderList;
    }
    public int getPageCount() {
        return pageCount;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public String getTotalCount() {
        return totalCount;
    }
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
    public List<OrderDetailBean> getQkRebRefCodeOrderList() {
        return qkRebRefCodeOrderList;
    }
    public void setQkRebRefCodeOrderList(List<OrderDetailBean> qkRebRefCodeOrderList) {
        this.qkRebRefCodeOrderList = qkRebRefCodeOrderList;
    }


}
