/*
 * One application for NFC cards. It holds the record id and applyNo, applyNum, three int status
 * codes for the application, delivery and card, the receiver's name, mobile and address, the
 * logistics company and tracking number, and a message. It is Serializable so a record can be
 * handed to another screen, and it exposes getters only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * <p>
 * Description: 贴牌（NFC 卡）申请记录<br/>
 */

public class TouchApplyRecord implements Serializable {

    private String id;

    private String applyNo;

    private String applyNum;

    /**
     * applyStatus, deliveryStatus and cardStatus are int codes whose meanings are not defined in
     * this class, so the screens that show them own that mapping.
     */
    private int applyStatus;

    private int deliveryStatus;

    private int cardStatus;

    private String receiveName;

    private String receiveMobile;

    private String address;

    private String logisticsCompany;

    private String logisticsNum;

    private String message;

    public String getId() {
        return id;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getMessage() {
        return message;
    }
}
