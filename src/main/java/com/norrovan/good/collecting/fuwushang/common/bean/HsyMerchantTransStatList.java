/*
 * Holds a page count and a total amount as strings, plus two lists of HsyMerchantTransStat items.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class HsyMerchantTransStatList {
    private String pageCount;
    private String totalAmount;
    /**
     * hsyMerchantStatList is the only one of the two lists that has a setter.
     */
    private List<HsyMerchantTransStat> hsyMerchantStatList;
    /**
     * hsyMerManageList has a getter but no setter, so the public methods cannot fill it, and it
     * reads null unless set by other means.
     */
    private List<HsyMerchantTransStat> hsyMerManageList;

    public List<HsyMerchantTransStat> getHsyMerManageList() {
        return hsyMerManageList;
    }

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

    public List<HsyMerchantTransStat> getHsyMerchantStatList() {
        return hsyMerchantStatList;
    }

    public void setHsyMerchantStatList(List<HsyMerchantTransStat> hsyMerchantStatList) {
        this.hsyMerchantStatList = hsyMerchantStatList;
    }

}
