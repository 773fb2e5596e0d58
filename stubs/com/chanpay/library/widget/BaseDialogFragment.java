// Stand-in for the maker's private library (com.chanpay.library.widget.BaseDialogFragment), not served by any registry.
// Base of the app's dialog fragments (support library DialogFragment).
package com.chanpay.library.widget;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
