/*
 * Holds three values as strings: transTotalAmount, newSpNum and newMerchantNum, each with a plain
 * getter and setter.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商首页统计<br/>
 */

public class HomePageCount {

    /**
     * All three values are strings, so sums or comparisons need parsing first, and a null or empty
     * value must be handled before parsing.
     */
    private String transTotalAmount;

    private String newSpNum;

    private String newMerchantNum;

    public String getTransTotalAmount() {
        return transTotalAmount;
    }

    public void setTransTotalAmount(String transTotalAmount) {
        this.transTotalAmount = transTotalAmount;
    }

    public String getNewSpNum() {
        return newSpNum;
    }

    public void setNewSpNum(String newSpNum) {
        this.newSpNum = newSpNum;
    }

    public String getNewMerchantNum() {
        return newMerchantNum;
    }

    public void setNewMerchantNum(String newMerchantNum) {
        this.newMerchantNum = newMerchantNum;
    }
}
