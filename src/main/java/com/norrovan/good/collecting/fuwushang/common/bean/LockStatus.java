/*
 * Reply holding one integer status and nothing else.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 风控校验状态<br/>
 */

public class LockStatus {

    private int status;

    public int getStatus() {
        return status;
    }
}
