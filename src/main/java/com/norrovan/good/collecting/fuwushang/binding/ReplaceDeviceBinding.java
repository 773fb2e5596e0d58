/*
 * Binds a ReplaceDeviceRecord to a row of five TextViews under a RelativeLayout root. setRecord
 * marks bit 1 in mDirtyFlags and asks for a rebind, and invalidateAll marks bit 2. executeBindings
 * later takes and clears the flags under the object lock and reads the record once. It then
 * derives the display strings and the status color, and writes all five views when either bit is
 * set.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.OrderTextFormatter;

public class ReplaceDeviceBinding extends ReplaceDeviceBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2, so
     * hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ReplaceDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReplaceDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings returned six views. Index 0 is the root layout, and indices 4, 1, 3, 5 and 2
        // go to the base as monthText, nameText, numberText, statusText and timeText.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]);
        this.monthText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, as the record. Any other id returns false and leaves the
        // binding unchanged.
        if (2 == variableId) {
            setRecord((ReplaceDeviceRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable ReplaceDeviceRecord record) {
        this.record = record;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then cleared under the lock. A setRecord that arrives while
        // views are being written therefore marks a fresh bit and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isComplete = false;
        ReplaceDeviceRecord record = this.record;

        int status = 0;
        int bindTerminalStatus = 0;
        String name = null;
        String date = null;
        String sn = null;
        String statusStr = null;
        String bindTerminalStr = null;

        if ((dirtyFlags & 3) != 0) {
            // With a null record the strings stay null and both statuses stay 0. The formatter
            // texts for 0 are then shown, and the status counts as not complete.
            if (record != null) {
                name = record.getRealName();
                date = record.getBingTime();
                sn = record.getTerminalNo();
                status = record.getHandleStatus();
                bindTerminalStatus = record.getTerminalUseStatus();
            }

            //            complete (status) == (1)
            statusStr = OrderTextFormatter.getProcessStatusText(status);
            isComplete = status == 1;
            bindTerminalStr = OrderTextFormatter.getDeviceStatusText(bindTerminalStatus);
        }

        int colorId = 0;
        if ((dirtyFlags & 3) != 0) {

            if (isComplete) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
            // A handle status of exactly 1 shows statusText in c_666666. Any other value, for
            // example 0 or 2, shows it in red_light.
            if (isComplete) {
                colorId = getColorFromResource(this.statusText, R.color.c_666666);
            } else {
                colorId = getColorFromResource(this.statusText, R.color.red_light);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // monthText receives the terminal use-status text, not a date, and the bind time goes
            // to timeText.
            OrderTextFormatter.setBindStatus(this.monthText, bindTerminalStr);
            OrderTextFormatter.setMerchantName(this.nameText, name);
            OrderTextFormatter.setDeviceSerial(this.numberText, sn);
            TextViewBindingAdapter.setText(this.statusText, statusStr);
            this.statusText.setTextColor(colorId);
            OrderTextFormatter.setBindTime(this.timeText, date);
        }
    }
}
