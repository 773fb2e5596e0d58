/*
 * Constructing this class immediately builds and shows a dialog offering to set a pay password or
 * to skip. Set opens the reset screen and closes the dialog, and skip only closes it. The instance
 * keeps no reference to the dialog.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button

import com.norrovan.good.collecting.fuwushang.R

class SetPayPasswordDialog(context: Context) {

    init {
        val dialog = Dialog(context, R.style.CustomDialog)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_set_pay_password,null)
        val skip = inflate.findViewById(R.id.skip) as Button
        val set = inflate.findViewById(R.id.set) as Button
        set.setOnClickListener(ResetPasswordClickListener(context, dialog))
        skip.setOnClickListener(DismissClickListener(dialog))

        dialog.setContentView(inflate)

        dialog.show()
        // Calling this after show still applies to the dialog that is showing. Only touches
        // outside the dialog are blocked; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false)
    }
}
