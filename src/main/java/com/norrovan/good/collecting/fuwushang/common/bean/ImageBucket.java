/*
 * One album folder whose images are held in a public list that stays null until it is assigned.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * 一个相册文件夹里的图片
 */
public class ImageBucket {
    public List<ImageItem> imageList;
}
