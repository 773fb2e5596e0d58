// Stand-in for the maker's private library (com.chanpay.library.util.ConfirmDialog), not served by any registry.
// Shows an AlertDialog with a left (cancel) and a right (confirm) button; an empty text leaves a button out.
package com.chanpay.library.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.chanpay.library.widget.ConfirmDialogHelper;

public class ConfirmDialog {

    public static void show(Context context, String title, String message, String left, String right,
                            ConfirmDialogHelper.ConfirmDialogCallback callback) {
        show(context, title, message, left, right, 0, callback);
    }

    public static void show(Context context, String title, String message, String left, String right, int iconRes,
                            ConfirmDialogHelper.ConfirmDialogCallback callback) {
        AlertDialog.Builder builder = builder(context, title, message, left, right,
                (d, w) -> callback.onLeftClick(), (d, w) -> callback.onRightClick());
        if (iconRes != 0) builder.setIcon(iconRes);
        builder.show();
    }

    public static void show(Context context, String title, String message, ConfirmDialogHelper.OnConfirmListener listener) {
        show(context, title, message, "取消", "确定", listener);
    }

    public static void show(Context context, String title, String message, String right,
                            ConfirmDialogHelper.OnConfirmListener listener) {
        show(context, title, message, "", right, listener);
    }

    public static void show(Context context, String title, String message, String left, String right,
                            ConfirmDialogHelper.OnConfirmListener listener) {
        builder(context, title, message, left, right, null, (d, w) -> listener.onClick()).show();
    }

    public static void show(Context context, String title, String message, String left, String right,
                            ConfirmDialogHelper.OnDialogConfirmListener listener) {
        builder(context, title, message, left, right, null, (d, w) -> listener.onClick(d)).show();
    }

    /** As above, with the confirm button's text in the given colour. */
    public static void show(Context context, String title, String message, String left, String right, int rightColor,
                            ConfirmDialogHelper.OnConfirmListener listener) {
        AlertDialog dialog = builder(context, title, message, left, right, null, (d, w) -> listener.onClick()).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(rightColor);
    }

    private static AlertDialog.Builder builder(Context context, String title, String message, String left, String right,
                                               DialogInterface.OnClickListener onLeft, DialogInterface.OnClickListener onRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(left)) builder.setNegativeButton(left, onLeft);
        if (!TextUtils.isEmpty(right)) builder.setPositiveButton(right, onRight);
        return builder;
    }
}
