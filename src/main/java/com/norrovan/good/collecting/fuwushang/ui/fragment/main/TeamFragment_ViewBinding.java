/*
 * Connects TeamFragment's @BindView fields to the views of an inflated layout and clears them
 * again. The constructor looks up every view by its resource id and assigns it with the field's
 * type. unbind nulls the same fields and the stored target, so a second unbind fails rather than
 * running twice. The ids listed here must stay in step with the annotated fields in TeamFragment.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class TeamFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the guard against clearing
   * the bindings twice.
   */
  private TeamFragment target;

  @UiThread
  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    // These assignments write the fragment's package-private fields directly, which is why this
    // class sits in the same package.
    target.setTeam = Utils.findRequiredViewAsType(source, R.id.btn_set_team, "field 'setTeam'", Button.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.teamL = Utils.findRequiredViewAsType(source, R.id.team_l, "field 'teamL'", TextView.class);
    target.teamMNum = Utils.findRequiredViewAsType(source, R.id.team_m_num, "field 'teamMNum'", TextView.class);
    target.chuangMager = Utils.findRequiredViewAsType(source, R.id.chuang_mager, "field 'chuangMager'", TextView.class);
    target.merMager = Utils.findRequiredViewAsType(source, R.id.mer_mager, "field 'merMager'", TextView.class);
    target.zhanMager = Utils.findRequiredViewAsType(source, R.id.zhan_mager, "field 'zhanMager'", TextView.class);
    target.tvZhiyin = Utils.findRequiredViewAsType(source, R.id.tv_zhiyin, "field 'tvZhiyin'", TextView.class);
    target.zhiyinMoney = Utils.findRequiredViewAsType(source, R.id.zhiyin_money, "field 'zhiyinMoney'", TextView.class);
    target.ivZhiyin = Utils.findRequiredViewAsType(source, R.id.iv_zhiyin, "field 'ivZhiyin'", ImageView.class);
    target.zhiyin = Utils.findRequiredViewAsType(source, R.id.zhiyin, "field 'zhiyin'", RelativeLayout.class);
    target.directPhonePos = Utils.findRequiredViewAsType(source, R.id.direct_phone_pos, "field 'directPhonePos'", TextView.class);
    target.directScanCode = Utils.findRequiredViewAsType(source, R.id.direct_scan_code, "field 'directScanCode'", TextView.class);
    target.directMerchantNum = Utils.findRequiredViewAsType(source, R.id.direct_merchant_num, "field 'directMerchantNum'", TextView.class);
    target.directActiveMerchant = Utils.findRequiredViewAsType(source, R.id.direct_active_merchant, "field 'directActiveMerchant'", TextView.class);
    target.tvTuandui = Utils.findRequiredViewAsType(source, R.id.tv_tuandui, "field 'tvTuandui'", TextView.class);
    target.tuanduiMoney = Utils.findRequiredViewAsType(source, R.id.tuandui_money, "field 'tuanduiMoney'", TextView.class);
    target.ivTuandui = Utils.findRequiredViewAsType(source, R.id.iv_tuandui, "field 'ivTuandui'", ImageView.class);
    target.tuandui = Utils.findRequiredViewAsType(source, R.id.tuandui, "field 'tuandui'", RelativeLayout.class);
    target.teamPhonePos = Utils.findRequiredViewAsType(source, R.id.team_phone_pos, "field 'teamPhonePos'", TextView.class);
    target.teamScanCode = Utils.findRequiredViewAsType(source, R.id.team_scan_code, "field 'teamScanCode'", TextView.class);
    target.teamMerchantNum = Utils.findRequiredViewAsType(source, R.id.team_merchant_num, "field 'teamMerchantNum'", TextView.class);
    target.teamActiveMerchant = Utils.findRequiredViewAsType(source, R.id.team_active_merchant, "field 'teamActiveMerchant'", TextView.class);
    target.directTouch = Utils.findRequiredViewAsType(source, R.id.direct_touch, "field 'directTouch'", TextView.class);
    target.teamTouch = Utils.findRequiredViewAsType(source, R.id.team_touch, "field 'teamTouch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    // A second call to unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as used up before any field is touched.
    this.target = null;

    // Every field assigned in the constructor is nulled here. TeamFragment's response handlers
    // test some of these fields with ViewUtils.allNotNull before writing text into them.
    target.setTeam = null;
    target.topView = null;
    target.tv1 = null;
    target.teamName = null;
    target.teamL = null;
    target.teamMNum = null;
    target.chuangMager = null;
    target.merMager = null;
    target.zhanMager = null;
    target.tvZhiyin = null;
    target.zhiyinMoney = null;
    target.ivZhiyin = null;
    target.zhiyin = null;
    target.directPhonePos = null;
    target.directScanCode = null;
    target.directMerchantNum = null;
    target.directActiveMerchant = null;
    target.tvTuandui = null;
    target.tuanduiMoney = null;
    target.ivTuandui = null;
    target.tuandui = null;
    target.teamPhonePos = null;
    target.teamScanCode = null;
    target.teamMerchantNum = null;
    target.teamActiveMerchant = null;
    target.directTouch = null;
    target.teamTouch = null;
  }
}
