/*
 * Connects LossPassActivity's bound fields to the views of its layout and sends clicks on both
 * buttons to onBtnSmsClick. The constructor looks up every view by id, casts each to its field
 * type and attaches a debouncing click listener to the two buttons. unbind nulls every field,
 * detaches those listeners and may run only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class LossPassActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which uses that null to detect a second call.
   */
  private LossPassActivity target;

  /**
   * Kept so unbind can remove the listener after the target's button field is already cleared.
   */
  private View viewBtnSms;

  private View viewBtnPass;

  /**
   * Each lookup is required: a missing id or a view of another type throws with the field name in
   * the message, so the layout and the fields must match.
   */
  @UiThread
  public LossPassActivity_ViewBinding(final LossPassActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.phoneNu = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'phoneNu'", EditText.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.authenticationNum = Utils.findRequiredViewAsType(source, R.id.authentication_num, "field 'authenticationNum'", EditText.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'newPass'", EditText.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.okNewPass = Utils.findRequiredViewAsType(source, R.id.ok_new_pass, "field 'okNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onBtnSmsClick'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
    viewBtnSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSmsClick(v);
      }
    });
    // The pass button also calls onBtnSmsClick; that method tells the two buttons apart by id.
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onBtnSmsClick'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", Button.class);
    viewBtnPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSmsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LossPassActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topView = null;
    target.t1 = null;
    target.phoneNu = null;
    target.t2 = null;
    target.authenticationNum = null;
    target.t3 = null;
    target.newPass = null;
    target.t4 = null;
    target.okNewPass = null;
    target.btnSms = null;
    target.btnPass = null;

    // Detaching the listeners drops their reference to the activity, which they captured in the
    // constructor.
    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnPass.setOnClickListener(null);
    viewBtnPass = null;
  }
}
