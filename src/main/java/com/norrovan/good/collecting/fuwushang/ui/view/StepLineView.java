/*
 * Draws a horizontal step indicator in onDraw. The width is split into one equal cell per entry of
 * valueStr; each cell gets a filled, numbered circle, a line to the next cell and an optional
 * label below. Circles and labels up to index step, and lines leading into a reached step, use
 * title_bg_c, and the rest are light grey. The number of steps is the array length, three by
 * default, so a longer array passed to setValueStr adds steps.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * Row of numbered step circles joined by lines, with an optional label under each. Steps up to
 * the current one (0-based) are highlighted.
 */
public class StepLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int doneColor;
    private final int todoColor = Color.LTGRAY;
    private final float density;
    /**
     * By default there are three null labels, which gives three numbered circles with no text
     * below.
     */
    private String[] valueStr = new String[3];
    private int step;

    public StepLineView(Context context) {
        this(context, null);
    }

    public StepLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doneColor = ContextCompat.getColor(context, R.color.title_bg_c);
        density = getResources().getDisplayMetrics().density;
    }

    public void setStep(int step) {
        // step is 0-based: -1 greys everything, and count - 1 or more highlights everything.
        this.step = step;
        invalidate();
    }

    public void setValueStr(String[] valueStr) {
        this.valueStr = valueStr;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A default height of 56 dp fits the circle (centre at 16 dp) and the label baseline at 16
        // + 10 + 18 = 44 dp.
        int height = (int) (density * 56);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = valueStr.length;
        float radius = density * 10;
        float cy = density * 6 + radius;
        // Example: width 900 with three steps gives 300 px cells, centred at 150, 450 and 750.
        float cellWidth = getWidth() / (float) count;
        paint.setStrokeWidth(density * 2);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = cellWidth * i + cellWidth / 2;
            if (i + 1 < count) {
                paint.setColor(i + 1 <= step ? doneColor : todoColor);
                // The line stops one radius short of both centres, so it runs between the circle
                // edges.
                canvas.drawLine(cx + radius, cy, cx + cellWidth - radius, cy, paint);
            }
            paint.setColor(i <= step ? doneColor : todoColor);
            // The paint style is never changed from its default fill, so circles are solid; the
            // stroke width only affects lines.
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(density * 12);
            // The 4 dp baseline offset roughly centres the 12 dp digit vertically in the circle.
            canvas.drawText(String.valueOf(i + 1), cx, cy + density * 4, paint);
            // Null labels are skipped. A label uses the 12 dp text size set just above, placed 18
            // dp below the circle's bottom.
            if (valueStr[i] != null) {
                paint.setColor(i <= step ? doneColor : todoColor);
                canvas.drawText(valueStr[i], cx, cy + radius + density * 18, paint);
            }
        }
    }
}
