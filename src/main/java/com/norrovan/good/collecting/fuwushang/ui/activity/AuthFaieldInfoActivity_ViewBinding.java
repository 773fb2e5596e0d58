/*
 * Binds three views of the auth-failed info screen to fields of an AuthFaieldInfoActivity and
 * clears them again on unbind. It registers no click listeners.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class AuthFaieldInfoActivity_ViewBinding implements Unbinder {
    private AuthFaieldInfoActivity target;


    @UiThread
    public AuthFaieldInfoActivity_ViewBinding(AuthFaieldInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under the root, and the message quotes the field
        // name, so the layout must contain all three views.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
        target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
        target.click_next = Utils.findRequiredViewAsType(source, R.id.click_next, "field 'click_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthFaieldInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind hits the null check above and
        // throws.
        this.target = null;

        target.topView = null;
        target.tvAuthInfo = null;
        target.click_next = null;
    }
}
