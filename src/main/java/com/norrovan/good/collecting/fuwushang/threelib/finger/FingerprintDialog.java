/*
 * Builds the fingerprint prompt in code, without a layout file: a title, a tip line whose text and
 * colour change with setTip, setWarningTip and reset, and a cancel text. Any dismissal, whether by
 * the cancel text, the back key or the caller, calls cancelAMC on the authenticator last passed to
 * show.
 */
package com.norrovan.good.collecting.fuwushang.threelib.finger;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allhopes.amc.auth.AMCAuthenticator;
import com.norrovan.good.collecting.fuwushang.R;

/**
 * The prompt shown while the fingerprint is read: a title, a tip line and a cancel button that
 * stops the authenticator.
 */
public class FingerprintDialog extends Dialog {
    private TextView tipView;
    private AMCAuthenticator authenticator;

    public FingerprintDialog(Activity activity) {
        super(activity);
        // 20dp in pixels; at density 2.0 this is 40.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText("指纹支付");
        title.setTextSize(18);
        tipView = new TextView(activity);
        tipView.setPadding(0, pad, 0, pad);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(ContextCompat.getColor(activity, R.color.red_light));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(title);
        root.addView(tipView);
        root.addView(cancel);
        setContentView(root);
        // Taps outside do not close the prompt, so only cancel, back or the caller end it.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(d -> {
            // authenticator is not cleared here, so a later plain show() keeps the old one for the
            // next dismissal.
            if (authenticator != null) authenticator.cancelAMC();
        });
        reset();
    }

    public void show(AMCAuthenticator authenticator) {
        this.authenticator = authenticator;
        // Clears any red warning left from an earlier showing.
        reset();
        show();
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** A tip in red. */
    public void setWarningTip(String tip) {
        // The red stays until reset, since setTip changes only the text.
        tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_light));
        tipView.setText(tip);
    }

    public void reset() {
        tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black333));
        tipView.setText("请把手指放在指纹传感器上");
    }
}
