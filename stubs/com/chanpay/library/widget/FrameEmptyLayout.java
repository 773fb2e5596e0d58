// Stand-in for the maker's private library (com.chanpay.library.widget.FrameEmptyLayout), not served by any registry.
// Holds its content and lays an empty view (icon and text) or a loading spinner over it.
package com.chanpay.library.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FrameEmptyLayout extends FrameLayout {
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private LinearLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private ProgressBar loadingView;
    private boolean hasContent;

    public FrameEmptyLayout(Context context) {
        this(context, null);
    }

    public FrameEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty() {
        showEmpty(0, DEFAULT_EMPTY_TEXT);
    }

    public void showDefaultEmpty() {
        showEmpty();
    }

    public void showEmpty(int iconRes, String text) {
        createStateViews();
        emptyIcon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
        if (iconRes != 0) emptyIcon.setImageResource(iconRes);
        emptyText.setText(text);
        showState(emptyView);
    }

    public void setEmptyContent(int iconRes, String text) {
        showEmpty(iconRes, text);
    }

    /** Shows a spinner until another state is chosen or a list in the content gets items. */
    public void showLoading() {
        createStateViews();
        showState(loadingView);
    }

    public void showContent() {
        createStateViews();
        showState(null);
    }

    public void hideEmpty() {
        showContent();
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public boolean getHasContent() {
        return hasContent;
    }

    private void createStateViews() {
        if (emptyView != null) return;
        emptyView = new LinearLayout(getContext());
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyIcon = new ImageView(getContext());
        emptyText = new TextView(getContext());
        emptyText.setGravity(Gravity.CENTER);
        emptyView.addView(emptyIcon);
        emptyView.addView(emptyText);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState(null);
    }

    private void showState(View state) {
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
    }

    /** Whether a list inside the content (RecyclerView or AdapterView) holds items. */
    private boolean hasItems(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof AdapterView) return ((AdapterView) view).getCount() > 0;
        if (view instanceof ViewGroup && view != emptyView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasItems(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (loadingView != null && loadingView.getVisibility() == VISIBLE && hasItems(this)) {
            post(this::showContent);
        }
    }
}
