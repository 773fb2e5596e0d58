/*
 * Serializable, so one record can travel whole in an Intent or Bundle. It holds the receiver's
 * name, phone and address, the quantity requested, a status code, and the carrier and tracking
 * number, all read-only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * <p>
 * Description: 商户机具申请（发货）<br/>
 */

public class MposMerchantApply implements Serializable {

    private String id;

    private String receiveName;

    private String receiveMobile;

    private String address;

    private String applyNum;

    private int applyStatus;

    /**
     * A long number, unlike the string dates in the other beans, so turning it into a date is left
     * to the caller.
     */
    private long createTime;

    private String logisticsCompany;

    private String logisticsNum;

    public String getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }
}
