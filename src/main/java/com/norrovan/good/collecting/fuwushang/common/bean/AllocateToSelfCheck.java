/*
 * Mutable value holder for seven fields: a numeric status, a provider id and number, a company
 * name, a real name, a masked ID card number and a reason text. Each field is read and written
 * through a plain getter and setter, with no validation or derived values.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AllocateToSelfCheck {
    /**
     * Stays 0 until set, and this class places no limit on which status values are allowed.
     */
    private int allocateSelfStatus;
    /**
     * Because this is a primitive long, an id that was never set reads as 0 rather than null.
     */
    private long serverProviderId;
    private String serverProviderNo;
    private String companyName;
    private String realName;
    /**
     * Keeps whatever string it is given, because no masking is done in this class.
     */
    private String idCardNoMask;
    private String reason;

    public int getAllocateSelfStatus() {
        return allocateSelfStatus;
    }

    public void setAllocateSelfStatus(int allocateSelfStatus) {
        this.allocateSelfStatus = allocateSelfStatus;
    }

    public long getServerProviderId() {
        return serverProviderId;
    }

    public void setServerProviderId(long serverProviderId) {
        this.serverProviderId = serverProviderId;
    }

    public String getServerProviderNo() {
        return serverProviderNo;
    }

    public void setServerProviderNo(String serverProviderNo) {
        this.serverProviderNo = serverProviderNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNoMask() {
        return idCardNoMask;
    }

    public void setIdCardNoMask(String idCardNoMask) {
        this.idCardNoMask = idCardNoMask;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
