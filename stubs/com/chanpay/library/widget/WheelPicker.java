// Stand-in for the maker's private library (com.chanpay.library.widget.WheelPicker), not served by any registry.
// A wheel over a list of items (shown by their toString), built on the framework NumberPicker.
package com.chanpay.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker<E> extends NumberPicker {
    private List<E> dataList = new ArrayList<>();

    /** Told of the item under the wheel each time it changes. */
    public interface OnWheelChangeListener<E> {
        void onWheelSelected(E item, int position);
    }

    public interface OnWheelSelectedListener<E> extends OnWheelChangeListener<E> {
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setDataList(List<E> list) {
        dataList = list == null ? new ArrayList<E>() : list;
        String[] labels = new String[Math.max(dataList.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < dataList.size(); i++) labels[i] = String.valueOf(dataList.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<E> listener) {
        setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onWheelSelected(dataList.get(newVal), newVal));
    }
}
