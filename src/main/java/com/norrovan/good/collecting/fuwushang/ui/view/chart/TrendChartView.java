/*
 * Builds a profit trend card in code: a row of three range tabs, a hand-drawn line chart
 * (LineView) and a detail line. setData stores one Range per tab. show and tab taps go through
 * select, which records the current index, colours the tabs, clears the selected point and
 * redraws. LineView always draws and hit-tests ranges[current]. Before setData runs, that slot is
 * null and the chart draws nothing. A touch picks the point nearest in x, draws a dot on it and
 * shows that point's detail text.
 */
package com.norrovan.good.collecting.fuwushang.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.norrovan.good.collecting.fuwushang.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Profit trend card: three range tabs (7 days, 30 days, half a year) over a line chart. A tap
 * on the chart shows the detail text of the nearest point.
 */
public class TrendChartView {
    private static final String[] TAB_TITLES = {"近7天", "近30天", "近半年"};

    private final LinearLayout root;
    /**
     * Index i matches TAB_TITLES[i] and ranges[i].
     */
    private final TextView[] tabs = new TextView[3];
    private final LineView lineView;
    private final TextView detailView;
    private final int mainColor;
    private final float density;
    /**
     * Filled by setData. A slot stays null until then, and onDraw and onTouchEvent skip a null
     * range.
     */
    private final Range[] ranges = new Range[3];
    private int decimals;
    /**
     * Starts at 0, so the first show() displays the 7-day range.
     */
    private int current;

