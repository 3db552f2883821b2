/*
 * Draws the image through super, then, when showTitle is set, the title and author sized from the
 * view's width, and finally a one-dp translucent frame. The two setBookTitle forms share the
 * stored title and author. The short form only flips the flag, so it reuses the text from the last
 * long call. The frame is drawn whether or not the text is shown.
 */
package com.rennevan.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Book cover with a thin shadow frame. With {@link #setBookTitle(boolean, String, String)} on, the
 * title and author are drawn over the placeholder cover, for books without a cover image.
 */
public class ShadowImageView extends AppCompatImageView {

    /**
     * title and author persist across setBookTitle(boolean) toggles; they change only through the
     * three-argument form.
     */
    private boolean showTitle;
    private String title;
    private String author;
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setFakeBoldText(true);
        authorPaint.setColor(Color.parseColor("#666666"));
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(density);
        shadowPaint.setColor(Color.parseColor("#33000000"));
    }

    /** Turns the drawn title on or off, keeping the last title and author. */
    public void setBookTitle(boolean show) {
        // Redraws only when the flag actually changes.
        if (showTitle != show) {
            showTitle = show;
            invalidate();
        }
    }

    /** Turns the drawn title on or off and sets the text to draw. */
    public void setBookTitle(boolean show, String title, String author) {
        this.title = title;
        this.author = author;
        showTitle = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (showTitle && w > 0 && h > 0) {
            // Text sizes and margins scale with the width. For w=300: pad 30, textWidth 240, title
            // size 37.5 px, author size about 27.3 px.
            int pad = w / 10;
            int textWidth = w - 2 * pad;
            if (!TextUtils.isEmpty(title) && textWidth > 0) {
                titlePaint.setTextSize(w / 8f);
                // The title wraps to textWidth, centred, with line spacing 1.1.
                StaticLayout layout = new StaticLayout(title, titlePaint, textWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.1f, 0, false);
                canvas.save();
                // The title box starts a fifth of the way down and is clipped to half the height.
                // For h=400 it spans 80..280, clear of the author baseline at 320.
                canvas.translate(pad, h / 5f);
                canvas.clipRect(0, 0, textWidth, h / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
            if (!TextUtils.isEmpty(author) && textWidth > 0) {
                authorPaint.setTextSize(w / 11f);
                // The author is one line, cut with an ellipsis to fit textWidth, then centred by
                // its measured width.
                String text = TextUtils.ellipsize(author, authorPaint, textWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(text, (w - authorPaint.measureText(text)) / 2f, h * 0.8f, authorPaint);
            }
        }
        // The stroke straddles the rectangle edge, so insetting by half the stroke keeps the whole
        // one-dp line inside the view.
        float half = shadowPaint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, w - half, h - half, shadowPaint);
    }
}
