/*
 * Fills FaceActivity's title bar, face image, next button and step line fields from the source
 * view and clears them on unbind. No click listeners are set here, since the activity attaches its
 * own in initListeners.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class FaceActivity_ViewBinding implements Unbinder {
  private FaceActivity target;

  @UiThread
  public FaceActivity_ViewBinding(FaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the layout must contain all
    // four views.
    target.topView = Utils.findRequiredViewAsType(source, R.id.t_topview, "field 'topView'", TopView.class);
    target.mImage_people = Utils.findRequiredViewAsType(source, R.id.image_people, "field 'mImage_people'", ImageView.class);
    target.clickNext = Utils.findRequiredViewAsType(source, R.id.click_next, "field 'clickNext'", Button.class);
    target.stepLineView = Utils.findRequiredViewAsType(source, R.id.step_line_view, "field 'stepLineView'", StepLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topView = null;
    target.mImage_people = null;
    target.clickNext = null;
    target.stepLineView = null;
  }
}
