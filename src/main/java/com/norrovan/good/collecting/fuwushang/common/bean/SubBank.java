/*
 * A bank branch with its name and bankChannelNo, Serializable so it can travel in an Intent, with
 * getters only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * <p>
 * Description: 开户支行<br/>
 */

public class SubBank implements Serializable {

    private String bankName;

    private String bankChannelNo;

    public String getBankName() {
        return bankName;
    }

    public String getBankChannelNo() {
        return bankChannelNo;
    }
}
