/*
 * Reply that wraps a single carrier name string behind a getter.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 物流公司<br/>
 */

public class LogisticsCompany {

    private String logisticsCompany;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }
}
