/*
 * Shows a full-width wheel picker dialog anchored to the bottom of the screen and reports the
 * chosen item to a DismissListener. The items and the wheel change listener arrive through the
 * secondary constructor. onCreateView removes the title, makes the window transparent, inflates
 * the layout and looks up the picker and buttons. onStart then sizes and positions the window,
 * wires the buttons and loads the data into the picker, so every view exists before it is
 * configured. Sure passes the current item, cancel passes null, and both then close the dialog.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.norrovan.good.collecting.fuwushang.R
import com.chanpay.library.listener.DismissListener
import com.chanpay.library.widget.BaseDialogFragment
import com.chanpay.library.widget.WheelPicker

@SuppressLint("ValidFragment")
class BottomPicker2Dialog<E>() : BaseDialogFragment() {

    private var cachedViews: HashMap<Any, Any>? = null
    private var picker: WheelPicker<E>? = null
    private var sureView: TextView? = null
    private var cancelView: TextView? = null

    private var dismissListener: DismissListener<E>? = null
    private var dataList: List<E>? = null
    private var wheelChangeListener: WheelPicker.OnWheelChangeListener<E>? = null

    constructor(dataList: List<E>, wheelChangeListener: WheelPicker.OnWheelChangeListener<E>) : this() {
        this.dataList = dataList
        this.wheelChangeListener = wheelChangeListener
    }

    fun setOnDismissListener(listener: DismissListener<E>) {
        this.dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature has to run before any content is added to the window, so it comes
        // first here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.attributes.windowAnimations = R.style.bottomShowStyle
        val rootView = inflater!!.inflate(R.layout.bottom_select2, container, true)
        picker = rootView.findViewById(R.id.picker)
        cancelView = rootView.findViewById(R.id.cancel) as TextView
        sureView = rootView.findViewById(R.id.sure) as TextView
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val mMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(mMetrics)
        val width = mMetrics.widthPixels
        // The window takes the full display width in pixels and keeps its current height; for
        // example, it becomes 1080 px wide on a 1080-pixel-wide display.
        dialog.window!!.setLayout(width, dialog.window!!.attributes.height)
        // 设置窗口Dialog的位置
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams

        cancelView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Cancel reports null, but only when the same bounds check as sure passes. If the
                // position is out of range, the dialog closes without any callback.
                if (dismissListener != null && dataList!!.size > picker!!.currentPosition) {
                    dismissListener!!.onDismiss(null)
                }
                dismiss()
            }
        })
        sureView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Sure returns the item at the wheel's current position. With 3 items, positions
                // 0–2 return an item, and position 3 or higher closes the dialog silently.
                if (dismissListener != null && dataList!!.size > picker!!.currentPosition) {
                    dismissListener!!.onDismiss(dataList!![picker!!.currentPosition])
                }
                dismiss()
            }
        })
        // This runs on every onStart, so the data list and listener are passed to the picker again
        // each time the dialog starts.
        picker!!.setDataList(dataList)
        picker!!.setOnWheelChangeListener(wheelChangeListener)
    }

    fun clearCachedViews(){
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

}
