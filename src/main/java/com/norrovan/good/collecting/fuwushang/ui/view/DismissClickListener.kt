/*
 * A click listener that closes the given dialog when the view it is attached to is tapped.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.app.Dialog
import android.view.View

internal class DismissClickListener(val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
