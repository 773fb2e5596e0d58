/*
 * Binds only latter, now and constraint of OprateResultInfoActivity to its layout; initViews finds
 * the top bar, text and image views separately. The constructor requires each id to exist with the
 * stated type. unbind sets the three fields to null and throws IllegalStateException when called a
 * second time.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class OprateResultInfoActivity_ViewBinding implements Unbinder {
    private OprateResultInfoActivity activity;
    @UiThread
    public OprateResultInfoActivity_ViewBinding(OprateResultInfoActivity activity, View view) {
        this.activity = activity;
        activity.latter = Utils.findRequiredViewAsType(view, R.id.latter, "field 'latter'", ImageButton.class);
        activity.now = Utils.findRequiredViewAsType(view, R.id.now, "field 'now'", ImageButton.class);
        activity.constraint = Utils.findRequiredViewAsType(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OprateResultInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, so any later unbind sees null and throws.
            this.activity = null;

            activity.latter = null;
            activity.now = null;
            activity.constraint = null;
        }
    }
}
