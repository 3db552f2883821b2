/*
 * Lays out a book chapter by chapter and draws the current page into bitmaps supplied by a
 * PageView, tracking the chapter list, the current chapter's pages and the current page.
 * Subclasses turn a chapter index into pages through loadPageList. openBook picks the starting
 * chapter and record, and openChapter then lays that chapter out and marks the book opened. Page
 * turns go through nextPage and prev, which move within mCurPageList and otherwise cross chapters,
 * reusing a weakly held previous-chapter list and a next-chapter list preloaded in the background.
 * A status value decides what onDraw paints, and a speech synthesizer reads the page's paragraphs
 * aloud, turning pages when the last one finishes.
 */
package com.rennevan.module.book.widget.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.dialog.voice.utils.InitConfig;
import com.rennevan.module.book.ui.read.dialog.voice.utils.MySyntherizer;
import com.rennevan.module.book.ui.read.dialog.voice.utils.NonBlockSyntherizer;
import com.rennevan.module.book.utils.ChapterUtils;
import com.rennevan.module.book.utils.TtsUtil;
import com.rennevan.module.book.widget.page.body.AdvBody;
import com.rennevan.module.book.widget.page.body.DrawBgUtil;
import com.rennevan.module.book.widget.page.body.DrawContentUtil;
import com.rennevan.module.book.widget.page.body.TipBodyUtil;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.BitmapUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PageLoader {
    private static final String TAG = "PageLoader";
    static final int defaultPadding = 0x1c;
    // 绘制工具
    private DrawBgUtil mDrawBgUtil;
    private DrawContentUtil mDrawContentUtl;
    /**
     * Shared with page layout in parsePages and with content drawing, and queried by
     * isAdvTouchEvent to decide whether a tap is consumed.
     */
    public AdvBody mAdvBody;
    /**
     * Taken from the hosting activity instead of created here, so drawing and touch handling use
     * the activity's own instance.
     */
    private TipBodyUtil tipBodyUtil;

    // ===============Content===============
    PageView mPageView;
    /**
     * 存储章节的背景
     */
    private Bitmap mPageBmp;
    /**
     * Solid background colour for the active theme, used together with mPageBmp. setBgColor sets
     * that bitmap to null for themes 3, 4 and 5, so those themes have only this colour.
     */
    private int mPageBg;
    // 当前页面的状态
    protected int mPageStatus = STATUS_LOADING;//阅读页面状态
    /**
     * Set by openBook; onDraw and drawBackground read it without a null check, so it must be set
     * before a laid-out page is drawn.
     */
    protected CollBookBean mBook;
    // 书本是否被打开过
    protected boolean mBookOpened = false;
    //章节记录
    private int mLastChapter = 0;
    // 基本的页面宽高
    private int mScreenHeight;
    /**
     * Full-screen size read once in initData, used to scale the decoded theme bitmaps in
     * setBgColor, so it must be read before the first setBgColor call.
     */
    private int mScreenWidth;
    // 电量
    private int mBatteryLevel;
    // 当前章节列表
    protected List<TxtChapter> mChapters = new ArrayList<>();
    //该章的所有页面
    private List<TxtPage> mCurPageList;
    //章节进度
    protected int mChapterIndex = 0;
    //当前页面
    TxtPage mCurPage;
    //取消翻页
    private TxtPage mCancelPage;
    //记录
    private BookRecordBean mBookRecord;
    //文字颜色
    private int mTextColor;
    //上一章的记录
    private WeakReference<List<TxtPage>> mWeakPrePageList;
    //下一章的页面
    List<TxtPage> mNextPageList;
    //书籍目录来源
    private boolean fromDir;
    //夜间模式
    private boolean isNightMode;
    // 页面状态
    static final int STATUS_LOADING = 1;//正在加载
    static final int STATUS_FINISH = 2;//加载完成
    static final int STATUS_ERROR = 3;//加载错误
    static final int STATUS_EMPTY = 4;//内容为空
    // 默认的显示参数配置
    private int mBgTheme;//背景颜色
    /**
     * Read from the settings at start and persisted again by setPageMode.
     */
    private int mPageMode;//翻页模式
    // 阅读设置
    private ReadSettingManager mSettingManager;
    // 监听器
    protected OnPageChangeListener mPageChangeListener;
    private Bitmap mNextBitmap;

    //听书相关
    protected MySyntherizer mSynthesizer;// 语音合成客户端
    /**
     * Raised only while a page turn comes from finished speech, so nextPage lets that turn through
     * even though reading aloud otherwise blocks page turns.
     */
    boolean isVoiceTurnNextPage = false;//是否开启朗读自动翻页
    /**
     * Index of the paragraph being spoken on the current page. onSpeechStart sets it from the
     * utterance id, and drawContent passes it through DrawContentUtil.initVoice and keeps the
     * returned value. setSpeedAndVoiceMode restarts speech from it.
     */
    int voiceIndex = 0;
    protected TtsMode mTtsMode = TtsMode.MIX;//合成的模式
    /**
     * Receives messages from the synthesizer wrapper on the looper of the thread that builds this
     * loader. What -1 carries a text to toast, and what 2 starts reading through the activity.
     * Other codes are ignored.
     */
    private Handler ttsHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    MyToastUtil.show((CharSequence) msg.obj);
                    break;
                case 2:
                    BookReadActivity.instance.voiceStart();
                    break;
            }
        }

    };
    //合成的返回
    SpeechSynthesizerListener mSpeechListener = new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

        @Override
        public void onSynthesizeFinish(String s) {

        }

        @Override
        public void onSpeechStart(String s) {
            // Utterance ids are paragraph indices written as strings by voiceStart, so parsing one
            // gives the paragraph now spoken. The redraw is posted to mVoiceHandler as what 1
            // instead of being done in this callback.
            voiceIndex = Integer.parseInt(s);
            Message message = new Message();
            message.what = 1;
            mVoiceHandler.sendMessage(message);
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {

        }

        @Override
        public void onSpeechFinish(String s) {
            // Sends the finished paragraph's index as what 0; mVoiceHandler turns the page only if
            // that paragraph was the page's last.
            Message message = new Message();
            message.what = 0;
            message.obj = Integer.parseInt(s);
            mVoiceHandler.sendMessage(message);
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            // Any synthesis error marks reading as stopped in the activity and releases the engine
            // through closeVoice.
            BookReadActivity.instance.isVoiceStart = false;
            closeVoice();
        }
    };
    //听书模式的handler
    Handler mVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int pos = (int) msg.obj;
                    // Only the end of the page's last paragraph advances. For example, on a page
                    // with 4 paragraphs, the turn happens after id 3 finishes. The flag is raised
                    // before autoNextPage so nextPage accepts the turn, then cleared. Reading
                    // restarts at paragraph 0 of the new page, or the activity stops it when no
                    // turn happened.
                    if (pos == mCurPage.getParagraphs().size() - 1) {
                        isVoiceTurnNextPage = true;
                        if (autoNextPage()) {
                            isVoiceTurnNextPage = false;
                            voiceStart(0);
                        } else {
                            BookReadActivity.instance.voiceStop();
                        }
                    }
                    break;
                case 1:
                    // When speech starts, the menus are hidden and the page is redrawn; the redraw
                    // passes the voiceIndex just stored to the content drawer.
                    BookReadActivity.instance.hideAllMenuInVoice();
                    if (mPageView != null) {
                        mPageView.drawCurPage();
                    }
                    break;
            }
        }
    };

    /**
     * Needs BookReadActivity.instance to be set, because the content, ad and tip helpers are taken
     * from it. initData runs before initPageView because it computes the mode, bitmap and colour
     * that the view then receives.
     */
    public PageLoader(PageView pageView) {
        mPageView = pageView;
        mDrawBgUtil = new DrawBgUtil();
        mDrawContentUtl = new DrawContentUtil(BookReadActivity.instance);
        mAdvBody = new AdvBody(BookReadActivity.instance);
        tipBodyUtil = BookReadActivity.instance.getTipBodyUtil();
        initData();
        initPageView();
    }
    /**
     * 初始化书籍相关配置信息
     */
    private void initData() {
        fromDir = false;
        mSettingManager = ReadSettingManager.getInstance();
        // 判断是否存在进行过配置参数
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());
        // Night mode uses theme 10, which setBgColor treats as the night look; otherwise the saved
        // day theme is applied. mPageView is already assigned at this point, which matters because
        // setBgColor ends by redrawing it.
        if (isNightMode) {
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }
        mDrawContentUtl.setApartParameter(mSettingManager);
    }

    private void initPageView() {
        mPageView.setPageMode(mPageMode);
        mPageView.setBgBitmap(mPageBmp);
        mPageView.setBgColor(mPageBg);
    }
    /************************加载动作*******************************/
    /**
     * 跳转到目录指定章节处
     * @param chapterPos
     */
    public void skipToChapter(int chapterPos) {
        // Drops both neighbouring caches and cancels any preload, since they belong to the old
        // position. This method loads no pages itself: it only marks loading, tells the listener
        // the new index and refreshes the view.
        mPageStatus = STATUS_LOADING;
        mChapterIndex = chapterPos;
        // 将上一章的缓存设置为null
        mWeakPrePageList = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        mNextPageList = null;
        // 加载章节
        if(mPageChangeListener!=null){
            mPageChangeListener.onChapterChange(mChapterIndex);
        }
        if (mCurPage != null)
            mCurPage.setPosition(0);
        mPageView.refreshPage();
    }

    /**
     * 重新加载当前章节
     */
    public void reloadCurChapter() {
        // Only switches to loading and redraws; drawing the loading state makes drawContent call
        // the listener's onLoading.
        mPageStatus = STATUS_LOADING;
        // 重新绘制
        mPageView.drawCurPage();
    }

    /**
     * 自动翻页事件-向前
     *
     * @return
     */
    public boolean autoPrevPage() {
        // Does nothing until openChapter has marked the book opened.
        if (!mBookOpened) {
            return false;
        }
        return mPageView.autoPrevPage();
    }

    /**
     * 自动翻页事件-向后
     *
     * @return
     */
    final boolean autoNextPage() {
        // Used by the voice handler and by isVoiceReady; returns false once closeBook has cleared
        // mPageView.
        if (null != mPageView) {
            return mPageView.autoNextPage();
        }
        return false;
    }

    /**
     * 设置阅读的主题
     *
     * @param bgTheme
     */
    public void setBgColor(int bgTheme){
        // Handles three cases. In night mode with theme 10, it loads the night bitmap and colours.
        // In night mode with any other theme, it only stores that theme as the day choice for
        // later and leaves the night look unchanged. In day mode, it stores and applies the theme.
        // For example, setNightMode(false) calls setBgColor(mBgTheme), which reaches the day
        // branch with the remembered theme.
        if (isNightMode&&bgTheme==10) {
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadTextNight);
            mPageBmp = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_black, BitmapUtil.getInstance().getOptions()), mScreenWidth,
                    mScreenHeight, true);
            mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBgNight);
        }else if(isNightMode){
            mBgTheme = bgTheme;
            mSettingManager.setReadBackground(mBgTheme);
        }else{
            mSettingManager.setReadBackground(bgTheme);
            // Default text colour, overwritten by every listed theme. A theme number outside 0 to
            // 6 keeps this colour and leaves the previous bitmap and background colour in place.
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.color_2c);
            // 更新颜色
            switch (bgTheme) {
                case 0:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_white, BitmapUtil.getInstance().getOptions()), mScreenWidth,
                            mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg0);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText0);
                    break;
                case 1:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_1, BitmapUtil.getInstance().getOptions()), mScreenWidth,
                            mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg1);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText1);
                    break;
                case 2:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_2, BitmapUtil.getInstance().getOptions()), mScreenWidth,
                            mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg2);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText2);
                    break;
                case 3:
                    // Themes 3 to 5 clear the bitmap, so the background drawer gets null and only
                    // the colour applies.
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg3);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText3);
                    break;
                case 4:
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg4);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText4);
                    break;
                case 5:
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg5);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText5);
                    break;
                case 6:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_6, BitmapUtil.getInstance().getOptions()), mScreenWidth,
                            mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg6);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText6);
                    break;
            }
            // Stored after the theme is applied, so a later setNightMode(false) can restore it.
            mBgTheme = bgTheme;
        }
        // On notch screens the status bar text colour follows night mode.
        if(BookReadActivity.instance.isNotchScreen){
            if(isNightMode){
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance, true);
            }else{
                StatusBarUtils.statusBarTextColor(BookReadActivity.instance, false);
            }
        }
        // Once the book is opened, the new background goes to the view and the page is refreshed.
        // Before that, only a redraw is requested; at construction, initPageView hands the values
        // to the view right afterwards.
        if (mBookOpened) {
            mPageView.setBgBitmap(mPageBmp);
            mPageView.setBgColor(mPageBg);
            mPageView.refreshPage();
        }else{
            mPageView.drawCurPage();
        }

    }
    /**
     * 设置页面切换监听器
     *
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }
    /**
     * 判断是否是最后一页
     *
     * @return
     */
    public boolean isLastPage() {
        if(mCurPage==null){
            return false;
        }
        if(mCurPageList==null){
            return false;
        }
        // True only when the current page is the last entry of the current chapter's list; false
        // while either the page or the list is unset.
        return mCurPage.getPosition() == mCurPageList.size() - 1;
    }
    /**
     * 获取当前章节id
     * @return
     */
    public String getCurrentChapterId() {
        // Precondition: mChapterIndex must be within mChapters, or List.get throws; the same holds
        // for getCurrentChapterName.
        return mChapters.get(mChapterIndex).getChapterId();
    }
    /**
     * 获取当前页面对应章节的名字
     */
    public String getCurrentChapterName() {
        return mChapters.get(mChapterIndex).getName();
    }
    /**
     * 获取当前的章节
     * @return
     */
    public int getChapterPos() {
        return mChapterIndex;
    }
    /**
     * 获取章节的总个数
     * @return
     */
    public int getChapterSize() {
        return mChapters.size();
    }
    /**
     * 获取当前章节的页数
     */
    public int getPageCount() {
        return mCurPageList == null ? 0 : mCurPageList.size();
    }

    /**
     * 获取章节列表
     */
    public List<TxtChapter> getmChapterList() {
        return mChapters;
    }

    /**
     * 跳转到当前章节的某一页, 返回当前章节序号
     */
    public int skipToProgress(int pagePos) {
        // Acts only once a chapter is laid out. A negative position becomes 0, and getPage clamps
        // a position past the end, so 12 on a 10-page chapter shows page 9.
        if (mPageStatus == STATUS_FINISH && mCurPageList != null && !mCurPageList.isEmpty()) {
            mCurPage = getPage(Math.max(pagePos, 0));
            mPageView.drawCurPage();
        }
        return mChapterIndex;
    }

    /**
     * 获取当前页面状态
     * @return
     */
    public int getPageStatus() {
        return mPageStatus;
    }
    /**
     * 设置文字的显示大小
     * @param textSizePx
     * @param apart
     */
    public void setTextSize(int textSizePx,double apart){
        if(!mBookOpened){
            return;
        }
        // New text metrics make both cached neighbour chapters stale, so they are dropped and
        // rebuilt on the next chapter move.
        mDrawContentUtl.setApartParameter(mSettingManager,textSizePx,apart);
        mWeakPrePageList = null;
        mNextPageList = null;
        //重新计算页面属性
        if (mPageStatus == STATUS_FINISH) {
            mCurPageList = loadPageList(mChapterIndex);
            if (mCurPageList == null){
                return;
            }
            // The re-laid chapter may be shorter. For example, a page at position 14 in a chapter
            // that now has 10 pages is moved to position 9 before the lookup below.
            if (mCurPage != null && mCurPage.getPosition() >= mCurPageList.size())
                mCurPage.setPosition(mCurPageList.size() - 1);
        }
        // Outside STATUS_FINISH the old list is kept, and this only looks up the page at the kept
        // position in it.
        mCurPage = getPage(mCurPage != null ? mCurPage.getPosition() : 0);
        mPageView.refreshPage();
    }
    /**
     * 设置页面的样式
     * @param pageMode
     */
    public void setPageMode(int pageMode){
        // Applies the mode to the view, persists it and redraws the current page.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        //重新绘制当前页
        mSettingManager.setPageMode(mPageMode);
        mPageView.drawCurPage();
    }
    /********************控制区域*********************************/
    /**
     * 显示阅读菜单
     */
    public void showReadMenu(boolean hasFocus) {
        // In night mode the status bar colour stays as setBgColor left it; otherwise the status
        // bar text flag follows whether the menu has focus.
        if(isNightMode){
            return;
        }
        if (hasFocus) {
            // 显示
            StatusBarUtils.statusBarTextColor(BookReadActivity.instance, true);
        } else {
            StatusBarUtils.statusBarTextColor(BookReadActivity.instance, false);
        }
    }

    /**
     * 跳转到上一章
     *
     * @return chapterIndex 章节序号
     */
    public int skipPreChapter() {
        // prevChapter swaps in the previous chapter's list. Chapter 0 opens at page 1 instead of
        // 0, and getPage clamps that to page 0 if the chapter has only one page. If the previous
        // chapter has no list yet, getPage returns null.
        if (!mBookOpened) {
            return mChapterIndex;
        }
        // 加载上一章数据
        if (prevChapter()) {
            if (mChapterIndex == 0) {
                mCurPage = getPage(1);
            } else {
                mCurPage = getPage(0);
            }
            mPageView.refreshPage();
        }
        return mChapterIndex;
    }

    /**
     * 跳转到下一章
     *
     * @return chapterIndex 章节序号
     */
    public int skipNextChapter() {
        if (!mBookOpened) {
            return mChapterIndex;
        }
        // 加载下一章数据
        if (loadNextChapter()) {
            // loadNextChapter has already swapped in the next chapter's list, so page 0 here is
            // that chapter's first page, or null if it is not laid out yet.
            mCurPage = getPage(0);
            mPageView.refreshPage();
        }
        return mChapterIndex;
    }

    /**
     * 跳转到上一页
     *
     * @return
     */
    public boolean skipToPrePage() {
        return mPageView.autoPrevPage();
    }

    /**
     * 跳转到下一页
     *
     * @return
     */
    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    /**
     * 更新时间
     */
    public void updateTime() {
        // Redraws only when the view is prepared, and is skipped while the view reports a page
        // turn in progress, so clock updates do not interrupt the animation.
        if (mPageView.isPrepare()) {
            if (mPageView.isRunning()) {
                return;
            }
            mPageView.drawCurPage();
        }
    }

    /**
     * 更新电量
     *
     * @param level
     */
    public void updateBattery(int level) {
        // The level is stored even when no redraw happens; the next drawBackground passes it to
        // drawTime.
        mBatteryLevel = level;
        if (mPageView.isPrepare()) {
            if (mPageView.isRunning()) {
                return;
            }
            mPageView.drawCurPage();
        }
    }

    /**
     * 设置背景是否为夜间
     *
     * @param isNightMode
     */
    public void setNightMode(boolean isNightMode) {
        // Persists the flag before repainting. Night mode paints theme 10, and day mode restores
        // the remembered mBgTheme.
        this.isNightMode = isNightMode;
        mSettingManager.setNightMode(isNightMode);
        if (this.isNightMode) {
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }
    }
    /**
     * 刷新书籍实体
     * @param book
     */
    public void refreshBookBean(CollBookBean book) {
        mBook = book;
    }
    /**
     * 内容为空刷新当前页面
     *
     * @param isCompleted
     */
    public void chapterContentEmpty(boolean isCompleted) {
        // Marks the chapter empty and still asks the subclass for its pages, so mCurPageList may
        // be non-null while the status is EMPTY. Drawing then shows the empty-content tip with the
        // chapter name as the title.
        if(mPageChangeListener!=null){
            mPageChangeListener.onChapterChange(mChapterIndex);
        }
        mPageStatus = STATUS_EMPTY;
        mCurPageList = loadPageList(mChapterIndex);
        if(mPageView!=null){
            mPageView.drawCurPage();
        }
    }
    /****************************解析章节数据*******************************/
    /**
     * 获取页面
     *
     * @param pageIndex
     */
    TxtPage getPage(int pageIndex) {
        // Returns null when there is no list and clamps an index past the end to the last page.
        // Negative indices are not clamped; skipToProgress applies Math.max before calling. It
        // also reports the chosen index to the listener, so calling it has a side effect.
        if (mCurPageList == null || mCurPageList.size() <= 0) {
            return null;
        }
        if (pageIndex >= mCurPageList.size()) {
            pageIndex = mCurPageList.size() - 1;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pageIndex);
        }
        return mCurPageList.get(pageIndex);
    }

    /**
     * 获取分页
     *
     * @param chapter
     * @param reader
     * @return
     */
    List<TxtPage> parsePages(TxtChapter chapter, BufferedReader reader) {
        // Guarantees at least one page. An empty layout becomes a single page with empty line and
        // paragraph lists, so page 0 always exists and voiceStart's loop simply ends. The
        // resulting count is reported to the listener.
        List<TxtPage> pages = mDrawContentUtl.analyzeContent(chapter,reader,mAdvBody);
        if (pages.size() == 0) {
            TxtPage page = new TxtPage();
            page.setLines(new ArrayList<>(1));
            page.setParagraphs(new ArrayList<>(1));
            pages.add(page);
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(pages.size());
        }
        return pages;
    }
    /****************************绘制动作*******************************/
    /**
     * 根据当前状态,绘制当前页面
     *
     * @param canvas
     */
    public void onDraw(Bitmap canvas) {
        // Fallback for books that are not local: a first page with fewer than 50 words, in any
        // status except loading, is treated as an empty chapter. For example, page 0 with 30 words
        // switches the status to EMPTY before drawing. The background goes into the view's
        // background bitmap and the content into the bitmap passed in.
        if(mCurPage!=null){//容错机制的启动
            if(mPageStatus!=STATUS_LOADING&&!mBook.isLocal()&&mCurPage.getPosition()==0&&mCurPage.getWordCount()<50){
                mPageStatus = STATUS_EMPTY;
            }
        }
        if (mPageView != null)
            if(mPageView.getBgBitmap()!=null){
                drawBackground(mPageView.getBgBitmap());
            }
        drawContent(canvas);
        mPageView.invalidate();
    }

    /**
     * 绘制背景
     *
     * @param bitmap
     */
    private void drawBackground(Bitmap bitmap) {
        // The background drawer is set up with the current text colour each time, then paints the
        // theme colour and bitmap before the title, page number and status line.
        mDrawBgUtil.init(bitmap,mTextColor);
        mDrawBgUtil.drawBg(mPageBg,mPageBmp);

        if (mPageStatus == STATUS_EMPTY){
            //内容为空时,显示所在的页面
            if(mChapters==null||mChapters.size()==0){
                return;
            }
            // Clamps the shared mChapterIndex itself, not a local copy. With 12 chapters, an index
            // of 12 is moved to 11 for good.
            if (mChapterIndex >= mChapters.size()) {
                mChapterIndex = mChapters.size() - 1;
            }
            mDrawBgUtil.drawTitle(mChapters.get(mChapterIndex).getName(),BookReadActivity.instance.notchHeight);
        }else if (mPageStatus != STATUS_FINISH) {
            //处于非正常状态下,显示不同的标题
            if(mChapters==null||mChapters.size()==0){
                return;
            }
            if (mChapterIndex >= mChapters.size()) {
                mChapterIndex = mChapters.size() - 1;
            }
            mDrawBgUtil.drawTitle(mChapters.get(mChapterIndex).getName(),BookReadActivity.instance.notchHeight);
        } else {
            //正常情况,显示页头的章节名字或则书名
            if (mChapterIndex == 0) {
                // Title rule for laid-out pages. In chapter 0, page 0 gets no title, page 1 gets
                // the book title and later pages get the page title. In other chapters, page 0
                // shows the book title and later pages show the page title.
                if (getPagePos() == 1) {
                    mDrawBgUtil.drawTitle(mBook.getTitle(),BookReadActivity.instance.notchHeight);
                } else if (getPagePos() > 1) {
                    mDrawBgUtil.drawTitle(mCurPage.getTitle(),BookReadActivity.instance.notchHeight);
                }
            } else {
                if (getPagePos() == 0)
                    mDrawBgUtil.drawTitle(mBook.getTitle(),BookReadActivity.instance.notchHeight);
                else
                    mDrawBgUtil.drawTitle(mCurPage.getTitle(),BookReadActivity.instance.notchHeight);
            }
        }
        // Cover pages get no footer. Page numbers are 1-based, so position 0 of 10 pages draws 1
        // and 10. Progress uses the chapter index, plus one when the activity flags the last
        // chapter. Books that are not local subtract one from both index and total, so index 5
        // among 21 entries draws 4 of 20.
        if (mPageStatus == STATUS_FINISH && mCurPage!=null&&!mCurPage.isCoverPage()) {
            if(mCurPageList==null){
                return;
            }
            mDrawBgUtil.drawPageNum(mCurPage.getPosition()+1,mCurPageList.size());
            if(mChapters!=null&&mChapters.size()!=0){
                int progress = mChapterIndex;
                if(BookReadActivity.instance.isLastChapter){
                    progress+=1;
                }
                if(mBook.isLocal()){
                    mDrawBgUtil.drawProgress(progress,mChapters.size());
                }else{
                    mDrawBgUtil.drawProgress(progress-1,mChapters.size()-1);
                }
            }
            mDrawBgUtil.drawTime(mBatteryLevel);
        }
    }

    /**
     * 绘制内容
     *
     * @param bitmap
     */
    private void drawContent(Bitmap bitmap) {
        // A null target falls back to the view's next-page bitmap. The listener is called without
        // a null check, so one must be set before anything is drawn.
        if (bitmap == null) {
            bitmap = mPageView.getNextPage();
        }
        // 获取 Bitmap 的画布
        Canvas mCanvas = new Canvas(bitmap);
        mDrawContentUtl.init(mCanvas);
        mDrawContentUtl.setpaintColor(mTextColor);
        voiceIndex = mDrawContentUtl.initVoice(mCurPage,BookReadActivity.instance.isVoiceStart,voiceIndex);
        mPageChangeListener.onHideLoading();
        if (mPageStatus == STATUS_EMPTY) {//该章节内容为空
            mDrawContentUtl.drawEmptyContent(tipBodyUtil);
        }else{
            // Loading also shows the listener's loading indicator; loading and error both draw the
            // unfinished tip for their status.
            if (mPageStatus != STATUS_FINISH) {//文件内容有问题
                if (mPageStatus == STATUS_LOADING) {
                    mPageChangeListener.onLoading();
                }
                mDrawContentUtl.drawUnFinshTip(mPageStatus,tipBodyUtil);
            } else {//文件内容正常
                // For laid-out pages the tip's button is disabled first, so only the page content
                // responds. A null current page draws the empty-content tip instead.
                if (tipBodyUtil != null) {
                    tipBodyUtil.unDrawableBtn();
                }
                if (mCurPage == null){
                    mDrawContentUtl.drawEmptyContent(tipBodyUtil);
                }else{
                    mDrawContentUtl.drawFinshContent(mCurPage,mSettingManager,isLastPage(),mAdvBody,mChapterIndex,BookReadActivity.instance.notchHeight,BookReadActivity.instance.isVoiceStart);
                }
            }
        }
    }
    /**
     * 设置显示区域大小
     */
    public void setDisplaySize(int width, int height) {
        // Sends the new size and notch height to both drawers. If a chapter was laid out, the
        // subclass re-paginates it and the page position is kept, with getPage clamping it to the
        // new length. Other states only redraw.
        mDrawContentUtl.initViewParameter(width, height, BookReadActivity.instance.notchHeight);
        mDrawBgUtil.initViewParameter(width, height);
        if (mPageStatus == STATUS_FINISH) {
            mCurPageList = loadPageList(mChapterIndex);
            mCurPage = getPage(mCurPage != null ? mCurPage.getPosition() : 0);
        }
        mPageView.drawCurPage();
    }
    /**
     * 获取当前页的位置
     *
     * @return
     */
    private int getPagePos() {
        if (mCurPage == null)
            return 0;
        return mCurPage.getPosition();
    }
    /**
     * 保存阅读记录
     */
    public void saveRecord() {
        // Needs mBookRecord, which openBook creates. The page position is 0 when there is no
        // current page, and the chapter id is written only when the chapter list is non-empty.
        // Storage is left to the listener's onRecord.
        mBookRecord.setBookId(mBook.get_id());
        mBookRecord.setChapterPos(mChapterIndex);
        int pos = (mCurPage != null) ? mCurPage.getPosition() : 0;
        mBookRecord.setPagePos(pos);
        if(mChapters!=null&&!mChapters.isEmpty()){
            mBookRecord.setChapterId(mChapters.get(mChapterIndex).getChapterId());
        }
        //进行修改数据库
        mPageChangeListener.onRecord(mBookRecord);
    }
    /**
     * 保存第一次打开的阅读记录
     */
    public void saveInitRecord() {
        // Updates the book for its first open. The last-read index is one below mChapterIndex but
        // never below 0, so index 0 and index 1 both store 0. The chapter count is stored as one
        // less than the list size, and the book's chapter list is serialised to JSON with Gson
        // before the listener saves it.
        if(mBook!=null){
            mBook.setUpdate(false);
            mBook.setLastRead(mChapters.get(mChapterIndex).getName());
            mBook.setLastReadDate(String.valueOf(MyDateUtil.getCurTimeMillis()));
            int lastReadIndex = mChapterIndex-1>=0?mChapterIndex - 1:0;
            mBook.setLastReadIndex(lastReadIndex);
            mBook.setChaptersCount(mChapters.size()-1);
            mBook.setBookChapter(new Gson().toJson(mBook.getBookChapters()));
            mPageChangeListener.onUpdateBookData(mBook);
        }
        // The reading record is then saved without a page position, unlike saveRecord.
        mBookRecord.setBookId(mBook.get_id());
        mBookRecord.setChapterPos(mChapterIndex);
        mBookRecord.setChapterId(mChapters.get(mChapterIndex).getChapterId());
        mPageChangeListener.onRecord(mBookRecord);
    }
    /**
     * Handle of the running next-chapter preload. It is disposed by skipToChapter, prevChapter and
     * closeBook, and before each new preload, so an outdated result is not delivered to
     * mNextPageList.
     */
    Disposable mPreLoadDisp;
    /**
     * 开启书籍
     *
     * @param book
     */
    public void openBook(CollBookBean book,String chapterId,BookRecordBean bookRecord, List<TxtChapter> chapterList) {
        // Loads no pages; it only sets the book, record and starting chapter for openChapter. A
        // saved record is used only if the book has a last-read date; otherwise a new record
        // starts with its defaults.
        mBook = book;
        if(mBook.getLastReadDate()!=null){
            mBookRecord = bookRecord;
        }
        if(mBookRecord==null){
            mBookRecord = new BookRecordBean();
        }
        // Opening from the directory takes the position ChapterUtils finds for the chapter id in
        // the book's chapter list, plus one, and ignores the saved page later.
        if(!MyValidator.isEmpty(chapterId)){
            fromDir = true;
            mChapterIndex = ChapterUtils.getChapterPos(chapterId,mBook.getBookChapters())+1;
        }else{
            fromDir = false;
            int id = mBookRecord.getChapterPos();
            // For books that are not local, a saved index above the book's chapter count is capped
            // at that count, so 50 with 40 chapters becomes 40. Local books use the saved index as
            // it is.
            if (!mBook.isLocal()) {
                //服务器的容错机制
                if (id > mBook.getBookChapters().size()) {
                    mChapterIndex = mBook.getBookChapters().size();
                } else {
                    mChapterIndex = id;
                }
            } else {
                mChapterIndex = id;
            }
        }
        Logger.e("BookRead===============chapter:"+mChapterIndex);
        // The opening chapter becomes the reference that revertPageTurn compares against until the
        // first chapter move.
        mLastChapter = mChapterIndex;
    }

    /**
     * 打开指定章节
     */
    public void openChapter(){
        // Lays out mChapterIndex. A null or empty result switches to the empty state and stops. A
        // non-empty result starts the next-chapter preload and sets FINISH.
        mCurPageList = loadPageList(mChapterIndex);
        if(mCurPageList != null&&mCurPageList.size()>0){
            //预加载下一章
            preLoadNextChapter();
            mPageStatus = STATUS_FINISH;
        }else {
            chapterContentEmpty(false);
            return;
        }
        // On first open, the saved page is restored unless the book was opened from the directory.
        // A saved page past the end is clamped, so page 15 in a 12-page chapter opens at 11.
        // mCancelPage starts as that page so an early revert has a target. Later calls start at
        // page 0.
        if (!mBookOpened) {
            mBookOpened = true;
            int pagePos = 0;
            if(!fromDir){
                pagePos = mBookRecord.getPagePos();
                // 防止记录页自动修改了
                if (pagePos >= mCurPageList.size()) {
                    pagePos = mCurPageList.size() - 1;
                }
            }
            Logger.e("BookRead===============page:"+pagePos);
            mCurPage = getPage(pagePos);
            mCancelPage = mCurPage;
            if(mPageChangeListener!=null){
                mPageChangeListener.onChapterChange(mChapterIndex);
            }
        }else{
            mCurPage = getPage(0);
        }
        if (mCurPage == null) {
            chapterContentEmpty(false);
        }
        if (mPageView != null) {
            mPageView.drawCurPage();
        }
    }
    /**
     * 关闭书籍
     */
    public void closeBook() {
        // Recycles the background bitmap and destroys the view. mPageView is null afterwards, so
        // methods that draw through it without a check must not be called after closing.
        if (mPageBmp != null && !mPageBmp.isRecycled()) {
            mPageBmp.recycle();
            mPageBmp = null;
        }
        //把页面也回收
        mPageView.onDestroy();
        mBookOpened = false;
        mPageView = null;
        if(mPreLoadDisp!=null){
            mPreLoadDisp.dispose();
        }
    }
    /*********************
     * 听书相关
     **************************************************/
    //初始化听书模块
    public void initialTts() {
        // Builds the synthesizer with speed and voice parameters from TtsUtil, and both listeners:
        // mSpeechListener for speech events and ttsHandle for messages from the wrapper. It must
        // run before any voice method that uses mSynthesizer.
        MyToastUtil.show("初始化朗读引擎中...");
        LoggerProxy.printable(true); // 日志打印在logcat中
        Map<String, String> params = TtsUtil.getParams("5", "3");
        final InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_SECRET_KEY", mTtsMode, params, mSpeechListener);
        mSynthesizer = new NonBlockSyntherizer(MyApp.getAppContext(), initConfig, ttsHandle);
    }

    /**
     * 设置发音人及语速
     *
     * @param voice
     */
    public void setSpeedAndVoiceMode(String speed, String voice) {
        // Applies the new parameters and restarts from paragraph voiceIndex, so speech continues
        // where it was instead of at the page start. Needs initialTts to have run.
        Map<String, String> params = TtsUtil.getParams(speed, voice);
        mSynthesizer.setParams(params);
        voiceStart(voiceIndex);
    }

    /**
     * 设置是否准备完毕
     *
     * @return
     */
    public boolean isVoiceReady() {
        // Returns false only when there is no synthesizer. A page with no paragraphs, or a cover
        // page, triggers a page turn first, and true is returned whether or not that turn
        // happened.
        if (mSynthesizer == null) {
            return false;
        }
        if (mCurPage == null || mCurPage.getParagraphs() == null || mCurPage.getParagraphs().size() <= 0 || mCurPage.isCoverPage()) {
            autoNextPage();
        }
        return true;
    }

    /**
     * 开始
     *
     * @param index
     * @return
     */
    public boolean voiceStart(int index) {
        // Queues every paragraph from index to the end of the page as one batch, each tagged with
        // its paragraph index as the utterance id that the speech callbacks parse. For example,
        // index 2 on a 5-paragraph page queues ids 2, 3 and 4. Success means batchSpeak did not
        // return the synthesizer's error code.
        if (mCurPage == null)
            return false;
        List<Pair<String, String>> params = new ArrayList<>();
        for (int i = index; i < mCurPage.getParagraphs().size(); i++) {
            String text = mCurPage.getParagraphs().get(i);
            //生成文字+需要朗读的key值 index作为标记
            Pair<String, String> pair = new Pair<>(text, "" + i);
            params.add(pair);
        }
        return mSynthesizer.batchSpeak(params) != mSynthesizer.errorCode();
    }

    public void voicePause() {
        if (mSynthesizer != null) {
            // A pause that returns the error code falls back to a full stop; voiceResume does the
            // same.
            if (mSynthesizer.pause() == mSynthesizer.errorCode()) {
                voiceStop();
            }
        }
    }

    public void voiceResume() {
        if (mSynthesizer != null) {
            if (mSynthesizer.resume() == mSynthesizer.errorCode()) {
                voiceStop();
            }
        }
    }

    public void voiceStop() {
        if (mSynthesizer != null) {
            mSynthesizer.stop();
        }
        // Clears the auto-turn flag so manual turns stay blocked only by the activity's reading
        // flag. Needs mPageView still set.
        isVoiceTurnNextPage = false;
        mPageView.drawCurPage();
    }

    /**
     * 关闭听书
     */
    public void closeVoice() {
        //释放引擎
        if (mSynthesizer != null) {
            // Releases the engine but keeps the reference.
            mSynthesizer.release();
        }
        isVoiceTurnNextPage = false;
    }
    /********************预加载动作*******************************/
    /**
     * 跳转到上一页
     *
     * @return
     */
    public boolean prev() {
        // Blocked while loading, after an error, and during reading aloud. Within the chapter it
        // shows the previous page and keeps the old one in mCancelPage for revertPageTurn. A
        // previous page with an empty title is not used, and the method falls through to the
        // chapter change.
        if (!checkStatus())
            return false;
        if (BookReadActivity.instance.isVoiceStart) {
            return false;
        }
        TxtPage prevPage = getPrevPage();
        if (prevPage != null && !MyValidator.isEmpty(prevPage.getTitle())) {
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            mPageView.drawNextPage();
            return true;
        }
        if (!prevChapter())
            return false;
        mCancelPage = mCurPage;
        // If the previous chapter has no pages yet, the current page becomes null. Otherwise it
        // lands on that chapter's last page, and the record is saved.
        mCurPage = mCurPageList != null ? getPrevLastPage() : null;
        mPageView.drawNextPage();
        saveRecord();
        return true;
    }
    /**
     * 跳转到上一章
     *
     * @return
     */
    public boolean prevChapter() {
        // Fails only at chapter 0. The current list becomes the cached next list. The previous
        // list comes from the weak cache if the collector has not cleared it, otherwise from
        // loadPageList. mLastChapter keeps the chapter left behind for revertPageTurn. A null list
        // leaves the status at LOADING and draws the loading page.
        if(mChapterIndex-1<0){
            MyToastUtil.show("已经没有上一章了");
            return false;
        }
        int prevChapter = mChapterIndex - 1;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        mNextPageList = mCurPageList;
        // 如果有上一章的缓存
        if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
            mCurPageList = mWeakPrePageList.get();
            mWeakPrePageList = null;
        } else {
            // 加载上一章的数据
            mCurPageList = loadPageList(prevChapter);
        }
        mLastChapter = mChapterIndex;
        mChapterIndex = prevChapter;
        if(mCurPageList!=null){
            mPageStatus = STATUS_FINISH;
        }else{
            mPageStatus = STATUS_LOADING;
            if(mCurPage!=null){
                mCurPage.setPosition(0);
            }
            mPageView.drawNextPage();
        }
        if(mPageChangeListener!=null){
            mPageChangeListener.onChapterChange(mChapterIndex);
        }
        return true;
    }
    /**
     * 跳转到下一页
     *
     * @return
     */
    boolean nextPage() {
        // Mirrors prev. It is blocked while loading or after an error, and during reading unless
        // the turn comes from finished speech.
        if (!checkStatus())
            return false;
        if (BookReadActivity.instance.isVoiceStart&&!isVoiceTurnNextPage) {
            return false;
        }
        TxtPage nextPage;
        if (!((nextPage = getNextPage())==null)&&!MyValidator.isEmpty(nextPage.getTitle())) {
            mCancelPage = mCurPage;
            mCurPage = nextPage;
            mPageView.drawNextPage();
            return true;
        }
        // At the last page, it moves to the next chapter and shows its first page, then saves the
        // record.
        if (!loadNextChapter())
            return false;
        mCancelPage = mCurPage;
        mCurPage = getPage(0);
        mPageView.drawNextPage();
        saveRecord();
        return true;
    }

    /**
     * 加载下一章
     */
    boolean loadNextChapter() {
        // Fails at the end of the chapter list, with a different message when the current page is
        // a cover page.
        if (mChapterIndex + 1 >= mChapters.size()) {
            if (mCurPage != null && mCurPage.isCoverPage())
                MyToastUtil.show("请等待目录加载完成");
            else
                MyToastUtil.show("已经没有下一章了");
            return false;
        }
        if (mCurPageList != null) {
            // The current list is copied into a weakly held cache. Only the weak reference holds
            // the copy, so any garbage collection may clear it before prevChapter reads it.
            mWeakPrePageList = new WeakReference<>(new ArrayList<>(mCurPageList));
        } else {
            mWeakPrePageList = null;
        }
        int nextChapter = mChapterIndex + 1;
        // Uses the preloaded list when one is ready; otherwise it lays out the chapter on the
        // calling thread.
        if(mNextPageList!=null){
            mCurPageList = mNextPageList;
            mNextPageList = null;
        }else {
            // 加载下一章的数据
            mCurPageList = loadPageList(nextChapter);
        }
        mLastChapter = mChapterIndex;
        mChapterIndex = nextChapter;
        // Success starts preloading the chapter after this one. A null list clears the current
        // page and draws the loading page.
        if(mCurPageList!=null){
            mPageStatus = STATUS_FINISH;
            preLoadNextChapter();
        }else{
            mPageStatus = STATUS_LOADING;
            if(mCurPage!=null){
                mCurPage = null;
            }
            mPageView.drawNextPage();
        }
        if(mPageChangeListener!=null){
            mPageChangeListener.onChapterChange(mChapterIndex);
        }
        return true;
    }
    /**
     * 预先下载下一章节的数据
     */
    private void preLoadNextChapter() {
        // Does nothing for the last chapter. Otherwise the next chapter is laid out on an io
        // thread and stored in mNextPageList on the main thread. A null result emits nothing, so
        // mNextPageList keeps its old value, and errors are ignored.
        if (mChapterIndex + 1 >= mChapters.size()) {
            return;
        }
        int nextIndex = mChapterIndex + 1;
        // 调用异步进行预加载加载
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        Observable.create((ObservableOnSubscribe<List<TxtPage>>) e -> {
            List<TxtPage> data = loadPageList(nextIndex);
            if (data != null)
                e.onNext(data);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription starts, so a dispose call made before
                        // the result arrives cancels it.
                        mPreLoadDisp = d;
                    }

                    @Override
                    public void onNext(List<TxtPage> value) {
                        if(value==null){
                            mNextPageList = null;
                            return;
                        }
                        mNextPageList = value;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 取消翻页
     */
    void revertPageTurn() {
        // Undoes a cancelled turn. If the turn crossed into an earlier chapter and shows that
        // chapter's last page or nothing, loadNextChapter reverses the move. If it crossed into a
        // later chapter and shows page 0 or nothing, prevChapter reverses it, except when the
        // cancelled page was at position 1. The page saved in mCancelPage is then restored.
        if ((mCurPage == null || mCurPageList != null && mCurPage.getPosition() == mCurPageList.size() - 1) && mChapterIndex < mLastChapter){
            loadNextChapter();
        }else if ((mCurPage == null || mCurPage.getPosition() == 0&&mCancelPage.getPosition()!=1)&&mChapterIndex > mLastChapter){
            prevChapter();
        }
        mCurPage = mCancelPage;
        mPageView.drawCurPage();
    }
    /********************动作区域*******************************/

    /**
     * 加载分页
     * @param chapterIndex
     */
    @Nullable
    public abstract List<TxtPage> loadPageList(int chapterIndex);

    /**
     * Subclasses supply how a refreshed book and its chapter list replace the current data.
     */
    public abstract void refreshChapterList(CollBookBean vipBook, List<TxtChapter> mlist);
    //设置目录数据
    public abstract void setChapterList(List<BookChapterBean> response, List<TxtChapter> list);

    /**********************广告区域**********************/
    /**
     * 是否被广告点击事件消耗
     */
    public boolean isAdvTouchEvent(float x){
        // The hit test uses only the x coordinate.
        return mAdvBody.isAdvClickEvent(x);
    }

    /**
     * 对广告区域点击事件处理
     */
    public void setAdvTouchEvent(){
        mAdvBody.setAdvTouchListener();
    }
    /**********************人工区域**********************/
    /**
     * 是否被人工点击事件消耗
     */
    public boolean isResTouchEvent(float x,float y){
        // The tip helper decides using both coordinates.
        return tipBodyUtil.isClickEvent(x,y);
    }

    /**
     * 对人工区域点击事件处理
     */
    public void setResTouchEvent(){
        tipBodyUtil.setTouchListener();
    }
    /********************非必要动作*******************************/
    /**
     * 获取上一页
     *
     * @return
     */
    private TxtPage getPrevPage() {
        // Returns null at page 0 so prev switches chapter, and a new TxtPage when there is no
        // current page. A position past the list end is clamped, so position 12 in a 10-page list
        // returns index 9. The listener hears pos - 1 before that clamp.
        if(mCurPage==null){
            return new TxtPage();
        }
        int pos = mCurPage.getPosition();
        if (pos - 1 < 0) {
            return null;
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(pos - 1);
        }
        return mCurPageList.get(pos - 1 >= mCurPageList.size() ? mCurPageList.size() - 1 : pos - 1);
    }

    /**
     * 获取下一页
     *
     * @return
     */
    private TxtPage getNextPage() {
        // Returns null at the last page or without a list, which makes nextPage move to the next
        // chapter.
        if (mCurPage != null) {
            int pos = mCurPage.getPosition();
            if (mCurPageList == null) {
                return null;
            }
            if (pos + 1 >= mCurPageList.size()) {
                return null;
            }
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageChange(pos + 1);
            }
            return mCurPageList.get(pos + 1);
        }
        return new TxtPage();
    }
    /**
     * 获取上一章的最后一页
     *
     * @return
     */
    private TxtPage getPrevLastPage() {
        // Needs a non-null mCurPageList; prev checks this before calling.
        int pos = mCurPageList.size() - 1;
        return mCurPageList.get(pos);
    }
    /**
     * 状态错误的处理
     *
     * @return
     */
    private boolean checkStatus() {
        // An error state is switched to loading and redrawn instead of turning the page. Empty and
        // finished states allow the turn.
        if (mPageStatus == STATUS_LOADING) {
            MyToastUtil.show("正在加载中，请稍等");
            return false;
        } else if (mPageStatus == STATUS_ERROR) {
            mPageStatus = STATUS_LOADING;
            mPageView.drawCurPage();
            return false;
        }
        return true;
    }
    /**
     * 刷新当前页面
     */
    public void refreshCur() {
        // With pages present it goes through skipToChapter, dropping the caches and notifying the
        // listener; without them it only redraws as loading.
        if (mCurPageList != null) {
            skipToChapter(mChapterIndex);
        } else {
            reloadCurChapter();
        }
    }
    /**
     * 获取可以下载的几章文件
     */
    public List<TxtChapter> getFollowChapters(int batchSize) {
        // The result is a view backed by mChapters, not a copy, except in the empty case below,
        // which returns a new list.
        List<TxtChapter> selected = new ArrayList<>();
        if(mChapters==null||mChapters.isEmpty()){
            return selected;
        }
        // subList excludes endPos, and endPos is clamped to size. Index 5 with batchSize 3 gives
        // chapters 5 to 7; with only 7 chapters, chapters 5 and 6 are returned.
        int endPos = mChapterIndex + batchSize;
        if (endPos > mChapters.size()) {
            endPos = mChapters.size();
        }
        return mChapters.subList(mChapterIndex, endPos);
    }
    /*******************************************************************************/
    public interface OnPageChangeListener {
        /**
         * @param chapters         章节的名字列表
         */
        void onCategoryFinish(List<TxtChapter> chapters);
        /**
         * Called from parsePages with each laid-out chapter's page count.
         */
        void onPageCountChange(int count);
        /**
         * Receives the index picked by getPage, getPrevPage or getNextPage.
         */
        void onPageChange(int pos);
        /**
         * Called from saveRecord and saveInitRecord with the record to store.
         */
        void onRecord(BookRecordBean record);
        /**
         * Called from saveInitRecord after the book fields and serialised chapter list are
         * updated.
         */
        void onUpdateBookData(CollBookBean collBook);
        void onLoading();
        /**
         * drawContent calls this on every draw, before onLoading may show the indicator again in
         * the loading state.
         */
        void onHideLoading();
        /**
         * Called from skipToChapter, chapterContentEmpty, prevChapter, loadNextChapter and the
         * first openChapter.
         */
        void onChapterChange(int chapterIndex);
        void onLoadChapter(List<TxtChapter> chapters, int index, List<TxtChapter> selected);
    }


}
