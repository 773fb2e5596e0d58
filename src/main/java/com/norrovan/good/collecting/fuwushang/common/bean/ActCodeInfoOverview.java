/*
 * Data holder for one summary row per code type: the type id, type code and display name, a
 * description and four counts, all Strings with direct getters and setters.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class ActCodeInfoOverview {
    /**
     * actCodeTypeId and actCodeType are separate fields; neither is derived from the other here.
     */
    private String actCodeTypeId;
    private String actCodeType;
    private String codeTypeCnName;
    private String description;
    /**
     * Counts are text; adding "5" and "2" with + on Strings gives "52", so parse each with
     * Integer.parseInt before any arithmetic.
     */
    private String generalizedCount;
    private String targetOverCount;
    /**
     * This per-row count is separate from ActCodeInfoOverviewBean.getTotalRemainingCount; this
     * class sums nothing.
     */
    private String remainingCount;
    private String rewardCount;

    public String getActCodeTypeId() {
        return actCodeTypeId;
    }

    public void setActCodeTypeId(String actCodeTypeId) {
        this.actCodeTypeId = actCodeTypeId;
    }

    public String getActCodeType() {
        return actCodeType;
    }

    public void setActCodeType(String actCodeType) {
        this.actCodeType = actCodeType;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGeneralizedCount() {
        return generalizedCount;
    }

    public void setGeneralizedCount(String generalizedCount) {
        this.generalizedCount = generalizedCount;
    }

    public String getTargetOverCount() {
        return targetOverCount;
    }

    public void setTargetOverCount(String targetOverCount) {
        this.targetOverCount = targetOverCount;
    }

    public String getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(String remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }
}
