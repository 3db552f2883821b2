/*
 * Draws a centre track line and a thumb scaled to the view's full width, placed by mapping
 * progress linearly onto the height left over after the thumb. Touch handling runs the same
 * mapping backwards: each event's y becomes a progress, is stored and redrawn, and the listener
 * hears onStart and onProgress on down, onProgress on move, and onStop on up or cancel. Both the
 * setters and the touch path go through clamp, so progress stays within 0 to maxProgress - 1.
 */
package com.rennevan.widget.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical fast-scroll bar of the chapter lists: progress 0 is at the top, maxProgress - 1 at the
 * bottom. The thumb is a bitmap (the book cover). Dragging reports through the
 * {@link SlideChangeListener}; touches are ignored while the view is not clickable.
 */
public class VerticalSeekBar extends View {

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF thumbRect = new RectF();
    private Bitmap thumb;
    private int maxProgress;
    private int progress;
    private SlideChangeListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#22000000"));
        trackPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setThumb(Bitmap bitmap) {
        thumb = bitmap;
        invalidate();
    }

    public void setThumb(int drawableRes) {
        setThumb(BitmapFactory.decodeResource(getResources(), drawableRes));
    }

    public void setMaxProgress(int maxProgress) {
        // A negative max becomes 0, and the current progress is re-clamped so shrinking the max
        // pulls the thumb back into range.
        this.maxProgress = Math.max(0, maxProgress);
        this.progress = clamp(progress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        // With maxProgress 0 or 1 the upper bound is 0, so the only value left is 0.
        return Math.max(0, Math.min(Math.max(0, maxProgress - 1), value));
    }

    /**
     * Keeps the bitmap's aspect ratio at full view width; without a usable bitmap the thumb is
     * assumed four thirds as tall as wide.
     */
    private float thumbHeight() {
        if (thumb == null || thumb.getWidth() == 0) {
            return getWidth() * 4f / 3f;
        }
        return getWidth() * (float) thumb.getHeight() / thumb.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        canvas.drawLine(cx, 0, cx, getHeight(), trackPaint);
        float th = thumbHeight();
        float range = Math.max(0, getHeight() - th);
        // Example: height 500, thumb 100, range 400; with max 11 and progress 5 the thumb's top is
        // at 400 * 5 / 10 = 200.
        float top = maxProgress > 1 ? range * progress / (maxProgress - 1) : 0;
        thumbRect.set(0, top, getWidth(), top + th);
        if (thumb != null) {
            // The whole bitmap is scaled into thumbRect; the filter flag on thumbPaint smooths
            // that scaling.
            canvas.drawBitmap(thumb, new Rect(0, 0, thumb.getWidth(), thumb.getHeight()), thumbRect, thumbPaint);
        } else {
            canvas.drawRect(thumbRect, trackPaint);
        }
    }

    /**
     * Measures at the thumb's centre, so the finger holds the thumb by its middle. Example: height
     * 500, thumb 100, max 11, y 250 gives (250 - 50) / 400 * 10 = 5.
     */
    private int progressAt(float y) {
        float th = thumbHeight();
        float range = getHeight() - th;
        if (range <= 0 || maxProgress <= 1) {
            return 0;
        }
        return clamp(Math.round((y - th / 2f) / range * (maxProgress - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the view receives no further events of that
        // gesture.
        if (!isClickable() || !isEnabled() || maxProgress <= 0) {
            return false;
        }
        progress = progressAt(event.getY());
        invalidate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent such as the chapter list from taking over the drag;
                // released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStart(this, progress);
                    listener.onProgress(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.onProgress(this, progress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStop(this, progress);
                break;
        }
        // Every event is consumed once the gate above is passed, so move and up keep arriving
        // here.
        return true;
    }
}
