/*
 * Two public path fields, read and written directly with no accessors.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 一张图片：原图路径和缩略图路径（缩略图可能为空）
 */
public class ImageItem {
    public String imagePath;
    public String thumbnailPath;
}
