/*
 * Caps the view at three lines until setTextViewClick lifts the cap, and restores it on the next
 * call, notifying the listener of each switch. Whether there is anything to expand comes from
 * needsExpand, which lays the text out in a StaticLayout at the content width and counts lines.
 * setText(String) overloads rather than overrides TextView's setText(CharSequence), so only calls
 * with a String argument reset the collapsed state.
 */
package com.rennevan.widget.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

/**
 * Book summary that is collapsed to a few lines and expands on {@link #setTextViewClick()}.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private static final int SHRINK_LINES = 3;

    /**
     * The requested state; isShrink also asks whether the text actually overflows.
     */
    private boolean shrink = true;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRINK_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /** New text starts collapsed. */
    public void setText(String text) {
        shrink = true;
        setMaxLines(SHRINK_LINES);
        super.setText(text);
    }

    /** True while collapsed with more text than the collapsed lines show. */
    public boolean isShrink() {
        return shrink && needsExpand();
    }

    /** Toggles between the collapsed and the full text. */
    public void setTextViewClick() {
        if (shrink) {
            // Text that fits in three lines stays as it is, and no onExpand is sent.
            if (!needsExpand()) {
                return;
            }
            shrink = false;
            setMaxLines(Integer.MAX_VALUE);
            if (expandListener != null) expandListener.onExpand(this);
        } else {
            shrink = true;
            setMaxLines(SHRINK_LINES);
            if (expandListener != null) expandListener.onShrink(this);
        }
    }

    private boolean needsExpand() {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        int width = getWidth();
        if (width == 0) {
            // Not laid out yet: estimate with the screen width.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Compound padding covers padding plus any side drawables, leaving the width the text
        // really wraps to.
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width <= 0) {
            // With no width left to measure, the text is assumed to overflow.
            return true;
        }
        // The layout is rebuilt on every call, so the cost grows with the length of the text.
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Example: a summary that wraps to five lines gives 5 > 3, so it can expand.
        return layout.getLineCount() > SHRINK_LINES;
    }
}
