/*
 * Binds one LowerServerProviderList to a row. The name and mobile texts come from the item, and
 * the check icon switches between the checked and normal drawables according to isIs_select.
 * setLowerServerProvider stores the item, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then writes
 * all three views whenever either bit is set.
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
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderList;

public class LowerServerProviderItemBinding extends LowerServerProviderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public LowerServerProviderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LowerServerProviderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the RelativeLayout root, 1 the check icon, 2 the name view and 3 the mobile
        // view. The argument order follows the base constructor, not the slot order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[1]);
        this.nameView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.mobileView.setTag((Object) null);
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
        // Only variable id 2 is handled. Any other id returns false so the caller can tell it was
        // ignored, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            this.setLowerServerProvider((LowerServerProviderList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLowerServerProvider(@Nullable LowerServerProviderList provider) {
        // The field is written before the dirty bit so the scheduled rebind reads the new item.
        this.provider = provider;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under one lock. A setter that runs after the snapshot
            // sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LowerServerProviderList provider = this.provider;
        String mobile = null;
        String realName = null;
        boolean select = false;
        Drawable checkIconAndroidDrawableIconCheckCheckedCheckIconAndroidDrawableIconCheckNormal = null;

        // Mask 3 covers both causes. For example, a fresh binding given an item has flags 2|1 = 3,
        // so 3 & 3 is nonzero and all views are rewritten.
        boolean invalidateAny = (dirtyFlags & 3) != 0;
        if (invalidateAny) {
            if ((dirtyFlags & 3) != 0) {
                // With a null provider, both texts stay null and select stays false, so the texts
                // are cleared and the normal icon shows.
                if (provider != null) {
                    mobile = provider.getMobile();
                    realName = provider.getRealName();
                    select = provider.isIs_select();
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
            TextViewBindingAdapter.setText(this.nameView, realName);
            TextViewBindingAdapter.setText(this.mobileView, mobile);
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconAndroidDrawableIconCheckCheckedCheckIconAndroidDrawableIconCheckNormal);
        }
    }

}
