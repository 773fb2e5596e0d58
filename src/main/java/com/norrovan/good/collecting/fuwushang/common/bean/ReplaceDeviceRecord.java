/*
 * One application to replace a terminal, with the record id, the holder's real name, the terminal
 * number and its use status, the time in bingTime, the reason and the handling status. It is
 * Serializable so a record can be passed between screens. The two statuses are int codes whose
 * values are not defined in this class.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * <p>
 * Description: 机具更换申请记录<br/>
 */

public class ReplaceDeviceRecord implements Serializable {

    private long id;

    private String realName;

    private String terminalNo;

    private int terminalUseStatus;

    private String bingTime;

    private String applyReason;

    private int handleStatus;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public int getTerminalUseStatus() {
        return terminalUseStatus;
    }

    public String getBingTime() {
        return bingTime;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public int getHandleStatus() {
        return handleStatus;
    }
}
