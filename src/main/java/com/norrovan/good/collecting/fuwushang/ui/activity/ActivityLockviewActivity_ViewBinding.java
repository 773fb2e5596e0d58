/*
 * Connects ActivityLockviewActivity's @BindView fields and @OnClick method to views in an inflated
 * layout, and undoes those links. The constructor looks up every required id in the source view,
 * stores it in the matching activity field and routes the two clickable views to onBtnClickClick
 * through debouncing listeners. unbind clears the fields and the listeners and may be called only
 * once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.Lock9View;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class ActivityLockviewActivity_ViewBinding implements Unbinder {
    private ActivityLockviewActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity
     * fields have been nulled.
     */
    private View viewTextPassword;
    private View viewBtnClick;

    @UiThread
    public ActivityLockviewActivity_ViewBinding(ActivityLockviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the expected class, so the layout must contain all of these ids.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        target.hintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'hintDescTv'", TextView.class);
        target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
        target.rlLoginType = Utils.findRequiredViewAsType(source, R.id.rl_login_type, "field 'rlLoginType'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.text_password, "field 'textPassword' and method 'onBtnClickClick'");
        target.textPassword = Utils.castView(view, R.id.text_password, "field 'textPassword'", TextView.class);
        viewTextPassword = view;
        // Both text_password and btn_click go through the same onBtnClickClick, which tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClickClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onBtnClickClick'");
        target.btnClick = Utils.castView(view, R.id.btn_click, "field 'btnClick'", Button.class);
        viewBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClickClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityLockviewActivity target = this.target;
        // A second call throws, because target is cleared on the first call just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.hintTv = null;
        target.hintDescTv = null;
        target.lock9View = null;
        target.rlLoginType = null;
        target.textPassword = null;
        target.btnClick = null;

        viewTextPassword.setOnClickListener(null);
        viewTextPassword = null;
        viewBtnClick.setOnClickListener(null);
        viewBtnClick = null;
    }
}
