/*
 * Fills the four view fields of a CardInfoHandActivity from the inflated layout and clears them
 * again on unbind; each lookup fails at once if its id is missing or the view has the wrong type.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class CardInfoHandActivity_ViewBinding implements Unbinder {
  private CardInfoHandActivity target;

  @UiThread
  public CardInfoHandActivity_ViewBinding(CardInfoHandActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.mImage_handholdface = Utils.findRequiredViewAsType(source, R.id.image_handholdface, "field 'mImage_handholdface'", ImageView.class);
    target.mImage_handhold = Utils.findRequiredViewAsType(source, R.id.image_handhold, "field 'mImage_handhold'", ImageView.class);
    target.stepLineView = Utils.findRequiredViewAsType(source, R.id.step_line_view, "field 'stepLineView'", StepLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoHandActivity target = this.target;
    // A second unbind throws, because target is set to null once the first call has cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mImage_handholdface = null;
    target.mImage_handhold = null;
    target.stepLineView = null;
  }
}
