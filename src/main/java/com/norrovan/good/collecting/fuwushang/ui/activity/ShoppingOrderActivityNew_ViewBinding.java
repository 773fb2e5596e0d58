/*
 * Connects a ShoppingOrderActivityNew instance to its layout. The constructor looks up each
 * required view in the given root and assigns it to the activity's fields. Clicks on the dNum,
 * addNum and btnOrder controls all go to the activity's single onBtnClick handler. Those three
 * clickable views are also kept here so that unbind can detach their listeners. unbind must be
 * called once, after the constructor; a second call throws because the target has already been
 * cleared.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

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

import com.allhopes.amc.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class ShoppingOrderActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and nulled by unbind, which uses the null
   * value to reject a repeated unbind.
   */
  private ShoppingOrderActivityNew target;

  /**
   * dNumView, addNumView and btnOrderView are held only so unbind can remove the click listeners
   * set in the constructor; the activity's own dNum, addNum and btnOrder fields are cleared
   * separately.
   */
  private View dNumView;

  private View addNumView;

  private View btnOrderView;

  /**
   * Must run on the UI thread. Each findRequired call throws if its id is missing from source or
   * the view has the wrong type, so the activity is never left with a partly bound layout; the
   * quoted field names only label that error message.
   */
  @UiThread
  public ShoppingOrderActivityNew_ViewBinding(final ShoppingOrderActivityNew target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.top_view, "field 'topView'", TopView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_price, "field 'orderPrice'", TextView.class);
    // One lookup serves both the activity field and the click listener; the local view variable is
    // reused for each clickable control in turn.
    View view = Utils.findRequiredView(source, com.norrovan.good.collecting.fuwushang.R.id.d_num, "field 'dNum' and method 'onBtnClick'");
    target.dNum = Utils.castView(view, com.norrovan.good.collecting.fuwushang.R.id.d_num, "field 'dNum'", TextView.class);
    dNumView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onBtnClick once; the clicked view is passed
    // on so the handler can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    target.orderMNum = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_m_num, "field 'orderMNum'", EditText.class);
    view = Utils.findRequiredView(source, com.norrovan.good.collecting.fuwushang.R.id.add_num, "field 'addNum' and method 'onBtnClick'");
    target.addNum = Utils.castView(view, com.norrovan.good.collecting.fuwushang.R.id.add_num, "field 'addNum'", TextView.class);
    addNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    target.orderManoy = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_manoy, "field 'orderManoy'", TextView.class);
    view = Utils.findRequiredView(source, com.norrovan.good.collecting.fuwushang.R.id.btn_order, "field 'btnOrder' and method 'onBtnClick'");
    target.btnOrder = Utils.castView(view, com.norrovan.good.collecting.fuwushang.R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick(clickedView);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.type, "field 'type'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv2, "field 'tv2'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.type2, "field 'type2'", TextView.class);
    target.qiGou = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.qiGou, "field 'qiGou'", TextView.class);
    target.activeBack = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.activeBack, "field 'activeBack'", TextView.class);
    target.activeStandard = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.activeStandard, "field 'activeStandard'", TextView.class);
    target.activeStop = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.activeStop, "field 'activeStop'", TextView.class);
    // line is bound as a plain View with no type check, unlike the other fields.
    target.line = Utils.findRequiredView(source, com.norrovan.good.collecting.fuwushang.R.id.line, "field 'line'");
    target.detail = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.detail, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field nulled before any view is touched, so a repeated
    // call fails fast instead of clearing fields twice.
    ShoppingOrderActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.image = null;
    target.orderPrice = null;
    target.dNum = null;
    target.orderMNum = null;
    target.addNum = null;
    target.orderManoy = null;
    target.btnOrder = null;
    target.type = null;
    target.tv2 = null;
    target.type2 = null;
    target.qiGou = null;
    target.activeBack = null;
    target.activeStandard = null;
    target.activeStop = null;
    target.line = null;
    target.detail = null;

    // The views keep their listeners even after the activity fields are nulled, so each listener
    // is removed here; otherwise it would still reference the activity.
    dNumView.setOnClickListener(null);
    dNumView = null;
    addNumView.setOnClickListener(null);
    addNumView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
