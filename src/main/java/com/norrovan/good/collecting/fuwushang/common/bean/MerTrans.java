/*
 * One row of daily or monthly statistics: amounts per channel (quick pay, QR code, mpos), new and
 * activated merchant counts, and activation codes bought, all as strings, with transDate labelling
 * the period.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 商户交易按日/按月统计<br/>
 */

public class MerTrans {

    private String transDate;

    private String quickTransAmount;

    private String qrCodeTransAmount;

    private String mposTransAmount;

    private String newMerchant;

    private String activateMerchant;

    private String buyActCode;

    public String getTransDate() {
        return transDate;
    }

    public String getQuickTransAmount() {
        return quickTransAmount;
    }

    public String getQrCodeTransAmount() {
        return qrCodeTransAmount;
    }

    public String getMposTransAmount() {
        return mposTransAmount;
    }

    public String getNewMerchant() {
        return newMerchant;
    }

    public String getActivateMerchant() {
        return activateMerchant;
    }

    public String getBuyActCode() {
        return buyActCode;
    }
}
