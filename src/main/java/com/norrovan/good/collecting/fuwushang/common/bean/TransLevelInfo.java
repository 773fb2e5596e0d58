/*
 * Holds the current level, the highest level, the level's Chinese name and the transaction amount
 * still missing to the next level. That amount is a BigDecimal, so money keeps exact decimal
 * digits.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.math.BigDecimal;

/**
 * <p>
 * Description: 当前等级及距下一等级的交易额<br/>
 */

public class TransLevelInfo {

    private int level;

    private int maxLevel;

    private String levelCnName;

    private BigDecimal diffTransAmount;

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getLevelCnName() {
        return levelCnName;
    }

    public BigDecimal getDiffTransAmount() {
        return diffTransAmount;
    }
}
