/*
 * Connects MerchantSendActivity's layout views to its @BindView fields and routes its click
 * handlers. The constructor looks up each required view and assigns it to the target. For the
 * views that receive listeners, it also keeps its own reference so that unbind can detach those
 * listeners. unbind clears every field and listener and works only once per binding.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantSendActivity_ViewBinding implements Unbinder {
  private MerchantSendActivity target;
  /**
   * The views below are kept only so unbind can remove the listeners set on them.
   */
  private View viewShowQrcode;

  private View viewBtnBuy;

  private View viewBaocun;

  private View viewShare;

  @UiThread
  public MerchantSendActivity_ViewBinding(final MerchantSendActivity target, View source) {
    this.target = target;

    View view;
    target.screenCut = Utils.findRequiredViewAsType(source, R.id.screen_cut, "field 'screenCut'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.sendName = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'sendName'", TextView.class);
    target.tvStockCount = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tvStockCount'", TextView.class);
    // The QR view is both a field and a listener host, so it is fetched once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_show_qrcode, "field 'ivShowQrcode' and method 'onBtnBuyLongClick'");
    target.ivShowQrcode = Utils.castView(view, R.id.iv_show_qrcode, "field 'ivShowQrcode'", ImageView.class);
    viewShowQrcode = view;
    // The long-click result comes straight from onBtnBuyLongClick, which returns false.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onBtnBuyLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBtnBuyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    // The buy, save ("baocun") and share views all call onBtnBuyClick, which tells them apart by
    // view id. Butter Knife's debouncing listener filters rapid repeat clicks before that method's
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBuyClick(v);
      }
    });
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.noCode = Utils.findRequiredViewAsType(source, R.id.no_code, "field 'noCode'", TextView.class);
    target.touxinfo = Utils.findRequiredViewAsType(source, R.id.touxinfo, "field 'touxinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baocun, "method 'onBtnBuyClick'");
    viewBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBuyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onBtnBuyClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBuyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantSendActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenCut = null;
    target.topView = null;
    target.sendName = null;
    target.tvStockCount = null;
    target.ivShowQrcode = null;
    target.btnBuy = null;
    target.rlBtn = null;
    target.header = null;
    target.noCode = null;
    target.touxinfo = null;

    viewShowQrcode.setOnLongClickListener(null);
    viewShowQrcode = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBaocun.setOnClickListener(null);
    viewBaocun = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
