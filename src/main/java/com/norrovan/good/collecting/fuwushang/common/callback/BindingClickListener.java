/*
 * Captures one value at construction and hands it, with the clicked view, to bindValue on every
 * click. The value cannot be replaced afterwards.
 */
package com.norrovan.good.collecting.fuwushang.common.callback;

import android.view.View;

/**
 * 点击时连同绑定的值一起回调
 */

public abstract class BindingClickListener<T> implements View.OnClickListener {
    private T value;

    public BindingClickListener(T value){
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        bindValue(v, value);
    }

    public abstract void bindValue(View view, T value);
}
