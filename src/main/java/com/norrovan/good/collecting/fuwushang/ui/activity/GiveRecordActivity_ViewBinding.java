/*
 * Binds GiveRecordActivity's seven view fields (the title bar, search box, list, the two tab
 * labels and their underline views) to views found by ID under the given root. Each lookup is
 * required and fails if the view is missing; the typed lookups also fail on a wrong view class. No
 * listeners are set here; the activity attaches its own tab and search listeners. unbind clears
 * all seven fields and may run only once, since a second call throws.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.BlockSlideListView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class GiveRecordActivity_ViewBinding implements Unbinder {
  private GiveRecordActivity target;

  @UiThread
  public GiveRecordActivity_ViewBinding(GiveRecordActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topView'", TopView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", BlockSlideListView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    // The underline views are bound as plain View, with no type check.
    target.lineRecord = Utils.findRequiredView(source, R.id.line_record, "field 'lineRecord'");
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
    target.lineHandle = Utils.findRequiredView(source, R.id.line_handle, "field 'lineHandle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etSearch = null;
    target.list = null;
    target.record = null;
    target.lineRecord = null;
    target.handle = null;
    target.lineHandle = null;
  }
}
