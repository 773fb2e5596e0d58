/*
 * Binds LoginActivity's views. The constructor looks up each field by id; for each interactive
 * view it keeps the view in a private field and attaches a listener that calls back into the
 * activity: every click goes to onBtnLoginClick, and focus changes on the password field go to
 * editFocusChange. unbind first nulls the activity's fields, then detaches each stored listener
 * and drops the view. The constructor must run before unbind, and unbind may run only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are held only so unbind can remove their listeners; btn_login, ll_clear_pass and
   * yinsi have no field in the activity, so these are the only references to them.
   */
  private View userPasswordView;
  private View changeTypeView;
  private View lossPassView;
  private View registerView;
  private View xieyiView;
  private View shouzeView;
  private View accountsView;
  private View loginButtonView;
  private View clearPassView;
  private View yinsiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    // One local is reused for each view that needs both a field assignment and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.user_password, "field 'userPassword' and method 'editFocusChange'");
    // castView checks the already found view against EditText; its message names only the field,
    // because the lookup message above also mentions the method.
    target.userPassword = Utils.castView(view, R.id.user_password, "field 'userPassword'", EditText.class);
    userPasswordView = view;
    // The focus callback passes on only hasFocus, so editFocusChange cannot tell which view
    // changed and is wired to the password field alone.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.editFocusChange(hasFocus);
      }
    });
    target.ivClearPass = Utils.findRequiredViewAsType(source, R.id.iv_clear_pass, "field 'ivClearPass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.changetype_tologin, "field 'changetypeTologin' and method 'onBtnLoginClick'");
    target.changetypeTologin = Utils.castView(view, R.id.changetype_tologin, "field 'changetypeTologin'", TextView.class);
    changeTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a fast double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener forwards the clicked view, so onBtnLoginClick has to branch on that
        // view's id to tell the nine clickable views apart.
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loss_pass, "field 'lossPass' and method 'onBtnLoginClick'");
    target.lossPass = Utils.castView(view, R.id.loss_pass, "field 'lossPass'", TextView.class);
    lossPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_b, "field 'registerB' and method 'onBtnLoginClick'");
    target.registerB = Utils.castView(view, R.id.register_b, "field 'registerB'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onBtnLoginClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouze, "field 'shouze' and method 'onBtnLoginClick'");
    target.shouze = Utils.castView(view, R.id.shouze, "field 'shouze'", TextView.class);
    shouzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    // The version view is bound without a listener, so unbind only has to null it.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_accounts, "field 'accounts' and method 'onBtnLoginClick'");
    target.accounts = Utils.castView(view, R.id.ll_accounts, "field 'accounts'", LinearLayout.class);
    accountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    target.ivAccounts = Utils.findRequiredViewAsType(source, R.id.iv_accounts, "field 'ivAccounts'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // This view is looked up only for its click, so it gets no field and the message names only
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBtnLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_pass, "method 'onBtnLoginClick'");
    clearPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onBtnLoginClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields that have no listener (userName, ivClearPass, version, ivAccounts, line) are only
    // nulled here.
    target.userName = null;
    target.userPassword = null;
    target.ivClearPass = null;
    target.changetypeTologin = null;
    target.lossPass = null;
    target.registerB = null;
    target.xieyi = null;
    target.shouze = null;
    target.version = null;
    target.accounts = null;
    target.ivAccounts = null;
    target.line = null;

    // Listeners are removed through the stored views, not the activity fields nulled above, which
    // also covers the three views the activity never held.
    userPasswordView.setOnFocusChangeListener(null);
    userPasswordView = null;
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    lossPassView.setOnClickListener(null);
    lossPassView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    shouzeView.setOnClickListener(null);
    shouzeView = null;
    accountsView.setOnClickListener(null);
    accountsView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    clearPassView.setOnClickListener(null);
    clearPassView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