    public TrendChartView(Context context, String type) {
        mainColor = ContextCompat.getColor(context, R.color.title_bg_c);
        density = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the loop index for the anonymous listener to capture.
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(TAB_TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, dp(10), 0, dp(10));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 splits the row into three equal tabs.
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabRow);
        lineView = new LineView(context);
        root.addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(180)));
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER);
        detailView.setPadding(0, dp(6), 0, dp(10));
        root.addView(detailView);
    }

    /**
     * Truncates to whole pixels. For example, 10 dp at density 2.75 gives 27 px.
     */
    private int dp(float value) {
        return (int) (value * density);
    }

    public View getView() {
        return root;
    }

    /**
     * @param decimals decimal places of the values shown on the axis
     */
    public void setData(int decimals,
                        ArrayList<Entry> weekEntries, ArrayList<String> weekLabels, String weekUnit, ArrayList<String> weekDetails, float weekMax, boolean weekFlag,
                        ArrayList<Entry> monthEntries, ArrayList<String> monthLabels, String monthUnit, ArrayList<String> monthDetails, float monthMax, boolean monthFlag,
                        ArrayList<Entry> halfYearEntries, ArrayList<String> halfYearLabels, String halfYearUnit, ArrayList<String> halfYearDetails, float halfYearMax, boolean halfYearFlag) {
        // One decimal count serves the axis label of all three ranges.
        this.decimals = decimals;
        ranges[0] = new Range(weekEntries, weekLabels, weekUnit, weekDetails, weekMax, weekFlag);
        ranges[1] = new Range(monthEntries, monthLabels, monthUnit, monthDetails, monthMax, monthFlag);
        ranges[2] = new Range(halfYearEntries, halfYearLabels, halfYearUnit, halfYearDetails, halfYearMax, halfYearFlag);
    }

    public void show() {
        // setData does not redraw, so show() re-applies the current tab to draw the newly stored
        // data.
        select(current);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? mainColor : Color.GRAY);
        }
        // Clears the selection because a point index from another range would point at the wrong
        // day.
        lineView.selected = -1;
        detailView.setText("");
        lineView.invalidate();
    }

    /**
     * One tab's data as it was passed to setData. The lists are stored as given, not copied.
     */
    private static class Range {
        final ArrayList<Entry> entries;
        final ArrayList<String> labels;
        final String unit;
        final ArrayList<String> details;
        final float max;
        /**
         * When false, the chart draws a no-data message and ignores touches.
         */
        final boolean flag;

        Range(ArrayList<Entry> entries, ArrayList<String> labels, String unit, ArrayList<String> details, float max, boolean flag) {
            this.entries = entries;
            this.labels = labels;
            this.unit = unit;
            this.details = details;
            this.max = max;
            this.flag = flag;
        }
    }

    private class LineView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Index of the tapped point in the current range's entries; -1 means none.
         */
        int selected = -1;

        LineView(Context context) {
            super(context);
        }

        /**
         * A 44 dp left margin keeps room for the axis values.
         */
        private float left() {
            return dp(44);
        }

        private float pointX(Range range, int i) {
            int count = range.entries.size();
            float width = getWidth() - left() - dp(16);
            // The points are spread evenly between the margins. For example, a 300 px width with 7
            // points gives 50 px steps, and a single point is centred.
            return left() + (count > 1 ? width * i / (count - 1) : width / 2);
        }

        private float pointY(Range range, int i) {
            float top = dp(20);
            float bottom = getHeight() - dp(24);
            // A max of zero or less is replaced by 1, which avoids dividing by zero.
            float max = range.max > 0 ? range.max : 1;
            // Values above max are clamped to the top. For example, with top 20, bottom 156, max
            // 100 and y 50, the point lands at 156 - 136 × 0.5 = 88.
            return bottom - (bottom - top) * Math.min(range.entries.get(i).getY() / max, 1f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Range range = ranges[current];
            if (range == null || range.entries == null) {
                return;
            }
            float bottom = getHeight() - dp(24);
            paint.setTextSize(dp(10));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(range.unit == null ? "" : range.unit, dp(4), dp(12), paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Draws max at the top of the axis, rounded half-up. For example, 1234.5 with 0
            // decimals shows 1235.
            canvas.drawText(new BigDecimal(range.max).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString(), left() - dp(4), dp(24), paint);
            canvas.drawText("0", left() - dp(4), bottom, paint);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left(), bottom, getWidth() - dp(16), bottom, paint);
            // The unit, axis values and baseline are drawn before this test, so an empty range
            // still shows its axis.
            if (!range.flag) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("暂无数据", (left() + getWidth()) / 2, getHeight() / 2f, paint);
                return;
            }
            Path path = new Path();
            // The line joins the points in list order. The first point starts the path and each
            // later point extends it.
            for (int i = 0; i < range.entries.size(); i++) {
                if (i == 0) {
                    path.moveTo(pointX(range, i), pointY(range, i));
                } else {
                    path.lineTo(pointX(range, i), pointY(range, i));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(mainColor);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // Uses the shorter of labels and entries, so a short label list is never read past its
            // end.
            int count = range.labels == null ? 0 : Math.min(range.labels.size(), range.entries.size());
            for (int i = 0; i < count; i++) {
                // First, middle and last labels only, so they do not overlap.
                if (i == 0 || i == count - 1 || i == count / 2) {
                    paint.setColor(Color.GRAY);
                    canvas.drawText(range.labels.get(i), pointX(range, i), getHeight() - dp(8), paint);
                }
            }
            // The selected dot is drawn last, on top of the line.
            if (selected >= 0 && selected < range.entries.size()) {
                paint.setColor(mainColor);
                canvas.drawCircle(pointX(range, selected), pointY(range, selected), dp(4), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Range range = ranges[current];
            // Returning false leaves the touch to the parent when there is nothing to pick.
            if (range == null || range.entries == null || range.entries.isEmpty() || !range.flag) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // A linear scan for the smallest x distance. The strict < keeps the lower index on
                // a tie.
                int nearest = 0;
                for (int i = 1; i < range.entries.size(); i++) {
                    if (Math.abs(pointX(range, i) - event.getX()) < Math.abs(pointX(range, nearest) - event.getX())) {
                        nearest = i;
                    }
                }
                selected = nearest;
                // A missing or short detail list gives empty text instead of an index error.
                detailView.setText(range.details != null && nearest < range.details.size() ? range.details.get(nearest) : "");
                invalidate();
            }
            // The gesture is consumed, including ACTION_DOWN, so that the MOVE events which follow
            // also arrive here.
            return true;
        }
    }
}
