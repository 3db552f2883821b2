/*
 * Draws the non-text parts of a reader page onto a bitmap: background, title, page number, chapter
 * progress, battery icon and clock. Calls follow an order. initViewParameter supplies the display
 * size used to place items along the bottom edge. init wraps the target bitmap in a canvas and
 * sets the tip color. Only then can the draw methods run, since each one writes to that canvas.
 * All text shares one tip paint, so it has a single size and color.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StringUtils;

import java.text.DecimalFormat;

public class DrawBgUtil {

    private Canvas canvas; // bitmap page
    private int mDisplayWidth;
    private int mDisplayHeight;
    private Paint mTipPaint = new Paint(); // other tip
    private Paint mBatteryPaint; // battery

    /**
     * drawBg tip margin
     */
    private int tipMarginHeight;
    private int mMarginWidth;


    public DrawBgUtil() {
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(CanvasUtil.mTopTipSize);
        mTipPaint.setAntiAlias(true);
        mTipPaint.setSubpixelText(true);

        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);

        // These values equal CanvasUtil's mMarginHeight and mMarginWidth.
        tipMarginHeight = 30;
        mMarginWidth = 52;

    }

    /**
     * get init view parameters
     */
    public void initViewParameter(int mDisplayWidth, int mDisplayHeight) {
        this.mDisplayWidth = mDisplayWidth;
        this.mDisplayHeight = mDisplayHeight;
    }

    /**
     * bind the page bitmap and set the tip color
     */
    public void init(Bitmap bitmap, int mTextColor) {
        this.mDisplayWidth = mDisplayWidth;
        this.mDisplayHeight = mDisplayHeight;

        // A new Canvas is made on each call, so the draw methods write into the bitmap passed most
        // recently.
        this.canvas = new Canvas(bitmap);
        this.mTipPaint.setColor(mTextColor);
        this.mBatteryPaint.setColor(mTextColor);
    }

    /**
     * drawBg image, or color when there is no image
     */
    public void drawBg(int bg, Bitmap bgImg) {
        if (bgImg != null) {
            // The image is drawn unscaled at the origin, so any area it does not cover keeps its
            // earlier pixels.
            canvas.drawBitmap(bgImg, 0, 0, null);
        } else {
            canvas.drawColor(bg);
        }
    }

    /**
     * drawTitle, offset down by titleY
     */
    public void drawTitle(String title, int titleY) {
        float titleX = mMarginWidth;
        float titleToTop = tipMarginHeight;
        titleToTop += titleY;

        // fontMetrics.top is negative, so subtracting it moves the baseline down until the tops of
        // the glyphs sit at tipMarginHeight + titleY.
        float y = titleToTop - mTipPaint.getFontMetrics().top;
        canvas.drawText(title, titleX, y, mTipPaint);
    }

    /**
     * drawBg bottom page_number
     */
    public void drawPageNum(int page, int totalPage) {
        // The baseline is placed so the text's descent ends tipMarginHeight above the bottom, and
        // the label is right-aligned inside mMarginWidth.
        float pageY = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        String pageStr = "第" + page + "/" + totalPage + "页";
        canvas.drawText(pageStr, mDisplayWidth - mTipPaint.measureText(pageStr) - mMarginWidth, pageY, mTipPaint);
    }

    /**
     * drawBg percent
     */
    public void drawProgress(int page, int totalPage) {
        // show maximum 100% in the last page
        if (page > totalPage) {
            page = totalPage;
        }
        // show chapter percent
        float percentX = 0;
        float percentY = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        // Float division: page 3 of 8 gives 3 / 8 * 100 = 37.5, which is formatted as 37.50%.
        String percentStr = new DecimalFormat("0.00").format((float) page / totalPage * 100) + "%";

        // Centers the text horizontally by halving the space left beside it.
        percentX = (mDisplayWidth - mTipPaint.measureText(percentStr)) / 2.0f;
        canvas.drawText(percentStr, percentX, percentY, mTipPaint);
    }

    /**
     * drawBg battery and time
     */
    public void drawTime(int level) {

        int curTopHeight = mDisplayHeight - tipMarginHeight;

        /**
         * drawBg battery
         */
        int W = ScreenUtils.dpToPx(6);
        // The battery is as wide as three measured characters and as tall as the text size, so the
        // icon scales with the tip font.
        int oriBatWidth = (int) mTipPaint.measureText("xxx");
        int oriBatHeight = (int) mTipPaint.getTextSize();
        // Battery border drawBg
        Rect rec = new Rect(mMarginWidth, curTopHeight - oriBatHeight, oriBatWidth + mMarginWidth, curTopHeight - ScreenUtils.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(1);
        canvas.drawRect(rec, mBatteryPaint);
        // Battery level filling, stroke+gap 1+1
        float bfw = (float) (rec.width() - 2 - 1) * (float) (level / 100.0f);
        RectF rect = new RectF(mMarginWidth + 1 + 1, rec.top + 1 + 1, mMarginWidth + 1 + 1 + bfw, rec.bottom - 1 - 1);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, mBatteryPaint);
        // Battery top, W high and vertically centred on the border
        Rect bh = new Rect(oriBatWidth + mMarginWidth, curTopHeight - (oriBatHeight + W) / 2, oriBatWidth + mMarginWidth + ScreenUtils.dpToPx(2), curTopHeight - (oriBatHeight + W) / 2 + W - ScreenUtils.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bh, mBatteryPaint);

        // time after the battery
        float percentY = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        String percentStr = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        // The clock starts 10 dp to the right of the battery body's right edge, past the 2 dp
        // battery top.
        float percentX = oriBatWidth + mMarginWidth + ScreenUtils.dpToPx(10);
        canvas.drawText(percentStr, percentX, percentY, mTipPaint);
    }
}
