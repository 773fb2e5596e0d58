/*
 * Wraps a list of SubBank under bankSubList. The list is stored and returned by reference, not
 * copied.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class SubBankList {
    private List<SubBank> bankSubList;

    public List<SubBank> getBankSubList() {
        return bankSubList;
    }

    public void setBankSubList(List<SubBank> bankSubList) {
        this.bankSubList = bankSubList;
    }
}
