/*
 * Binds a layout made of a top bar, a left and right text pair, a refresh container, an
 * empty-state layout and a list, and hands each view to RewardEnquiryBase through its constructor.
 * No variables are bound. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings only clears that bit so hasPendingBindings turns false.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrameEmptyBinding extends RewardEnquiryBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 7 must match the
        // casts in the private constructor, and slot 0 is the layout root.
        viewsWithIds.put(2131297326, 1);
        viewsWithIds.put(R.id.ll1, 2);
        viewsWithIds.put(R.id.left, 3);
        viewsWithIds.put(R.id.right, 4);
        viewsWithIds.put(2131296877, 5);
        viewsWithIds.put(R.id.emptyLayout, 6);
        viewsWithIds.put(2131296683, 7);
    }

    public FrameEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private FrameEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast reads a fixed slot. Moving a view to a different slot here throws
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (FrameEmptyLayout) bindings[6], (TextView) bindings[3], (ListView) bindings[7], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (SmartRefreshLayout) bindings[5], (TextView) bindings[4], (TopView) bindings[1]);
        this.headerLayout.setTag((Object) null);
        // Links this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();// 刷新ui
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
