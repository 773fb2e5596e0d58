/*
 * Drives a ControllerBuilder through a fixed chain of calls, so a caller passes every part in a
 * single method call. Each link acts on the builder that the previous link returned.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class ControllerDirector<T> {
    private ControllerBuilder builder;

    public ControllerDirector(ControllerBuilder builder) {
        this.builder = builder;
    }

    public void setUp(BaseActivity activity, TopView topView, T data, ViewPager pager, TabLayout tabLayout) {
        builder.withActivity(activity)
                .withTopView(topView)
                .withData(data)
                .withViewPager(pager)
                .withTabLayout(tabLayout);
    }
    public void setUpWithTop(BaseActivity activity,LinearLayout container, TopView topView, T data, ViewPager pager, TabLayout tabLayout) {
        // Unlike setUp, this chain calls withTitleLayout right after withActivity. By default that
        // step ignores the container and calls start before the TopView, data, pager and tabs are
        // given.
        builder.withActivity(activity)
                .withTitleLayout(container)
                .withTopView(topView)
                .withData(data)
                .withViewPager(pager)
                .withTabLayout(tabLayout);
    }
}
