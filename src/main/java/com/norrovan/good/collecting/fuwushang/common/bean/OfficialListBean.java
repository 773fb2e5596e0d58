/*
 * Describes one official announcement or system message for a list view: its title, content,
 * publisher name, priority, status, type and creation time. All seven values are Strings passed
 * through unchanged, including the numeric codes.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

public class OfficialListBean implements Serializable {

private String announceTitle;//我的公告 标题
private String announceContent;//我的公告 内容
    private String createUserName;//平台名称
/**
 * The code is stored as text, so compare it with equals against "1" or "2". A numeric comparison
 * needs parsing first.
 */
private String priority;//编号[通知公告2 系统消息1]
/**
 * Also text, so an unset status is null rather than a default code. Callers must check for null
 * before comparing.
 */
private String announceStatus;//通知授权状态 1 生效  2-失效
    private String announceType;//信息状态 0-未知状态
    private String createTime;

    public String getAnnounceTitle() {
        return announceTitle;
    }

    public void setAnnounceTitle(String announceTitle) {
        this.announceTitle = announceTitle;
    }

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAnnounceStatus() {
        return announceStatus;
    }

    public void setAnnounceStatus(String announceStatus) {
        this.announceStatus = announceStatus;
    }

    public String getAnnounceType() {
        return announceType;
    }

    public void setAnnounceType(String announceType) {
        this.announceType = announceType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
