/*
 * Looks up the views of the merchant add-net screen inside the given source view, stores them in
 * the activity's fields, and sends clicks on the btn_sum button to the activity's onBtnSmsClick.
 * The constructor does all lookups at once, and unbind later nulls the same fields. Calls must
 * follow that order: build on the UI thread, then unbind exactly once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.ScrollviewGridView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class MerchantAddNetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MerchantAddNetActivity target;

  /**
   * Kept so unbind can detach the click listener without searching the view tree again.
   */
  private View btnSumView;

  @UiThread
  public MerchantAddNetActivity_ViewBinding(final MerchantAddNetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong class. The quoted string
    // names the field in that error message.
    target.topView = Utils.findRequiredViewAsType(source, 2131297326, "field 'topView'", TopView.class);
    target.topv = Utils.findRequiredViewAsType(source, R.id.topv, "field 'topv'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
    target.bankNa = Utils.findRequiredViewAsType(source, R.id.bank_na, "field 'bankNa'", TextView.class);
    target.phoneNu = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'phoneNu'", TextView.class);
    target.provinceBank = Utils.findRequiredViewAsType(source, R.id.province_bank, "field 'provinceBank'", LinearLayout.class);
    target.provinceBankName = Utils.findRequiredViewAsType(source, R.id.province_bank_name, "field 'provinceBankName'", TextView.class);
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.bankCs = Utils.findRequiredViewAsType(source, R.id.bank_cs, "field 'bankCs'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", ScrollviewGridView.class);
    // An untyped lookup is enough here, because only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_sum, "method 'onBtnSmsClick'");
    btnSumView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap runs the handler once.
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
    MerchantAddNetActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.topv = null;
    target.name = null;
    target.sex = null;
    target.cardNum = null;
    target.bankNum = null;
    target.bankNa = null;
    target.phoneNu = null;
    target.provinceBank = null;
    target.provinceBankName = null;
    target.image0 = null;
    target.bankCs = null;
    target.bankName = null;
    target.gridview = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a lingering
    // view no longer keeps it reachable.
    btnSumView.setOnClickListener(null);
    btnSumView = null;
  }
}
