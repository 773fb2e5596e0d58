/*
 * Shows monthly and daily transaction details for one HsyMerchantTransStat record; attachData
 * passes the record to both RecyclerFragment pages and uses it for the title. bindTopView only
 * initializes and keeps the top view, and attachData later writes the title from the record's
 * company name. So withTopView must be called before attachData, or the title stays unset.
 * Otherwise the usual order holds: activity first, data before the pager, and pager before the tab
 * layout.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment;
import com.norrovan.good.collecting.fuwushang.ui.adapter.FragmentIconPagerAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailSlideController extends ControllerBuilder<HsyMerchantTransStat> {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    private FragmentIconPagerAdapter iconPagerAdapter;
    /**
     * Held so that attachData, which runs later, can set the title once the record is known.
     */
    private TopView topView;
    private List<Fragment> fragments = new ArrayList<>();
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

    public TransactionDetailSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    public TransactionDetailSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.init(activity, true);
            // Stored only when an activity is bound; otherwise attachData sees null and skips the
            // title.
            this.topView = topView;
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(HsyMerchantTransStat hsyMerchantTransStat) {
        fragments.add(RecyclerFragment.newInstanceWithObject("交易详情-按月", hsyMerchantTransStat));
        fragments.add(RecyclerFragment.newInstanceWithObject("交易详情-按日", hsyMerchantTransStat));
        if (topView != null) {
            // If getCompanyName returns null, string concatenation puts the text "null" before the
            // suffix.
            topView.setTitleText(hsyMerchantTransStat.getCompanyName() + "交易详情");
        }
        return this;
    }

    public TransactionDetailSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            // bindTabLayout requires this adapter to exist before it links the tabs.
            iconPagerAdapter = new FragmentIconPagerAdapter(activity, fragmentManager, fragments, titles);
            this.viewPager.setAdapter(iconPagerAdapter);
        }
        return this;
    }

    public TransactionDetailSlideController bindTabLayout(TabLayout tabLayout) {
        if (viewPager != null && iconPagerAdapter != null) {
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
