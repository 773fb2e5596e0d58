/*
 * Finds topView and mImageView in the source view and assigns them to GImageActivity's fields.
 * unbind sets both back to null and may run only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class GImageActivity_ViewBinding implements Unbinder {
    private GImageActivity target;

    @UiThread
    public GImageActivity_ViewBinding(GImageActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GImageActivity target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.mImageView = null;
    }
}
