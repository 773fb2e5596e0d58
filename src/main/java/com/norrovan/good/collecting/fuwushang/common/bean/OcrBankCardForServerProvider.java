/*
 * Recognition result holding bank name and card number as strings, so leading zeros in the number
 * are kept.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 银行卡识别结果<br/>
 */

public class OcrBankCardForServerProvider {

    private String bankName;

    private String cardNumber;

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
