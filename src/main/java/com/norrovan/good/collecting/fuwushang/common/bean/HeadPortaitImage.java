/*
 * Reply carrying one string, the head portrait image, behind its only getter.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 头像（base64）
 */
public class HeadPortaitImage {
    private String headPortaitImagePath;

    public String getHeadPortaitImagePath() {
        return headPortaitImagePath;
    }
}
