/*
 * Extends BaseNetCode with one OcrBankCardForServerProvider payload held in data, null until
 * assigned and returned by reference.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * OCR识别银行卡
 */
public class OcrBankCardForServerProviderBean extends BaseNetCode {
    private OcrBankCardForServerProvider data;

    public OcrBankCardForServerProvider getData() {
        return data;
    }

    public void setData(OcrBankCardForServerProvider data) {
        this.data = data;
    }
}
