/*
 * Connects a LoginActivity.ViewHolderUpdate to the update dialog layout. The constructor fills the
 * holder's three TextView fields from source and sends clicks on the ok and cancel buttons to the
 * holder's one updateClick method. Both button views are kept in fields so that unbind can remove
 * their listeners later. unbind clears the holder fields and those listeners, and must run at most
 * once after construction.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class LoginActivity$ViewHolderUpdate_ViewBinding implements Unbinder {
  private LoginActivity.ViewHolderUpdate target;

  private View okView;

  private View cancelView;

  @UiThread
  public LoginActivity$ViewHolderUpdate_ViewBinding(final LoginActivity.ViewHolderUpdate target,
      View source) {
    this.target = target;

    View view;
    target.Tvtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'Tvtitle'", TextView.class);
    target.Tv_check_update = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'Tv_check_update'", TextView.class);
    target.Tv_update_contenttips = Utils.findRequiredViewAsType(source, R.id.update_contenttips, "field 'Tv_update_contenttips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_udapter, "method 'updateClick'");
    okView = view;
    // Both buttons share updateClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_udapter, "method 'updateClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity.ViewHolderUpdate target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tvtitle = null;
    target.Tv_check_update = null;
    target.Tv_update_contenttips = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
