/*
 * One read-only row of the sub-provider merchant count list; creation time and merchant count are
 * strings, not numbers, so nothing is parsed here.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 下级服务商的商户数量统计（一行）
 */
public class HsyLowerMerchCountStat {
    private String realName;
    private String mobile;
    private String createTimeStr;
    private String merchCountStr;

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getMerchCountStr() {
        return merchCountStr;
    }
}
