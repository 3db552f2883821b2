/*
 * Swipe-to-reveal row built on the view's own horizontal scroll. onMeasure gives the content the
 * full width, sums the menu buttons into menuWidth and then gives the buttons the content's
 * height. onLayout places all children in a row, so the menu starts past the right edge. The touch
 * methods share downX, downY and lastX to claim horizontal drags and scroll between 0 and
 * menuWidth. On release a Scroller animates to open or closed, and computeScroll applies each
 * step.
 */
package com.rennevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List item that reveals a menu by swiping left. The first child is the content and fills the
 * width; the other children are the menu buttons, laid out to the right of it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * scroller drives the 200 ms snap animations. touchSlop is the distance a finger must move
     * before the drag counts as a swipe.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY are where the gesture began, used to decide whether it is a swipe. lastX is
     * the x of the last handled move, so each move scrolls by the difference.
     */
    private float downX, downY, lastX;
    /**
     * The maximum scroll. It is rebuilt on each measure from the visible menu buttons only.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content gets exactly the parent's width. Menu buttons are measured from their
            // own layout width, so with WRAP_CONTENT getChildMeasureSpec gives them an AT_MOST
            // spec.
            int cw = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            // The content's height is not known yet, so the buttons are first measured with no
            // height limit.
            int ch = i == 0 ? getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cw, ch);
            if (i == 0) {
                height = child.getMeasuredHeight();
            } else {
                // For example, visible buttons measured 80 and 60 wide give menuWidth 140.
                menuWidth += child.getMeasuredWidth();
            }
        }
        // Menu buttons take the height of the content.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Second pass: each button keeps its width but is forced to exactly the content's
            // height.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The width is always the spec's size, whatever its mode. The height is the content's
        // height, resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are placed side by side from 0. With width 1080 and buttons of 80 and 60,
            // the buttons sit at 1080–1160 and 1160–1220, off screen until scrolled. GONE children
            // take no space.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A move becomes a swipe only when it passes the slop and is more horizontal than
                // vertical. The parent is then told not to intercept, so a scrolling list does not
                // take the gesture, and returning true sends the rest of it to onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves opposite to the finger. A finger moving 30 px left raises
                // scrollX by 30, and the result is clamped to 0..menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to the parent for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps at half the menu width. With menuWidth 140, scrollX 71 opens fully and 70
                // closes.
                if (getScrollX() > menuWidth / 2) {
                    smoothScrollTo(menuWidth);
                } else {
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Hides the menu with an animation. */
    private void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current scroll to x over 200 ms. The delta is negative when closing.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the animation. The loop keeps invalidating each frame until
        // the Scroller reports it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any running snap and resets the scroll, so the row is closed if it is attached
        // again.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
