/*
 * Wraps a single switch value held as a String; unlike the neighbouring beans, it is not
 * Serializable.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class RebRefActBean {

    /**
     * actSwitch : 1
     */

    private String actSwitch;

    public String getActSwitch() {
        return actSwitch;
    }

    public void setActSwitch(String actSwitch) {
        this.actSwitch = actSwitch;
    }
}
