/*
 * Looks up each view that TouchSendStatusActivity marks with @BindView by its id in the given root
 * view and assigns it to the matching field, then clears all of them on unbind. Every id must be
 * present in the activity's layout with the declared widget type, or construction throws before
 * the activity's initView can use the fields. The binding holds the activity only until unbind,
 * and unbind may run once; the second call throws because the target was already released.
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
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class TouchSendStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled here; it becomes null after unbind and marks the binding
   * as used.
   */
  private TouchSendStatusActivity target;

  /**
   * Must run on the UI thread, after the activity's content view has been set, so that `source`
   * contains every bound id.
   */
  @UiThread
  public TouchSendStatusActivity_ViewBinding(TouchSendStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is missing or the view is of
    // another class. The lookup order does not follow the field order in the activity and has no
    // effect, since each lookup is independent.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
    target.receivePerson = Utils.findRequiredViewAsType(source, R.id.receive_person, "field 'receivePerson'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.tvOddNo = Utils.findRequiredViewAsType(source, R.id.tv_odd_no, "field 'tvOddNo'", TextView.class);
    target.oddNo = Utils.findRequiredViewAsType(source, R.id.odd_no, "field 'oddNo'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.dNum = Utils.findRequiredViewAsType(source, R.id.d_num, "field 'dNum'", ImageView.class);
    // Bound as EditText because the activity reads and rewrites the typed sticker quantity and
    // moves its cursor.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.addNum = Utils.findRequiredViewAsType(source, R.id.add_num, "field 'addNum'", ImageView.class);
    target.applyNum = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'applyNum'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.numUnit = Utils.findRequiredViewAsType(source, R.id.num_unit, "field 'numUnit'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvCompanySelect = Utils.findRequiredViewAsType(source, R.id.tv_company_select, "field 'tvCompanySelect'", TextView.class);
    target.companySelect = Utils.findRequiredViewAsType(source, R.id.company_select, "field 'companySelect'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.llInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_info1, "field 'llInfo1'", LinearLayout.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchSendStatusActivity target = this.target;
    // Reached on a repeated unbind call, since the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so a failure while clearing still
    // marks this binding as used.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view of its
    // layout after unbind; a field added to one list needs adding to the other.
    target.topView = null;
    target.tvReceivePerson = null;
    target.receivePerson = null;
    target.ivDefault = null;
    target.area = null;
    target.tvCompany = null;
    target.company = null;
    target.tvOddNo = null;
    target.oddNo = null;
    target.llExpress = null;
    target.dNum = null;
    target.num = null;
    target.addNum = null;
    target.applyNum = null;
    target.next = null;
    target.info1 = null;
    target.info = null;
    target.numUnit = null;
    target.llArea = null;
    target.tvCompanySelect = null;
    target.companySelect = null;
    target.iv = null;
    target.rlSelect = null;
    target.llInfo1 = null;
    target.rlCompany = null;
    target.send = null;
    target.llReceive = null;
    target.rlAddress = null;
    target.iv1 = null;
    target.llRight = null;
    target.show = null;
  }
}
