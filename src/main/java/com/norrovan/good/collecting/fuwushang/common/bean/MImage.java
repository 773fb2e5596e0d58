/*
 * Fields are set once in the constructor and have no setters. The same picture is held both as a
 * Bitmap and as Base64 text, together with its business image type.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import android.graphics.Bitmap;

/**
 * 描述：入驻时拍下的一张图片（预览图、base64 数据、业务图片类型）<br/>
 */
public class MImage {

    private Bitmap bitmap;

    private String img;//base64编码

    private String imgType;//业务图片类型

    public MImage(Bitmap bitmap, String img, String imgType) {
        this.bitmap = bitmap;
        this.img = img;
        this.imgType = imgType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImg() {
        return img;
    }
}
