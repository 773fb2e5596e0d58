package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 团队名称审核结果（0 未审核、1 审核中、2 通过、3 不通过）<br/>
 */

public class TeamNameSetCheckResult {

    private int checkStatus;

    private String checkRemark;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCheckRemark() {
        return checkRemark;
    }
}
