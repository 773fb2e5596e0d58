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

public class IncomeDetailSlideController extends ControllerBuilder {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels by position; attachData must add exactly one fragment for each entry, in the same
     * order.
     */
    private String[] titles = {"按月", "按日"};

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

    public IncomeDetailSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    /**
     * Needs the activity bound first, otherwise the top view is left untouched; here the title is
     * set before init, the reverse of the sibling controllers.
     */
    public IncomeDetailSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.setTitleText("收益明细");
            topView.init(activity, true);
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(Object data) {
        // The data argument is unused, and the list is never cleared, so calling attachData again
        // appends another pair of fragments.
        fragments.add(RecyclerFragment.newInstance("收益明细-按月"));
        fragments.add(RecyclerFragment.newInstance("收益明细-按日"));
        return this;
    }

    public IncomeDetailSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            this.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, fragments, titles));
        }
        return this;
    }

    public IncomeDetailSlideController bindTabLayout(TabLayout tabLayout) {
        // Linking requires the adapter set by bindViewPager; setupWithViewPager creates one tab
        // for each adapter page.
        if (viewPager != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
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
