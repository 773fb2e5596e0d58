/*
 * One withdrawal record: the bank name and card number, the amount and time of the withdrawal, and
 * the remittance status. All five are plain strings, so they show as received and nothing here
 * parses them.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 提现记录<br/>
 */

public class QueryWithdrawDepositRecord {

    private String bankName;

    private String bankCardNo;

    private String withdrawAmt;

    private String withdrawTime;

    private String remitStatus;

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getWithdrawAmt() {
        return withdrawAmt;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getRemitStatus() {
        return remitStatus;
    }
}
