/*
 * Abstract fluent builder that sets up a controller from an activity, a TopView, data of type T, a
 * ViewPager and a TabLayout. Each with-method returns a builder, so the calls chain, and start is
 * the step every subclass must implement.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public abstract class ControllerBuilder<T> {
    public abstract ControllerBuilder withActivity(BaseActivity activity);

    public abstract ControllerBuilder withTopView(TopView topView);

    /**
     * Builders take their data either here or in attachData; the default hands it to attachData.
     */
    public ControllerBuilder withData(T data) {
        // attachData's default returns this unchanged, so the data goes unused unless a subclass
        // overrides one of the two methods.
        return attachData(data);
    }

    public ControllerBuilder attachData(T data) {
        return this;
    }

    public ControllerBuilder withTitleLayout(LinearLayout container) {
        return start();
    }

    public abstract ControllerBuilder withViewPager(ViewPager pager);

    public abstract ControllerBuilder withTabLayout(TabLayout tabLayout);

    public abstract ControllerBuilder start();
}
