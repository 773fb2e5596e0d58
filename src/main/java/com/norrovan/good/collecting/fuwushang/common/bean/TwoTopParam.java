/*
 * The texts and click listeners of the left and right top buttons, set once in the constructor and
 * only read afterwards, since no setters exist.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import android.view.View;

/**
 * 描述：顶部左右两个按钮的文字和点击事件<br/>
 */
public class TwoTopParam {

    private String left;

    private String right;

    private View.OnClickListener leftClick;

    private View.OnClickListener rightClick;

    /**
     * No argument is checked, so a null text or listener passed here comes back as null from its
     * getter.
     */
    public TwoTopParam(String left, String right, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        this.left = left;
        this.right = right;
        this.leftClick = leftClick;
        this.rightClick = rightClick;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public View.OnClickListener getLeftClick() {
        return leftClick;
    }

    public View.OnClickListener getRightClick() {
        return rightClick;
    }
}
