package com.norrovan.good.collecting.fuwushang.common.callback;

/**
 * 可以重置和刷新数据的界面
 */
public interface Refreshable {
    /**
     * 重置界面数据
     */
    void reset();

    /**
     * 重新加载界面数据
     */
    void refresh();
}
