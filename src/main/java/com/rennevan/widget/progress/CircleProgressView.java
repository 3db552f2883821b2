/*
 * A progress ring drawn in the largest square centred in the view: a light grey full track and,
 * over it, a theme-coloured arc whose length follows the stored percentage. setProgress clamps the
 * value and triggers the redraw.
 */
package com.rennevan.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.rennevan.R;

/**
 * Ring showing a progress of 0..100 (download progress of a shelf book).
 */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..100, because setProgress clamps it.
     */
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorTheme));
    }

    /** Progress in percent, clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // The ring fits a centred square. For 120x80 the square is 80 wide with left 20 and top 0,
        // and the oval is inset by half the stroke so the line stays inside.
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(oval, trackPaint);
        // The arc starts at the top (-90 degrees) and runs clockwise at 3.6 degrees per percent,
        // so 25 draws 90 degrees, a quarter of the ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
    }
}
