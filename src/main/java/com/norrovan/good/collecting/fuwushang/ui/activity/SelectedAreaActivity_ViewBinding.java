/*
 * Butter Knife binding for SelectedAreaActivity. It finds the EditText with id et_search under the
 * source view, assigns it to etSearch, and unbind clears that field and the held activity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class SelectedAreaActivity_ViewBinding implements Unbinder {
  private SelectedAreaActivity target;

  @UiThread
  public SelectedAreaActivity_ViewBinding(SelectedAreaActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedAreaActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
