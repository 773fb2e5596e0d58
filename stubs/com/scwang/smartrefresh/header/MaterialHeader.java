// Stand-in for SmartRefreshHeader 1.0.x (com.scwang.smartrefresh.header.MaterialHeader), not served by any registry.
// A spinner shown while refreshing, optionally over a bezier wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The spinner is a plain framework ProgressBar with fixed 10dp padding, and the wave, when
 * enabled, is a fixed translucent shape. The library's header instead draws a circle spinner that
 * tracks the pull distance and animates while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        wavePaint.setColor(Color.argb(40, 0, 0, 0));
        int pad = (int) (context.getResources().getDisplayMetrics().density * 10);
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showBezierWave) {
            wavePath.reset();
            wavePath.lineTo(getWidth(), 0);
            wavePath.lineTo(getWidth(), getHeight() / 2f);
            wavePath.quadTo(getWidth() / 2f, getHeight() * 1.5f, 0, getHeight() / 2f);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
        super.onDraw(canvas);
    }
}
