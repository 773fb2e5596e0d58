/*
 * Fills the replace-device detail views from a ReplaceDeviceRecord. setRecord, or setVariable with
 * id 2, stores the record, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the lock, reads the record's fields, derives
 * status texts, icons and a text color from the handle status, and writes them into nine views.
 * The dirty bits are shared between the setters and the binding pass, so each read and write of
 * them in the methods is synchronized.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.OrderTextFormatter;

public class ReplaceDeviceDetailBinding extends ReplaceDeviceDetailBase{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the five views that receive no bound value need an id entry here, in slots 9 to 13.
     * Slots 1 to 8 are filled by mapBindings through the views' tags, which the constructor then
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297326, 9);
        sViewsWithIds.put(R.id.rl_top, 10);
        sViewsWithIds.put(R.id.rl_bottom, 11);
        sViewsWithIds.put(R.id.tv_device_describe, 12);
        sViewsWithIds.put(R.id.point, 13);
    }
    /**
     * Bit 0x1 marks a new record and bit 0x2 a full invalidate. The higher bits are set only on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReplaceDeviceDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the root in slot 0 plus slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReplaceDeviceDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.norrovan.good.collecting.fuwushang.ui.view.TopView) bindings[9]
            , (android.widget.TextView) bindings[12]
        );
        // The tags of the bound views and the root were needed only by mapBindings, so they are
        // cleared before the views are used.
        this.terminalUseStatusView.setTag(null);
        this.applyReasonView.setTag(null);
        this.laterHandleButton.setTag(null);
        this.realNameView.setTag(null);
        this.nowHandleButton.setTag(null);
        this.rootLayout.setTag(null);
        this.terminalNoView.setTag(null);
        this.handleStatusView.setTag(null);
        this.bindTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone is enough, since executeBindings acts on either of the bits in 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    // variable id 2 is the record
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For example, setVariable(2, record) calls setRecord and returns true, while any other id
        // leaves the binding unchanged and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                    {
                        // A null variable passes the cast; an object of another type throws
                        // ClassCastException.
                        setRecord((ReplaceDeviceRecord) variable);
                        variableSet= true;
                    }
                    break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setRecord(@Nullable ReplaceDeviceRecord Record) {
        this.record = Record;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 here is the same id that setVariable handles.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // writes the record's values into the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recordTerminalNo = null;
        String recordBingTime = null;
        String recordApplyReason = null;
        String recordRealName = null;
        int recordTerminalUseStatus = 0;
        int recordHandleStatus = 0;
        Drawable laterHandleDrawable = null;
        String handleStatusText = null;
        // The record is copied once, so every field in this pass comes from the same record even
        // if setRecord runs meanwhile.
        ReplaceDeviceRecord record = this.record;
        boolean recordHandleStatusInt0 = false;
        Drawable nowHandleDrawable = null;
        String deviceStatusText = null;
        int handleStatusColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, the strings stay null and both statuses stay 0, so a null
                // record takes the status-0 branch: active icons and red status text.
                if (record != null) {
                    recordTerminalNo = record.getTerminalNo();
                    recordBingTime = record.getBingTime();
                    recordApplyReason = record.getApplyReason();
                    recordRealName = record.getRealName();
                    recordTerminalUseStatus = record.getTerminalUseStatus();
                    recordHandleStatus = record.getHandleStatus();
                }

                handleStatusText = OrderTextFormatter.getProcessStatusText(recordHandleStatus);
                // the handle buttons are enabled only while the handle status is 0
                recordHandleStatusInt0 = recordHandleStatus == 0;
                deviceStatusText = OrderTextFormatter.getDeviceStatusText(recordTerminalUseStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(recordHandleStatusInt0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // For example, handle status 1 selects the forbidden icons for both buttons and the
            // grey B2B2B2 color, while status 0 selects the normal icons and red_light.
            if (recordHandleStatusInt0) {
                laterHandleDrawable = getDrawableFromResource(this.laterHandleButton, R.drawable.ic_later_handle);
            }
            else {
                laterHandleDrawable = getDrawableFromResource(this.laterHandleButton, R.drawable.ic_later_handle_forbidden);
            }
            handleStatusColor = recordHandleStatusInt0 ? getColorFromResource(this.handleStatusView, R.color.red_light) : getColorFromResource(this.handleStatusView, R.color.color_B2B2B2);
            if (recordHandleStatusInt0) {
                nowHandleDrawable = getDrawableFromResource(this.nowHandleButton, R.drawable.ic_now_handle);
            }
            else {
                nowHandleDrawable = getDrawableFromResource(this.nowHandleButton, R.drawable.ic_now_handle_forbidden);
            }
        }
        // All nine views are rewritten whenever either dirty bit is set, even if only one field
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {
            OrderTextFormatter.setBindStatus(this.terminalUseStatusView, deviceStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applyReasonView, recordApplyReason);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.laterHandleButton, laterHandleDrawable);
            OrderTextFormatter.setMerchantName(this.realNameView, recordRealName);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.nowHandleButton, nowHandleDrawable);
            OrderTextFormatter.setDeviceSerial(this.terminalNoView, recordTerminalNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.handleStatusView, handleStatusText);
            // The color is set directly on the view, after its text.
            this.handleStatusView.setTextColor(handleStatusColor);
            OrderTextFormatter.setBindTime(this.bindTimeView, recordBingTime);
        }
    }
}
