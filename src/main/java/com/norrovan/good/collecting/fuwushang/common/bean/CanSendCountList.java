/*
 * Serializable holder for the counts of one code type: a numeric type, a string type id, a display
 * name, a total count and separate unactivated, activated and expired counts. All values are set
 * and read directly, and none is computed from another.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * changing the fields changes it.
 */
public class CanSendCountList implements Serializable {
    private int actCodeType;
    private String typeId;
    private String codeTypeCnName;
    /**
     * Kept separately, so nothing here ties it to the sum of the three status counts below.
     */
    private int count;
    private int unActiveCount; // 未激活的数量
    private int activeCount; // 已激活的数量
    private int expiredCount; // 已过期的数量

    public int getActCodeType() {
        return actCodeType;
    }

    public void setActCodeType(int actCodeType) {
        this.actCodeType = actCodeType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts any int, including negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getUnActiveCount() {
        return unActiveCount;
    }

    public void setUnActiveCount(int unActiveCount) {
        this.unActiveCount = unActiveCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(int expiredCount) {
        this.expiredCount = expiredCount;
    }
}
