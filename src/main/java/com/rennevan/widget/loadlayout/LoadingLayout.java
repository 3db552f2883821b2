/*
 * A FrameLayout that puts a state layer over a screen. ensureViews runs once, on inflate or on
 * first use. It counts the existing children as content and then adds four full-size state views
 * after them: a spinner with text, empty, error and network error. show makes only the views for
 * one state visible, records it in state, and sets the layer's clickability, background and
 * visibility to match.
 */
package com.rennevan.widget.loadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * State layer placed over a screen's content: loading, empty, error ("state") and network error.
 * Children given in XML are the content; without any, showContent() hides the layer so the
 * content beneath it shows. Each state view has its own click listener (retry).
 */
public class LoadingLayout extends FrameLayout {

    /**
     * State codes used by show. The layer starts in LOADING, so it shows the spinner as soon as
     * its views are built.
     */
    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, STATE = 3, NETWORK = 4;

    private static final String EMPTY_TEXT = "暂无数据";

    private LinearLayout loadingView;
    private TextView emptyView, stateView, networkView;
    /**
     * Children at indices below this are content. show works by index, so children added after
     * ensureViews are not treated as content.
     */
    private int contentCount;
    private int state = LOADING;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private void ensureViews() {
        // loadingView marks that the views exist. Every public entry calls this, so a layout built
        // in code creates its views on first use, with contentCount 0.
        if (loadingView != null) return;
        contentCount = getChildCount();
        Context context = getContext();
        // 40 dp in pixels for the spinner; at density 3 this is 120 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressWheel(context), new LinearLayout.LayoutParams(size, size));
        TextView loadingText = stateText("加载中...");
        loadingView.addView(loadingText);
        // The state views are added after the content, so they are drawn above it.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = stateText(EMPTY_TEXT);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = stateText("加载失败，点击重试");
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        networkView = stateText("网络异常，点击重试");
        addView(networkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the current state to the new views.
        show(state);
    }

    private TextView stateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private void show(int newState) {
        ensureViews();
        // Recorded for isShowLoading.
        state = newState;
        for (int i = 0; i < contentCount; i++) {
            getChildAt(i).setVisibility(newState == CONTENT ? VISIBLE : GONE);
        }
        loadingView.setVisibility(newState == LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(newState == EMPTY ? VISIBLE : GONE);
        stateView.setVisibility(newState == STATE ? VISIBLE : GONE);
        networkView.setVisibility(newState == NETWORK ? VISIBLE : GONE);
        // The layer blocks touches to the content under it while it shows a state.
        setClickable(newState != CONTENT);
        // White hides the content under a state view. Transparent lets it show in CONTENT.
        setBackgroundColor(newState == CONTENT ? Color.TRANSPARENT : Color.WHITE);
        // With no content children, CONTENT hides the whole layer so the views beneath it show.
        // With children it stays visible to display them.
        setVisibility(newState == CONTENT && contentCount == 0 ? GONE : VISIBLE);
    }

    public void showLoading() {
        show(LOADING);
    }

    public boolean isShowLoading() {
        return state == LOADING;
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        showEmpty(EMPTY_TEXT);
    }

    public void showEmpty(String message) {
        ensureViews();
        // The text is set before switching. It persists, so showEmpty() puts the default text
        // back.
        emptyView.setText(message);
        show(EMPTY);
    }

    /** Shows the error view, which retries through the state click listener. */
    public void showState() {
        show(STATE);
    }

    public void showNetworkError() {
        show(NETWORK);
    }

    /**
     * Listeners go directly on the state text views, so a tap reaches them only while that view is
     * visible.
     */
    public void setEmptyClickListener(View.OnClickListener listener) {
        ensureViews();
        emptyView.setOnClickListener(listener);
    }

    public void setStateClickListener(View.OnClickListener listener) {
        ensureViews();
        stateView.setOnClickListener(listener);
    }

    public void setNetWorkErrorClickListener(View.OnClickListener listener) {
        ensureViews();
        networkView.setOnClickListener(listener);
    }
}
