/*
 * Binds the settings screen's views into SetMineActivity: the constructor looks up required views
 * in source, stores seven of them in the activity's fields, and routes clicks from ten views to
 * the single handler onUserExitClick, which must tell them apart by view id. The ten clicked views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind
 * clears the activity's fields and then those listeners, and works only once per binding.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * 设置我的
 */
public class SetMineActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private SetMineActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view may also be stored on the
   * activity as a CheckBox.
   */
  private View loginStatusView;

  private View payStatusView;

  private View changeMobileView;

  private View fixLoginPassView;

  private View payPassView;

  private View resetPayPassView;

  private View lockPassView;

  private View userExitView;

  private View changeBankCardView;

  private View myAddressView;

  /**
   * Must run on the UI thread after the activity's layout is in place, because every lookup is
   * required and fails with an exception naming the quoted field or method if the id is absent.
   */
  @UiThread
  public SetMineActivity_ViewBinding(final SetMineActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.lockTitle = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lockTitle'", TextView.class);
    target.lockStatus = Utils.findRequiredViewAsType(source, R.id.lock_status, "field 'lockStatus'", TextView.class);
    target.tvRepass = Utils.findRequiredViewAsType(source, R.id.repass, "field 'tvRepass'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    // The checkbox is looked up once as a plain View, then cast into the activity field, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.cb_loginstatus, "field 'cbLoginstatus' and method 'onUserExitClick'");
    target.cbLoginstatus = Utils.castView(view, R.id.cb_loginstatus, "field 'cbLoginstatus'", CheckBox.class);
    loginStatusView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap reaches onUserExitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_paystatus, "field 'cbPaystatus' and method 'onUserExitClick'");
    target.cbPaystatus = Utils.castView(view, R.id.cb_paystatus, "field 'cbPaystatus'", CheckBox.class);
    payStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    // From here on, views only get the click handler; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.change_mobile, "method 'onUserExitClick'");
    changeMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_lpass, "method 'onUserExitClick'");
    fixLoginPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pass, "method 'onUserExitClick'");
    payPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpay_pass, "method 'onUserExitClick'");
    resetPayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_pass, "method 'onUserExitClick'");
    lockPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_exit, "method 'onUserExitClick'");
    userExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bank_card, "method 'onUserExitClick'");
    changeBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_address, "method 'onUserExitClick'");
    myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserExitClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetMineActivity target = this.target;
    // A second unbind has no target left, so it throws instead of clearing views that may belong
    // to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so this binding counts as released even if a later line throws.
    this.target = null;

    target.topView = null;
    target.lockTitle = null;
    target.lockStatus = null;
    target.tvRepass = null;
    target.imageView = null;
    target.cbLoginstatus = null;
    target.cbPaystatus = null;

    // Removing the listener drops the anonymous class's reference to the activity; nulling the
    // field then lets the view go.
    loginStatusView.setOnClickListener(null);
    loginStatusView = null;
    payStatusView.setOnClickListener(null);
    payStatusView = null;
    changeMobileView.setOnClickListener(null);
    changeMobileView = null;
    fixLoginPassView.setOnClickListener(null);
    fixLoginPassView = null;
    payPassView.setOnClickListener(null);
    payPassView = null;
    resetPayPassView.setOnClickListener(null);
    resetPayPassView = null;
    lockPassView.setOnClickListener(null);
    lockPassView = null;
    userExitView.setOnClickListener(null);
    userExitView = null;
    changeBankCardView.setOnClickListener(null);
    changeBankCardView = null;
    myAddressView.setOnClickListener(null);
    myAddressView = null;
  }
}
