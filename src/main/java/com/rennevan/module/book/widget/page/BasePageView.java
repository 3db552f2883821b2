package com.rennevan.module.book.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Page-turning view shared by the reader and the random reader. The loader renders whole pages
 * (background, then text) into the bitmap returned by getNextPage/getBgBitmap; this view shows the
 * current page and animates a turn from the current bitmap to the next one.
 * <p>
 * Page mode 0 (simulation) slides both pages, any other mode covers: the turning page moves over
 * the one beneath it. Taps: the centre opens the menu, the left half turns back, the right half
 * turns forward. A drag turns the page with the finger; releasing after moving back cancels.
 */
public abstract class BasePageView extends View {
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_NEXT = 1;
    private static final int DIRECTION_PREV = 2;
    private static final int ANIM_DURATION = 350;

    private int mViewWidth;
    private int mViewHeight;
    private Bitmap mCurBitmap;
    private Bitmap mNextBitmap;
    private Bitmap mThemeBitmap;
    private int mBgColor;
    private int mPageMode;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final GradientDrawable mShadow;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int mDirection = DIRECTION_NONE;
    private float mOffset;
    private boolean mAnimating;
    private boolean mDragging;
    private boolean mCancel;
    private boolean mCanCancel;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mMoved;
    private boolean mIgnoreGesture;

    public BasePageView(Context context) {
        this(context, null);
    }

