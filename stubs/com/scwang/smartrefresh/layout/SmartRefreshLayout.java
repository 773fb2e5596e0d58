// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served by any registry.
// Holds its content; a pull down at the top starts a refresh, a pull up at the bottom starts a load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Pull detection only watches finger moves longer than three touch slops and passes every event on
 * to the children. So neither the content nor the header follows the finger, unlike the library,
 * which drags the content and animates the header in and out. This stub also shows no footer, and
 * finishRefresh hides the header at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int dragDistance;
    private OnRefreshLoadmoreListener listener;
    private View headerView;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private boolean enableLoadmore = true;
    private float downY;
    private boolean dragHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) removeView(headerView);
        headerView = header.getView();
        headerView.setVisibility(refreshing ? VISIBLE : GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    /** Starts a refresh on the next main-loop turn, as the real layout does after its animation. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        handler.post(this::startRefresh);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    private void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (headerView != null) headerView.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadmore() {
        if (loading || refreshing || loadmoreFinished || !enableLoadmore) return;
        loading = true;
        if (listener != null) listener.onLoadmore(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                dragHandled = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled) {
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > dragDistance && (content == null || !content.canScrollVertically(-1))) {
                    dragHandled = true;
                    startRefresh();
                } else if (dy < -dragDistance && (content == null || !content.canScrollVertically(1))) {
                    dragHandled = true;
                    startLoadmore();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
