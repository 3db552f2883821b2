/*
 * Draws a translucent dark disc, a theme-coloured arc and a centred label, all recomputed in
 * onDraw from the two fields maxProgress and progress. Both setters only store their value and
 * invalidate, so the screen can call setProgress on every timer tick without other bookkeeping.
 * The view makes itself clickable but leaves the tap to whatever click listener the screen sets.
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
 * "跳过" button of the start ad: a ring that empties as the progress (elapsed time) reaches the
 * maximum (ad time). The screen drives it with setMaxProgress and setProgress and handles the tap.
 */
public class CircleSkipView extends View {

    private static final String TEXT = "跳过";

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleSkipView(Context context) {
        this(context, null);
    }

    public CircleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.parseColor("#66000000"));
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 2dp; onDraw insets the arc by half of it so the stroke stays inside the disc
        // instead of being clipped at the view's edge.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorTheme));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity, so the label follows the user's font-size setting while the ring
        // follows plain density.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    /**
     * No range check here: onDraw clamps the ratio, and a max of 0 or below draws no ring at all.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side is the diameter, so a non-square view still gets a round button centred
        // in it.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float half = ringPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, bgPaint);
        // Example at density 2: stroke 4px, half 2; a 72px view gives an oval from 2 to 70 on both
        // axes.
        oval.set(cx - size / 2f + half, cy - size / 2f + half, cx + size / 2f - half, cy + size / 2f - half);
        // The part left is drawn; a max of 0 means the time is already up.
        float left = maxProgress <= 0 ? 0f : 1f - Math.min(1f, Math.max(0f, progress / (float) maxProgress));
        // Starts at twelve o'clock and sweeps clockwise; progress 750 of 3000 leaves 0.75, a sweep
        // of 270 degrees.
        canvas.drawArc(oval, -90, 360f * left, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit centred on cy.
        canvas.drawText(TEXT, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
