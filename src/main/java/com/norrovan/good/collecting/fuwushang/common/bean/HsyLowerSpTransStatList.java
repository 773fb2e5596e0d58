/*
 * Groups a list of HsyLowerSpTransStat items with a page count and a total amount, both kept as
 * strings.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 服务商下级服务商交易量统计<br/>
 */

public class HsyLowerSpTransStatList {

    /**
     * pageCount is a string, not an int, so paging code must parse it and cope with null or
     * non-numeric text.
     */
    private String pageCount;

    private String totalAmount;

    /**
     * The list is stored and returned by reference, so changes made by a caller are seen here; it
     * is null until set.
     */
    private List<HsyLowerSpTransStat> hsyLowerSpStatList;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<HsyLowerSpTransStat> getHsyLowerSpStatList() {
        return hsyLowerSpStatList;
    }

    public void setHsyLowerSpStatList(List<HsyLowerSpTransStat> hsyLowerSpStatList) {
        this.hsyLowerSpStatList = hsyLowerSpStatList;
    }
}
