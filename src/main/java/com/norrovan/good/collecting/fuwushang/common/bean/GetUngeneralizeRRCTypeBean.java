/*
 * Extends BaseNetCode with a list of GetUngeneralizeRRCType entries; the list is null until
 * assigned, so check it before iterating.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 服务商激活码未生成码库激活码数量<br/>
 */

public class GetUngeneralizeRRCTypeBean extends BaseNetCode {
    private List<GetUngeneralizeRRCType> data;

    public List<GetUngeneralizeRRCType> getData() {
        return data;
    }

    public void setData(List<GetUngeneralizeRRCType> data) {
        this.data = data;
    }
}
