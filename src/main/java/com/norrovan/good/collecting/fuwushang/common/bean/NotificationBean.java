/*
 * Carries one push notification: its identity, title, body, type code, push time, target alias,
 * extra notice text and a read flag. It can be built empty and filled through setters, or filled
 * at once by the eight-argument constructor. Every value passes through unchanged. It is
 * Serializable with a fixed version number, so it can be stored or passed between components as a
 * whole object.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable{

    /**
     * A fixed version number keeps serialized instances readable after fields are added, as long
     * as this value stays the same. Changing it breaks reading of objects stored earlier.
     */
    static final long serialVersionUID = 42L;
    private Long id;//唯一性标识
    private String title;
    private String msgContent;
    private String pushMsgType;//msgType 消息类型：AS :官方信息，AD：我的广告，OT：我的订单
    private String pushTime;
    private String pushAlias;//目标对象，这里是userId
    /**
     * Starts as false for beans made with the no-argument constructor. The full constructor
     * overwrites it with whatever is passed, null included.
     */
    private Boolean read=false;//是否已被阅读
    private String msgNotice;//附加消息，商家的主账号UserId

    public NotificationBean(){}

    public NotificationBean(Long id, String title, String msgContent, String pushMsgType, String pushTime, String pushAlias, Boolean read,String msgNotice) {
        this.id = id;
        this.title = title;
        this.msgContent = msgContent;
        this.pushMsgType = pushMsgType;
        this.pushTime = pushTime;
        this.pushAlias = pushAlias;
        this.read = read;
        this.msgNotice=msgNotice;
    }

	public String getMsgNotice() {
		return msgNotice;
	}

	public void setMsgNotice(String msgNotice) {
		this.msgNotice = msgNotice;
	}

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPushMsgType() {
        return pushMsgType;
    }

    public void setPushMsgType(String pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    /**
     * Returns a boxed Boolean, so it can be null after setRead(null) or the full constructor.
     * Unboxing it straight into a boolean would then throw a NullPointerException.
     */
    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
