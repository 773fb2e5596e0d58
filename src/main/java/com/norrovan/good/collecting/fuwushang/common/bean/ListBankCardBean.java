package com.norrovan.good.collecting.fuwushang.common.bean;

public class ListBankCardBean extends BaseNetCode {

    /**
     * Payload type is ListBankCardL; stored and returned without copying.
     */
    private ListBankCardL data;

    public ListBankCardL getData() {
        return data;
    }

    public void setData(ListBankCardL data) {
        this.data = data;
    }
}
