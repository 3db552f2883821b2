/*
 * Lays out chapter text into pages and paints those pages, the book cover page and status tips
 * onto one shared canvas. Callers set the display size with initViewParameter, the canvas and
 * measuring text with init, and text size and spacing with setApartParameter. analyzeContent then
 * splits a chapter into TxtPage objects by subtracting each line's height from the visible height.
 * drawFinshContent paints one page, highlighting the line range that initVoice stored when reading
 * aloud. Cover pages go through drawCover, which may hand an image load to CoverBitmapTarget; that
 * target writes back into the package-visible cover fields and canvas.
 */
package com.rennevan.module.book.widget.page.body;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.IOUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BitmapUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawContentUtil {
    private int mDisplayWidth;
    private int mDisplayHeight;

    private int mMarginWidth;
    private int mMarginHeight;

    /**
     * Text area: display width less both side margins, and display height less the top tip, the
     * bottom bar and one vertical margin; analyzeContent fills each page against mVisibleHeight.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Cover bitmap and its top-left corner and size, package-visible so CoverBitmapTarget can set
     * them. Once coverImg is non-null, drawCover redraws it instead of loading again.
     */
    Bitmap coverImg;
    int coverX;
    int coverY;
    int coverWidth;
    int coverHeight;

    private Paint mTitlePaint;
    private Paint mTextPaint;
    /**
     * The two voice paints fill the highlight rectangle behind the lines being read aloud; their
     * sizes also give titleHeight and textHeight.
     */
    private Paint mTitleVoicePaint;
    private Paint mTextVoicePaint;
    private Paint mCoverPaint;
    private Paint mCoverTitlePaint;
    Paint mMaskPaint;

    /**
     * Page background for the cover page, decoded and scaled once and then reused on every cover
     * draw.
     */
    private Bitmap mCoverTranBmp;

    /**
     * Scratch rectangle shared by all text measurements; each measurement overwrites it, so a
     * result must be read before the next call.
     */
    private Rect rect;

    /**
     * Pixel heights of a sample string at the title and body sizes, used as the per-line advance
     * when drawing.
     */
    private int textHeight;
    private int titleHeight;
    /**
     * True when the cover shown is the placeholder image; only then does
     * drawErrorAndLocalCoverTitle draw the title over it.
     */
    boolean isErrorCoverImg = false;
    private String tempMesureText;
    /**
     * Added to the body text size, in sp, to get the title size.
     */
    private final int EXTRA_TITLE_SIZE = 4;

    private int mTitleSize;
    private int mTextSize;
    private int mTextColor;

    /**
     * Inclusive range of line indices highlighted in voice mode, set by initVoice and read by
     * drawFinshContent.
     */
    private int lineStart;
    private int lineEnd;
    private int content2Top;
    private int content2Chapter;
    private int contentLineSpacing;
    private int contentParagraphSpacing;
    private int chapter2Top;
    /**
     * Set on every drawFinshContent call; CoverBitmapTarget checks it so that a late load does
     * nothing once a non-cover page has been drawn.
     */
    boolean isCoverPage = false;
    Activity mActivity;
    Canvas canvas;

    public DrawContentUtil(Activity mActivity) {
        this.mActivity = mActivity;
        mTitlePaint = new TextPaint();
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        mTitleVoicePaint = new TextPaint();
        mTitleVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.colorBgReadVoice));
        mTitleVoicePaint.setAntiAlias(true);

        mTextVoicePaint = new TextPaint();
        mTextVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.colorBgReadVoice));
        mTextVoicePaint.setAntiAlias(true);

        mCoverPaint = new TextPaint();
        mCoverPaint.setAntiAlias(true);

        mCoverTitlePaint = new TextPaint();
        mCoverTitlePaint.setAntiAlias(true);

        mMaskPaint = new TextPaint();

        mMaskPaint.setAntiAlias(true);
        // Margins and cover size are in pixels; initViewParameter replaces the cover size with one
        // derived from the display width.
        mMarginWidth = 52;
        mMarginHeight = 30;

        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());

        coverWidth = 290;
        coverHeight = 390;

        // Copied from CanvasUtil; contentLineSpacing is later rescaled by setApartParameter, while
        // the other spacings stay as copied.
        content2Top = CanvasUtil.mContentToTop;
        content2Chapter = CanvasUtil.mContentToChapter;
        contentLineSpacing = CanvasUtil.mContentLineSpacing;
        contentParagraphSpacing = CanvasUtil.mContentParagraphSpacing;
        chapter2Top = CanvasUtil.mChapterToTop;
    }

    /**
     * 初始化界面参数
     */
    public void initViewParameter(int displayWidth, int displayHeight, int tipStyle) {
        this.mDisplayWidth = displayWidth;
        this.mDisplayHeight = displayHeight;

        // The cover keeps a 1:1.4 ratio; for a 1080 px wide display, coverWidth is 313 (313.2
        // truncated) and coverHeight is 438 (438.2 truncated).
        coverWidth = (int) (displayWidth * 0.29);
        coverHeight = (int) (coverWidth * 1.4);

        /**
         * 可视宽高:整个View的宽高-内容间距*2，
         */
        mVisibleWidth = displayWidth - mMarginWidth * 2;
        // Only one vertical margin is taken off, on top of the tip and bottom bar heights.
        mVisibleHeight = displayHeight - CanvasUtil.getTopTipHeight(tipStyle) - CanvasUtil.getBottomHeight();
        mVisibleHeight -= mMarginHeight;
    }

    /**
     * 画布参数
     */
    public void init(Canvas canvas) {
        this.canvas = canvas;
        // This long sample sentence is only ever passed to breakText, to count how many characters
        // fit a width; it must be set before drawCover or drawErrorAndLocalCoverTitle run.
        tempMesureText = "这是一本小说的很长很长的名字，我也不知道有多长，用来测量文字长度";
    }

    /**
     * 初始化相应参数的画笔参数
     */
    public void setApartParameter(ReadSettingManager readSettingManager) {
        // The title size is the body size plus 4 sp converted to pixels.
        mTextSize = readSettingManager.getTextSize();
        mTitleSize = mTextSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        // The interval is stored as a string and scales the base line spacing; for example, a base
        // of 20 px with an interval of 1.5 gives 30 px.
        double interval = Double.parseDouble(readSettingManager.getInterval());
        contentLineSpacing = (int) (CanvasUtil.mContentLineSpacing * interval);
        setPaintSize();
    }

    /**
     * 初始化相应参数的画笔参数
     */
    public void setApartParameter(ReadSettingManager readSettingManager, int contentSize, double lineSpace) {
        // Persists the new size and spacing to the settings first, then applies them the same way
        // as the other overload.
        readSettingManager.setInterval(String.valueOf(lineSpace));
        readSettingManager.setTextSize(contentSize);

        mTextSize = contentSize;
        mTitleSize = contentSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        contentLineSpacing = (int) (CanvasUtil.mContentLineSpacing * lineSpace);
        setPaintSize();
    }

    /**
     * 设置内容、标题字体大小
     */
    private void setPaintSize() {
        mTextPaint.setTextSize(mTextSize);// 画笔的文字大小
        mTitlePaint.setTextSize(mTitleSize);// 标题画笔文字大小
        mTextVoicePaint.setTextSize(mTextSize);
        mTitleVoicePaint.setTextSize(mTitleSize);

        // Cover titles drawn over the placeholder use 80% of the title size.
        mCoverTitlePaint.setTextSize((float) (mTitleSize * 0.8));
        rect = new Rect();
        // The voice paints were just given the same sizes as the text and title paints, so these
        // heights match the drawn text.
        mTitleVoicePaint.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        titleHeight = rect.height();

        mTextVoicePaint.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        textHeight = rect.height();
    }

    /**
     * 返回画笔的文字高度
     */
    private int getTextHeight(Paint r) {
        // The rect may still be null if setPaintSize has not yet run.
        if (rect == null) {
            rect = new Rect();
        }
        r.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        return rect.height();
    }

    /**
     * 设置画笔颜色
     */
    public void setpaintColor(int color) {
        mTextColor = color;
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
    }

    /**
     * 返回参数文字的矩形框
     */
    private Rect getTextRect(String text, Paint paint) {
        // Returns the shared rect, so the result is overwritten by the next measurement.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 绘制提示文本
     */
    public void drawUnFinshTip(int tipType, TipBodyUtil tipBodyUtil) {
        // Type 4 is drawn entirely by the tip body; the other types draw a centred text line.
        if (tipType == 4 && tipBodyUtil != null) {
            tipBodyUtil.drawableChangeRes(canvas, mTextSize, mTextColor, mDisplayWidth, mDisplayHeight);
            return;
        }
        // Types not listed in the switch draw an empty string.
        String tip = "";
        switch (tipType) {
            case 3:
            case 9:
                tip = "加载失败(点击边缘重试)";
                break;
            case 5:
                tip = "正在排版请等待...";
                break;
            case 6:
                tip = "文件解析错误";
                break;
            default:
                break;
        }

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // 将提示语句放到正中间
        float textWidth = mTextPaint.measureText(tip);
        // Centres horizontally; for a 1080 px display and a 400 px tip, x is 340. The y value is
        // used as the baseline, so the text sits slightly above the true centre.
        float pivotX = (mDisplayWidth - textWidth) / 2;
        float pivotY = (mDisplayHeight - textHeight) / 2;
        canvas.drawText(tip, pivotX, pivotY, mTextPaint);
    }

    /**
     * @return 处理 语音页数 的位置
     */
    public int initVoice(TxtPage currentPage, boolean isVoicePlayMode, int voiceValue) {
        // Returns voiceValue, clamped to the page's last paragraph, except that the last paragraph
        // returns 0. For a page of 5 paragraphs, 2 returns 2, while 7 is clamped to 4 and returns
        // 0. lineStart and lineEnd are reset even when not in voice mode.
        int voicePosition = 0;
        lineStart = 0;
        lineEnd = 0;
        if (isVoicePlayMode && currentPage != null && !currentPage.getParaToLine().isEmpty()) {
            if (voiceValue >= currentPage.getParaToLine().size()) {
                voiceValue = currentPage.getParaToLine().size() - 1;
            }
            // Each map built by analyzeContent holds one entry, from the paragraph's first line
            // index to its last, both inclusive.
            for (Map.Entry<Integer, Integer> stringEntry : currentPage.getParaToLine().get(voiceValue).entrySet()) {
                lineStart = stringEntry.getKey();
                lineEnd = stringEntry.getValue();
            }
            //当多页时，且是最后 一页=0
            if (voiceValue != currentPage.getParaToLine().size() - 1) {
                voicePosition = voiceValue;
            }
        }
        return voicePosition;
    }

    /**
     * @param tipBodyUtil 绘制遮罩
     */
    public void drawEmptyContent(TipBodyUtil tipBodyUtil) {
        if (tipBodyUtil != null) {
            tipBodyUtil.drawableChangeRes(canvas, mTextSize, mTextColor, mDisplayWidth, mDisplayHeight);
        }
    }
    /**
     * 绘制内容
     *
     * @param currentPage 当前页判定
     * @param tipType     顶部提示语的位置
     * @param isVoiceMode 是否语音播放模式
     */
    public void drawFinshContent(TxtPage currentPage, ReadSettingManager readSettingManager, boolean isAdv, AdvBody advBody,
                                 int hLight, int tipType, boolean isVoiceMode) {
        // The cover page skips all line drawing, and the flag tells CoverBitmapTarget that drawing
        // is allowed.
        if (currentPage.isCoverPage()) {
            isCoverPage = true;
            drawCover(tipType, readSettingManager.isNightMode());
            return;
        }
        isCoverPage = false;
        // top is the text baseline, which starts just below the top tip area.
        float top = CanvasUtil.getTopTipHeight(tipType);
        for (int i = 0; i < currentPage.getTitleLines(); ++i) {
            if (i == 0) {
                // The chapter-to-top gap is added once, before the first title line.
                top += chapter2Top;
            }
            String line = currentPage.getLines().get(i);
            int mLeft = mMarginWidth;
            if (readSettingManager.isRTW()) {
                line = StringUtils.SimToTra(line);
            }
            if(isVoiceMode){
                if (i < lineStart || i > lineEnd) {
                    canvas.drawText(line, mLeft, top, mTitlePaint);
                } else {
                    // The highlight runs from 5 px left of the margin to the right edge of the
                    // text area, and from 5 px above the text height to 10 px below the baseline.
                    RectF re2 = new RectF(mLeft - 5, top - titleHeight - 5, mMarginWidth + mVisibleWidth, top + 10);
                    canvas.drawRect(re2, mTitleVoicePaint);
                    canvas.drawText(line, mLeft, top, mTitlePaint);
                }
            }else{
                canvas.drawText(line, mLeft, top, mTitlePaint);
            }

            // The last title line gets no line spacing; the title-to-content gap below replaces
            // it.
            if (i == currentPage.getTitleLines() - 1) {
                top += titleHeight;
            } else {
                top += contentLineSpacing + titleHeight;
            }
        }

        // A page without title lines is a continuation page and uses the smaller content-to-top
        // gap.
        if (currentPage.getTitleLines() == 0) {
            top += content2Top;
        } else {
            top += content2Chapter;
        }

        int mLeft = mMarginWidth;
        // A null line list is treated as empty here.
        int size = currentPage.getLines() != null ? currentPage.getLines().size() : 0;
        for (int i = currentPage.getTitleLines(); i < size; ++i) {
            String line = currentPage.getLines().get(i);
            if (readSettingManager.isRTW()) {
                line = StringUtils.SimToTra(line);
            }
            if(isVoiceMode){
                if (i < lineStart || i > lineEnd) {
                    canvas.drawText(line, mLeft, top, mTextPaint);
                } else {
                    RectF re2 = new RectF(mLeft - 5, top - textHeight - 5, mMarginWidth + mVisibleWidth, top + 10);
                    canvas.drawRect(re2, mTextVoicePaint);
                    canvas.drawText(line, mLeft, top, mTextPaint);
                }
            }else{
                canvas.drawText(line, mLeft, top, mTextPaint);
            }

            /*换行才是段落*/
            if (line.endsWith("\n")) {
                // analyzeContent ends every body paragraph with a newline, so only a paragraph's
                // last line gets paragraph spacing.
                top += contentParagraphSpacing + textHeight;
            } else {
                top += contentLineSpacing + textHeight;
            }

            // The ad is drawn once, after the last line, at the running baseline.
            if (isAdv && i == currentPage.getLines().size() - 1 && advBody.isAdvNotEmpty(true)) {
                advBody.setAdvView(canvas, top, hLight, isVoiceMode);
            }
        }
    }

    /**
     * 封面
     */
    private void drawCover(int tipMap, boolean isNightMode) {
        // The book comes from the BookUtils singleton rather than from the page.
        CollBookBean collBookBean = BookUtils.getInstance().getBook();
        //绘制背景
        Rect changRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        // The background is cleared with a transparent colour over the full screen size.
        mCoverPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTransparent));
        canvas.drawRect(changRect, mCoverPaint);
        // tipMap is used directly as a pixel offset: the bitmap is scaled to the screen height
        // minus tipMap and drawn at y = tipMap. The decoded source is recycled once the scaled
        // copy exists.
        if (mCoverTranBmp == null) {
            Bitmap resultBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_cover, BitmapUtil.getInstance().getOptions());
            mCoverTranBmp = Bitmap.createScaledBitmap(resultBmp, mScreenWidth, mScreenHeight - tipMap, true);
            if (!resultBmp.isRecycled()) {
                resultBmp.recycle();
            }
        }
        canvas.drawBitmap(mCoverTranBmp, 0, tipMap, null);

        //绘制封面图
        if (coverImg != null) {
            // A cover from an earlier draw is reused; the title is drawn over it only if it is the
            // placeholder.
            canvas.drawBitmap(coverImg, coverX, coverY, null);
            if (isNightMode) {
                Rect drayRec = new Rect(coverX, coverY, coverX + coverWidth, coverY + coverHeight);
                mMaskPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTranslucentBlack));
                canvas.drawRect(drayRec, mMaskPaint);
            }
            drawErrorAndLocalCoverTitle(canvas, collBookBean.getTitle());
        } else {
            // Centred horizontally, with the bottom edge 100 px above the vertical centre. For
            // 1080x1920 with a 313x438 cover, coverX is 384 and coverY is 422.
            coverX = mDisplayWidth / 2 - coverWidth / 2;
            coverY = mDisplayHeight / 2 - coverHeight - 100;
            // Local books always get the placeholder with the title drawn on it.
            if (collBookBean.getIsLocal()) {
                Bitmap localImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.icon_book_local, BitmapUtil.getInstance().getOptions()), coverWidth, coverHeight, true);
                coverImg = localImage;
                canvas.drawBitmap(localImage, coverX, coverY, null);
                isErrorCoverImg = true;
                drawErrorAndLocalCoverTitle(canvas, collBookBean.getTitle());
            } else {
                // Cover path for this book id; CoverBitmapTarget also saves the downloaded image
                // here.
                String coverImgPath = StringUtils.getCoverPath(collBookBean.get_id());
                if (MyFileUtils.isFileExist(coverImgPath)) {
                    //判断此路径是否存在文件，再判断大小
                    if (MyFileUtils.getFileSize(coverImgPath) <= 0) {
                        // An empty or undecodable file is deleted, so the next cover draw falls
                        // through to the network load. Nothing is drawn in the cover slot on this
                        // pass.
                        MyFileUtils.deleteFile(coverImgPath);
                    } else {
                        Bitmap uriBitmap = BitmapFactory.decodeFile(coverImgPath);
                        if (uriBitmap == null) {
                            MyFileUtils.deleteFile(coverImgPath);
                        } else {
                            coverImg = Bitmap.createScaledBitmap(uriBitmap, coverWidth, coverHeight, true);
                            canvas.drawBitmap(coverImg, coverX, coverY, null);
                            isErrorCoverImg = false;
                            //夜间模式加阴影
                            if (isNightMode) {
                                Rect drayRec = new Rect(coverX, coverY, coverX + coverWidth, coverY + coverHeight);
                                mMaskPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTranslucentBlack));
                                canvas.drawRect(drayRec, mMaskPaint);
                            }
                        }
                    }
                } else {
                    // Network load: the image is drawn later by CoverBitmapTarget, which also
                    // writes it to coverImgPath.
                    Glide.with(MyApp.getActivity()).asBitmap().load(StringUtils.imgUrlConvert(collBookBean.getCover())).into(new CoverBitmapTarget(this, isNightMode, coverImgPath, collBookBean));
                }
            }
        }

        // The title starts 90 px below the cover.
        int currentY = coverY + coverHeight + 90;
        String titleName = collBookBean.getTitle();
        int staY;
        mCoverPaint.setTextSize((float) (mTextSize * 1.1));
        mCoverPaint.setColor(mTextColor);
        // Counts how many sample characters fit in two thirds of the display width at the
        // cover-title paint's size, while the text is drawn with mCoverPaint.
        int width = mCoverTitlePaint.breakText(tempMesureText, true, mDisplayWidth * 2 / 3, null);
        // Titles at least width characters long are cut into chunks of width characters, each
        // centred on its own line. With width 12, a 30-character title gives size 2 and chunks
        // 0-12, 12-24 and 24-30.
        if (titleName.length() / width > 0) {
            for (int j = 0, size = (titleName.length() - 1) / width; j <= size; j++) {
                if (j != 0) {
                    currentY = currentY + getTextHeight(mCoverPaint) + 10;
                }
                String resultTitle = titleName.substring(j * width, (j + 1) * width < titleName.length() ? (j + 1) * width : titleName.length());
                drawCoverText(canvas, resultTitle, mDisplayWidth, currentY, mCoverPaint);
            }
        } else {
            drawCoverText(canvas, titleName, mDisplayWidth, currentY, mCoverPaint);
        }

        // Only online books get the author line and the three stats columns.
        if (!collBookBean.getIsLocal()) {
            mCoverPaint.getTextBounds(titleName, 0, titleName.length(), rect);
            // currentY already holds the last title line's baseline, so one line height plus 10 px
            // gives the author line's baseline.
            currentY = currentY + rect.height() + 10;

            String resultAuthorAndcategory = collBookBean.getAuthor() + " / 著";
            mCoverPaint.setTextSize((float) (mTextSize * 0.9));
            float authorWidth = mCoverPaint.measureText(resultAuthorAndcategory);
            canvas.drawText(resultAuthorAndcategory, (mDisplayWidth - authorWidth) / 2, currentY, mCoverPaint);

            mCoverPaint.getTextBounds(resultAuthorAndcategory, 0, resultAuthorAndcategory.length(), rect);
            // The stats row sits 150 px below the author line.
            staY = currentY + rect.height() + 150;

            mCoverPaint.setTextSize((float) (mTextSize * 1.1));
            //四等分所占的间隔宽度
            int average = mDisplayWidth / 4;
            // Columns are centred at one, two and three quarters of the width; at 1080 px these
            // are 270, 540 and 810.
            String category = collBookBean.getCategory();
            float categoryWidth = mCoverPaint.measureText(category);
            canvas.drawText(category, average - categoryWidth / 2, staY, mCoverPaint);

            category = collBookBean.getWordNum();
            float wordWidth = mCoverPaint.measureText(category);
            canvas.drawText(category, average * 2 - wordWidth / 2, staY, mCoverPaint);
            category = collBookBean.getPopularity();
            float pWidth = mCoverPaint.measureText(category);
            canvas.drawText(category, average * 3 - pWidth / 2, staY, mCoverPaint);

            // The label row's offset is measured from the author string at the current 1.1x size.
            mCoverPaint.getTextBounds(resultAuthorAndcategory, 0, resultAuthorAndcategory.length(), rect);
            currentY = staY + rect.height() + 10;

            mCoverPaint.setTextSize((float) (mTextSize * 0.7));
            // Alpha 200 dims the label row; the next drawCover resets it, because setColor also
            // sets alpha from mTextColor.
            mCoverPaint.setAlpha(200);

            float typeWidth = mCoverPaint.measureText("类型");
            canvas.drawText("类型", average - typeWidth / 2, currentY, mCoverPaint);

            String minanyi;
            // An isover value of 1 selects the finished label; any other value selects the
            // serialised label.
            if (collBookBean.getIsover() == 1) {
                minanyi = "万字/完结";
            } else {
                minanyi = "万字/连载";
            }

            typeWidth = mCoverPaint.measureText(minanyi);
            canvas.drawText(minanyi, average * 2 - typeWidth / 2, currentY, mCoverPaint);

            category = "人气";
            typeWidth = mCoverPaint.measureText(category);
            canvas.drawText(category, average * 3 - typeWidth / 2, currentY, mCoverPaint);
        }
    }

    /**
     * 绘制错误图片的title
     */
    final void drawErrorAndLocalCoverTitle(Canvas canvas, String name) {
        // This method only draws the title when the placeholder cover is in use.
        if (!isErrorCoverImg) {
            return;
        }
        // Starts 2/9 of the way down the cover; with coverY 422 and height 438, that is 422 + 97 =
        // 519.
        int currentY = coverY + coverHeight * 2 / 9;
        mCoverTitlePaint.setColor(mTextColor);
        // Counts how many sample characters fit within the cover width.
        int width = mCoverTitlePaint.breakText(tempMesureText, true, coverWidth, null);
        if (name.length() / width > 0) {
            // Chunks are centred across the whole display width; because the cover is centred too,
            // they land over it. Each line then moves down by textHeight plus 10 px.
            for (int j = 0, size = name.length() / width; j <= size; j++) {
                String tempTitle = name.substring(j * width, (j + 1) * width < name.length() ? (j + 1) * width : name.length());
                drawCoverText(canvas, tempTitle, mDisplayWidth, currentY, mCoverTitlePaint);
                currentY += textHeight + 10;
            }
        } else {
            drawCoverText(canvas, name, mDisplayWidth, currentY, mCoverTitlePaint);
        }
    }

    /**
     * 设置封面文本的位置
     */
    private void drawCoverText(Canvas canvas, String text, int specifiedWidth, float current, Paint coverPaint) {
        // Centres the text within specifiedWidth; current is the baseline.
        float textWidth = coverPaint.measureText(text);
        canvas.drawText(text, (specifiedWidth - textWidth) / 2, current, coverPaint);
    }

    /**
     * 将章节数据，解析成页面列表
     */
    public List<TxtPage> analyzeContent(TxtChapter c, BufferedReader br, AdvBody advBody) {
        // Pages are filled by subtracting each line's cost from rHeight; a page is closed when the
        // next line would make it negative. The reader is consumed and closed here.
        List<TxtPage> pages = new ArrayList<>();
        // 每页的行
        List<String> lines = new ArrayList<>();
        // 每个段落对应的起止行
        List<Map<Integer, Integer>> paraLines = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        // Budget for the current page, reset to mVisibleHeight whenever a new page starts.
        int rHeight = mVisibleHeight; // 阅读控件的可视高度
        int titleLinesCount = 0;
        boolean isTitle = true;
        // The chapter name is laid out as the first paragraph, in the title paint, before any line
        // is read.
        String paragraph = c.getName();// 获取章节名称
        int paragraphHeight = 0;
        int totalWordCount = 0;
        int paraStart = 0;
        try {
            // While isTitle is true the condition short-circuits, so the first pass reads nothing
            // and uses the chapter name.
            while (isTitle || (paragraph = br.readLine()) != null) {
                // Counts raw lengths, including the title and whitespace, before stripping.
                totalWordCount += paragraph.length();
                if (!isTitle) {
                    // All whitespace is removed and blank lines are skipped. Each body paragraph
                    // then gets a two-space indent and a trailing newline and is passed through
                    // halfToFull.
                    paragraph = paragraph.replaceAll("\\s", "");
                    if (paragraph.equals("")) {
                        continue;
                    }
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    // The chapter-to-top gap is reserved only on the title's page.
                    rHeight -= chapter2Top;
                }

                String tempParagraph = "";
                while (paragraph.length() > 0) {
                    if (isTitle) {
                        // Each line costs its paint's text size now, plus contentLineSpacing once
                        // the line is placed.
                        rHeight = (int) (rHeight - mTitlePaint.getTextSize());
                    } else {
                        rHeight = (int) (rHeight - mTextPaint.getTextSize());
                    }
                    // If the line no longer fits, it is not placed: the page is closed with the
                    // lines so far, and the same remaining text is retried on a fresh page via
                    // continue.
                    if (rHeight < 0) {
                        if (tempParagraph.length() > 0) {
                            paragraphs.add(tempParagraph);
                            Map<Integer, Integer> paraToLine = new HashMap<>();
                            // Records the paragraph part on this page as first-to-last line
                            // indices, inclusive; for example, paraStart 3 and paragraphHeight 7
                            // give {3=6}.
                            paraToLine.put(paraStart, paragraphHeight - 1);
                            paraLines.add(paraToLine);
                        }
                        tempParagraph = "";
                        TxtPage page = new TxtPage();
                        page.setPosition(pages.size());
                        page.setTitle(c.getName());
                        page.setLines(new ArrayList<>(lines));
                        page.setParagraphs(new ArrayList<>(paragraphs));
                        page.setParaToLine(new ArrayList<>(paraLines));
                        page.setTitleLines(titleLinesCount);
                        pages.add(page);
                        lines.clear();
                        paragraphs.clear();
                        paraLines.clear();
                        // A continued page gets the full visible height with no chapter gap, and
                        // its line indices restart at 0.
                        rHeight = mVisibleHeight;
                        paraStart = 0;
                        titleLinesCount = 0;
                        paragraphHeight = 0;
                        continue;
                    }

                    int widthSize;
                    if (isTitle) {
                        // breakText returns how many characters of the remaining text fit the
                        // visible width.
                        widthSize = mTitlePaint.breakText(paragraph, true, mVisibleWidth, null);
                    } else {
                        widthSize = mTextPaint.breakText(paragraph, true, mVisibleWidth, null);
                    }
                    String line = paragraph.substring(0, widthSize);
                    // A chunk that is only the trailing newline adds no line, but it is still
                    // consumed below.
                    if (!line.equals("\n")) {
                        lines.add(line);
                        paragraphHeight = paragraphHeight + 1;
                        tempParagraph = tempParagraph + line;
                        if (isTitle) {
                            titleLinesCount += 1;
                            rHeight -= contentLineSpacing;
                        } else {
                            rHeight -= contentLineSpacing;
                        }
                    }
                    // The loop ends when the paragraph is fully consumed.
                    paragraph = paragraph.substring(widthSize);
                }
                // 段落排列完毕，给段落到行赋值
                paragraphs.add(tempParagraph);
                // Records the finished paragraph's line range on the current page.
                Map<Integer, Integer> paraToLine = new HashMap<>();
                paraToLine.put(paraStart, paragraphHeight - 1);
                paraLines.add(paraToLine);

                if (!isTitle && lines.size() != 0) {
                    // Swaps the last line's line spacing for paragraph spacing.
                    rHeight = rHeight - contentParagraphSpacing + contentLineSpacing;
                }

                if (isTitle) {
                    // After the title, the content-to-chapter gap replaces the title's last line
                    // spacing, and every later paragraph is body text.
                    rHeight = rHeight - content2Chapter + contentLineSpacing;
                    isTitle = false;
                }
                // The next paragraph begins at the current line count on this page.
                paraStart = paragraphHeight;
            }

            // 章节读完，剩余的行组成最后一页
            if (lines.size() != 0) {
                // Leftover lines form the last page.
                TxtPage page = new TxtPage();
                page.setPosition(pages.size());
                page.setTitle(c.getName());
                page.setLines(new ArrayList<>(lines));
                page.setParagraphs(new ArrayList<>(paragraphs));
                page.setParaToLine(new ArrayList<>(paraLines));
                page.setTitleLines(titleLinesCount);
                pages.add(page);
                // Estimates the space left under the last page's lines. For example, visible 1600,
                // chapter2Top 50, titleHeight 60, text size 48, spacing 20 and 20 lines give 1600
                // - 50 - 60 - 960 - 400 = 130.
                int remainHeight = (int) (mVisibleHeight - chapter2Top - titleHeight
                        - mTextPaint.getTextSize() * lines.size()) - contentLineSpacing * lines.size();
                paragraphs.clear();
                lines.clear();
                if (advBody.isAdvNotEmpty(false)) {
                    // The ad needs 260 px; in the example, 130 - 260 is negative, so an ad page is
                    // added.
                    remainHeight -= 260;
                    // 最后一页放不下广告时，单独增加一页广告页
                    if (remainHeight < 0) {
                        // The ad page holds one empty line, no paragraphs and no title lines.
                        TxtPage advPage = new TxtPage();
                        advPage.setAdvPage(true);
                        advPage.setPosition(pages.size());
                        advPage.setTitle(c.getName());
                        lines.add("");
                        advPage.setLines(new ArrayList<>(lines));
                        advPage.setParagraphs(new ArrayList<>());
                        advPage.setParaToLine(new ArrayList<>());
                        advPage.setTitleLines(0);
                        pages.add(advPage);
                        paragraphs.clear();
                        lines.clear();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // On a read error, the pages built so far are returned; the reader is closed in every
            // case.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(br);
        }
        if (!pages.isEmpty()) {
            // The chapter's word count is stored on its first page only.
            pages.get(0).setWordCount(totalWordCount);
        }

        return pages;
    }
}
