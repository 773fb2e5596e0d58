/*
 * Wraps one text value; the field is package-private, so same-package code can bypass the
 * accessors.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class SingleText {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
