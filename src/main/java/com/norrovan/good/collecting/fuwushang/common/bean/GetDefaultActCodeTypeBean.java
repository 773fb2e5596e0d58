/*
 * Extends BaseNetCode with a single GetDefaultActCodeType object, unlike the list-based
 * GetUngeneralizeRRCTypeBean that shares its field layout.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 获取默认激活码类型RRC<br/>
 */

public class GetDefaultActCodeTypeBean extends BaseNetCode {
    private GetDefaultActCodeType data;

    public GetDefaultActCodeType getData() {
        return data;
    }

    public void setData(GetDefaultActCodeType data) {
        this.data = data;
    }
}
