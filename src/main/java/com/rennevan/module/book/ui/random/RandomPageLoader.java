/*
 * Drives a paged text reader: it tracks the current chapter, the page lists of the current,
 * previous and next chapters, a page status code and the visual settings, and paints background
 * and text into bitmaps supplied by a RandomPageView. A caller first uses openBook to choose the
 * start chapter from an explicit id or the saved record, then openChapter to paginate it through
 * the subclass's loadPageList and restore the saved page. Page turns go through prev and nextPage,
 * which fall back to prevChapter and nextChapter at chapter edges, rotate the cached page lists
 * and keep mCancelPage so cancelPageTurn can undo an aborted turn. The next chapter is paginated
 * in the background with RxJava. Methods guarded by PatchProxy.proxy return early, or return its
 * result, when that call reports isSupported.
 */
package com.rennevan.module.book.ui.random;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.ChapterUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.module.book.widget.page.body.AdvBody;
import com.rennevan.module.book.widget.page.body.DrawBgUtil;
import com.rennevan.module.book.widget.page.body.DrawContentUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**********************************************
* 随机三界跳出来的阅读页面封装
***********************************************/

public abstract class RandomPageLoader {

    private static final String TAG = "PageLoader";

    /**
     * Passed as the redirect argument to each PatchProxy.proxy call in this class, including the
     * anonymous RxJava callbacks; being static, one value serves all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static final int contentMargin = 28;

    /**
     * The view this loader paints for; closeBook sets it to null, after which the methods that
     * reach it have no view to use.
     */
    private RandomPageView mPageView;

    /**
     * Book chosen by openBook; its id keys the reading record, and its chapter list bounds the
     * restored chapter index.
     */
    protected CollBookBean collBook;
    //广告
    public AdvBody mAdvBody;
    //章节列表
    protected List<TxtChapter> chapterList;
    //书本当前状态
    protected int pageStatus = 1;
    //当前章节内容所在索引
    protected int chapterPos = 0;
    //阅读器设置管理类
    private ReadSettingManager mSettingManager;
    //判断书籍是否打开的标志
    protected boolean bookOpen = false;
    //当前章节页面集合
    private List<TxtPage> mCurPageList;
    //上一页集合的弱引用
    private WeakReference<List<TxtPage>> mWeakPrePageList;
    //下一页的集合
    List<TxtPage> mNextPageList;
    //最后一页的标识（用于确认点击取消）
    private int mLastChapter = 0;
    //当前页
    private TxtPage mCurPage;
    //取消的页面
    private TxtPage mCancelPage;
    //预加载
    Disposable mPreLoadDisp;
    // 绘制需要的对象
    private DrawBgUtil mDrawBgUtil;
    /**
     * Lays out chapter text into pages and paints page content; its pagination parameters come
     * from mSettingManager and are replaced by setTextSize.
     */
    private DrawContentUtil mDrawContentUtl;
    //页面状态的监听
    protected OnPageChangeListener pageChangeListener;
    //控件的宽高
    private int mScreenWidth;
    /**
     * Screen size read in initData before setBgColor runs, because the background bitmaps are
     * scaled to exactly this width and height.
     */
    private int mScreenHeight;
    //页面的显示模式
    private int mPageMode;
    //是否夜间模式
    private boolean isNightMode;
    //背景图片
    private Bitmap mPageBmp;
    //背景颜色
    private int mPageBg;
    //文本颜色
    private int mTextColor;
    //背景切换的值
    private int mBgTheme;
    //当前电量
    private int mBatteryLevel;
    //下一页的进图
    private Bitmap mNextBitmap;
    //跟书籍相关的记录
    private BookRecordBean mBookRecord;
    // 当前内容是否为空 默认不为空
    private int contentIsNull;

    /**
     * Builds the drawing helpers before initData, because initData ends by handing the settings to
     * mDrawContentUtl, and runs initPageView last so the view receives the bitmap and colour that
     * initData chose. RandomReadActivity.instance must already be set, since the content helper,
     * the ad body and setBgColor all read it.
     */
    public RandomPageLoader(RandomPageView pageView) {
        mPageView = pageView;
        mDrawBgUtil = new DrawBgUtil();
        mDrawContentUtl = new DrawContentUtil(RandomReadActivity.instance);
        mAdvBody = new AdvBody(RandomReadActivity.instance);
        initData();
        initPageView();
    }

