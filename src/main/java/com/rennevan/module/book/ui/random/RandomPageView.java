package com.rennevan.module.book.ui.random;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.rennevan.module.book.widget.page.BasePageView;

/**
 * Page view of the random reader. It owns the random loader and asks the screen, through
 * {@link TouchListener}, before every touch and page turn.
 */
public class RandomPageView extends BasePageView {
    private RandomPageLoader mPageLoader;
    private TouchListener mTouchListener;

    public RandomPageView(Context context) {
        super(context);
    }

    public RandomPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The loader is made once; later calls return the same one.
     */
    public RandomPageLoader getPageLoader() {
        if (mPageLoader == null) {
            mPageLoader = new RandomNetPageLoader(this);
            onLoaderCreated();
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected boolean hasLoader() {
        return mPageLoader != null;
    }

    @Override
    protected void drawPage(Bitmap bitmap) {
        mPageLoader.onDraw(bitmap);
    }

    @Override
    protected void onDisplaySize(int width, int height) {
        mPageLoader.setDisplaySize(width, height);
    }

    @Override
    protected boolean turnNext() {
        return (mTouchListener == null || mTouchListener.nextPage()) && mPageLoader.nextPage();
    }

    @Override
    protected boolean turnPrev() {
        return (mTouchListener == null || mTouchListener.prePage()) && mPageLoader.prev();
    }

    @Override
    protected void turnCancelled() {
        mPageLoader.cancelPageTurn();
        if (mTouchListener != null) {
            mTouchListener.cancel();
        }
    }

    @Override
    protected int pageStatus() {
        return mPageLoader.getPageStatus();
    }

    @Override
    protected boolean allowTouch() {
        return mTouchListener == null || mTouchListener.onTouch();
    }

    @Override
    protected void onCenterTap() {
        if (mTouchListener != null) {
            mTouchListener.center();
        }
    }

    @Override
    protected boolean onAreaTap(float x, float y) {
        if (mPageLoader.isResTouchEvent(x, y)) {
            mPageLoader.setResTouchEvent();
            return true;
        }
        if (mPageLoader.isLastPage() && mPageLoader.isAdvTouchEvent(y)) {
            mPageLoader.setAdvTouchEvent();
            return true;
        }
        return false;
    }

    public interface TouchListener {
        /**
         * @return false when the touch was used by the screen and must not turn the page
         */
        boolean onTouch();

        /** A tap in the middle of the page. */
        void center();

        /** A page turn was taken back. */
        void cancel();

        /** @return whether the page may turn forward */
        boolean nextPage();

        /** @return whether the page may turn back */
        boolean prePage();
    }
}
