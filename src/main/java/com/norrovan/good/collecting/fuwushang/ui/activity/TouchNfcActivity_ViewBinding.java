/*
 * Looks up each view that TouchNfcActivity uses by its id in the given root view and stores it in
 * the matching activity field, then clears those fields again on unbind. The constructor must run
 * after the activity's layout sits under `source`, and unbind may run only once per binding,
 * because it empties the held target first and a second call then finds null and throws.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class TouchNfcActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private TouchNfcActivity target;

  @UiThread
  public TouchNfcActivity_ViewBinding(TouchNfcActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is absent from
    // the layout or the view found is not of the requested class, so every id below must exist in
    // the layout with a matching widget type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
    target.clickNext = Utils.findRequiredViewAsType(source, R.id.click_next, "field 'clickNext'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.llBototm = Utils.findRequiredViewAsType(source, R.id.ll_bototm, "field 'llBototm'", LinearLayout.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchNfcActivity target = this.target;
    // Reached on a second unbind call, since the first one left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so even an exception while clearing
    // leaves this binding marked as used.
    this.target = null;

    // Dropping each view reference keeps the activity from holding on to views of a layout it no
    // longer uses.
    target.topView = null;
    target.info = null;
    target.tvAuthInfo = null;
    target.clickNext = null;
    target.iv = null;
    target.llTop = null;
    target.receive = null;
    target.mobile = null;
    target.addressDetail = null;
    target.status = null;
    target.rlStatus = null;
    target.llBototm = null;
    target.info1 = null;
  }
}
