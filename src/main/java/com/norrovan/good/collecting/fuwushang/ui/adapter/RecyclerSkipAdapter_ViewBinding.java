/*
 * Fills RecyclerSkipAdapter's content and rl fields from a given view by id, throwing
 * IllegalStateException if either is missing or of another type. unbind nulls both fields and
 * throws if called a second time.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class RecyclerSkipAdapter_ViewBinding implements Unbinder {
  private RecyclerSkipAdapter target;

  @UiThread
  public RecyclerSkipAdapter_ViewBinding(RecyclerSkipAdapter target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerSkipAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the repeat check work.
    this.target = null;

    target.content = null;
    target.rl = null;
  }
}
