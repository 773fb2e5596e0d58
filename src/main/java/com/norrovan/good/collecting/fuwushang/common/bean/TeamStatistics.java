/*
 * Holds a week's team statistics split two ways, direct merchants versus the whole team, each with
 * a total amount, quick-pay, QR-code and card breakdowns, a newly added merchant count and an
 * activation count, plus team naming data. Amounts are BigDecimal and counts are long. The class
 * only stores and returns them, so it neither sums the breakdowns into the totals nor compares
 * direct figures with team figures. It is Serializable, so every field travels with the object.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 团队统计数据
 */

public class TeamStatistics implements Serializable{
    private String parentSpCompanyName;//	父级服务商公司名称
    /**
     * Counts are primitive long, so an unset count reads 0 and cannot be told apart from a real
     * zero.
     */
    private long teamMerchantTotalCount;//	团队商户总数
    /**
     * A flag held as an int rather than a boolean; unset it is 0, and this class gives no meaning
     * to other values.
     */
    private int isSetTeamName;//	是否已经设置过团队名称
    /**
     * BigDecimal fields default to null, unlike the long counts, so a caller summing amounts, e.g.
     * directQuickPayTransAmount.add(directQrCodeTransAmount), must handle null first or it will
     * throw NullPointerException.
     */
    private BigDecimal directTransAmount;//	最近一周直属商户交易额
    private BigDecimal directQuickPayTransAmount;//	最近一周直属商户快捷支付交易额
    private BigDecimal directQrCodeTransAmount;//	最近一周直属商户二维码交易额
    private long directNewlyIncreasedMerchant;//	最近一周直属商户增量
    private long directActivateMerchant;//	最近一周直属商户激活数
    /**
     * Team fields mirror the direct fields one for one, but each is set separately, so no link
     * between them is kept here.
     */
    private BigDecimal teamTransAmount;//	最近一周团队商户交易额
    private BigDecimal teamQuickPayTransAmount;//	最近一周团队商户快捷支付交易额
    private BigDecimal teamQrCodeTransAmount;//	最近一周团队商户二维码交易额
    private long teamNewlyIncreasedMerchant;//	最近一周团队商户增量
    private long teamActivateMerchant;//	最近一周团队商户激活数
    private String teamName;//	团队名称
    /**
     * The card amounts are declared after the others but their accessors come first; this order
     * has no effect on behaviour.
     */
    private BigDecimal directMposTransAmount;//	近7天直属商户刷卡交易额
    private BigDecimal teamMposTransAmount;//  近7天团队商户刷卡交易额

    public BigDecimal getDirectMposTransAmount() {
        return directMposTransAmount;
    }

    public void setDirectMposTransAmount(BigDecimal directMposTransAmount) {
        this.directMposTransAmount = directMposTransAmount;
    }

    public BigDecimal getTeamMposTransAmount() {
        return teamMposTransAmount;
    }

    public void setTeamMposTransAmount(BigDecimal teamMposTransAmount) {
        this.teamMposTransAmount = teamMposTransAmount;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getParentSpCompanyName() {
        return parentSpCompanyName;
    }

    public void setParentSpCompanyName(String parentSpCompanyName) {
        this.parentSpCompanyName = parentSpCompanyName;
    }

    public long getTeamMerchantTotalCount() {
        return teamMerchantTotalCount;
    }

    public void setTeamMerchantTotalCount(long teamMerchantTotalCount) {
        this.teamMerchantTotalCount = teamMerchantTotalCount;
    }

    /**
     * Returns the raw int; reading it as a yes/no flag is up to the caller, and any value other
     * than 0 or 1 is passed on unchanged.
     */
    public int getIsSetTeamName() {
        return isSetTeamName;
    }

    public void setIsSetTeamName(int isSetTeamName) {
        this.isSetTeamName = isSetTeamName;
    }

    public BigDecimal getDirectTransAmount() {
        return directTransAmount;
    }

    public void setDirectTransAmount(BigDecimal directTransAmount) {
        this.directTransAmount = directTransAmount;
    }

    public BigDecimal getDirectQuickPayTransAmount() {
        return directQuickPayTransAmount;
    }

    public void setDirectQuickPayTransAmount(BigDecimal directQuickPayTransAmount) {
        this.directQuickPayTransAmount = directQuickPayTransAmount;
    }

    public BigDecimal getDirectQrCodeTransAmount() {
        return directQrCodeTransAmount;
    }

    public void setDirectQrCodeTransAmount(BigDecimal directQrCodeTransAmount) {
        this.directQrCodeTransAmount = directQrCodeTransAmount;
    }

    public long getDirectNewlyIncreasedMerchant() {
        return directNewlyIncreasedMerchant;
    }

    public void setDirectNewlyIncreasedMerchant(long directNewlyIncreasedMerchant) {
        this.directNewlyIncreasedMerchant = directNewlyIncreasedMerchant;
    }

    public long getDirectActivateMerchant() {
        return directActivateMerchant;
    }

    public void setDirectActivateMerchant(long directActivateMerchant) {
        this.directActivateMerchant = directActivateMerchant;
    }

    public BigDecimal getTeamTransAmount() {
        return teamTransAmount;
    }

    public void setTeamTransAmount(BigDecimal teamTransAmount) {
        this.teamTransAmount = teamTransAmount;
    }

    public BigDecimal getTeamQuickPayTransAmount() {
        return teamQuickPayTransAmount;
    }

    public void setTeamQuickPayTransAmount(BigDecimal teamQuickPayTransAmount) {
        this.teamQuickPayTransAmount = teamQuickPayTransAmount;
    }

    public BigDecimal getTeamQrCodeTransAmount() {
        return teamQrCodeTransAmount;
    }

    public void setTeamQrCodeTransAmount(BigDecimal teamQrCodeTransAmount) {
        this.teamQrCodeTransAmount = teamQrCodeTransAmount;
    }

    public long getTeamNewlyIncreasedMerchant() {
        return teamNewlyIncreasedMerchant;
    }

    public void setTeamNewlyIncreasedMerchant(long teamNewlyIncreasedMerchant) {
        this.teamNewlyIncreasedMerchant = teamNewlyIncreasedMerchant;
    }

    public long getTeamActivateMerchant() {
        return teamActivateMerchant;
    }

    public void setTeamActivateMerchant(long teamActivateMerchant) {
        this.teamActivateMerchant = teamActivateMerchant;
    }
}
