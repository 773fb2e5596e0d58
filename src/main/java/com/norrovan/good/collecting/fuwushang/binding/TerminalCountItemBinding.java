/*
 * Binds one TerminalCount to a card, showing each of the four counts after its label string from
 * resources; this class finds the title view but leaves it unchanged. setTerminalCount stores the
 * item, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * clears the flags under the lock and rewrites the four count texts when either bit is set.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.TerminalCount;

public class TerminalCountItemBinding extends TerminalCountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The title view is the only id-mapped view, in slot 5. Slots 1 to 4 are count views found
        // by their binding tags.
        viewsWithIds.put(2131297267, 5);
    }

    public TerminalCountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TerminalCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping is 1 unused, 2 unactive, 3 active, 4 overdue and 5 title. The arguments
        // follow the base constructor's order, not the slot order.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.unActiveCountView.setTag((Object) null);
        this.unUsedCountView.setTag((Object) null);
        this.overdueCountView.setTag((Object) null);
        this.activeCountView.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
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
        // TerminalCount throws ClassCastException.
        if (2 == variableId) {
            this.setTerminalCount((TerminalCount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTerminalCount(@Nullable TerminalCount terminalCount) {
        this.terminalCount = terminalCount;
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
        TerminalCount terminalCount = this.terminalCount;
        // Empty defaults mean a null item still shows each label with nothing after it.
        String terminalCountUnUsedCount = "";
        String terminalCountOverdueCount = "";
        String terminalCountActiveCount = "";
        String terminalCountUnActiveCount = "";

        // For example, construction leaves 2, setTerminalCount adds 1 to make 3, and 3 & 3 is
        // nonzero, so all four texts are rebuilt.
        boolean invalidateAny = (dirtyFlags & 3) != 0;
        if (invalidateAny) {
            if ((dirtyFlags & 3) != 0) {
                if (terminalCount != null) {
                    terminalCountActiveCount = terminalCount.getActiveCount();
                    terminalCountUnActiveCount = terminalCount.getUnActiveCount();
                    terminalCountUnUsedCount = terminalCount.getUnUsedCount();
                    terminalCountOverdueCount = terminalCount.getOverdueCount();
                }
                // Each text is label plus count. A getter returning "12" puts 12 right after the
                // has_actived_colon string, and a null count is appended as the text null by
                // string concatenation.
                terminalCountActiveCount = this.activeCountView.getResources().getString(R.string.has_actived_colon) + terminalCountActiveCount;
                terminalCountUnActiveCount = this.unActiveCountView.getResources().getString(R.string.no_active_colon) + terminalCountUnActiveCount;
                terminalCountUnUsedCount = this.unUsedCountView.getResources().getString(R.string.no_use_colon) + terminalCountUnUsedCount;
                terminalCountOverdueCount = this.overdueCountView.getResources().getString(R.string.has_over_time_colon) + terminalCountOverdueCount;
            }
        }
        if (invalidateAny) {
            TextViewBindingAdapter.setText(this.unActiveCountView, terminalCountUnActiveCount);
            TextViewBindingAdapter.setText(this.unUsedCountView, terminalCountUnUsedCount);
            TextViewBindingAdapter.setText(this.overdueCountView, terminalCountOverdueCount);
            TextViewBindingAdapter.setText(this.activeCountView, terminalCountActiveCount);

        }
    }

}