    public BasePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
    }

    /* ------------------------------------------------------------------ loader hooks */

    /** Whether a loader exists to draw and turn pages. */
    protected abstract boolean hasLoader();

    /** Lets the loader render the page it holds as current into the bitmap. */
    protected abstract void drawPage(Bitmap bitmap);

    protected abstract void onDisplaySize(int width, int height);

    /** Moves the loader one page forward; it then calls drawNextPage. */
    protected abstract boolean turnNext();

    /** Moves the loader one page back; it then calls drawNextPage. */
    protected abstract boolean turnPrev();

    /** Takes the loader back to the page shown before the cancelled turn. */
    protected abstract void turnCancelled();

    /** The loader's page status; only a finished page (2) may be turned back to. */
    protected abstract int pageStatus();

    /** False when the touch listener used the touch itself (e.g. to close a menu). */
    protected abstract boolean allowTouch();

    protected abstract void onCenterTap();

    /** Handles taps on the loader's own areas (buttons, ads); true when the tap was used. */
    protected abstract boolean onAreaTap(float x, float y);

    /* ------------------------------------------------------------------ public api */

    public void setPageMode(int pageMode) {
        mPageMode = pageMode;
    }

    /** The theme image, shown behind the pages until the first page is drawn. */
    public void setBgBitmap(Bitmap bitmap) {
        mThemeBitmap = bitmap;
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    /** The bitmap the loader paints a page's background into: the page being composed. */
    public Bitmap getBgBitmap() {
        return mNextBitmap;
    }

    /** The bitmap the next page is drawn into. */
    public Bitmap getNextPage() {
        return mNextBitmap;
    }

    public boolean isPrepare() {
        return mCurBitmap != null && mNextBitmap != null;
    }

    public boolean isRunning() {
        return mAnimating || mDragging;
    }

    /** Redraws the current page without animation. */
    public void drawCurPage() {
        if (!isPrepare() || !hasLoader()) {
            return;
        }
        finishTurn();
        drawPage(mNextBitmap);
        swapBitmaps();
        invalidate();
    }

    /** Draws the page the loader has just turned to; the running turn animates towards it. */
    public void drawNextPage() {
        if (!isPrepare() || !hasLoader()) {
            return;
        }
        drawPage(mNextBitmap);
        invalidate();
    }

    /** Redraws after the loader's content or look changed. */
    public void refreshPage() {
        drawCurPage();
    }

    public boolean autoNextPage() {
        return autoTurn(DIRECTION_NEXT);
    }

    public boolean autoPrevPage() {
        return autoTurn(DIRECTION_PREV);
    }

    public void onDestroy() {
        mScroller.abortAnimation();
        mAnimating = false;
        mDragging = false;
        mThemeBitmap = null;
        if (mCurBitmap != null) {
            mCurBitmap.recycle();
            mCurBitmap = null;
        }
        if (mNextBitmap != null) {
            mNextBitmap.recycle();
            mNextBitmap = null;
        }
    }

    /* ------------------------------------------------------------------ view */

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        mViewWidth = w;
        mViewHeight = h;
        mScroller.abortAnimation();
        mAnimating = false;
        mDragging = false;
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (hasLoader()) {
            onDisplaySize(w, h);
        }
    }

    /** Called by subclasses once their loader exists, in case the size is already known. */
    protected void onLoaderCreated() {
        if (isPrepare()) {
            onDisplaySize(mViewWidth, mViewHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mThemeBitmap != null && !mThemeBitmap.isRecycled()) {
            canvas.drawBitmap(mThemeBitmap, 0, 0, mPaint);
        } else {
            canvas.drawColor(mBgColor);
        }
        if (!isPrepare()) {
            return;
        }
        if (!isRunning() || mDirection == DIRECTION_NONE) {
            canvas.drawBitmap(mCurBitmap, 0, 0, mPaint);
            return;
        }
        boolean slide = mPageMode == 0;
        if (mDirection == DIRECTION_NEXT) {
            // The current page leaves to the left (mOffset from 0 to -width).
            canvas.drawBitmap(mNextBitmap, slide ? mViewWidth + mOffset : 0, 0, mPaint);
            canvas.drawBitmap(mCurBitmap, mOffset, 0, mPaint);
            drawShadow(canvas, (int) (mViewWidth + mOffset));
        } else {
            // The previous page comes in from the left (mOffset from 0 to width).
            canvas.drawBitmap(mCurBitmap, slide ? mOffset : 0, 0, mPaint);
            canvas.drawBitmap(mNextBitmap, mOffset - mViewWidth, 0, mPaint);
            drawShadow(canvas, (int) mOffset);
        }
    }

    private void drawShadow(Canvas canvas, int left) {
        if (left <= 0 || left >= mViewWidth) {
            return;
        }
        mShadow.setBounds(left, 0, left + 30, mViewHeight);
        mShadow.draw(canvas);
    }

    @Override
    public void computeScroll() {
        if (!mAnimating) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            postInvalidate();
        }
        if (mScroller.isFinished()) {
            endTurn();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPrepare() || !hasLoader()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                finishTurn();
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mMoved = false;
                mDirection = DIRECTION_NONE;
                mIgnoreGesture = !allowTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIgnoreGesture) {
                    break;
                }
                if (!mMoved && (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    if (Math.abs(x - mDownX) > mTouchSlop) {
                        startDrag(x < mDownX ? DIRECTION_NEXT : DIRECTION_PREV);
                    }
                }
                if (mDragging) {
                    mOffset = mDirection == DIRECTION_NEXT ? Math.min(0, x - mDownX) : Math.max(0, x - mDownX);
                    mCancel = mDirection == DIRECTION_NEXT ? x > mLastX : x < mLastX;
                    mLastX = x;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIgnoreGesture) {
                    break;
                }
                if (!mMoved) {
                    onTap(x, y);
                } else if (mDragging) {
                    mDragging = false;
                    startAnimation(mCancel && mCanCancel);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    startAnimation(mCanCancel);
                }
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        if (onAreaTap(x, y)) {
            return;
        }
        if (x > mViewWidth / 3f && x < mViewWidth * 2 / 3f && y > mViewHeight / 3f && y < mViewHeight * 2 / 3f) {
            onCenterTap();
            return;
        }
        autoTurn(x < mViewWidth / 2f ? DIRECTION_PREV : DIRECTION_NEXT);
    }

    /* ------------------------------------------------------------------ turning */

    private boolean autoTurn(int direction) {
        if (!isPrepare() || !hasLoader()) {
            return false;
        }
        finishTurn();
        if (!beginTurn(direction)) {
            return false;
        }
        startAnimation(false);
        return true;
    }

    private void startDrag(int direction) {
        if (beginTurn(direction)) {
            mDragging = true;
            mCancel = false;
        }
    }

    private boolean beginTurn(int direction) {
        mOffset = 0;
        boolean turned = direction == DIRECTION_NEXT ? turnNext() : turnPrev();
        mDirection = turned ? direction : DIRECTION_NONE;
        // A turn onto a page that is still loading cannot be taken back.
        mCanCancel = turned && pageStatus() == 2;
        return turned;
    }

    private void startAnimation(boolean cancel) {
        mCancel = cancel;
        mAnimating = true;
        int target;
        if (cancel) {
            target = 0;
        } else {
            target = mDirection == DIRECTION_NEXT ? -mViewWidth : mViewWidth;
        }
        int start = (int) mOffset;
        int duration = mViewWidth == 0 ? 0 : ANIM_DURATION * Math.abs(target - start) / mViewWidth;
        mScroller.startScroll(start, 0, target - start, 0, Math.max(duration, 1));
        invalidate();
    }

    /** Completes a running animation at once. */
    private void finishTurn() {
        if (mDragging) {
            mDragging = false;
            mCancel = mCanCancel;
            mAnimating = true;
        }
        if (mAnimating) {
            mScroller.abortAnimation();
            endTurn();
        }
    }

    private void endTurn() {
        if (!mAnimating) {
            return;
        }
        mAnimating = false;
        int direction = mDirection;
        mDirection = DIRECTION_NONE;
        mOffset = 0;
        if (direction == DIRECTION_NONE) {
            return;
        }
        if (mCancel) {
            mCancel = false;
            turnCancelled();
        } else {
            swapBitmaps();
        }
        invalidate();
    }

    private void swapBitmaps() {
        Bitmap tmp = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = tmp;
    }
}
