/*
 * Wraps a PopupWindow that holds a vertical RecyclerView filled by the caller's adapter; the
 * constructor builds the window and shows it below the anchor at once. show records the arrow and
 * turns it to 180 degrees, and the dismiss listener turns the last recorded arrow back to 0. This
 * keeps the arrow in step with opening and closing. getPopupView and getPopupWindow expose both
 * parts for further setup.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * List popup dropped under an anchor view; it shows as soon as it is built. An optional arrow
 * image turns up while the popup is open.
 */
public class DropdownPopup {
    private final PopupWindow popupWindow;
    private final RecyclerView popupView;
    private ImageView arrow;

    public DropdownPopup(Context context, RecyclerView.Adapter adapter, View anchor) {
        this(context, adapter, anchor, null);
    }

    public DropdownPopup(Context context, RecyclerView.Adapter adapter, View anchor, ImageView arrow) {
        popupView = new RecyclerView(context);
        popupView.setLayoutManager(new LinearLayoutManager(context));
        popupView.setBackgroundColor(Color.WHITE);
        popupView.setAdapter(adapter);
        // The last argument makes the window focusable, so it takes key and touch focus while it
        // is open.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set along with outside-touchable, so a touch outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener reads the field, not the constructor argument, because show may be
                // called again later with a different arrow.
                if (DropdownPopup.this.arrow != null) {
                    DropdownPopup.this.arrow.setRotation(0);
                }
            }
        });
        show(anchor, arrow);
    }

    /**
     * show can be called again to reopen the popup under another anchor; a null arrow skips the
     * rotation.
     */
    public void show(View anchor, ImageView arrow) {
        this.arrow = arrow;
        popupWindow.showAsDropDown(anchor);
        if (arrow != null) {
            arrow.setRotation(180);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public View getPopupView() {
        return popupView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
