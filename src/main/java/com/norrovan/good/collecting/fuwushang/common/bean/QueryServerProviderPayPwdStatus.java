/*
 * Holds the pay-password status code that QueryServerProviderPayPwdStatusBean carries.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryServerProviderPayPwdStatus {

    /**
     * 密码状态
     */
    private int payPwdStatus;

    /**
     * An unset status reads as 0, so 0 cannot be told apart from a status that was never set.
     */
    public int getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(int payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }
}
