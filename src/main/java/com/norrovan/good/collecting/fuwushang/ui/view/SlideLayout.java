/*
 * Swipe-to-reveal row built on scrolling. onMeasure sizes the layout to the first child and gives
 * the second child its natural width at the same height. onLayout places the second child just
 * past the right edge, and sliding scrolls the whole layout horizontally between 0 and the menu
 * width. onInterceptTouchEvent claims horizontal drags longer than the touch slop, onTouchEvent
 * follows the finger, and on release a Scroller, driven by computeScroll, snaps the row open or
 * closed. setSlideState tells the listener only about the settled states 0 and 2, passing the row
 * position given when the listener was set.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that slides left to show a menu. The first child is the content, the second the menu laid
 * out to its right. Slide state: 0 closed, 1 moving, 2 open.
 */
public class SlideLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private int slideState;
    private boolean slideEnabled = true;
    private int position;
    private SlideStateListener slideStateListener;
    private float downX;
    private float lastX;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is measured with the parent's own specs, so its size becomes the size of
            // this layout.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            // An unspecified width lets the menu take its natural width, and the exact height
            // makes it as tall as the content.
            measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, b - t);
        }
        if (getChildCount() > 1) {
            // The menu is laid out starting at the right edge, off screen, and only shows once
            // scrollX is above 0.
            getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is recorded but not claimed, so taps still reach the children.
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked, so vertical drags pass on to the parent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    // Once a slide starts, the parent list stops intercepting the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When ACTION_DOWN arrives here, no child took it; returning true keeps the moves
                // coming.
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers getX and raises the scroll: scrollX 40, lastX 300
                // and a new x of 280 give 60. The result is clamped to 0..menuWidth.
                int x = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = event.getX();
                setSlideState(1);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps past the halfway point: with a 200 px menu, a scroll of 120 opens and
                // exactly 100 closes.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Called during drawing; it keeps asking for another frame until the Scroller reports that
        // it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    private void smoothScrollTo(int x) {
        // A 200 ms animation from the current scroll to x.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    public void open() {
        smoothScrollTo(menuWidth());
        // The state changes, and the listener is told, when the animation starts, not when it
        // ends.
        setSlideState(2);
    }

    public void close() {
        smoothScrollTo(0);
        setSlideState(0);
    }

    private void setSlideState(int state) {
        // A repeated state is dropped, so calling close on a closed row still animates but sends
        // no callback.
        if (slideState == state) {
            return;
        }
        slideState = state;
        // State 2 is sent as open = true and state 0 as open = false; state 1 (dragging) is never
        // sent.
        if (state != 1 && slideStateListener != null) {
            slideStateListener.onSlideStateChanged(state == 2, position);
        }
    }

    public int getSlideState() {
        return slideState;
    }

    /**
     * Disabling stops interception and dragging but leaves the current scroll as it is, so an open
     * menu stays open.
     */
    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    /**
     * @param position the row passed back with each open or close
     */
    public void setOnSlideStateListener(int position, SlideStateListener slideStateListener) {
        // The position is stored until the next call, so a row reused for another item must call
        // this again.
        this.position = position;
        this.slideStateListener = slideStateListener;
    }

    public interface SlideStateListener {
        void onSlideStateChanged(boolean open, int position);
    }
}
