/*
 * Reply of the liveness check: a pass flag and the id of the request that produced it.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 活体检测结果<br/>
 */

public class LivenessInfo {

    private boolean passed;

    private String requestId;

    public boolean isPassed() {
        return passed;
    }

    public String getRequestId() {
        return requestId;
    }
}
