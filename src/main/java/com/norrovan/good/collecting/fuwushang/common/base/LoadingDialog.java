/*
 * Full-screen dialog that inflates its own layout and shows a text label, which starts as a
 * please-wait message and can be replaced with setStr.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

public class LoadingDialog extends Dialog {
    private String str = "请稍候...";

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialogAct);
        init();
    }
    private TextView textView;
    public LoadingDialog(@NonNull Context context, int theme) {
        super(context, R.style.FullScreenDialogAct);
        init();
    }

    /**
     * Updates both the stored text and the visible label, so it takes effect whether or not the
     * dialog is showing.
     */
    public void setStr(String str) {
        this.str = str;
        textView.setText(str);
    }

    /**
     * Called from each constructor; the label is first read from str here.
     */
    private void init() {
        setContentView(R.layout.loading_dialog);
        textView = ((TextView) findViewById(R.id.loading_text));
        textView.setText(str);
    }
}
