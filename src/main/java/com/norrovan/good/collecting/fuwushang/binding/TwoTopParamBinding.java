/*
 * Binds a TwoTopParam to a top bar. Its left and right strings become the two texts, and its two
 * click listeners are attached to those same views. setTwoTopParam stores the parameters, sets
 * dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings clears the
 * flags under the lock and rewrites texts and listeners when either bit is set.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.TwoTopParam;

public class TwoTopParamBinding extends TwoTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The centre layout is the only id-mapped view, in slot 3. The left and right text views
        // in slots 1 and 2 are found by their binding tags, and slot 0 is the root.
        viewsWithIds.put(R.id.ll1, 3);
    }

    public TwoTopParamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TwoTopParamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order left, centre, right matches the base constructor and reads slots 1, 3
        // and 2.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
        this.leftView.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.rightView.setTag((Object) null);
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
        // Only variable id 2 is handled. Other ids return false, and a value that is not a
        // TwoTopParam throws ClassCastException.
        if (2 == variableId) {
            this.setTwoTopParam((TwoTopParam) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTwoTopParam(@Nullable TwoTopParam twoTopParam) {
        // The field is written before the dirty bit so the scheduled rebind reads the new
        // parameters.
        this.twoTopParam = twoTopParam;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TwoTopParam twoTopParam = this.twoTopParam;
        String left = null;
        View.OnClickListener leftClick = null;
        View.OnClickListener rightClick = null;
        String right = null;
        // For example, construction leaves 2, setTwoTopParam adds 1 to make 3, and 3 & 3 is
        // nonzero, so both texts and listeners are rewritten.
        boolean invalidateAny = (dirtyFlags & 3) != 0;
        if (invalidateAny) {
            if ((dirtyFlags & 3) != 0) {
                // A null twoTopParam leaves all four values null.
                if (twoTopParam != null) {
                    left = twoTopParam.getLeft();
                }
                if (twoTopParam != null) {
                    leftClick = twoTopParam.getLeftClick();
                }
                if (twoTopParam != null) {
                    rightClick = twoTopParam.getRightClick();
                }
                if (twoTopParam != null) {
                    right = twoTopParam.getRight();
                }
            }
        }
        if (invalidateAny) {
            // Passing a null listener removes any listener set by an earlier bind, so a replaced
            // TwoTopParam never keeps the old click handler.
            this.leftView.setOnClickListener(leftClick);
            TextViewBindingAdapter.setText(this.leftView, left);
            this.rightView.setOnClickListener(rightClick);
            TextViewBindingAdapter.setText(this.rightView, right);
        }
    }

}
