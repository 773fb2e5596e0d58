/*
 * Connects the seven view fields of OfficialDetailsActivity to the views in its inflated layout,
 * and clears them again. The constructor looks up each id in the given view and assigns the result
 * to the matching field; the quoted field name is used in the error ButterKnife raises if an id is
 * missing or has the wrong type. unbind sets the same fields and the stored activity to null.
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

public class OfficialDetailsActivity_ViewBinding implements Unbinder {
    private OfficialDetailsActivity activity;

    @UiThread
    public OfficialDetailsActivity_ViewBinding(OfficialDetailsActivity activity, View view) {
        this.activity = activity;
        activity.topView = Utils.findRequiredViewAsType(view, R.id.topview, "field 'topView'", TopView.class);
        // The layout id title1 is assigned to the field named title.
        activity.title = Utils.findRequiredViewAsType(view, R.id.title1, "field 'title'", TextView.class);
        activity.address = Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", TextView.class);
        activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        activity.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        activity.furl = Utils.findRequiredViewAsType(view, R.id.furl, "field 'furl'", Button.class);
        activity.back = Utils.findRequiredViewAsType(view, R.id.return_back, "field 'back'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfficialDetailsActivity activity = this.activity;
        // A null activity means unbind has already run, so a second call throws instead of quietly
        // doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.topView = null;
            activity.title = null;
            activity.address = null;
            activity.content = null;
            activity.date = null;
            activity.furl = null;
            activity.back = null;
        }
    }
}