    private void initData() {
        // When PatchProxy reports this call as supported, the method returns here and none of the
        // body below runs; the other guarded methods below open with the same check, each with its
        // own integer index.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 555, new Class[0], Void.TYPE).isSupported) return;

        //获取设置的配置项
        mSettingManager = ReadSettingManager.getInstance();
        // Page mode, night flag and theme are cached from the settings so later methods compare
        // against these fields instead of reading the settings again.
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());
        //初始化画笔工具的相关配置项
        if (isNightMode){
            // With the night flag already set, theme 10 selects the night branch of setBgColor;
            // otherwise the saved daytime theme is applied.
            setBgColor(10);
        }else {
            setBgColor(this.mBgTheme);
        }

        // Pagination parameters are taken from the saved settings here; setTextSize later
        // overrides them with explicit values.
        mDrawContentUtl.setApartParameter(mSettingManager);
    }

    private void initPageView() {
        if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 556, new Class[0], Void.TYPE)).isSupported)
            return;
        //给PageView设置配置参数
        mPageView.setPageMode(mPageMode);
        // mPageBmp is null after themes 3, 4 and 5, so the view then gets a null bitmap alongside
        // the plain colour set next.
        mPageView.setBgBitmap(mPageBmp);
        mPageView.setBgColor(mPageBg);
    }

    /**************************** public method*****************************/
    public void skipToChapter(int pos) {
        // Jumps to chapter pos without paginating it: status goes back to 1, so drawContent
        // reports onLoading and checkStatus refuses turns until a chapter switch or openChapter
        // sets status 2 again. The cached neighbour lists and the pending preload are dropped
        // because they belong to the old chapter, the listener hears the new index, and the
        // current page is reset to position 0 before the view refreshes.
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 557, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        pageStatus = 1;
        this.chapterPos = pos;
        // 重置
        mWeakPrePageList = null;
        if (mPreLoadDisp != null){
            mPreLoadDisp.dispose();//丢弃预加载任务
        }
        mNextPageList = null;

        if (pageChangeListener != null){
            pageChangeListener.onChapterChange(this.chapterPos);
        }

        if (mCurPage != null){
            mCurPage.setPosition(0);
        }
        mPageView.refreshPage();
    }

    public boolean autoPrevPage(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 558, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean) result.result).booleanValue();

        }

        // Before openChapter has set bookOpen there are no pages, so the request is refused
        // instead of reaching the view.
        if (!bookOpen) return false;
        return mPageView.autoPrevPage();
    }

    private boolean autoNextPage(){

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 559, new Class[0], Boolean.TYPE);

        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();

        if (!bookOpen) return false;
        return mPageView.autoNextPage();
    }




    // 背景配置(10 为夜间模式)
    public void setBgColor(int theme) {
        // Applies background theme theme: 10 is the night look, 0 to 6 are daytime themes, and in
        // night mode any other value is only remembered. Daytime themes are saved to the settings
        // and become mBgTheme; the status bar and, once a book is open, the view are then updated.
        if (PatchProxy.proxy(new Object[]{new Integer(theme)}, this, changeQuickRedirect, false, 560, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        // Night look: text colour, full-screen background bitmap and background colour are all
        // taken from the night resources.
        if (isNightMode && theme == 10){
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadTextNight);
            mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(),R.drawable.bg_read_mode_black),mScreenWidth,mScreenHeight,true);
            mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBgNight);
        }else if (isNightMode){
            mBgTheme = theme;
            mSettingManager.setReadBackground(theme);

        }else {
            // Daytime: the theme is persisted and a default text colour set first, so an unknown
            // theme such as 7 keeps this colour while mPageBmp and mPageBg keep their previous
            // values; mBgTheme still becomes 7.
            mSettingManager.setReadBackground(theme);
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.color_2c);
            switch (theme) {
                //白色主题
                case 0:
                    // Background images are decoded and scaled to the screen size captured in
                    // initData, so each fills the whole page.
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_white), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg0);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText0);
                    break;
                case 1:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_1), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg1);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText1);
                    break;
                case 2:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_2), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg2);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText2);
                    break;
                // Themes 3, 4 and 5 drop the bitmap, so drawBackground passes a null mPageBmp and
                // only mPageBg describes the background.
                case 3:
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
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_6), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg6);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText6);
                    break;
                default:
                    break;
            }
            this.mBgTheme = theme;
        }

        // On notch screens the status bar text colour follows night mode, passing true in night
        // mode and false otherwise.
        if (RandomReadActivity.instance.isNotchScreen) {
            if (isNightMode) {
                StatusBarUtils.statusBarTextColor(RandomReadActivity.instance, true);
            } else {
                StatusBarUtils.statusBarTextColor(RandomReadActivity.instance, false);
            }
        }
    
        // Before the book is open the view got these values from initPageView, so only an open
        // book needs them pushed and a refresh.
        if (bookOpen){
            mPageView.setBgBitmap(mPageBmp);
            mPageView.setBgColor(mPageBg);
            mPageView.refreshPage();
        }
    
    }

    /*******************************************
    * 方法 名称: setOnPageChangeListener()
    * 功能描述:  前一张或者下一张和章节所产生的变化 全部回调给自己
    * 传入参数: 
    * 返 回 值: 
    *******************************************/
    public void setOnPageChangeListener(OnPageChangeListener listener){
        this.pageChangeListener = listener;
    }

    public boolean isLastPage(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 561, new Class[0], Boolean.TYPE);
        if (result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        // With no current page or page list there is nothing to compare, so the answer is false.
        if (mCurPage == null) return false;
        if (mCurPageList == null) return false;
        // Positions are zero-based, so in a five-page chapter only position 4 counts as the last
        // page.
        return mCurPage.getPosition() == mCurPageList.size() - 1;
    }

    public String getCurrentChapterId(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 562, new Class[0], String.class);
        if (result.isSupported){
            return (String) result.result;
        }
        // Reads the id from chapterList at chapterPos; with the list unset or the index out of
        // range this throws rather than returning null.
        return chapterList.get(chapterPos).getChapterId();
    }

    public int getChapterPos(){
        return chapterPos;
    }

    public int getChapterSize(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 563, new Class[0], Integer.TYPE);
        if (result.isSupported){
            return ((Integer) result.result).intValue();
        }
        return chapterList.size();
    }

    public int getPageStatus(){
        return pageStatus;
    }

    public void setPageMode(int pageMode){
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pageMode)}, this, changeQuickRedirect, false, 564, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The mode is stored locally, handed to the view, persisted, and the current page redrawn
        // so the change shows at once; drawContent also checks for mode 4 to fill the canvas
        // first.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        mSettingManager.setPageMode(mPageMode);
        mPageView.drawCurPage();
    }

    public void showReadMenu(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 565, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        // In night mode the status bar text colour is left as setBgColor set it, whether the menu
        // opens or closes.
        if (isNightMode) {
            return;
        }

        if (isShow) {
            StatusBarUtils.statusBarTextColor(RandomReadActivity.instance, true);
        } else {
            StatusBarUtils.statusBarTextColor(RandomReadActivity.instance, false);
        }
    }

    /**
     * Moves to the first page of the previous chapter and returns the chapter index afterwards; at
     * the first chapter prevChapter shows a toast and the same index comes back.
     */
    public int skipPreChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 566, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (!bookOpen)
            return chapterPos;
        // Unlike prev, which lands on the previous chapter's last page, a chapter skip always
        // starts at page 0.
        if (prevChapter()) {
            mCurPage = getPage(0);
            mPageView.refreshPage();
        }

        return chapterPos;
    }


    /**
     * Forward counterpart of skipPreChapter: at the last chapter nextChapter refuses and the
     * unchanged index comes back; otherwise the new chapter opens at page 0 and a background
     * preload of the one after it starts.
     */
    public int skipNextChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 567, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (!bookOpen)
            return chapterPos;

        if (nextChapter()) {
            mCurPage = getPage(0);
            mPageView.refreshPage();
        }

        return chapterPos;
    }

    /**
     * Unlike autoPrevPage this does not check bookOpen before asking the view to turn.
     */
    public boolean skipToPrePage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 568, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mPageView.autoPrevPage();
    }

    public boolean skipToNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 569, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mPageView.autoNextPage();
    }

    /**
     * Redraws the current page so the time in the footer is current; skipped when the view is not
     * prepared or reports it is running.
     */
    public void updateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported)
            return;

        if (!mPageView.isPrepare())
            return;
        if (!mPageView.isRunning())
            mPageView.drawCurPage();
    }

    /**
     * 更新电量
     */
    public void updateBattery(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 571, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Stored before the checks so that even a skipped redraw leaves the new level for the next
        // drawBackground call.
        this.mBatteryLevel = level;

        if (!mPageView.isPrepare())
            return;
        if (!mPageView.isRunning())
            mPageView.drawCurPage();
    }

    /**
     * 设置夜间模式
     */
    public void setNightMode(boolean isNight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 572, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        // The flag is set and persisted before setBgColor, whose night branch depends on
        // isNightMode already being true.
        isNightMode = isNight;
        mSettingManager.setNightMode(isNightMode);
        if (isNightMode){
            setBgColor(10);
        }else {
            // Leaving night mode reapplies mBgTheme, which setBgColor kept up to date even while
            // the night look was showing.
            setBgColor(mBgTheme);
        }
    }

    /**
     * 设置正文的排版参数，并重新分页
     */
    public void setTextSize(int textSize, double lineSpacing) {
        if (PatchProxy.proxy(new Object[]{new Integer(textSize), new Double(lineSpacing)}, this, changeQuickRedirect, false, 573, new Class[]{Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported)
            return;

        // Text size changes are ignored until openChapter has opened the book.
        if (!bookOpen) return;

        // 获取到具体的值 进行存储
        mDrawContentUtl.setApartParameter(mSettingManager,textSize,lineSpacing);

        // Both cached neighbour lists were paginated with the old size, so they are dropped and
        // rebuilt when next needed.
        mWeakPrePageList = null;
        mNextPageList = null;

        // Only a chapter in status 2 has pages to rebuild; its position is clamped to the new page
        // count, so page 7 in a layout that now has 5 pages becomes page 4.
        if (pageStatus == 2) {
            mCurPageList = loadPageList(chapterPos);
            if (mCurPage.getPosition() >= mCurPageList.size())
                mCurPage.setPosition(mCurPageList.size() - 1);
        }

        // Runs in every status, so mCurPage must already exist; getPage also clamps the position
        // and notifies the listener.
        mCurPage = getPage(mCurPage.getPosition());
        mPageView.refreshPage();
    }

    /**
     * 更新书籍
     */
    public void refreshBookBean(CollBookBean updateCollBook) {
        this.collBook = updateCollBook;
    }

    /**
     * 更新章节目录
     */
    public abstract void refreshChapterList(CollBookBean updateCollBook);

    /**
     * 是否打开书本
     */
    public boolean isBookOpen() {
        return bookOpen;
    }

    //章节错误
    public void chapterError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE).isSupported)
            return;

        // Status 9 makes drawContent call drawUnFinshTip with 9, and makes checkStatus retry the
        // chapter or ask the listener for onReRandom.
        pageStatus = 9;
        mPageView.drawCurPage();
    }

    //章节正在加载
    public void chapterLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 575, new Class[0], Void.TYPE).isSupported)
            return;

        // Status 1 makes drawContent report onLoading and checkStatus refuse page turns with a
        // toast.
        pageStatus = 1;
        mPageView.drawCurPage();
    }

    /**
     * chapterList is never assigned in this class, so a subclass must fill it before openChapter,
     * saveRecord or getCurrentChapterId index into it.
     */
    public abstract void setChapterList(List<BookChapterBean> chapterBeans);

    //空实现
    public void setResTouchEvent(){}


    /**
     * 当前页在章节中的位置
     */
    private int getPagePos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mCurPage.getPosition();
    }

    /**
     * Returns the pages of the given chapter or null; callers treat null as not loaded, setting
     * status 1 in prevChapter and nextChapter or calling chapterError in openChapter.
     * preLoadNextChapter calls it on an io thread.
     */
    @Nullable
    public abstract List<TxtPage> loadPageList(int chapterPos);

    public void saveRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 577, new Class[0], Void.TYPE).isSupported)
            return;
        // mBookRecord only exists after openBook and mCurPage after openChapter; bookOpen, set by
        // openChapter, guards both.
        if (!bookOpen)
            return;
        mBookRecord.setBookId(collBook.get_id());
        mBookRecord.setChapterPos(chapterPos);
        mBookRecord.setPagePos(mCurPage.getPosition());
        mBookRecord.setChapterId(chapterList.get(chapterPos).getChapterId());
        BookRecordHelper.getsInstance().saveRecordBook(mBookRecord);
    }

    /**
     * Chooses the start chapter but loads nothing, so openChapter must follow. The saved record
     * for the book id is loaded, or a fresh one created when none exists, so saveRecord always has
     * an object to fill.
     */
    public void openBook(CollBookBean collBook, String chapterId, int pageIndex) {
        if (PatchProxy.proxy(new Object[]{collBook, chapterId, Integer.valueOf(pageIndex)}, this, changeQuickRedirect, false, 578, new Class[]{CollBookBean.class, String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        this.collBook = collBook;
        mBookRecord = BookRecordHelper.getsInstance().findBookRecordById(this.collBook.get_id());

        if (mBookRecord == null)
            mBookRecord = new BookRecordBean();


        // 章节 跳转到某一个具体的页面上去
        if (!MyValidator.isEmpty(chapterId)) {
            // An explicit chapter id wins over the saved record and is resolved to an index in the
            // book's chapter list.
            this.chapterPos = ChapterUtils.getChapterPos(chapterId, this.collBook.getBookChapters());
        } else {
            int cp = mBookRecord.getChapterPos();
            if (!this.collBook.isLocal()) {
                // Only non-local books are clamped to the last chapter: with 10 chapters a saved
                // index of 12 becomes 9, while a local book keeps 12.
                if (cp > this.collBook.getBookChapters().size() - 1) {
                    this.chapterPos = this.collBook.getBookChapters().size() - 1;
                } else {
                    this.chapterPos = cp;
                }
            } else {
                this.chapterPos = cp;
            }
        }
        // Equal indices tell cancelPageTurn that no chapter switch has happened yet.
        mLastChapter = chapterPos;
    }

    /**
     * Paginates chapterPos and shows it. A first call, while bookOpen is false, restores the saved
     * page; later calls start at page 0. A null or empty page list sets status 9 through
     * chapterError.
     */
    public void openChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE).isSupported)
            return;
        //加载当前章节的页面
        mCurPageList = loadPageList(chapterPos);
        if (mCurPageList != null && mCurPageList.size() > 0) {
            // The next chapter is paginated in the background while this one is shown, so
            // nextChapter can reuse it if it has arrived.
            preLoadNextChapter();
            pageStatus = 2;
            //首次打开书籍时 恢复上次阅读的页码
            if (!bookOpen) {
                bookOpen = true;
                int lastPage = mBookRecord.getPagePos();
                // The saved page is clamped to the chapter: a saved page 12 in an 8-page chapter
                // opens page 7.
                mCurPage = getPage(lastPage >= mCurPageList.size() ? mCurPageList.size() - 1 : lastPage);
                // Seeds the cancel target so a cancelled first turn has a page to return to.
                mCancelPage = mCurPage;
                if (pageChangeListener != null)
                    pageChangeListener.onChapterChange(chapterPos);

            } else {
                mCurPage = getPage(0);
            }
            if (mCurPage == null) {
                chapterError();
            }
            mPageView.drawCurPage();
        } else {
            chapterError();
        }
    }


    /**
     * Recycles the background bitmap, clears the open flag and the view, and disposes the preload;
     * after this, methods that reach mPageView have no view to use.
     */
    public void closeBook() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE).isSupported)
            return;

        if (mPageBmp != null) {
            mPageBmp.recycle();
        }
        bookOpen = false;
        mPageView = null;

        if (mPreLoadDisp != null)
            mPreLoadDisp.dispose();//丢弃计划任务
    }

    /**
     * Turns a chapter read from br into pages through mDrawContentUtl and reports the page count
     * to the listener. An empty result is replaced by one page with empty line and paragraph
     * lists, so callers never receive an empty list from here, and status 4 records that the
     * chapter produced nothing.
     */
    List<TxtPage> analyzeChapter(final TxtChapter chapter, BufferedReader br) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{chapter, br}, this, changeQuickRedirect, false, 581, new Class[]{TxtChapter.class, BufferedReader.class}, List.class);
        if (result.isSupported)
            return (List<TxtPage>) result.result;

        //生成页面
        List<TxtPage> pages = mDrawContentUtl.analyzeContent(chapter,br,mAdvBody);
        //如果本章 生成执行失败,就添加一些默认的
        if (pages.size() == 0){
            TxtPage page = new TxtPage();
            page.setLines(new ArrayList<>(1));
            page.setParagraphs(new ArrayList<>(1));
            pages.add(page);
            pageStatus = 4;
        }

        if (pageChangeListener != null){
            pageChangeListener.onPageCountChange(pages.size());
        }

        return pages;
    }

    /**
     * 加载页面
     */
    public void onDraw(Bitmap bitmap) {
        // Paints a full frame: theme background, title, page number, progress, time and battery
        // into the view's background bitmap, then page text into bitmap, then invalidates the
        // view.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 582, new Class[]{Bitmap.class}, Void.TYPE).isSupported)
            return;
        //绘制背景模块
        drawBackground(mPageView.getBgBitmap());
        //绘制内容模块
        drawContent(bitmap);
        mPageView.invalidate();
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Bitmap bitmap) {

        // Fills bitmap with the theme colour or image, then overlays title, page number, chapter
        // progress and time with battery level.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 583, new Class[]{Bitmap.class}, Void.TYPE).isSupported)
            return;

        // 1、初始化绘图对象
        mDrawBgUtil.init(bitmap, mTextColor);
        //绘制背景颜色
        mDrawBgUtil.drawBg(mPageBg, mPageBmp);
        // 2、绘制页眉
        if (pageStatus == 2) {
            // Title and page number are drawn only in status 2, the state openChapter sets after
            // getting a non-empty page list, so mCurPage and mCurPageList are read only then.
            mDrawBgUtil.drawTitle(mCurPage.getTitle(), RandomReadActivity.instance.notchHeight);
            contentIsNull = chapterList.get(chapterPos).getContentIsNull(); // 获取当前章节的内容是否为空
        }
        // 3、绘制页脚
        if (pageStatus == 2) {
            // Page numbers are shown one-based: position 0 of a 12-page chapter reads as 1 of 12.
            mDrawBgUtil.drawPageNum(mCurPage.getPosition() + 1,mCurPageList.size());
        }

        // Chapter progress is drawn in every status as long as the chapter list is non-empty, for
        // example index 3 of 20 chapters.
        if (chapterList != null && chapterList.size() != 0) {
            mDrawBgUtil.drawProgress(chapterPos, chapterList.size());
        }

        mDrawBgUtil.drawTime(mBatteryLevel);// 绘制时间和电量
    }

    /**
     * 绘制内容
     */
    private void drawContent(Bitmap bitmap) {
        // Paints page text into bitmap with the current text colour; any status other than 2 draws
        // the tip for that status instead of text.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 584, new Class[]{Bitmap.class}, Void.TYPE).isSupported)
            return;

        Canvas canvas = new Canvas(bitmap);
        mDrawContentUtl.init(canvas);
        mDrawContentUtl.setpaintColor(mTextColor);
        // In page mode 4 the content bitmap is first filled with the background colour before
        // anything else is drawn on it.
        if (mPageMode == 4) {
            canvas.drawColor(mPageBg);
        }
        if (pageStatus != 2) {
            // Status 1 also tells the listener that loading is in progress, on every redraw.
            if (pageStatus == 1) pageChangeListener.onLoading();
            mDrawContentUtl.drawUnFinshTip(pageStatus,null);
        } else {
            mDrawContentUtl.drawFinshContent(mCurPage,mSettingManager,isLastPage(),mAdvBody,chapterPos,RandomReadActivity.instance.notchHeight,false);
        }
    }

    /**
     * 设置页面尺寸
     */
    public void setDisplaySize(int w, int h) {
        // Passes a new view size to both draw helpers and, when a chapter is shown in status 2,
        // re-paginates it and keeps the current position, clamped by getPage.
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 585, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        //第三个参数为 titleNotchHeight
        mDrawContentUtl.initViewParameter(w, h, RandomReadActivity.instance.notchHeight);

        mDrawBgUtil.initViewParameter(w, h);

        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        if (pageStatus == 2) {
            mCurPageList = loadPageList(chapterPos);
            mCurPage = getPage(mCurPage.getPosition());
        }

        mPageView.drawCurPage();
    }

    /**
     * 更新绘制为上一页的对象
     */
    public boolean prev() {
        // Turns one page back. Within a chapter it moves to the previous page; at page 0 it
        // switches to the previous chapter, lands on its last page and saves the reading record.
        // mCancelPage keeps the page that was showing so cancelPageTurn can restore it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // checkStatus refuses in statuses 1, 3, 4 and 9 and acts on each of them.
        if (!checkStatus())
            return false;


        TxtPage prevPage = getPrevPage();

        if (prevPage == null){
            if (!prevChapter()){
                return false;
            }else { //成功加载后动画进行翻页处理 并存入当前书籍阅读的进度
                mCancelPage = mCurPage;
                // When prevChapter loaded a null list, mCurPageList is null and mCurPage stays the
                // old page object, already reset to position 0 by prevChapter.
                if (mCurPageList != null) mCurPage = getPrevLastPage();
                mPageView.drawNextPage();
                // 打开上一章跳转到最后一页
                saveRecord();
                return true;
            }
        }else {
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            mPageView.drawNextPage();
            return true;
        }

    }

    /**
     * 向前翻章
     */
    public boolean prevChapter() {
        // Switches to chapter chapterPos - 1 and rotates the caches: the current list becomes the
        // next-chapter cache, and the previous list comes from the weak reference if it survived,
        // otherwise from loadPageList. Returns true whenever a previous chapter exists, even if
        // its pages came back null; then status becomes 1 and the current page is reset to
        // position 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // 选择上一章
        int prevChapter = chapterPos - 1;

        if (prevChapter < 0){
            MyToastUtil.show("已经没有上一章了");
            return false;
        }else {
            // A pending preload targets the chapter after the current one; left running, its
            // result would overwrite mNextPageList, which is about to hold the current chapter.
            if (mPreLoadDisp != null) mPreLoadDisp.dispose();
            mNextPageList = mCurPageList;
            if (mWeakPrePageList != null && mWeakPrePageList.get() != null){
                mCurPageList = mWeakPrePageList.get();
                mWeakPrePageList = null;
            }else {
                mCurPageList = loadPageList(prevChapter);
            }

            // mLastChapter holds the chapter being left, so cancelPageTurn can tell that the turn
            // crossed a chapter boundary.
            mLastChapter = chapterPos;
            chapterPos = prevChapter;
            if (mCurPageList != null) {
                pageStatus = 2;
            } else {
                pageStatus = 1;
                mCurPage.setPosition(0);
                mPageView.drawNextPage();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onChapterChange(chapterPos);
            }
            return true;
        }

    }

    /**
     * Forward counterpart of prev: moves one page on, or at the last page switches to the next
     * chapter at page 0 and saves the record; mCancelPage keeps the page that was showing.
     */
    boolean nextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (!checkStatus())
            return false;
        TxtPage nextPage = getNextPage();
        if (nextPage == null) {
            if (!nextChapter())
                return false;
            mCancelPage = mCurPage;
            if (mCurPageList != null) mCurPage = getPage(0);
            mPageView.drawNextPage();
            saveRecord();
            return true;
        } else {
            // 备份当前页，用于取消翻页时恢复
            mCancelPage = mCurPage;
            mCurPage = nextPage;
            mPageView.drawNextPage();
            return true;
        }
    }

    /**
     * Switches to chapter chapterPos + 1. The current list is copied into a weak reference for
     * prevChapter, the preloaded list is used if it has arrived, otherwise the chapter loads now,
     * and on success the following chapter starts preloading. At the last chapter a toast is shown
     * and nothing changes.
     */
    boolean nextChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 589, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        int currentChapter = chapterPos + 1;
        if (currentChapter >= chapterList.size()) {
            MyToastUtil.show("已经没有下一章了");
            return false;
        } else {
            // A copy is held only weakly, so the garbage collector may clear it at any time and
            // prevChapter then reloads the chapter instead.
            if (mCurPageList != null)
                mWeakPrePageList = new WeakReference<>(new ArrayList<>(mCurPageList));

            if (mNextPageList != null) {
                mCurPageList = mNextPageList;
                mNextPageList = null;
            } else {
                mCurPageList = loadPageList(currentChapter);
            }

            mLastChapter = chapterPos;
            chapterPos = currentChapter;

            if (mCurPageList != null) {
                pageStatus = 2;
                preLoadNextChapter();
            } else {
                pageStatus = 1;
                mCurPage.setPosition(0);
                mPageView.drawNextPage();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onChapterChange(chapterPos);
            }
            return true;
        }
    }

    /**
     * Paginates chapter chapterPos + 1 on an io thread and stores the result in mNextPageList on
     * the main thread. Any earlier preload is disposed first, and the new Disposable is kept in
     * mPreLoadDisp so chapter switches can cancel it; errors are ignored and leave mNextPageList
     * as it was, so nextChapter loads the chapter itself if nothing else filled it.
     */
    private void preLoadNextChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE).isSupported) return;
        // The index is captured as a final local so the background task loads the chapter chosen
        // here even if chapterPos changes meanwhile.
        final int next = chapterPos + 1; // 预加载下一章

        if (next >= chapterList.size())
            return;
        if (mPreLoadDisp != null) mPreLoadDisp.dispose();
        Observable
                .create(new ObservableOnSubscribe<List<TxtPage>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<TxtPage>> emitter) throws Exception {
                        if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 601, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported)
                            return;
                        emitter.onNext(loadPageList(next));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 599, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        mPreLoadDisp = d;
                    }

                    @Override
                    public void onNext(List<TxtPage> value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 600, new Class[]{List.class}, Void.TYPE).isSupported)
                            return;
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
     * Undoes a turn the view aborted. If the turn crossed forward into a new chapter, now at page
     * 0 with chapterPos above mLastChapter, it steps back with prevChapter; if it crossed
     * backward, now on the last page with chapterPos below mLastChapter, it steps forward with
     * nextChapter. Finally the page shown before the turn comes back from mCancelPage.
     */
    void cancelPageTurn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE).isSupported) return;

        // Example: turning from the last page of chapter 3 opens chapter 4 at page 0 with
        // mLastChapter 3; cancelling calls prevChapter, which moves chapter 4's list back into the
        // next-chapter cache.
        if (mCurPage.getPosition() == 0 && chapterPos > mLastChapter){
            prevChapter();
        }else if (mCurPageList == null
                || mCurPage.getPosition() == mCurPageList.size() - 1 && chapterPos < mLastChapter){
                    // && binds tighter than ||, so a null current list alone also leads to
                    // nextChapter.
                    nextChapter();
        }

        mCurPage = mCancelPage;
    }


    /**
     * Returns the page at pos in the current chapter, clamping indexes past the end to the last
     * page, so 9 in a 5-page chapter gives page 4, and tells the listener the chosen position. A
     * null or empty list gives null with no callback.
     */
    TxtPage getPage(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 592, new Class[]{Integer.TYPE}, TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }

        if (mCurPageList == null || mCurPageList.size() <= 0)
            return null;
        if (pos >= mCurPageList.size())
            pos = mCurPageList.size() - 1;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(pos);
        }
        return mCurPageList.get(pos);
    }

    /**
     * 是否加载了广告
     *
     * @param y
     * @return true 点击的是广告
     */
    public boolean isAdvTouchEvent(float y){

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 593, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Hit-testing of the y coordinate is left entirely to the ad body.
        return mAdvBody.isAdvClickEvent(y);
    }

    /**
     * 设置点击广告事件
     */
    public void setAdvTouchEvent() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 594, new Class[0], Void.TYPE);

        if (result.isSupported) {
            return;
        }

        mAdvBody.setAdvTouchListener();
    }

    /**
     * 点击事件是否命中资源区域
     * @param x x轴的偏移量
     * @param y y轴的偏移量
     * @return 始终为 false
     */
    public boolean isResTouchEvent(float x, float y){
        return false;
    }

    /**
     * Returns the page before the current one, or null at page 0 or with no current page, which
     * prev takes as the signal to switch chapters; the listener hears the new position only when a
     * page is found.
     */
    private TxtPage getPrevPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 595, new Class[0], TxtPage.class);

        if (result.isSupported) {
            return (TxtPage) result.result;
        }

        if (mCurPage == null)
            return null;
        int pos = mCurPage.getPosition() - 1;
        if (pos < 0)
            return null;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(pos);
        }
        return mCurPageList.get(pos);
    }

    /**
     * Returns the page after the current one, or null past the last page or with no page list,
     * which nextPage takes as the signal to switch chapters. With no current page it hands back a
     * new empty TxtPage, so nextPage makes that page current instead of changing chapter.
     */
    private TxtPage getNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 596, new Class[0], TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }

        if (mCurPage == null)
            return new TxtPage();
        int pos = mCurPage.getPosition() + 1;
        if (mCurPageList == null || pos >= mCurPageList.size())
            return null;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(pos);
        }

        return mCurPageList.get(pos);
    }

    /**
     * Last page of the current list, used by prev after prevChapter has swapped the previous
     * chapter in; the list must be non-empty.
     */
    private TxtPage getPrevLastPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 597, new Class[0], TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }

        int position = mCurPageList.size() - 1;
        return mCurPageList.get(position);
    }

    /**
     * Gate for page turns: statuses other than 1, 3, 4 and 9 allow the turn, and each of those
     * four refuses it with its own side effect.
     */
    private boolean checkStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 598, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Status 1: a toast asks the reader to wait while the chapter loads.
        if (pageStatus == 1) {
            MyToastUtil.show("正在加载中，请稍等");
            return false;

        }
        // Status 3 is moved to 1 and redrawn, so the next attempt meets the loading check instead.
        if (pageStatus == 3) {
            pageStatus = 1;
            mPageView.drawCurPage();
            return false;
        }

        // 出现错误或者没有章节的时候重新加载章节或重新随机
        if (pageStatus == 4 || pageStatus == 9) {
            // Status 4 or 9 retries: with chapters known, skipToChapter resets to status 1 on the
            // same chapter; without any, the listener is asked for onReRandom.
            if(chapterList != null && !chapterList.isEmpty()){
                skipToChapter(chapterPos);
            }else {
                pageChangeListener.onReRandom();
            }
            return false;
        }
        return true;
    }

    /*****************************
    * public interface *
    */
    public interface OnPageChangeListener {
        /*******************************************
        * 方法 名称: onChapterChange()
        * 功能描述:   当章节改变的时候
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onChapterChange(int pos);

        /*******************************************
        * 方法 名称: onLoadChapter()
        * 功能描述:   请求加载章节
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onLoadChapter(List<TxtChapter> chapters, int pos);

        /*******************************************
        * 方法 名称: onCategoryFinish()
        * 功能描述:    目录加载完成时
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onCategoryFinish(List<TxtChapter> chapters);

        /*******************************************
        * 方法 名称: onPageChange()
        * 功能描述: 页面改变
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onPageChange(int pos);

        /*******************************************
        * 方法 名称: onPageCountChange()
        * 功能描述: 当前章页面总数更改
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onPageCountChange(int count);

        /*******************************************
        * 方法 名称: onLoading()
        * 功能描述:  书籍正在加载
        * 传入参数: 
        * 返 回 值: 
        *******************************************/
        void onLoading();

        /*******************************************
        * 方法 名称: onReRandom()
        * 功能描述: 重新去请求三界
        * 传入参数:
        * 返 回 值:
        *******************************************/
        void onReRandom();

    }


}
