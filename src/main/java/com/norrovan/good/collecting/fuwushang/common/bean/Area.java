/*
 * Serializable, so one region can travel in an Intent or Bundle; with only getters, its values
 * come from deserialization.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * 省/市/区
 */
public class Area implements Serializable {
    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
