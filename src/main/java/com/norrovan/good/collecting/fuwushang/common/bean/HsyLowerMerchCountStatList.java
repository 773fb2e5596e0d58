/*
 * One page of merchant count rows with the paging totals. A caller comparing a page index with
 * pageCount has to parse it first, and the row list stays null if the reply never fills it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * 服务商下级商户数量统计；pageCount 和 totalCount 为字符串
 */
public class HsyLowerMerchCountStatList {
    private String pageCount;
    private String totalCount;
    private List<HsyLowerMerchCountStat> hsyLowerMerchCountStatList;

    public String getPageCount() {
        return pageCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<HsyLowerMerchCountStat> getHsyLowerMerchCountStatList() {
        return hsyLowerMerchCountStatList;
    }
}
