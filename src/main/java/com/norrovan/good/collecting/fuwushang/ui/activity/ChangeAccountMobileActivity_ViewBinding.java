/*
 * Looks up the mobile-change screen's views in the source view and assigns them to the activity's
 * fields. Clicks on all three buttons go to the one onBtnSmsClick handler, which must tell them
 * apart by view id. Calling unbind releases everything; it works once only, and the activity
 * fields stay null afterwards.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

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

public class ChangeAccountMobileActivity_ViewBinding implements Unbinder {
  private ChangeAccountMobileActivity target;

  /**
   * Kept so unbind can detach the listener; the three view fields exist only for that cleanup.
   */
  private View viewBtnSms;

  private View viewBtnSmsNew;

  private View viewBtnPass;

  @UiThread
  public ChangeAccountMobileActivity_ViewBinding(final ChangeAccountMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type, and
    // the quoted text names the field in that error.
    target.topView = Utils.findRequiredViewAsType(source, R.id.t_topview, "field 'topView'", TopView.class);
    target.phoneNu = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'phoneNu'", TextView.class);
    target.authenticationNum = Utils.findRequiredViewAsType(source, R.id.authentication_num, "field 'authenticationNum'", EditText.class);
    target.phoneNew = Utils.findRequiredViewAsType(source, R.id.phone_new, "field 'phoneNew'", EditText.class);
    target.authenticationNew = Utils.findRequiredViewAsType(source, R.id.authentication_new, "field 'authenticationNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btn_sms' and method 'onBtnSmsClick'");
    target.btn_sms = Utils.castView(view, R.id.btn_sms, "field 'btn_sms'", Button.class);
    viewBtnSms = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSmsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smsnew, "field 'btn_smsnew' and method 'onBtnSmsClick'");
    target.btn_smsnew = Utils.castView(view, R.id.btn_smsnew, "field 'btn_smsnew'", Button.class);
    viewBtnSmsNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSmsClick(clicked);
      }
    });
    // The password button also goes to onBtnSmsClick, not to a handler of its own.
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btn_pass' and method 'onBtnSmsClick'");
    target.btn_pass = Utils.castView(view, R.id.btn_pass, "field 'btn_pass'", Button.class);
    viewBtnPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSmsClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountMobileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail at the null check above instead of touching
    // stale views.
    this.target = null;

    target.topView = null;
    target.phoneNu = null;
    target.authenticationNum = null;
    target.phoneNew = null;
    target.authenticationNew = null;
    target.btn_sms = null;
    target.btn_smsnew = null;
    target.btn_pass = null;

    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnSmsNew.setOnClickListener(null);
    viewBtnSmsNew = null;
    viewBtnPass.setOnClickListener(null);
    viewBtnPass = null;
  }
}
