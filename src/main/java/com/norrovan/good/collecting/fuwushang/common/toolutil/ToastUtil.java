/*
 * Shows short toasts; every overload ends in show(Context, String), which always uses the
 * application context.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;
import android.widget.Toast;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

/**
 * Short toasts; the forms without a Context use the application.
 */
public class ToastUtil {
    public static void show(Context context, String msg) {
        // The application context keeps the toast from holding on to the calling activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(ShangFuTongApplication.getInstance(), msg);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
