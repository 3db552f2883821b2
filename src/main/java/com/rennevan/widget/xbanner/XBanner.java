/*
 * Hosts a full-size ViewPager with a row of dots over its bottom centre. With n > 1 models the
 * pager adapter reports n * 1000 pages and maps each position to a model by position % n, starting
 * in the middle so both swipe directions find pages. Auto play posts autoPlayTask, which advances
 * one page and reposts itself while canPlay holds. Data, flag, attach, visibility and
 * touch-release changes all go through restartAutoPlay, which removes pending posts before posting
 * again, so repeated calls never stack ticks.
 */
package com.rennevan.widget.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per model, inflated from the layout given to
 * {@link #setBannerData(int, List)} and filled by the {@link XBannerAdapter}. With more than one
 * page it loops and, when auto play is on, turns every few seconds; dots show the current page.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;
    /** Pages per model when looping, so the pager can be turned both ways for a long time. */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> models = new ArrayList<>();
    private int itemLayoutId;
    private boolean autoPlayAble = true;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    /**
     * canPlay is checked on each tick, so detaching, hiding, turning auto play off or dropping to
     * one model ends the loop at its next run.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (canPlay()) {
                // Moves one page forward with animation; because of the looped page count, the
                // step from the last model lands on the first.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots follow the model index, not the raw pager position.
                selectDot(realPosition(position));
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** Shows one page per model, each inflated from {@code layoutResId}. */
    public void setBannerData(@LayoutRes int layoutResId, List<?> data) {
        itemLayoutId = layoutResId;
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        // A new adapter each call, so pages built from the old data are all rebuilt.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (models.size() > 1) {
            // Example: 4 models give 4000 pages; starting at 2000, where 2000 % 4 = 0, shows the
            // first model with 2000 pages on either side.
            viewPager.setCurrentItem(models.size() * LOOP_FACTOR / 2, false);
        }
        indicator.removeAllViews();
        // A single model gets no dots, and with getCount equal to 1 it does not loop either.
        if (models.size() > 1) {
            for (int i = 0; i < models.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
            // Matches the start page, which always maps to model 0.
            selectDot(0);
        }
        restartAutoPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval drawable per dot on every selection, white for the current page and
            // half-transparent white otherwise.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int realPosition(int position) {
        // An empty list maps to 0 so nothing divides by zero.
        return models.isEmpty() ? 0 : position % models.size();
    }

    private boolean canPlay() {
        // A null window token means the view is not attached, so nothing is posted for a banner
        // that is off screen.
        return autoPlayAble && models.size() > 1 && getWindowToken() != null && getVisibility() == VISIBLE;
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (canPlay()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No turning while a finger is on the banner.
        int action = ev.getActionMasked();
        // dispatchTouchEvent sees each event before the pager does, so the pause holds even though
        // the pager consumes the swipe.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards calls that arrive from the superclass constructor, before viewPager and the other
        // fields have been assigned.
        if (viewPager != null) {
            restartAutoPlay();
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5 + 0.5, giving 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With 0 or 1 models the count is the plain size, so there is nothing to loop.
            return models.size() > 1 ? models.size() * LOOP_FACTOR : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: position 2001 with 4 models shows model 1.
            final int real = realPosition(position);
            final Object model = models.get(real);
            final View view = LayoutInflater.from(container.getContext()).inflate(itemLayoutId, container, false);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, view, real);
            }
            // The listener captures this page's model and real index, so a click reports the page
            // that was built, not the pager's raw position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, model, view, real);
                    }
                }
            });
            // The inflated view is also the page's key, which is why isViewFromObject compares
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are inflated anew when the pager returns to them, so loadBanner runs
            // again for each visit.
            container.removeView((View) object);
        }
    }
}
