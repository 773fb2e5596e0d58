/*
 * Holds one row of a profit breakdown as twelve String fields: totals, own and lower-level shares,
 * per-kind profits, a date string and a type. QueryProfitDetailsList keeps these rows in its
 * profitDetailList. Nothing here parses or sums the amounts.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 服务商交易信息
 */
public class QueryProfitDetails {

    /**
     * totalProfit : 收益总额
     * ownProfit :自身分润
     * lowerProfit:下级分润
     * transDate : yyyy-MM-dd
     */
    private String totalProfit;
    /**
     * Amounts stay as strings, so a caller doing arithmetic must parse them. No check ties
     * totalProfit to ownProfit plus lowerProfit.
     */
    private String ownProfit;
    private String lowerProfit;
    private String transDate;
    /**
     * type is the only field from here down with both a getter and a setter.
     */
    private String type;
    /**
     * This field and the six after it have getters only. They can be filled only by writing the
     * fields directly, and a new instance returns null for each.
     */
    private String activityProfit;
    private String actTerminalProfit;
    private String bonusAward;
    private String ownTransProfit;
    private String ownPromoteCreditCardProfit;
    private String lowerTransProfit;
    private String lowerPromoteCreditCardProfit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivityProfit() {
        return activityProfit;
    }

    public String getActTerminalProfit() {
        return actTerminalProfit;
    }

    public String getBonusAward() {
        return bonusAward;
    }

    public String getOwnTransProfit() {
        return ownTransProfit;
    }

    public String getOwnPromoteCreditCardProfit() {
        return ownPromoteCreditCardProfit;
    }

    public String getLowerTransProfit() {
        return lowerTransProfit;
    }

    public String getLowerPromoteCreditCardProfit() {
        return lowerPromoteCreditCardProfit;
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

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }
}
