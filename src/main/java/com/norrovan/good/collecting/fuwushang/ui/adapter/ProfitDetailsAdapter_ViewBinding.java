/*
 * Connects a ProfitDetailsAdapter to the views of a given layout. The constructor looks up each
 * view by resource id and stores it in the adapter's matching field, and unbind clears those
 * fields again. The calls must come in that order, and unbind may run only once. After unbind,
 * every view field on the adapter is null until a new binding is made.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class ProfitDetailsAdapter_ViewBinding implements Unbinder {
  /**
   * The adapter whose fields this binding fills. unbind sets it to null, and a later unbind uses
   * that null to detect a repeat call.
   */
  private ProfitDetailsAdapter target;

  /**
   * Marked for the UI thread. Each lookup throws IllegalStateException naming the field if source
   * has no view with that id or the view is of another type. A layout missing any one of these ids
   * therefore fails when the binding is made, not at first use.
   */
  @UiThread
  public ProfitDetailsAdapter_ViewBinding(ProfitDetailsAdapter target, View source) {
    this.target = target;

    // The first three lookups are standalone TextViews. The rest follow one pattern per group: a
    // label TextView, a value TextView and a RelativeLayout. Only the zhi and guan groups add an
    // ImageView, giving 29 fields in all.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.tvZhiyin = Utils.findRequiredViewAsType(source, R.id.tv_zhiyin, "field 'tvZhiyin'", TextView.class);
    target.valueZhi = Utils.findRequiredViewAsType(source, R.id.value_zhi, "field 'valueZhi'", TextView.class);
    // ivZhi is one of only two ImageView lookups here; the other is ivGuan.
    target.ivZhi = Utils.findRequiredViewAsType(source, R.id.iv_zhi, "field 'ivZhi'", ImageView.class);
    target.rlZhi = Utils.findRequiredViewAsType(source, R.id.rl_zhi, "field 'rlZhi'", RelativeLayout.class);
    target.tvXiao = Utils.findRequiredViewAsType(source, R.id.tv_xiao, "field 'tvXiao'", TextView.class);
    target.valueXiao = Utils.findRequiredViewAsType(source, R.id.value_xiao, "field 'valueXiao'", TextView.class);
    target.rlXiao = Utils.findRequiredViewAsType(source, R.id.rl_xiao, "field 'rlXiao'", RelativeLayout.class);
    target.tvGuan = Utils.findRequiredViewAsType(source, R.id.tv_guan, "field 'tvGuan'", TextView.class);
    target.valueGuan = Utils.findRequiredViewAsType(source, R.id.value_guan, "field 'valueGuan'", TextView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.iv_guan, "field 'ivGuan'", ImageView.class);
    target.rlGuan = Utils.findRequiredViewAsType(source, R.id.rl_guan, "field 'rlGuan'", RelativeLayout.class);
    target.tvFenhong = Utils.findRequiredViewAsType(source, R.id.tv_fenhong, "field 'tvFenhong'", TextView.class);
    target.valueFenhong = Utils.findRequiredViewAsType(source, R.id.value_fenhong, "field 'valueFenhong'", TextView.class);
    target.rlFenhong = Utils.findRequiredViewAsType(source, R.id.rl_fenhong, "field 'rlFenhong'", RelativeLayout.class);
    target.tvJiaoProfit = Utils.findRequiredViewAsType(source, R.id.tv_jiao_profit, "field 'tvJiaoProfit'", TextView.class);
    target.valueJiaoProfit = Utils.findRequiredViewAsType(source, R.id.value_jiao_profit, "field 'valueJiaoProfit'", TextView.class);
    target.rlJiaoProfit = Utils.findRequiredViewAsType(source, R.id.rl_jiao_profit, "field 'rlJiaoProfit'", RelativeLayout.class);
    target.tvTuiProfit = Utils.findRequiredViewAsType(source, R.id.tv_tui_profit, "field 'tvTuiProfit'", TextView.class);
    target.valueTuiProfit = Utils.findRequiredViewAsType(source, R.id.value_tui_profit, "field 'valueTuiProfit'", TextView.class);
    target.rlTuiProfit = Utils.findRequiredViewAsType(source, R.id.rl_tui_profit, "field 'rlTuiProfit'", RelativeLayout.class);
    target.tvJiaoJin = Utils.findRequiredViewAsType(source, R.id.tv_jiao_jin, "field 'tvJiaoJin'", TextView.class);
    target.valueJiaoJin = Utils.findRequiredViewAsType(source, R.id.value_jiao_jin, "field 'valueJiaoJin'", TextView.class);
    target.rlJiaoJin = Utils.findRequiredViewAsType(source, R.id.rl_jiao_jin, "field 'rlJiaoJin'", RelativeLayout.class);
    target.tvTuiJin = Utils.findRequiredViewAsType(source, R.id.tv_tui_jin, "field 'tvTuiJin'", TextView.class);
    target.valueTuiJin = Utils.findRequiredViewAsType(source, R.id.value_tui_jin, "field 'valueTuiJin'", TextView.class);
    target.rlTuiJin = Utils.findRequiredViewAsType(source, R.id.rl_tui_jin, "field 'rlTuiJin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. A
    // repeated unbind then hits the null check and throws, instead of quietly clearing nothing.
    ProfitDetailsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the adapter's references to the views, so the view hierarchy is no
    // longer held through it. Any later use of these fields on the adapter sees null.
    target.time = null;
    target.tv = null;
    target.value = null;
    target.tvZhiyin = null;
    target.valueZhi = null;
    target.ivZhi = null;
    target.rlZhi = null;
    target.tvXiao = null;
    target.valueXiao = null;
    target.rlXiao = null;
    target.tvGuan = null;
    target.valueGuan = null;
    target.ivGuan = null;
    target.rlGuan = null;
    target.tvFenhong = null;
    target.valueFenhong = null;
    target.rlFenhong = null;
    target.tvJiaoProfit = null;
    target.valueJiaoProfit = null;
    target.rlJiaoProfit = null;
    target.tvTuiProfit = null;
    target.valueTuiProfit = null;
    target.rlTuiProfit = null;
    target.tvJiaoJin = null;
    target.valueJiaoJin = null;
    target.rlJiaoJin = null;
    target.tvTuiJin = null;
    target.valueTuiJin = null;
    target.rlTuiJin = null;
  }
}
