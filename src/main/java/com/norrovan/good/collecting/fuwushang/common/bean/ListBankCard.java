/*
 * One entry of a payment-card list in which real cards, an add-card row, separators and other
 * payment methods share a single type, told apart by viewType. Fields from the reply are
 * read-only, while viewType, is_select and isNeedReSigning can also be set locally.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 快捷支付银行卡。viewType 0：银行卡，1：添加银行卡，2：分隔线；
 * 只有 bankName 的条目是微信、支付宝等支付方式。is_select 为本地选中状态
 */
public class ListBankCard {
    private String bankCardUuid;
    private String bankName;
    private String bankAccountNoMask;
    private String bankCardType;
    private String mobileMask;
    private String isNeedReSigning;
    private int viewType;
    private boolean is_select;

    public ListBankCard() {
    }

    /**
     * For example, new ListBankCard(name) leaves the uuid, mask, card type and mobile null,
     * viewType at 0 and is_select false, which gives the name-only payment-method form.
     */
    public ListBankCard(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardUuid() {
        return bankCardUuid;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNoMask() {
        return bankAccountNoMask;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public String getIsNeedReSigning() {
        return isNeedReSigning;
    }

    public void setIsNeedReSigning(String isNeedReSigning) {
        this.isNeedReSigning = isNeedReSigning;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
