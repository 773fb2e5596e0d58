/*
 * Extends BaseNetCode with two lists of GiveRecordList entries and a page count.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

public class GiveRecordListBean extends BaseNetCode {

    private List<GiveRecordList> data;
    /**
     * recordList and pageCount have no setters; they stay null and 0 unless filled by something
     * other than this class's methods.
     */
    private List<GiveRecordList> recordList;
    private int pageCount;

    public List<GiveRecordList> getRecordList() {
        return recordList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<GiveRecordList> getData() {
        return data;
    }

    public void setData(List<GiveRecordList> data) {
        this.data = data;
    }
}
