/*
 * Adds a list of BankTypeListAll entries to BaseNetCode; getData hands back the stored list
 * itself, so callers share it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 获取银行列表API<br/>
 */

public class BankTypeListAllBean extends BaseNetCode {
    private List<BankTypeListAll> data;

    public List<BankTypeListAll> getData() {
        return data;
    }

    public void setData(List<BankTypeListAll> data) {
        this.data = data;
    }
}
