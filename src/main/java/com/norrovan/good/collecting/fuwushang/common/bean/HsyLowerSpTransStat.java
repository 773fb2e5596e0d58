/*
 * One read-only row of the sub-provider volume list; creation time and transaction amount are kept
 * as strings, so nothing here parses them.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 下级服务商交易量统计（一行）
 */
public class HsyLowerSpTransStat {
    private String realName;
    private String mobile;
    private String createTimeStr;
    private String transAmountStr;

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }
}
