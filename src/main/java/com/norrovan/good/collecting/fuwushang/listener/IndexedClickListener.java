/*
 * Forwards each click to one callback together with a fixed index. One callback object can then
 * serve several listeners and tell them apart by index, as SettOrderBinding does with index 1.
 */
package com.norrovan.good.collecting.fuwushang.listener;

import android.view.View;

/**
 * 带index的clickListener
 * 方便分类处理不同listener
 */
public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickCallback callback;
    final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index){
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is set once in the constructor, so every click from this listener reports the
        // same number.
        callback.handleClick(index, v);
    }

    public interface IndexedClickCallback {
        /**
         * view的点击事件
         * @param index listener的编号
         * @param v 点击的view
         */
        void handleClick(int index, View v);
    }
}
