/*
 * Connects GiveRecordAdapterNew's nine view fields to views found by id in a source view, and sets
 * them back to null on unbind.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.SlideLayout;

public class GiveRecordAdapterNew_ViewBinding implements Unbinder {
  private GiveRecordAdapterNew target;

  @UiThread
  public GiveRecordAdapterNew_ViewBinding(GiveRecordAdapterNew target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the row layout
    // must hold all nine views.
    target.itemGiveName = Utils.findRequiredViewAsType(source, R.id.item_give_name, "field 'itemGiveName'", TextView.class);
    target.itemGiveTime = Utils.findRequiredViewAsType(source, R.id.item_give_time, "field 'itemGiveTime'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.itemGiveNumber = Utils.findRequiredViewAsType(source, R.id.item_give_number, "field 'itemGiveNumber'", TextView.class);
    target.round = Utils.findRequiredViewAsType(source, R.id.round, "field 'round'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.receive, "field 'receive'", TextView.class);
    // slide must be a SlideLayout, since the adapter enables it and registers for its slide-state
    // callbacks.
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", SlideLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveRecordAdapterNew target = this.target;
    // Unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGiveName = null;
    target.itemGiveTime = null;
    target.mobile = null;
    target.itemGiveNumber = null;
    target.round = null;
    target.iv = null;
    target.back = null;
    target.receive = null;
    target.slide = null;
  }
}
