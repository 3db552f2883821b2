/*
 * Shared layout values for the reader page, plus two helpers that size the top and bottom tip
 * bands. The spacing values are computed once, when the class loads, from dimension resources
 * through the app's context and activity, so those must be available before this class is first
 * used.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Paint;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.ScreenUtils;

public class CanvasUtil {

    /**
     * margin
     */
    public static final int mMarginWidth = 52;
    public static final int mMarginHeight = 30;

    /**
     * cover
     */
    public static final int mCoverWidth = 290;
    public static final int mCoverHeight = 390;

    /**
     * top
     */
    public static final int mChapterToTop = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_50));

    /**
     * chapter
     */
    public static final int mContentToChapter = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_70));
    public static final int mContentToTop = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_40));
    public static final int mContentLineSpacing = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_22));
    public static final int mContentParagraphSpacing = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_40));

    /**
     * TopTipSize
     */
    public static final int mTopTipSize = ScreenUtils.spToPx(12);

    /**
     * Height is mMarginHeight plus the measured width of a two-character sample at mTopTipSize
     * plus adHeight. For example, a 24 px sample with adHeight 200 gives 30 + 24 + 200 = 254.
     */
    public static int getTopTipHeight(int adHeight) {

        Paint drawTopTipPaint = new Paint();
        drawTopTipPaint.setTextSize(mTopTipSize);
        return (int) (mMarginHeight + drawTopTipPaint.measureText("文字") + adHeight);
    }

    /**
     * Same sum as getTopTipHeight, without an ad height.
     */
    public static int getBottomHeight() {

        Paint drawTopTipPaint = new Paint();
        drawTopTipPaint.setTextSize(mTopTipSize);
        return (int) (mMarginHeight + drawTopTipPaint.measureText("文字"));
    }


}
