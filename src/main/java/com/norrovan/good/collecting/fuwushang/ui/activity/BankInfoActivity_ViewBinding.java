/*
 * Connects the view fields of BankInfoActivity to their layout views and later disconnects them.
 * The constructor looks up each id in the source view and casts it to the field's type, throwing
 * if a view is absent or of another type. unbind clears the same fields and may run only once per
 * binding.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.bankIm = Utils.findRequiredViewAsType(source, R.id.bank_im, "field 'bankIm'", ImageView.class);
    target.llEditAccount = Utils.findRequiredViewAsType(source, R.id.ll_edit_account, "field 'llEditAccount'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.editIdcard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'editIdcard'", TextView.class);
    target.etBankcardno = Utils.findRequiredViewAsType(source, R.id.jiesuanka, "field 'etBankcardno'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.jiesuanyinhang, "field 'etBankName'", EditText.class);
    target.etBankPhonenum = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'etBankPhonenum'", EditText.class);
    target.tvProvince_name = Utils.findRequiredViewAsType(source, R.id.province_nam, "field 'tvProvince_name'", TextView.class);
    target.tvBank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'tvBank_name'", TextView.class);
    target.btnSms = Utils.findRequiredViewAsType(source, R.id.btn_sum, "field 'btnSms'", Button.class);
    target.stepLineView = Utils.findRequiredViewAsType(source, R.id.step_line_view, "field 'stepLineView'", StepLineView.class);
    target.bank_s = Utils.findRequiredViewAsType(source, R.id.bank_s, "field 'bank_s'", RelativeLayout.class);
    target.province_s = Utils.findRequiredViewAsType(source, R.id.province_s, "field 'province_s'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivity target = this.target;
    // A second call throws because the first one set target to null; the reference is dropped
    // before the fields are cleared, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity drops its views after
    // unbinding; a field added to one list must be added to the other.
    target.topView = null;
    target.bankIm = null;
    target.llEditAccount = null;
    target.editName = null;
    target.editIdcard = null;
    target.etBankcardno = null;
    target.etBankName = null;
    target.etBankPhonenum = null;
    target.tvProvince_name = null;
    target.tvBank_name = null;
    target.btnSms = null;
    target.stepLineView = null;
    target.bank_s = null;
    target.province_s = null;
  }
}
