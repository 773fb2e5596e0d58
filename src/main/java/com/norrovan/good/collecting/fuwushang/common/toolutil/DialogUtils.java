/*
 * Builds a loading dialog with a custom style, sets the given tips as the text of the layout's
 * loading label, and shows it before returning. The dialog ignores taps outside it but can be
 * closed with the back key. The caller keeps the returned reference so it can dismiss the dialog.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

public class DialogUtils
{
    /**
     *显示带提示文字的加载框
     * @param mContext
     * @param tips
     */
    public static Dialog showLoadingDialog(Context mContext,String tips){
        Dialog dialog=new Dialog(mContext,R.style.CustomDialog1);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view= inflater.inflate(R.layout.loading_dialog,null);
        TextView  loadingText=(TextView) view.findViewById(R.id.loading_text);
        loadingText.setText(tips);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);  //可通过返回键取消
        return dialog;
    }
}
