/*
 * An indeterminate spinner that keeps no animation state. Each onDraw computes the arc's start and
 * length from the uptime clock and, while the view is visible, schedules the next frame, so it
 * animates as long as it keeps being drawn.
 */
package com.rennevan.widget.loadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.rennevan.R;

/**
 * Indeterminate spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke with round caps.
        barPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        barPaint.setColor(ContextCompat.getColor(context, R.color.colorTheme));
    }

    /** Colour of the turning arc. */
    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = barPaint.getStrokeWidth();
        // The arc's oval is inset by the padding plus the full stroke width.
        oval.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        // One turn per second; the arc length breathes between 40 and 280 degrees.
        long t = SystemClock.uptimeMillis();
        // At t=250 ms the start is at 90 degrees. The sine of t/500 repeats about every 3142 ms,
        // so the length cycles more slowly than the rotation.
        float start = (t % 1000) * 360f / 1000f;
        float sweep = 160f + 120f * (float) Math.sin(t / 500.0);
        canvas.drawArc(oval, start, sweep, false, barPaint);
        // This checks only the view's own visibility. While it stays VISIBLE, every draw requests
        // another.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
