/*
 * Draws a horizontal level bar in onDraw: first a light grey rounded track across the whole view,
 * then a rounded gradient fill from the left. The gradient runs from a fixed RGB colour to the
 * title_bg_c colour. The fill width is the progress value in pixels, clamped between 0 and the
 * view width. setProgress only stores the value and does not invalidate, so the caller must
 * trigger the redraw.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * Level bar: a grey track with a gradient part filled from the left up to the progress, given
 * in pixels.
 */
public class GradientLevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int endColor;
    private float progress;

    public GradientLevelView(Context context) {
        this(context, null);
    }

    public GradientLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        endColor = ContextCompat.getColor(context, R.color.title_bg_c);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 8 dp. resolveSize lets an exact height from the layout win, while
        // the width always takes the spec's size.
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives both the track and the fill round ends.
        float radius = getHeight() / 2f;
        // The shader is cleared before the track is drawn; otherwise the track would use the
        // gradient left from the previous frame.
        paint.setShader(null);
        paint.setColor(0xFFEEEEEE);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Clamp example: with width 300, a progress of 450 draws 300 px and a progress of -5 draws
        // no fill.
        float end = Math.max(0, Math.min(progress, getWidth()));
        if (end > 0) {
            // The gradient spans 0..end rather than the whole width, so every fill length shows
            // both end colours.
            paint.setShader(new LinearGradient(0, 0, end, 0, Color.rgb(0xFF, 0xC1, 0x07), endColor, Shader.TileMode.CLAMP));
            rect.set(0, 0, end, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
