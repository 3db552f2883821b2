package com.rennevan.module.book.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The reader's page view. It creates the page loader (local TXT or network book) and passes taps
 * on to the reading screen through {@link TouchListener}.
 */
public class PageView extends BasePageView {
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;

    public PageView(Context context) {
        super(context);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The loader is made once; later calls return the same one.
     */
    public PageLoader getPageLoader(boolean isLocal) {
        if (mPageLoader == null) {
            mPageLoader = isLocal ? new LocalPageLoader(this) : new NetPageLoader(this);
            onLoaderCreated();
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPageLoader = null;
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
        return mPageLoader.nextPage();
    }

    @Override
    protected boolean turnPrev() {
        return mPageLoader.prev();
    }

    @Override
    protected void turnCancelled() {
        mPageLoader.revertPageTurn();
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
    }
}
