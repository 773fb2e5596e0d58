/*
 * The settlement bank card, with its bank name, account number and card type, each kept as a
 * String and exposed only through getters.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 结算卡<br/>
 */

public class QueryAccountSettleCard {

    private String bankName;

    private String bankAccountNo;

    private String bankCardType;

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }
}
