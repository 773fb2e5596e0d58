// Stand-in for the maker's private library (com.chanpay.library.widget.ConfirmDialogHelper), not served by any registry.
// The callback types of util.ConfirmDialog.
package com.chanpay.library.widget;

import android.content.DialogInterface;

public class ConfirmDialogHelper {

    /** Called when the confirm (right) button is clicked. */
    public interface OnConfirmListener {
        void onClick();
    }

    /** Called with the dialog when the confirm (right) button is clicked. */
    public interface OnDialogConfirmListener {
        void onClick(DialogInterface dialog);
    }

    /** Both buttons; override onLeftClick/onRightClick, or their other names onCancel/onConfirm. */
    public abstract static class ConfirmDialogCallback {
        public void onLeftClick() {
            onCancel();
        }

        public void onRightClick() {
            onConfirm();
        }

        public void onCancel() {
        }

        public void onConfirm() {
        }
    }
}
