/*
 * Adds load-more paging on top of pull-to-refresh. The first layout pass that finds a direct
 * ListView child gives it a scroll listener, replacing any the list had. When the last row is
 * visible and neither a load nor a refresh is running, that listener calls setLoading(true) and
 * then OnLoadListener.onLoad. setLoading adds or removes the footer TextView, whose text comes
 * from setListViewFooterText. The caller must call setLoading(false) when the page arrives, or no
 * further load fires.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: scrolling to the last row calls
 * OnLoadListener.onLoad and shows a footer text until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private ListView listView;
    private TextView footerView;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding around the footer text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on every layout until a ListView is found. Only direct children are
        // checked, so a list nested deeper is never found and loading never triggers.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Example: with 20 rows, the first visible row 12 and 8 rows visible,
                            // 12 + 8 >= 20, so a load starts. An empty list never loads. onScroll
                            // fires often, and the loading flag keeps it to one load at a time.
                            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                                    && !loading && !isRefreshing() && onLoadListener != null) {
                                // The flag is set before onLoad runs, so scroll events during
                                // onLoad cannot start a second load.
                                setLoading(true);
                                onLoadListener.onLoad();
                            }
                        }
                    });
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Before the ListView is found, only the flag is stored and no footer is added.
        if (listView == null) {
            return;
        }
        if (loading) {
            // The footer is only added when the list has no footers at all. This prevents adding
            // it twice, but also means a list with a footer of its own never shows this one.
            if (listView.getFooterViewsCount() == 0) {
                // The false argument makes the footer row not selectable.
                listView.addFooterView(footerView, null, false);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    public void setListViewFooterText(String text) {
        footerView.setText(text);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
