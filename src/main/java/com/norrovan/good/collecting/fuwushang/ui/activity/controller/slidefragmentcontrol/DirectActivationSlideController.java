/*
 * Sets up a two-page swipe screen whose pages are RecyclerFragments, each built from a tab label
 * and the "CodeTypeId" string from the launching Intent. The screen title comes from the Intent's
 * "class_name" extra. The with* overrides forward to typed bind* methods that return this, so the
 * calls can be chained. They must run in order: activity first, because the top view, data and
 * pager steps all read it; then attachData, so the adapter gets the fragments; then the pager,
 * before the tab layout, which does nothing while viewPager is null.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.adapter.FragmentPagerAdapter;
import com.chanpay.library.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class DirectActivationSlideController extends ControllerBuilder {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    /**
     * Filled only by attachData; page i is paired with titles[i], so the two must keep the same
     * length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"直营激活", "团队激活"};

    @Override
    public ControllerBuilder withTabLayout(TabLayout tabLayout) {
        return bindTabLayout(tabLayout);
    }

    @Override
    public ControllerBuilder withViewPager(ViewPager viewPager) {
        return bindViewPager(viewPager);
    }

    @Override
    public ControllerBuilder withActivity(BaseActivity baseActivity) {
        return bindActivity(baseActivity);
    }

    @Override
    public ControllerBuilder withTopView(TopView topView) {
        return bindTopView(topView);
    }

    public DirectActivationSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        // Kept because bindViewPager builds the adapter with it; without this step the adapter
        // would receive null.
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    public DirectActivationSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.init(activity, true);
            topView.setTitleText(activity.getIntent().getStringExtra("class_name"));
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(Object data) {
        // The data argument is ignored and both pages receive the same Intent extra; a null
        // activity throws here, unlike in the guarded bind methods.
        fragments.add(RecyclerFragment.newInstanceWithObject("直营激活", activity.getIntent().getStringExtra("CodeTypeId")));
        fragments.add(RecyclerFragment.newInstanceWithObject("团队激活", activity.getIntent().getStringExtra("CodeTypeId")));
        return this;
    }

    public DirectActivationSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            this.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, fragments, titles));
        }
        return this;
    }

    public DirectActivationSlideController bindTabLayout(TabLayout tabLayout) {
        if (viewPager != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
            // Posted rather than called at once, so the spacing is applied on a later turn of the
            // UI thread's message loop, after the tabs that setupWithViewPager has just created.
            tabLayout.post(() -> applyTabPadding(tabLayout));
            TabLayoutUtil.applyTabStyle(activity, tabLayout);
        }
        return this;
    }

    private static void applyTabPadding(TabLayout tabLayout) {
        TabLayoutUtil.setTabSpacing(tabLayout, 50, 50);
    }

    @Override
    public ControllerBuilder start() {
        return this;
    }
}
