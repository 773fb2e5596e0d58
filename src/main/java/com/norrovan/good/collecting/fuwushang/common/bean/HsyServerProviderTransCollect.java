/*
 * Holds twelve string figures in four groups (count, fee, amount and profit), each split into
 * total, own and lower values, with a plain getter and setter per field. No method relates the
 * groups. Nothing here checks or computes that a total equals own plus lower, so any such sum must
 * be done by callers after parsing.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商我的交易总量获取<br/>
 */

public class HsyServerProviderTransCollect {

    /**
     * All figures are strings, so numeric work needs parsing. Integer.parseInt and new BigDecimal
     * both throw on null or empty text, so check the value first.
     */
    private String totalCount;

    private String ownCount;

    private String lowerCount;
    /**
     * Fee, amount and profit values are text. Parsing them into double can lose decimal precision,
     * while BigDecimal keeps the digits as written.
     */
    private String totalFee;

    private String ownFee;

    private String lowerFee;

    private String totalAmount;

    private String ownAmount;

    private String lowerAmount;

    private String totalProfit;

    private String ownProfit;

    private String lowerProfit;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getOwnCount() {
        return ownCount;
    }

    public void setOwnCount(String ownCount) {
        this.ownCount = ownCount;
    }

    public String getLowerCount() {
        return lowerCount;
    }

    public void setLowerCount(String lowerCount) {
        this.lowerCount = lowerCount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getOwnFee() {
        return ownFee;
    }

    public void setOwnFee(String ownFee) {
        this.ownFee = ownFee;
    }

    public String getLowerFee() {
        return lowerFee;
    }

    public void setLowerFee(String lowerFee) {
        this.lowerFee = lowerFee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOwnAmount() {
        return ownAmount;
    }

    public void setOwnAmount(String ownAmount) {
        this.ownAmount = ownAmount;
    }

    public String getLowerAmount() {
        return lowerAmount;
    }

    public void setLowerAmount(String lowerAmount) {
        this.lowerAmount = lowerAmount;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getOwnProfit() {
        return ownProfit;
    }

    public void setOwnProfit(String ownProfit) {
        this.ownProfit = ownProfit;
    }

    public String getLowerProfit() {
        return lowerProfit;
    }

    public void setLowerProfit(String lowerProfit) {
        this.lowerProfit = lowerProfit;
    }
}
