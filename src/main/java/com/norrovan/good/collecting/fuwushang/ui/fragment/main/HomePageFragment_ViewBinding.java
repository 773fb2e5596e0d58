/*
 * Copies six views from a fragment's layout into that fragment's fields, then clears them again.
 * The constructor finds each view by id under the given root and casts it to its expected type.
 * unbind must then be called once to null the same fields.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.chanpay.library.widget.mzbanner.MZBannerView;

public class HomePageFragment_ViewBinding implements Unbinder {

    /**
     * Set only between construction and unbind; null means the bindings are already cleared.
     */
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.homeMerLicai = Utils.findRequiredViewAsType(source, R.id.home_mer_licai, "field 'homeMerLicai'", LinearLayout.class);
        target.homeTeamBaoxian = Utils.findRequiredViewAsType(source, R.id.home_team_baoxian, "field 'homeTeamBaoxian'", LinearLayout.class);
        target.homeDaikuan = Utils.findRequiredViewAsType(source, R.id.home_daikuan, "field 'homeDaikuan'", LinearLayout.class);
        target.homeJiaofei = Utils.findRequiredViewAsType(source, R.id.home_jiaofei, "field 'homeJiaofei'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeMerLicai = null;
        target.homeTeamBaoxian = null;
        target.homeDaikuan = null;
        target.homeJiaofei = null;
        target.llBottom = null;
        target.banner = null;
    }
}
