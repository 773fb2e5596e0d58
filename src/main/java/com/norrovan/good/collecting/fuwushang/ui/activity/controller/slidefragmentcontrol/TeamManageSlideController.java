/*
 * Shows four team statistics pages under icon-and-text tabs, each page a RecyclerFragment keyed by
 * a label. bindViewPager builds a FragmentIconPagerAdapter that supplies each tab's custom view.
 * bindTabLayout puts those views in place, styles the first tab as selected, and installs a
 * listener that restyles tabs as the selection changes; tapping the current tab again asks its
 * fragment to refresh. As in the sibling controllers, activity, data, pager and tab layout must be
 * bound in that order, and the tab step is skipped unless the icon adapter exists.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerBuilder;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerFragment;
import com.norrovan.good.collecting.fuwushang.ui.adapter.FragmentIconPagerAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.DensityUtil;
import com.chanpay.library.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamManageSlideController extends ControllerBuilder {
    private BaseActivity activity;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;
    /**
     * Kept as a field because bindTabLayout calls its getTabView to build each tab's custom view.
     */
    private FragmentIconPagerAdapter iconPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab loop in bindTabLayout assumes four entries here and four fragments from attachData.
     */
    private String[] titles = {"交易额", "注册商户数", "激活商户数", "采购数"};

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

    public TeamManageSlideController bindActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragmentManager = baseActivity.getSupportFragmentManager();
        return this;
    }

    public TeamManageSlideController bindTopView(TopView topView) {
        if (activity != null) {
            topView.init(activity, true);
            topView.setTitleText("团队管理");
        }
        return this;
    }

    @Override
    public ControllerBuilder attachData(Object data) {
        fragments.add(RecyclerFragment.newInstance("团队管理-交易额"));
        fragments.add(RecyclerFragment.newInstance("团队管理-注册商户数"));
        fragments.add(RecyclerFragment.newInstance("团队管理-激活商户数"));
        fragments.add(RecyclerFragment.newInstance("团队管理-采购数"));
        return this;
    }

    public TeamManageSlideController bindViewPager(ViewPager viewPager) {
        if (activity != null && fragments != null) {
            this.viewPager = viewPager;
            this.iconPagerAdapter = new FragmentIconPagerAdapter(activity, fragmentManager, fragments, titles);
            this.viewPager.setAdapter(iconPagerAdapter);
        }
        return this;
    }

    public TeamManageSlideController bindTabLayout(TabLayout tabLayout) {
        if (viewPager != null && iconPagerAdapter != null) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.post(() -> applyTabPadding(tabLayout));
            // 设置TabLayout标签的图标
            for (int i = 0; i < 4; i++) {
                // The loop bound is the literal 4, not titles.length; with fewer pages getTabAt
                // returns null and the next line throws.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(iconPagerAdapter.getTabView(i));
                // The first tab is styled as selected by hand, because the listener below is added
                // after setupWithViewPager has already selected it and so never sees that
                // selection.
                if (i == 0) {
                    ImageView ivIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon);
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_order));

                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
                    text.setTextColor(ContextCompat.getColor(activity, R.color.red_light));
                }
            }

            // Shows page 0 to match the tab just styled as selected.
            viewPager.setCurrentItem(0);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Every selected tab gets the same ic_order icon and red_light text, whatever
                    // its position.
                    ImageView ivIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon);
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_order));

                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
                    text.setTextColor(ContextCompat.getColor(activity, R.color.red_light));

                    // Keeps the pager in step when a tab is chosen by tapping rather than by
                    // swiping.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Restores the unselected look: the ic_order_default icon and c_666666 text.
                    ImageView ivIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon);
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_order_default));

                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
                    text.setTextColor(ContextCompat.getColor(activity, R.color.c_666666));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Pages are indexed by tab position, so this cast assumes every entry added by
                    // attachData is a RecyclerFragment.
                    RecyclerFragment fragment = (RecyclerFragment) fragments.get(tab.getPosition());
                    fragment.refreshList("团队管理");
                }
            });
        }
        return this;
    }

    /**
     * An instance method, not static as in the sibling controllers, because converting 10 dp to
     * pixels needs the activity.
     */
    private void applyTabPadding(TabLayout tabLayout) {
        TabLayoutUtil.setTabMargin(tabLayout, DensityUtil.dip2px(activity, 10.0F));
    }

    @Override
    public ControllerBuilder start() {
        return this;
    }
}
