/*
 * Binds one MposMerchantApply to a row. Receive name, receive mobile and address go straight into
 * text views, while apply status and create time pass through OrderTextFormatter first.
 * setMposMerchantApply stores the item, sets dirty bit 1 and requests a rebind, and invalidateAll
 * sets bit 2. executeBindings clears the flags under the lock and rewrites all five texts when
 * either bit is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.MposMerchantApply;
import com.norrovan.good.collecting.fuwushang.common.toolutil.OrderTextFormatter;

public class MposMerchantApplyItemBinding extends MposMerchantApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout2;

    static {
        // Only the LinearLayout is found by id. The five text views sit in slots 1 to 5 and are
        // found by their binding tags.
        viewsWithIds.put(R.id.ll_receive, 6);
    }

    public MposMerchantApplyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, five tagged text views and one id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MposMerchantApplyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping is 1 name, 2 mobile, 3 address, 4 time, 5 status and 6 the LinearLayout.
        // The arguments follow the base constructor's order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        this.addressView.setTag((Object) null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag((Object) null);
        this.timeView.setTag((Object) null);
        this.mobileView.setTag((Object) null);
        this.statusView.setTag((Object) null);
        this.nameView.setTag((Object) null);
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
        // Only variable id 2 is handled. Other ids return false, and a value that is not an
        // MposMerchantApply throws ClassCastException.
        if (2 == variableId) {
            this.setMposMerchantApply((MposMerchantApply) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMposMerchantApply(@Nullable MposMerchantApply merchantApply) {
        this.merchantApply = merchantApply;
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
        MposMerchantApply merchantApply = this.merchantApply;
        // These are the defaults for a null item. Status 0 and time 0L are still passed to the
        // formatter below, while the three plain strings stay null.
        int merchantApplyApplyStatus = 0;
        String offsetAddress = null;
        String offsetMobile = null;
        String statusText = null;
        long merchantApplyCreateTime = 0L;
        String offsetName = null;
        String timeText = null;
        // Mask 3 covers a new item (bit 1) and a full invalidation (bit 2). For example, flags 2
        // after construction plus 1 from the setter give 3, so every text is rewritten.
        boolean invalidateAny = (dirtyFlags & 3) != 0;
        if (invalidateAny) {
            if ((dirtyFlags & 3) != 0) {
                if (merchantApply != null) {
                    merchantApplyApplyStatus = merchantApply.getApplyStatus();
                    merchantApplyCreateTime = merchantApply.getCreateTime();
                    offsetName = merchantApply.getReceiveName();
                    offsetMobile = merchantApply.getReceiveMobile();
                    offsetAddress = merchantApply.getAddress();
                }
                statusText = OrderTextFormatter.getDeliveryStatusText(merchantApplyApplyStatus);
                timeText = OrderTextFormatter.formatDate(merchantApplyCreateTime);
            }
        }
        if (invalidateAny) {
            TextViewBindingAdapter.setText(this.addressView, offsetAddress);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.mobileView, offsetMobile);
            TextViewBindingAdapter.setText(this.statusView, statusText);
            TextViewBindingAdapter.setText(this.nameView, offsetName);
        }
    }
}
