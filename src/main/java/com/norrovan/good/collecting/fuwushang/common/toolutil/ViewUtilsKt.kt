/*
 * Top-level helpers that give every view passed in the same click listener or the same visibility.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil

import android.view.View

/**
 * desc View 相关的工具函数
 */

fun setOnClickListeners(views: Array<out View>, listener: View.OnClickListener) {
    for (view in views) {
        view.setOnClickListener(listener)
    }
}

fun setVisibilities(visibility: Int, vararg views: View) {
    for (v in views) v.visibility = visibility
}
