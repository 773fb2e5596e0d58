/*
 * Terminal counts for one model: active, not yet active, unused and overdue. Each count is a
 * String, so callers must parse it before any arithmetic, and an unfilled count is null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 各机型终端数量统计<br/>
 */

public class TerminalCount {

    private String activeCount;

    private String unActiveCount;

    private String unUsedCount;

    private String overdueCount;

    public String getActiveCount() {
        return activeCount;
    }

    public String getUnActiveCount() {
        return unActiveCount;
    }

    public String getUnUsedCount() {
        return unUsedCount;
    }

    public String getOverdueCount() {
        return overdueCount;
    }
}
