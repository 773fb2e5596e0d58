/*
 * Shows monthly and daily transaction totals for one of two scopes, chosen by the title passed to
 * the constructor, which also becomes the top view's title. attachData compares that title with
 * two fixed strings and adds the matching pair of RecyclerFragment pages. Calls run in the same
 * order as in the sibling controllers: activity, top view, data, pager, then tab layout.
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

public class TransactionAmountSlideController extends ControllerBuilder {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"按月", "按日"};
    /**
     * Set once in the constructor; it decides both the displayed title and which pages attachData
     * builds.
     */
    private String title;

    @Override
    public ControllerBuilder withTabLayout(TabLayout tabLayout) {
        return bindTabLayout(tabLayout);
    }

    @Override
    public ControllerBuilder withViewPager(ViewPager viewPager) {
        return bindViewPager(viewPager);
    }

    public TransactionAmountSlideController(String title) {
        this.title = title;
    }

    @Override
    public ControllerBuilder withActivity(BaseActivity baseActivity) {
        return bindActivity(baseActivity);
    }

    @Override
    public ControllerBuilder withTopView(TopView topView) {
        return bindTopView(topView);
    }

    public TransactionAmountSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    public TransactionAmountSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.init(activity, true);
            topView.setTitleText(title);
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(Object data) {
        // The title must not be null, since equals is called on it; a title that matches neither
        // string adds no pages, leaving the pager with an empty list while titles still holds two
        // labels.
        if (title.equals("直营商户交易额")) {
            fragments.add(RecyclerFragment.newInstance("直营-按月"));
            fragments.add(RecyclerFragment.newInstance("直营-按日"));
        } else if (title.equals("团队总交易额")) {
            // Mirrors the first branch, using the other pair of page labels.
            fragments.add(RecyclerFragment.newInstance("团队-按月"));
            fragments.add(RecyclerFragment.newInstance("团队-按日"));
        }
        return this;
    }

    public TransactionAmountSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            // The adapter receives whatever attachData left in fragments, which may be empty.
            this.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, fragments, titles));
        }
        return this;
    }

    public TransactionAmountSlideController bindTabLayout(TabLayout tabLayout) {
        if (viewPager != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.post(() -> applyTabPadding(tabLayout));
            // Styling is applied right away, while the spacing waits for the posted call above.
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
