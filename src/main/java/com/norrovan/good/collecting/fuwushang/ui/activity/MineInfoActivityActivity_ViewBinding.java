/*
 * Connects MineInfoActivityActivity's layout views to its @BindView fields. The constructor looks
 * up each required view by id and type and assigns it. None of these views get listeners here, so
 * the binding keeps no view references of its own. unbind nulls every field and may be called only
 * once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class MineInfoActivityActivity_ViewBinding implements Unbinder {
  private MineInfoActivityActivity target;

  @UiThread
  public MineInfoActivityActivity_ViewBinding(MineInfoActivityActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.memberLevel = Utils.findRequiredViewAsType(source, R.id.memberLevel, "field 'memberLevel'", TextView.class);
    target.checkStatus = Utils.findRequiredViewAsType(source, R.id.checkStatus, "field 'checkStatus'", TextView.class);
    target.date_sj = Utils.findRequiredViewAsType(source, R.id.date_sj, "field 'date_sj'", TextView.class);
    target.settType = Utils.findRequiredViewAsType(source, R.id.settType, "field 'settType'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'idCardNo'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.bankAccountName = Utils.findRequiredViewAsType(source, R.id.bankAccountName, "field 'bankAccountName'", TextView.class);
    target.bankCardNo = Utils.findRequiredViewAsType(source, R.id.bankCardNo, "field 'bankCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivityActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.companyName = null;
    target.memberLevel = null;
    target.checkStatus = null;
    target.date_sj = null;
    target.settType = null;
    target.realName = null;
    target.mobile = null;
    target.idCardNo = null;
    target.email = null;
    target.bankAccountName = null;
    target.bankCardNo = null;
  }
}
