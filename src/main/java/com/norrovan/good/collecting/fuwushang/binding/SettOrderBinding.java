/*
 * Binds a settlement order item and a BillListController to a row of four TextViews under a
 * RelativeLayout root. setOrderList marks bit 1, setController bit 2 and invalidateAll bit 4.
 * executeBindings rewrites the texts, the visibility and the invoice button from the order when
 * bit 1 or 4 is set, and it attaches the click listener only on bit 4. A click on timeView comes
 * back through handleClick, which reads the controller and the order as they are at that moment.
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
import com.norrovan.good.collecting.fuwushang.common.bean.AppCkSettOrderList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.OrderTextFormatter;
import com.norrovan.good.collecting.fuwushang.listener.IndexedClickListener;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.BillListController;

public class SettOrderBinding extends AppCkSettOrderListBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback;

    public SettOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found five views. Index 0 is the root layout, and indices 3, 4, 2 and 1 are
        // passed to the parent constructor in that order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.orderNoView.setTag(null);
        this.statusView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Variable id 2 is the order list and id 1 is the controller. Any other id returns false.
        if (2 == variableId) {
            setOrderList((AppCkSettOrderList) variable);
        } else if (1 == variableId) {
            setController((BillListController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderList(@Nullable AppCkSettOrderList orderList) {
        this.orderList = orderList;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setController(@Nullable BillListController controller) {
        this.controller = controller;
        synchronized (this) {
            // Bit 2 lies outside both masks used in executeBindings, so a new controller alone
            // rewrites no views. handleClick picks up the new controller at click time instead.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and then cleared under the lock, a setter called during
            // binding sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        AppCkSettOrderList orderList = this.orderList;
        BillListController controller = this.controller;

        int invoiceCommitStatus = 0;
        int settStatus = 0;
        int checkStatus = 0;
        int invoiceVisible = 0;
        String admin = null;
        String amount = null;
        String openTime = null;
        String status = null;

        if ((dirtyFlags & 5) != 0) {
            // With a null order, the numeric statuses stay 0 and the strings stay null until they
            // are formatted below.
            if (orderList != null) {
                amount = orderList.getSettAmount();
                checkStatus = orderList.getCheckStatus();
                openTime = orderList.getBillTime();
                invoiceCommitStatus = orderList.getInvoiceCommitStatus();
                settStatus = orderList.getSettStatus();
            }

            // The amount gets the rmb string resource as a prefix. The bill text is the sliced
            // time followed by the month_should_open_bill resource, both read from the views'
            // resources.
            amount = amountView.getResources().getString(R.string.rmb) + amount;
            CharSequence openTimeText = OrderTextFormatter.sliceText(openTime);
            invoiceVisible = OrderTextFormatter.toVisibility(invoiceCommitStatus);
            status = OrderTextFormatter.getAuditStatusText(checkStatus, settStatus);
            admin = openTimeText + orderNoView.getResources().getString(R.string.month_should_open_bill);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.orderNoView, admin);
            TextViewBindingAdapter.setText(this.statusView, status);
            // The visibility computed from the invoice commit status is applied to statusView
            // after its text is set.
            this.statusView.setVisibility(invoiceVisible);
            TextViewBindingAdapter.setText(this.amountView, amount);
            OrderTextFormatter.setInvoiceButton(timeView, settStatus, orderList);
        }
        // Only invalidateAll sets bit 4, and the constructor calls it. The listener is therefore
        // attached on the first pass and not re-attached on each data change.
        if ((dirtyFlags & 4) != 0) {
            this.timeView.setOnClickListener(mCallback);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        BillListController controller = this.controller;
        // orderList
        AppCkSettOrderList orderList = this.orderList;

        // Without a controller the click does nothing. The order passed on may be null if none has
        // been set.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {


            controller.openUploadBill(orderList);
        }
    }
}
