/*
 * Sets up a four-page order list, with one RecyclerFragment per status tab, plus an optional
 * header holding two toggle labels. attachData builds the pages, bindViewPager hands them to the
 * pager adapter and bindTabLayout turns them into tabs, so these calls must follow bindActivity in
 * that order. The header built by withTitleLayout highlights whichever of its two labels was
 * tapped. It also publishes a matching string key through the EventObserver singleton.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.binding.TwoTopBinding;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.TwoTopParam;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.adapter.FragmentPagerAdapter;
import com.chanpay.library.util.DensityUtil;
import com.chanpay.library.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersSlideController extends ControllerBuilder {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Four labels, matched by index to the four fragments added in attachData.
     */
    private String[] titles = {"全部", "待付款", "待收货", "已完成"};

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

    public MyOrdersSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    public MyOrdersSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.init(activity, true);
            topView.setTitleText("我的订单");
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(Object data) {
        fragments.add(RecyclerFragment.newInstance("我的订单-全部"));
        fragments.add(RecyclerFragment.newInstance("我的订单-待付款"));
        fragments.add(RecyclerFragment.newInstance("我的订单-待收货"));
        fragments.add(RecyclerFragment.newInstance("我的订单-已完成"));
        return this;
    }

    public MyOrdersSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            this.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, fragments, titles));
        }
        return this;
    }

    public MyOrdersSlideController bindTabLayout(TabLayout tabLayout) {
        if (viewPager != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
            // Unlike the sibling controllers, padding is applied at once rather than posted,
            // converting 10 dp to pixels for the activity's screen density.
            TabLayoutUtil.setTabPadding(tabLayout, DensityUtil.dip2px(activity, 10.0F));
        }
        return this;
    }

    @Override
    public ControllerBuilder withTitleLayout(LinearLayout titleLayout) {
        // Inflates with attachToRoot true, so the header is added to titleLayout directly; the
        // activity must be bound first, because LayoutInflater.from reads its context.
        TwoTopBinding twoTopBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.block_top_two_circle, titleLayout, true);
        // The lambdas capture twoTopBinding so that a tap on either side can recolor both labels.
        TwoTopParam param = new TwoTopParam("展业码", "碰一碰设备", view -> onOpenCodeClick(twoTopBinding, view), view -> onTouchDeviceClick(twoTopBinding, view));
        twoTopBinding.setTwoTopParam(param);
        // Returns the base class result, so chaining continues through the superclass
        // implementation.
        return super.withTitleLayout(titleLayout);
    }

    private void onTouchDeviceClick(TwoTopBinding twoTopBinding, View view) {
        updateStatus(twoTopBinding, false);
    }

    private void onOpenCodeClick(TwoTopBinding twoTopBinding, View view) {
        updateStatus(twoTopBinding, true);
    }

    /**
     * Keeps exactly one label highlighted: when isOpenCode is true the left view gets red_light
     * and the right text_black333, and when false the colors swap. Each tap posts an event, even
     * if the same side is tapped twice in a row.
     */
    private void updateStatus(TwoTopBinding twoTopBinding, boolean isOpenCode) {
        twoTopBinding.leftView.setTextColor(ContextCompat.getColor(activity, isOpenCode ? R.color.red_light : R.color.text_black333));
        twoTopBinding.rightView.setTextColor(ContextCompat.getColor(activity, isOpenCode ? R.color.text_black333 : R.color.red_light));

        // Only the key "open_code" or "touch_device" is sent, so listeners must match these exact
        // strings.
        EventObserver.getInstance().put(isOpenCode ? "open_code" : "touch_device");
    }

    @Override
    public ControllerBuilder start() {
        return this;
    }
}
