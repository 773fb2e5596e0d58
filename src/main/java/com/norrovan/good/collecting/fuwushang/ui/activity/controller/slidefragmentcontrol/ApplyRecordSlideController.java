/*
 * Builds a tabbed screen of application records. It keeps the activity's fragment manager, creates
 * one RecyclerFragment per status tab from an integer mode, and gives those fragments and their
 * titles to a ViewPager adapter linked to a TabLayout. Each builder call reads fields that earlier
 * calls set, so the order matters: activity first, because later binds are skipped without it.
 * Then the top view, then the data so the title update reaches the bar, then the pager so the
 * titles and fragments already exist, and the tab layout last.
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

/**
 * desc：申请记录滑动控制器
 * <p/>
 */

public class ApplyRecordSlideController extends ControllerBuilder<Integer> {

    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private BaseActivity activity;
    private String[] titles;
    /**
     * Only withData fills this, and each call appends, so calling withData twice leaves duplicate
     * tabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TopView topView;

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

    public ApplyRecordSlideController bindActivity(BaseActivity activity) {
        this.activity = activity;
        // Kept for the adapter built in bindViewPager, which runs only after an activity has been
        // bound.
        fragmentManager = activity.getSupportFragmentManager();
        return this;
    }

    /**
     * @param topView 标题栏头部控件
     * @return 控制器
     */
    public ApplyRecordSlideController bindTopView(TopView topView) {
        if (activity != null) {
            this.topView = topView;
            topView.init(activity, true);
            topView.setTitleText("团队详情");
        }
        return this;
    }

    @Override
    public ControllerBuilder withData(Integer data) {
        // data must not be null, because comparing it to 1 unboxes it. Mode 1 gives five 创客申请
        // status tabs and mode 2 gives three 商户申请 tabs. Any other value adds nothing and leaves
        // titles null. Each fragment gets a key naming the list and status, plus the mode itself,
        // added in the same order as titles, so tab i shows titles[i].
        if (data == 1) {
            titles = new String[]{"待发货", "已发货", "审核中", "已驳回","已撤销"};
            RecyclerFragment create1 = RecyclerFragment.newInstanceWithObject("创客申请-待发货", data);
            fragments.add(create1);
            RecyclerFragment create2 = RecyclerFragment.newInstanceWithObject("创客申请-已发货", data);
            fragments.add(create2);
            RecyclerFragment create3 = RecyclerFragment.newInstanceWithObject("创客申请-审核中", data);
            fragments.add(create3);
            RecyclerFragment create4 = RecyclerFragment.newInstanceWithObject("创客申请-已驳回", data);
            fragments.add(create4);
            RecyclerFragment create5 = RecyclerFragment.newInstanceWithObject("创客申请-已撤销", data);
            fragments.add(create5);
            // Replaces the title that bindTopView set, and is skipped if no top view has been
            // bound yet.
            if (topView != null) topView.setTitleText("申请记录");
        } else if (data == 2) {
            titles = new String[]{"待处理", "待发货", "已发货"};
            RecyclerFragment create1 = RecyclerFragment.newInstanceWithObject("商户申请-待处理", data);
            fragments.add(create1);
            RecyclerFragment create2 = RecyclerFragment.newInstanceWithObject("商户申请-待发货", data);
            fragments.add(create2);
            RecyclerFragment create3 = RecyclerFragment.newInstanceWithObject("商户申请-已发货", data);
            fragments.add(create3);
            if (topView != null) topView.setTitleText("商户申请记录");
        }

        return this;
    }


    /**
     * 绑定viewpager
     */
    public ApplyRecordSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null) if (fragments != null) {
            this.viewPager = viewPager;
            // The adapter gets the list and array that withData built, so withData must run first
            // or titles is still null.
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
            // Posted so the margin change runs on the UI thread after setupWithViewPager has
            // created the tabs.
            tab.post(() -> adjustTabSpacing(tab));
        }
        return this;
    }

    /**
     * 调整tab间距
     */
    private static void adjustTabSpacing(TabLayout curTab) {
        TabLayoutUtil.setIndicatorMargin(curTab, 10, 10);
    }

    @Override
    public ControllerBuilder start() {
        return this;
    }
}
