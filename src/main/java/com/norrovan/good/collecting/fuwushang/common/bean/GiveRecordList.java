/*
 * Describes one record row with identifiers, a quantity, a type display name, two time strings, a
 * name and mobile, a batch number and three int codes. allotTimeStr, batchNo, realName, mobile and
 * type have getters but no setters. Code that uses only the public methods therefore cannot fill
 * them, and they read as null, or 0 for type, unless something else sets them.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class GiveRecordList {

    private String id;

    private String receiveNo;

    /**
     * The quantity is kept as a string, so any arithmetic on it needs parsing first, and a null or
     * empty value must be handled before that.
     */
    private String quantity;

    private String codeTypeCnName;

    private String sendTimeStr;

    private String allotTimeStr;
    private String batchNo;
    private String realName;
    private String mobile;
    /**
     * type, giveStatus and allotStatus are primitive ints, so an absent value reads as 0 rather
     * than null.
     */
    private int type;
    private int giveStatus;
    private int allotStatus;

    public String getAllotTimeStr() {
        return allotTimeStr;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public int getGiveStatus() {
        return giveStatus;
    }

    public void setGiveStatus(int giveStatus) {
        this.giveStatus = giveStatus;
    }

    public int getAllotStatus() {
        return allotStatus;
    }

    public void setAllotStatus(int allotStatus) {
        this.allotStatus = allotStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiveNo() {
        return receiveNo;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }

    public String getSendTimeStr() {
        return sendTimeStr;
    }

    public void setSendTimeStr(String sendTimeStr) {
        this.sendTimeStr = sendTimeStr;
    }
}
