/*
 * Touch-driven 3x3 pattern input. onTouchEvent passes finger positions to nodeAt, addNode appends
 * the nodes hit to the selected list (adding any skipped middle node), and onDraw paints that list
 * as lines and filled circles. On lift or cancel, finishGesture turns the 0-based indices into
 * 1..9, lets the callback flag the pattern as wrong, and posts a delayed task that clears it and
 * reports completion. reset cancels that task, so a new touch within the delay clears the old
 * pattern and onGestureCompleted is never called for it.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. Nodes are numbered 1..9 row by row; a drawn line also takes a node it
 * passes straight over. When the finger lifts, onGestureDrawn gets the sequence; returning true
 * shows it as wrong. A moment later the pattern clears and onGestureCompleted follows.
 */
public class Lock9View extends View {
    /**
     * The number of milliseconds the finished pattern, red if flagged, stays on screen before it
     * clears.
     */
    private static final long CLEAR_DELAY = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds 0-based node indices in the order drawn, where row = index / 3 and column = index % 3.
     * addNode keeps out duplicates.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final int normalColor = Color.LTGRAY;
    private final int selectColor;
    private float touchX;
    private float touchY;
    /**
     * True from ACTION_DOWN until lift or cancel; only then are moves added and the line to the
     * finger drawn.
     */
    private boolean drawing;
    private boolean error;
    private GestureCallback gestureCallback;
    private Runnable clearTask;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectColor = ContextCompat.getColor(context, R.color.title_bg_c);
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void reset() {
        if (clearTask != null) {
            removeCallbacks(clearTask);
            clearTask = null;
        }
        selected.clear();
        drawing = false;
        error = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the grid square. When the height is unspecified (for example inside a ScrollView)
        // the height equals the width, otherwise it is the smaller of the two. The width always
        // takes the spec size, and centerX centres the grid in any extra space.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(width, size);
    }

    /**
     * Each cell is a third of the shorter side; a 900x1200 view gives 300.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * Worked example in a 900x1200 view with cell 300: node 5 is in column 2, so x = 0 + 600 + 150
     * = 750. Its row is 1, so y = 150 + 300 + 150 = 600.
     */
    private float centerX(int node) {
        return (getWidth() - cell() * 3) / 2 + cell() * (node % 3) + cell() / 2;
    }

    private float centerY(int node) {
        return (getHeight() - cell() * 3) / 2 + cell() * (node / 3) + cell() / 2;
    }

    /**
     * A touch counts when it is within cell/3 of a centre (100 px for cell 300). The first match
     * wins, and a touch between nodes gives -1.
     */
    private int nodeAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) < cell() / 3) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings are drawn at radius*2, which is cell/3, the same as the hit distance in nodeAt, so
        // any touch inside a drawn ring selects it.
        float radius = cell() / 6;
        int lineColor = error ? Color.RED : selectColor;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(lineColor);
        // Lines are drawn before the circles so the circles sit on top of them.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(on ? lineColor : normalColor);
            canvas.drawCircle(centerX(i), centerY(i), radius * 2, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), radius * 2 / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                // Stops parents such as scroll containers from taking the moves while a pattern is
                // drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press between nodes adds nothing; the pattern then starts with the first node
                // the move reaches.
                addNode(nodeAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addNode(nodeAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                finishGesture();
                break;
        }
        invalidate();
        // Returning true keeps the whole touch sequence coming to this view.
        return true;
    }

    private void addNode(int node) {
        // Misses (-1) and nodes already in the list are ignored, so crossing a used node again
        // changes nothing.
        if (node < 0 || selected.contains(node)) {
            return;
        }
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // If both the row sum and the column sum are even, the two nodes are two apart or
            // level on each axis, so a node sits halfway. Example 0 to 8: row 2, column 2, so
            // middle = 1*3 + 1 = 4. For 0 to 2: row 0, column 2, so middle = 1. A neighbour or
            // knight-like step has an odd sum and adds nothing. The middle is added before the new
            // node so the order follows the line.
            int row = last / 3 + node / 3;
            int col = last % 3 + node % 3;
            if (row % 2 == 0 && col % 2 == 0) {
                int middle = row / 2 * 3 + col / 2;
                if (!selected.contains(middle)) {
                    selected.add(middle);
                }
            }
        }
        selected.add(node);
    }

    private void finishGesture() {
        // A touch that hit no node reports nothing and schedules no clear.
        if (selected.isEmpty()) {
            return;
        }
        final int[] gesture = new int[selected.size()];
        for (int i = 0; i < gesture.length; i++) {
            // Callers get 1..9, not the internal 0..8.
            gesture[i] = selected.get(i) + 1;
        }
        if (gestureCallback != null) {
            // Without a callback, error stays false and the pattern is never shown as wrong.
            error = gestureCallback.onGestureDrawn(gesture);
        }
        // The same gesture array goes to both callbacks.
        clearTask = new Runnable() {
            @Override
            public void run() {
                // The field is cleared before reset runs, so reset finds no pending task to
                // remove.
                clearTask = null;
                reset();
                if (gestureCallback != null) {
                    gestureCallback.onGestureCompleted(gesture);
                }
            }
        };
        postDelayed(clearTask, CLEAR_DELAY);
    }

    public interface GestureCallback {
        /**
         * @return true to show the drawn gesture as wrong
         */
        boolean onGestureDrawn(@NonNull int[] gesture);

        void onGestureCompleted(@NonNull int[] gesture);
    }
}
