/*
 * Connects FuShangSendActivity to its layout. The constructor looks up each required view in
 * source and assigns it to the activity's package-private fields. It also points the save and
 * share buttons at btnClick through debouncing listeners. unbind reverses all of this once: it
 * clears the fields and detaches the listeners.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FuShangSendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FuShangSendActivity target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    private View viewBaocun;
    private View viewShare;

    @UiThread
    public FuShangSendActivity_ViewBinding(final FuShangSendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // description names the field in that error.
        target.screenCut = Utils.findRequiredViewAsType(source, R.id.screen_cut, "field 'screenCut'", RelativeLayout.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
        target.sendName = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'sendName'", TextView.class);
        target.ivShowQrcode = Utils.findRequiredViewAsType(source, R.id.iv_show_qrcode, "field 'ivShowQrcode'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
        target.touxinfo = Utils.findRequiredViewAsType(source, R.id.touxinfo, "field 'touxinfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.baocun, "method 'btnClick'");
        viewBaocun = view;
        // Rapid repeat clicks are filtered here before btnClick runs its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'btnClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FuShangSendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails fast with
        // IllegalStateException.
        this.target = null;

        target.screenCut = null;
        target.topView = null;
        target.sendName = null;
        target.ivShowQrcode = null;
        target.header = null;
        target.touxinfo = null;

        // Detaching the listeners drops their captured references to the activity.
        viewBaocun.setOnClickListener(null);
        viewBaocun = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
