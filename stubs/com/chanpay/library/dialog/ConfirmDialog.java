// Stand-in for the maker's private library (com.chanpay.library.dialog.ConfirmDialog), not served by any registry.
// The same dialog as util.ConfirmDialog, whose show methods it inherits.
package com.chanpay.library.dialog;

public class ConfirmDialog extends com.chanpay.library.util.ConfirmDialog {
}
