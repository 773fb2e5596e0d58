/*
 * Connects the four view fields of a ShoppingMAdapter.classHolder to the child views of a row, and
 * clears them again on unbind. The constructor looks up each id in the given row and keeps the
 * holder so that unbind can null the same fields.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class ShoppingMAdapter$classHolder_ViewBinding implements Unbinder {
  private ShoppingMAdapter.classHolder target;

  @UiThread
  public ShoppingMAdapter$classHolder_ViewBinding(ShoppingMAdapter.classHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in the row with the expected widget type;
    // otherwise it throws with the quoted field name in the message.
    target.ivItemType = Utils.findRequiredViewAsType(source, R.id.iv_item_type, "field 'ivItemType'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.shoppingDan = Utils.findRequiredViewAsType(source, R.id.shopping_dan, "field 'shoppingDan'", TextView.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMAdapter.classHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemType = null;
    target.content = null;
    target.shoppingDan = null;
    target.btnGet = null;
  }
}
