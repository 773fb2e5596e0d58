package com.norrovan.good.collecting.fuwushang.ui.view.listener;

import android.view.View;

/**
 * Click listener whose subclasses handle the click in onViewClick.
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }
}
