/*
 * Connects a fragment's view fields to the views with matching ids in an inflated layout, and
 * later disconnects them. The constructor looks up each view under the given root, checks its type
 * and stores it in the fragment's field. A missing id or a wrong type makes construction fail with
 * an exception. The withdraw button also gets a click listener that calls back into the fragment.
 * Calling unbind once afterwards clears every field and removes that listener.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.GradientLevelView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * Holds the fragment between construction and unbind; a null value marks the bindings as already
 * cleared.
 */
public class FragmentWalletProfitFragment_ViewBinding implements Unbinder {
  private FragmentWalletProfitFragment target;

  /**
   * Separate reference to the button view, so unbind can still remove its listener after the
   * fragment's own field has been set to null.
   */
  private View tixianBtnView;

  /**
   * Every lookup here is required, so the layout passed as source must contain all these ids.
   */
  @UiThread
  public FragmentWalletProfitFragment_ViewBinding(final FragmentWalletProfitFragment target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.rlLl = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlLl'", RelativeLayout.class);
    target.maneyTotal = Utils.findRequiredViewAsType(source, R.id.maney_total, "field 'maneyTotal'", TextView.class);
    target.tvLevelMoney = Utils.findRequiredViewAsType(source, R.id.tv_level_money, "field 'tvLevelMoney'", TextView.class);
    target.tvProfitMonth = Utils.findRequiredViewAsType(source, R.id.tv_profit_month, "field 'tvProfitMonth'", TextView.class);
    target.tvProfitZhiying = Utils.findRequiredViewAsType(source, R.id.tv_profit_zhiying, "field 'tvProfitZhiying'", TextView.class);
    target.tvProfitGuanli = Utils.findRequiredViewAsType(source, R.id.tv_profit_guanli, "field 'tvProfitGuanli'", TextView.class);
    target.tvProfitActive = Utils.findRequiredViewAsType(source, R.id.tv_profit_active, "field 'tvProfitActive'", TextView.class);
    target.tvProfitFenhong = Utils.findRequiredViewAsType(source, R.id.tv_profit_fenhong, "field 'tvProfitFenhong'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", GradientLevelView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'levelText'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", LinearLayout.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    target.profitDetail = Utils.findRequiredViewAsType(source, R.id.rl_profit_detail, "field 'profitDetail'", RelativeLayout.class);
    // The view is fetched uncast first because it is needed three times: for the field, the stored
    // reference and the listener. The description names both the field and the handler, so an
    // error about a missing id points at both.
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onTixianBtnClick'");
    target.tixianBtn = Utils.castView(view, R.id.tixian_btn, "field 'tixianBtn'", Button.class);
    tixianBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. This keeps rapid taps from calling the withdraw handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTixianBtnClick();
      }
    });
    target.tvMonthProfit = Utils.findRequiredViewAsType(source, R.id.tv_month_profit, "field 'tvMonthProfit'", TextView.class);
    target.ivZhiyin = Utils.findRequiredViewAsType(source, R.id.iv_zhiyin, "field 'ivZhiyin'", ImageView.class);
    target.tvZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'tvZhi'", TextView.class);
    target.ivZhi = Utils.findRequiredViewAsType(source, R.id.iv_zhi, "field 'ivZhi'", ImageView.class);
    target.rlZhi = Utils.findRequiredViewAsType(source, R.id.rl_zhi, "field 'rlZhi'", RelativeLayout.class);
    target.tvJin = Utils.findRequiredViewAsType(source, R.id.tv_jin, "field 'tvJin'", TextView.class);
    target.ivGuan = Utils.findRequiredViewAsType(source, R.id.iv_guan, "field 'ivGuan'", ImageView.class);
    target.rlGuan = Utils.findRequiredViewAsType(source, R.id.rl_guan, "field 'rlGuan'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call through, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentWalletProfitFragment target = this.target;
    // A second call finds null here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment itself lives on.
    target.topView = null;
    target.rlLl = null;
    target.maneyTotal = null;
    target.tvLevelMoney = null;
    target.tvProfitMonth = null;
    target.tvProfitZhiying = null;
    target.tvProfitGuanli = null;
    target.tvProfitActive = null;
    target.tvProfitFenhong = null;
    target.level = null;
    target.levelText = null;
    target.parent = null;
    target.rlLevel = null;
    target.profitDetail = null;
    target.tixianBtn = null;
    target.tvMonthProfit = null;
    target.ivZhiyin = null;
    target.tvZhi = null;
    target.ivZhi = null;
    target.rlZhi = null;
    target.tvJin = null;
    target.ivGuan = null;
    target.rlGuan = null;

    // The anonymous listener captures the fragment, so detaching it stops the button from keeping
    // the fragment reachable.
    tixianBtnView.setOnClickListener(null);
    tixianBtnView = null;
  }
}
