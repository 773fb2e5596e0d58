package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class ListBankCardBean extends BaseNetCode {

    /**
     * Payload type is ListBankCardL; stored and returned without copying.
     */
    private ListBankCardL data;
    /** The cards, when the decoded reply ({list, pageCount}) is parsed into this bean. */
    private List<ListBankCard> list;

    public List<ListBankCard> getList() {
        return list;
    }

    public ListBankCardL getData() {
        return data;
    }

    public void setData(ListBankCardL data) {
        this.data = data;
    }
}
