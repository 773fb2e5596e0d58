/*
 * Holds a single wallet balance as a string, so numeric use requires parsing it first.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class QueryAccountWallet {

    private String walletBalance;

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
