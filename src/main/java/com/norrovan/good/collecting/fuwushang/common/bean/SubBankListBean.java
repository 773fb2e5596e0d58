/*
 * Unlike SubBankBean, puts the SubBank list directly in data with no wrapping object.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class SubBankListBean extends BaseNetCode {

    private List<SubBank> data;

    public List<SubBank> getData() {
        return data;
    }

    public void setData(List<SubBank> data) {
        this.data = data;
    }
}
