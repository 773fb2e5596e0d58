/*
 * Binds the views of a ConstraintLayout screen that carries no bound expressions. The static table
 * maps each view id to a slot in the array filled by mapBindings. The private constructor casts
 * those slots and passes them to BindingBase in the order its constructor expects, taking the root
 * itself from slot 0. Because no variable or observable field exists, the dirty flags only track
 * whether a first pass has run: the constructor calls invalidateAll, and executeBindings clears
 * the flags without touching any view.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;

public class MatterManagerBinding extends BindingBase{

    /**
     * There are no included layouts, so mapBindings has nothing to descend into.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The key is a view id and the value is the slot it lands in. Slot 0 is the root and is absent
     * here, so the entries use slots 1 to 25.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index cast in the private constructor; for example, slot
        // 23 is cast to the second RecyclerView argument.
        sViewsWithIds.put(2131297326, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(2131297511, 3);
        sViewsWithIds.put(2131297496, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(2131296269, 6);
        sViewsWithIds.put(2131296316, 7);
        sViewsWithIds.put(2131296375, 8);
        sViewsWithIds.put(2131296443, 9);
        sViewsWithIds.put(2131297313, 10);
        sViewsWithIds.put(2131296978, 11);
        sViewsWithIds.put(2131296692, 12);
        sViewsWithIds.put(2131297330, 13);
        sViewsWithIds.put(2131297267, 14);
        sViewsWithIds.put(2131297474, 15);
        sViewsWithIds.put(2131297473, 16);
        sViewsWithIds.put(2131297506, 17);
        sViewsWithIds.put(2131297505, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.zhanyejiehsou, 20);
        sViewsWithIds.put(R.id.youxiao, 21);
        sViewsWithIds.put(2131296873, 22);
        sViewsWithIds.put(R.id.recycler2, 23);
        sViewsWithIds.put(com.allhopes.amc.R.id.line1, 24);
        sViewsWithIds.put(2131296305, 25);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootView;
    /**
     * All bits set means bindings are pending until the first executeBindings. The constructor's
     * invalidateAll replaces this with 0x1 right away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MatterManagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots cover the root plus the 25 table entries; a slot number of 26 or higher
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MatterManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, since nothing in this layout is observed. A slot holding a
        // view of a different type than its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.chanpay.library.widget.FrameEmptyLayout) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.norrovan.good.collecting.fuwushang.ui.view.TopView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
        );
        // The root comes from slot 0. Clearing its tag drops the layout tag that
        // DataBinderMapperImpl checked, and setRootTag then attaches this binding to the root.
        this.mRootView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // This keeps hasPendingBindings true until the first pass runs.
        invalidateAll();
    }
    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized(this) {
            // A single bit suffices because no variable can change; any nonzero value reads as
            // pending.
            mDirtyFlags = 0x1L;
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
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }
    // this layout accepts every variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored anywhere, since no expression reads a variable.
        return true;
    }
    // runs the pending bindings; this layout has no bound expressions
    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock makes hasPendingBindings return false once this has
        // run. Nothing else is done because no view takes a bound value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
