/*
 * One page of the terminals in a transfer batch, using MposStock for each row, with an int page
 * count for paging.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 划拨批次明细（批次下的终端）分页列表<br/>
 */

public class MposBatchDetailList {

    private int pageCount;

    private List<MposStock> recordList;

    public int getPageCount() {
        return pageCount;
    }

    public List<MposStock> getRecordList() {
        return recordList;
    }
}
