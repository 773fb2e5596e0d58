/*
 * Connects RegisterActivity's bound fields and its click handler to views in the inflated layout.
 * The constructor looks up each required view by id and stores it in the activity's
 * package-private field. For nine clickable views it installs a debouncing listener that forwards
 * to onBtnSmsClick. unbind reverses this by clearing fields and listeners, and a second call
 * throws.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * Keeps the target and each clickable view so that unbind can detach exactly the listeners the
 * constructor installed.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a repeated unbind is detected.
   */
  private RegisterActivity target;
  
  private View viewXieyi;
  
  private View viewShouze;
  
  private View viewBtnSms;
  
  private View viewBtnRegister;
  
  private View viewClearPass;
  
  private View viewClearPass2;
  
  private View viewYinsi;
  
  private View viewScanQrcode;
  
  private View viewClearAccount;
  
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that failure message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.refServerProviderCode = Utils.findRequiredViewAsType(source, R.id.refServerProviderCode, "field 'refServerProviderCode'", TextView.class);
    target.phoneNu = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'phoneNu'", EditText.class);
    target.ivClearAccount = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'ivClearAccount'", ImageView.class);
    target.authenticationNum = Utils.findRequiredViewAsType(source, R.id.authentication_num, "field 'authenticationNum'", EditText.class);
    target.passS = Utils.findRequiredViewAsType(source, R.id.pass_s, "field 'passS'", EditText.class);
    target.ivClearPass = Utils.findRequiredViewAsType(source, R.id.iv_clear_pass, "field 'ivClearPass'", ImageView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.passS2 = Utils.findRequiredViewAsType(source, R.id.pass_s2, "field 'passS2'", EditText.class);
    target.ivClearPass2 = Utils.findRequiredViewAsType(source, R.id.iv_clear_pass2, "field 'ivClearPass2'", ImageView.class);
    // This variable is reused for each clickable view: the view is looked up, cast into a field
    // when there is one, kept in its own member and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onBtnSmsClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    viewXieyi = view;
    // Every listener calls the same onBtnSmsClick, which tells the views apart by id; the
    // debouncing base class drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouze, "field 'shouze' and method 'onBtnSmsClick'");
    target.shouze = Utils.castView(view, R.id.shouze, "field 'shouze'", TextView.class);
    viewShouze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onBtnSmsClick'");
    target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
    viewBtnSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    // This view and the next five have no activity field, only a click listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onBtnSmsClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_pass, "method 'onBtnSmsClick'");
    viewClearPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_pass2, "method 'onBtnSmsClick'");
    viewClearPass2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onBtnSmsClick'");
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qrcode, "method 'onBtnSmsClick'");
    viewScanQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_account, "method 'onBtnSmsClick'");
    viewClearAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSmsClick(p0);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, which is why RegisterActivity null-checks
    // btnSms in callbacks that can arrive late.
    target.topView = null;
    target.refServerProviderCode = null;
    target.phoneNu = null;
    target.ivClearAccount = null;
    target.authenticationNum = null;
    target.passS = null;
    target.ivClearPass = null;
    target.t5 = null;
    target.passS2 = null;
    target.ivClearPass2 = null;
    target.xieyi = null;
    target.shouze = null;
    target.btnSms = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewShouze.setOnClickListener(null);
    viewShouze = null;
    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewClearPass.setOnClickListener(null);
    viewClearPass = null;
    viewClearPass2.setOnClickListener(null);
    viewClearPass2 = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
    viewScanQrcode.setOnClickListener(null);
    viewScanQrcode = null;
    viewClearAccount.setOnClickListener(null);
    viewClearAccount = null;
  }
}
