/*
 * Shows a welcome screen whose layout fades from fully transparent to opaque over five seconds.
 * When the fade ends, it asks StartActivity to switch to the login view, unless the fragment has
 * been detached by then.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.start;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;

/**
 * 欢迎页面
 */
public class WelecomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_welecome, container, false);
        //加载并设置动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Duration in milliseconds, so the screen stays for five seconds before moving on.
        alphaAnimation.setDuration(5000);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppUtils.getVersionName(getActivity());
                FragmentActivity activity = getActivity();
                // After five seconds the fragment may no longer be attached; with no activity the
                // switch to login is skipped.
                if (activity != null) {
                    ((StartActivity) activity).toLoginView();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return view;
    }
}
