/*
 * Carries one list entry's display text together with a navigation target of caller-chosen type
 * CLASS and an optional payload of type OBJECT, and is Serializable so it can be stored or passed
 * whole. Every constructor except the empty one sets content and targetCls, and each overloaded
 * one adds at most title or hideLine. param is reachable only through setParam, so it stays null
 * until set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * 跳转
 */

public class RecyclerSkipBean<CLASS,OBJECT> implements Serializable{
    private String content;//跳转事件内容
    private String title;
    private CLASS targetCls;//待跳转的class
    private OBJECT param;//待跳转的parmas
    private boolean hideLine;

    public RecyclerSkipBean(){

    }

    public RecyclerSkipBean(String content, CLASS targetCls) {
        this.content = content;
        this.targetCls = targetCls;
    }

    public RecyclerSkipBean(String content, CLASS targetCls, String title) {
        this.content = content;
        this.targetCls = targetCls;
        this.title = title;
    }

    /**
     * Only this constructor sets hideLine; the others leave it at false.
     */
    public RecyclerSkipBean(String content, CLASS targetCls, boolean hideLine) {
        this.content = content;
        this.targetCls = targetCls;
        this.hideLine = hideLine;
    }

    public CLASS getTargetCls() {
        return targetCls;
    }

    public void setTargetCls(CLASS targetCls) {
        this.targetCls = targetCls;
    }

    public OBJECT getParam() {
        return param;
    }

    public void setParam(OBJECT param) {
        this.param = param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
