/*
 * One page of sub-providers: the row list plus the page count, which is an int here, unlike the
 * string counts in HsyLowerMerchCountStatList.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * <p>
 * Description: 下级服务商分页列表<br/>
 */

public class LowerServerProviderListL {

    private List<LowerServerProviderList> lowerServerProviderList;

    private int pageCount;

    public List<LowerServerProviderList> getLowerServerProviderList() {
        return lowerServerProviderList;
    }

    public int getPageCount() {
        return pageCount;
    }
}
