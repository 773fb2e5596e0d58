/*
 * A ListView that passes the screen coordinates of every dispatched touch event to an optional
 * listener before normal dispatch. The event itself is not consumed or changed.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

class BlockSlideListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {
    private var onBlockListener: OnBlockListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Raw coordinates are relative to the screen, not to this list, and are truncated to
            // Int.
            val touchX = ev.rawX.toInt()
            val touchY = ev.rawY.toInt()
            if (onBlockListener != null) {
                onBlockListener!!.onBlock(touchX,touchY)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setOnBlockListener(listener: OnBlockListener){
        this.onBlockListener = listener
    }

    interface OnBlockListener{
        fun onBlock(x: Int, y: Int)
    }
}
