package com.norrovan.good.collecting.fuwushang.ui.activity

import com.chanpay.library.widget.WheelPicker

/**
 * Ignores wheel changes; the chosen company is read when the picker is dismissed.
 */
object NoOpWheelListener : WheelPicker.OnWheelSelectedListener<String> {
    /**
     * Stateless object, so one instance serves every picker.
     */
    override fun onWheelSelected(item: String?, position: Int) {

    }
}
