/*
 * Pairs a Bitmap with a caption; the setters store references, not copies, so the same Bitmap
 * object stays shared with the caller.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import android.graphics.Bitmap;

/**
 * 描述：一张图片和它的说明文字<br/>
 */
public class SimpleBean {

    private Bitmap imageview;

    private String text;

    public Bitmap getImageview() {
        return imageview;
    }

    public void setImageview(Bitmap imageview) {
        this.imageview = imageview;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
