/*
 * Pairs the inherited BaseNetCode members with a SubBankList, whose bankSubList holds the entries.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SubBankBean extends BaseNetCode {

    private SubBankList data;

    public SubBankList getData() {
        return data;
    }

    public void setData(SubBankList data) {
        this.data = data;
    }
}
