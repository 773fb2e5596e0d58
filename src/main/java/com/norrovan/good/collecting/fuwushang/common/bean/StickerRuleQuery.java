/*
 * Carries the limits and status for applying for activation stickers and is Serializable as a
 * whole. It only stores values: nothing here checks a requested amount against applyMin or
 * applyMax or against the daily remaining quantity, so that comparison is left to whoever reads
 * these fields.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

public class StickerRuleQuery implements Serializable{

    /**
     * Every int field defaults to 0 when never set, so an unset canApply reads as the cannot-apply
     * value.
     */
    private int applyMax; //激活贴一次性可以申请的最大量
    private int applyMin;  //激活贴一次性可以申请的最小量
    private int daySurplusQuantity;  //每日剩余租借量
    private int passQunatity;  //已申请的激活贴
    private int passQunatityTotal;  //租借的激活贴总量

    private int canApply;//是否可以申请（1可以申请/0不可以申请）
    /**
     * message is the only object field and stays null if never set.
     */
    private String message;//不可申请时的提示

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getApplyMax() {
        return applyMax;
    }

    public void setApplyMax(int applyMax) {
        this.applyMax = applyMax;
    }

    public int getApplyMin() {
        return applyMin;
    }

    public void setApplyMin(int applyMin) {
        this.applyMin = applyMin;
    }

    public int getDaySurplusQuantity() {
        return daySurplusQuantity;
    }

    public void setDaySurplusQuantity(int daySurplusQuantity) {
        this.daySurplusQuantity = daySurplusQuantity;
    }

    public int getPassQunatity() {
        return passQunatity;
    }

    public void setPassQunatity(int passQunatity) {
        this.passQunatity = passQunatity;
    }

    public int getPassQunatityTotal() {
        return passQunatityTotal;
    }

    public void setPassQunatityTotal(int passQunatityTotal) {
        this.passQunatityTotal = passQunatityTotal;
    }
}
