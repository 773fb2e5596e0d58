/*
 * Serializable, so a chosen bank can travel in an Intent or Bundle; code and name have getters
 * only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * 银行（总行）
 */
public class BankTypeListAll implements Serializable {
    private String typeCode;
    private String typeName;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }
}
