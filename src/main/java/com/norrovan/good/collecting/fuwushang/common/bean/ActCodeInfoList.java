/*
 * Serializable data holder for one list entry. It has the same fourteen String fields as
 * ActCodeDetailInfo, plus actTerminalType, an int, and four more String fields for reward amounts
 * and an NFC sticker apply rate. The fourteen shared fields have getters and setters. The five
 * added fields have only getters and nothing in this class assigns them, so they read 0 and null
 * unless set by some means other than a setter.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so any field
 * change alters it and breaks reading older serialized copies.
 */
public class ActCodeInfoList implements Serializable {
    private String id;
    private String actCodeType;
    private String codeTypeCnName;
    private String singlePrice;
    private String description;
    private String singleMin;
    private String singleMax;
    private String rewardAmount;
    private String targetAmount;
    private String rewardWay;
    private String generalizeExpiryDate;
    private String targetExpiryDate;
    private String effectiveStatus;
    private String actDeadline;
    /**
     * An int, so an unset value reads 0, not null, and cannot be told apart from a real type 0.
     */
    private int actTerminalType;
    /**
     * The reward amounts are Strings; null means no value was supplied, which differs from "0".
     */
    private String buyerRewardAmount;
    private String ownerRewardAmount;
    private String activateRewardAmount;
    /**
     * The rate is text; Double.parseDouble turns "0.6" into 0.6 and throws on null.
     */
    private String nfcStickerApplyRate;

    public int getActTerminalType() {
        return actTerminalType;
    }

    public String getBuyerRewardAmount() {
        return buyerRewardAmount;
    }

    public String getOwnerRewardAmount() {
        return ownerRewardAmount;
    }

    public String getActivateRewardAmount() {
        return activateRewardAmount;
    }

    public String getNfcStickerApplyRate() {
        return nfcStickerApplyRate;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActCodeType() {
        return actCodeType;
    }

    public void setActCodeType(String actCodeType) {
        this.actCodeType = actCodeType;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSingleMin() {
        return singleMin;
    }

    public void setSingleMin(String singleMin) {
        this.singleMin = singleMin;
    }

    public String getSingleMax() {
        return singleMax;
    }

    public void setSingleMax(String singleMax) {
        this.singleMax = singleMax;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(String rewardWay) {
        this.rewardWay = rewardWay;
    }

    public String getGeneralizeExpiryDate() {
        return generalizeExpiryDate;
    }

    public void setGeneralizeExpiryDate(String generalizeExpiryDate) {
        this.generalizeExpiryDate = generalizeExpiryDate;
    }

    public String getTargetExpiryDate() {
        return targetExpiryDate;
    }

    public void setTargetExpiryDate(String targetExpiryDate) {
        this.targetExpiryDate = targetExpiryDate;
    }

    public String getEffectiveStatus() {
        return effectiveStatus;
    }

    public void setEffectiveStatus(String effectiveStatus) {
        this.effectiveStatus = effectiveStatus;
    }

    public String getActDeadline() {
        return actDeadline;
    }

    public void setActDeadline(String actDeadline) {
        this.actDeadline = actDeadline;
    }
}
