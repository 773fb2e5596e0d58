/*
 * Binds one MposStock to a row. The terminal serial number fills the text view, and the check icon
 * shows the checked or normal drawable according to getSelect. setMposStock stores the item, sets
 * dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock, then writes both views whenever either bit is set.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.MposStock;

public class MposStockItemBinding extends MposStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the three views are found by their binding tags, not by id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public MposStockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the RelativeLayout root, 1 the serial text view, 2 the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private MposStockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RelativeLayout) bindings[0], (ImageView) bindings[2]);
        this.serialNoView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.checkIcon.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind(); // 刷新ui
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Other ids return false, and a value that is not an
        // MposStock throws ClassCastException.
        if (2 == variableId) {
            this.setMposStock((MposStock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMposStock(@Nullable MposStock mposStock) {
        // The field is set before the dirty bit so the scheduled rebind reads the new item.
        this.mposStock = mposStock;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset share one lock, so a setter that runs after the snapshot leaves a
        // fresh bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MposStock mposStock = this.mposStock;
        String terminalSerialNo = null;
        boolean select = false;
        Drawable checkIconAndroidDrawableIconCheckCheckedCheckIconAndroidDrawableIconCheckNormal = null;
        // For example, after construction the flags are 2; setMposStock adds 1 to make 3, and 3 &
        // 3 is nonzero, so both views are rewritten.
        boolean invalidateAny = (dirtyFlags & 3) != 0;
        if (invalidateAny) {
            if ((dirtyFlags & 3) != 0) {
                // A null item leaves the serial null and select false, which clears the text and
                // shows the normal icon.
                if (mposStock != null) {
                    terminalSerialNo = mposStock.getTerminalSerialNo();
                    select = mposStock.getSelect();
                }
                if ((dirtyFlags & 3) != 0) {
                    if (select) {
                        dirtyFlags |= 8;
                    } else {
                        dirtyFlags |= 4;
                    }
                }
                checkIconAndroidDrawableIconCheckCheckedCheckIconAndroidDrawableIconCheckNormal = select ? getDrawableFromResource(this.checkIcon, R.drawable.icon_check_checked) : getDrawableFromResource(this.checkIcon, R.drawable.icon_check_normal);
            }
        }
        if (invalidateAny) {
            TextViewBindingAdapter.setText(this.serialNoView, terminalSerialNo);
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconAndroidDrawableIconCheckCheckedCheckIconAndroidDrawableIconCheckNormal);
        }
    }

}
