/*
 * ButterKnife binder that fills the activity's annotated view fields from a root view and clears
 * them again. The constructor runs one lookup per field, and unbind drops its target reference
 * before nulling the same sixteen fields. Both lists must stay in step with the @BindView
 * declarations.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class TouchApplyForPasteActivity_ViewBinding implements Unbinder {
  private TouchApplyForPasteActivity target;

  @UiThread
  public TouchApplyForPasteActivity_ViewBinding(TouchApplyForPasteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the error names the field. The plain View fields below use findRequiredView, which
    // skips the type check.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    target.defaultCheck = Utils.findRequiredViewAsType(source, R.id.default_check, "field 'defaultCheck'", CheckBox.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, com.allhopes.amc.R.id.line1, "field 'line1'");
    target.wideLine = Utils.findRequiredView(source, R.id.wide_line, "field 'wideLine'");
    target.wideLine1 = Utils.findRequiredView(source, R.id.wide_line1, "field 'wideLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchApplyForPasteActivity target = this.target;
    // A second unbind finds target already null and throws; clearing this.target first is what
    // makes that check work. @CallSuper requires any overriding subclass to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.receive = null;
    target.mobile = null;
    target.area = null;
    target.rlArea = null;
    target.addressDetail = null;
    target.defaultCheck = null;
    target.llEdit = null;
    target.next = null;
    target.rlDelete = null;
    target.image1 = null;
    target.line = null;
    target.rlDefault = null;
    target.line1 = null;
    target.wideLine = null;
    target.wideLine1 = null;
  }
}
