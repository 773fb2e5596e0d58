/*
 * Builds a two-tab team detail screen, by month and by day. It keeps the activity's fragment
 * manager, creates one RecyclerFragment per tab that carries the same TeamManage record, and gives
 * them with the fixed titles to a ViewPager adapter linked to a TabLayout. The calls must run in
 * this order: activity, top view, data, pager, then tab layout. Each step reads fields set by
 * earlier ones and quietly does nothing when they are missing.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.adapter.FragmentPagerAdapter;
import com.chanpay.library.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：团队详情滑动控制器
 * <p/>
 */

public class TeamDetailSlideController extends ControllerBuilder<TeamManage> {

    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private TopView topView;
    private BaseActivity activity;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs pair with these titles by index: the month fragment added first in withData sits at 0
     * and the day fragment at 1.
     */
    private String[] titles = {"按月", "按日"};

    @Override
    public ControllerBuilder withViewPager(ViewPager viewPager) {
        return bindViewPager(viewPager);
    }

    @Override
    public ControllerBuilder withActivity(BaseActivity activity) {
        return bindActivity(activity);
    }

    @Override
    public ControllerBuilder withTopView(TopView topView) {
        return bindTopView(topView);
    }

    public TeamDetailSlideController bindActivity(BaseActivity activity) {
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
        return this;
    }

    /**
     * @param topView 标题栏头部控件
     * @return 控制器
     */
    public TeamDetailSlideController bindTopView(TopView topView) {
        if (activity != null) {
            this.topView = topView;
            topView.init(activity, true);
            topView.setTitleText("团队详情");
        }
        return this;
    }

    @Override
    public ControllerBuilder withData(TeamManage data) {
        RecyclerFragment month = RecyclerFragment.newInstanceWithObject("团队详情-按月", data);
        fragments.add(month);
        RecyclerFragment day = RecyclerFragment.newInstanceWithObject("团队详情-按日", data);
        fragments.add(day);
        // data must not be null. Its company name is put in front of the title and replaces the
        // default set in bindTopView.
        if (topView != null) topView.setTitleText(data.getCompanyName() + "团队详情");
        return this;
    }

    /**
     * 绑定viewpager
     */
    public TeamDetailSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null) if (fragments != null) {

            this.viewPager = viewPager;
            this.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, fragments, titles));
        }
        return this;
    }

    /**
     * tablayout 和viewpager绑定
     * 设置为fixed模式,并调整tab间距
     */
    @Override
    public ControllerBuilder withTabLayout(TabLayout tab) {
        if (viewPager != null) {
            tab.setTabMode(TabLayout.MODE_FIXED);
            tab.setupWithViewPager(viewPager);
            // Deferred so the indicator margins are applied after the tabs exist, while the style
            // call below runs at once.
            tab.post(() -> adjustTabSpacing(tab));
            // Needs the bound activity, which is present here because viewPager is only set once
            // an activity has been bound.
            TabLayoutUtil.setTabStyle(activity, tab);
        }
        return this;
    }


    /**
     * 调整tab间距
     */
    private static void adjustTabSpacing(TabLayout curTab) {
        TabLayoutUtil.setIndicatorMargin(curTab, 50, 50);
    }

    @Override
    public ControllerBuilder start() {
        return this;
    }
}
