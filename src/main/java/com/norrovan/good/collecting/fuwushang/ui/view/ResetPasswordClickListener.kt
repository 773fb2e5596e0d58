/*
 * On click, opens the reset pay password screen with the extra type set to "12", then dismisses
 * the dialog that holds the clicked button.
 */
package com.norrovan.good.collecting.fuwushang.ui.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import com.norrovan.good.collecting.fuwushang.ui.activity.ResetPayPasswordActivity

internal class ResetPasswordClickListener(private val context : Context,private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        context.startActivity(Intent(context,ResetPayPasswordActivity::class.java).putExtra("type","12"))
        dialog.dismiss()
    }
}
