/*
 * One page of TouchApplyRecord entries with the total page count; both fields are read-only here,
 * and the list stays null unless something fills it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 贴牌申请记录分页列表<br/>
 */

public class PageListGroup {

    private List<TouchApplyRecord> applyList;
    private int pageCount;

    public List<TouchApplyRecord> getApplyList() {
        return applyList;
    }

    public int getPageCount() {
        return pageCount;
    }
}
