/*
 * Runs the book reading screen: it loads a book and its chapter list from the local database,
 * hands them to a PageLoader that a PageView draws, and lets a presenter fetch and open chapters
 * for network books. Touches, key presses, seek-bar drags and toolbar buttons drive menu toggling,
 * page and chapter jumps, voice reading, night mode and caching. PageLoader callbacks feed back
 * into the seek bar, the loading spinner and the visited-chapter map. The setup methods depend on
 * each other's fields: initView needs the book from initData, and initListener and initLoad need
 * the loader and dialogs created in initView. Lifecycle methods hold the wake lock, the reading
 * timer and the receivers, and onDestroy saves the reading record before closing the book.
 */
package com.rennevan.module.book.ui.read;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.dialog.setting.ReadSettingDialog;
import com.rennevan.module.book.ui.read.dialog.voice.VoiceDialog;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.utils.ReadingTimingUtil;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.body.TipBodyUtil;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as the BookReadView for BookReadPresenter. The presenter receives the loader, fragment
 * manager, book and seek bar in initView, and talks back through the overridden view methods such
 * as bookChapters, finishChapters and addNovel.
 */
public class BookReadActivity extends BaseMvpActivity<BookReadView, BookReadPresenter> implements BookReadView {

    //书籍ID
    public String mBookId;

    /**
     * Set to the current activity in initData and not reset in onDestroy, so it points at the most
     * recently created reading screen.
     */
    public static BookReadActivity instance;

    //控件
    private static final String TAG = "BookReadActivity";
    @BindView(R.id.id_pv_read_page)
    PageView idPvReadPage;
    @BindView(R.id.id_img_seekbar_pre)
    ImageView idImgSeekbarPre;
    @BindView(R.id.id_img_seekbar_next)
    ImageView idImgSeekbarNext;
    @BindView(R.id.id_seekbar)
    IndicatorSeekBar idSeekbar;
    @BindView(R.id.id_rl_seekbar_progress)
    RelativeLayout idLlSeekbarProgress;
    @BindView(R.id.id_tv_page_tip)
    TextView idTvPageTip;
    @BindView(R.id.id_ll_bottom_menu)
    LinearLayout idLlBottomMenu;
    @BindView(R.id.id_pw_loading)
    ProgressWheel idPwLoading;
    @BindView(R.id.id_ll_directory)
    LinearLayout idLlDirectory;
    @BindView(R.id.id_ll_resource)
    LinearLayout idLlResource;
    @BindView(R.id.id_tv_directory_mask)
    TextView idTvDirectoryMask;
    @BindView(R.id.id_tv_resource_mask)
    TextView idTvResourceMask;
    @BindView(R.id.id_v_mask_seekbar_progress)
    View idVMaskSeekbarProgress;
    @BindView(R.id.id_tv_seekbar_percentage)
    TextView idTvSeekbarPercentage;
    @BindView(R.id.id_tv_seekbar_chapter)
    TextView idTvSeekbarChapter;
    @BindView(R.id.id_img_guide)
    ImageView idImgGuide;


    //<Toolbar>
    @BindView(R.id.id_abl_top_menu)
    AppBarLayout idAblTopMenu;
    @BindView(R.id.id_img_detail)
    ImageView idImgDetail;
    @BindView(R.id.id_img_share)
    ImageView idImgShare;
    @BindView(R.id.id_tv_cache_info)
    TextView idTvCacheInfo;
    @BindView(R.id.id_ll_resource_btn)
    LinearLayout idLlResourrceBtn;
    @BindView(R.id.id_ll_download)
    LinearLayout idLlDownload;
    @BindView(R.id.id_img_night_mode)
    ImageView idImgNightMode;
    /**
     * Dim-screen wake lock created in initBrightValue and held from onResume to onPause, so the
     * screen stays on while reading.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Becomes true only in addNovel. It decides whether the download button opens the cache dialog
     * or adds the book first, and it is passed to the source panel.
     */
    private boolean isCollected = false;
    boolean isNightMode = false;
    private boolean isFullScreen = false;
    public int curSysBrightness = -1;
    PageLoader mPageLoader;
    List<TxtChapter> mTxtChapters = new ArrayList<>();
    CollBookBean mCollBook;
    BookRecordBean bookRecordBean;
    List<BookChapterBean> bookChapters;
    String chapterId;
    /**
     * Chapter position saved when a seek-bar drag opens the preview. The cancel button jumps back
     * to it, and onStopTrackingTouch compares against it.
     */
    int beforeChangeChapter;
    public boolean isVoiceStart = false;

    //判断是否下载
    boolean download;
    /**
     * Maps chapter id to status. For network books it is replaced by the book's stored map; an
     * entry of "1" marks a chapter already reached, so that chapter is written only once.
     */
    public Map<String ,String> map = new ConcurrentHashMap<>();

    //Menu动画
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    Animation mLeftInAnim;
    private Animation mLeftOutAnim;

    /**
     * Set true when convertTxtChapter prepends the cover entry. After the first layout, initView
     * overwrites it according to whether the top app bar has a height. It is passed on to the
     * directory panel.
     */
    public boolean hasCover;
    public boolean isLastChapter;

    //Dialog
    private ReadSettingDialog mSettingDialog;
    private VoiceDialog mVoiceDialog;

    private ReadSettingManager mSettingManager;

    //电量注册
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions from setReceiverBattery arrive here. The battery level falls
            // back to 0 when the "level" extra is absent.
            if (!TextUtils.isEmpty(intent.getAction())) {
                switch (intent.getAction()) {
                    case Intent.ACTION_TIME_TICK:
                        mPageLoader.updateTime();
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        mPageLoader.updateBattery(intent.getIntExtra("level", 0));
                        break;
                }
            }
        }
    };
    /**
     * Built in initBrightValue; its error-page buttons are wired in initListener.
     */
    private TipBodyUtil tipBodyUtil;
    //刘海屏高度
    public int notchHeight;
    public boolean isNotchScreen;


    //防止误点
    private long viewClickTime;

    //亮度监听
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // revise brightness when the system brightness changes
            BrightnessUtils.revisionBrightness(BookReadActivity.this);
        }
    };

    @Override
    public BookReadPresenter initPresenter() {
        return new BookReadPresenter();
    }

    @SuppressLint({"InvalidWakeLockTag", "CheckResult"})
    @Override
    public void initData() {
        // The static reference and the per-session flags are reset each time the screen is set up.
        instance = this;
        hasCover = false;
        isLastChapter = false;

        // Notch screens keep the status bar and record the cutout height, using 86 when the
        // reported height is 0. Other screens get a transparent status bar and a height of 0.
        if (NotchScreenUtil.hasNotchScreen(this)) {
            notchHeight = NotchScreenUtil.obtainCutoutHeight(this);
            if (notchHeight == 0) {
                notchHeight = 86;
            }
            isNotchScreen = true;
        } else {
            isNotchScreen = false;
            notchHeight = 0;
            StatusBarUtils.transparencyBar(this);
        }

        // mSettingManager must be set before initBrightValue, which builds TipBodyUtil from it.
        // Calling initMenuAnim below makes sure the animations exist before any button or listener
        // starts one.
        mSettingManager = ReadSettingManager.getInstance();
        // Both ids come from the launching intent. getStringExtra gives null when an extra is
        // absent; chapterId is only passed on to openBook.
        mBookId = getIntent().getStringExtra("bookId");
        BookUtils.getInstance().setBookId(mBookId);
        chapterId = getIntent().getStringExtra("chapterId");

        initBookData();

        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();

        isVoiceStart = false;
        beforeChangeChapter = 0;
        download = false;

        setReceiverBattery();
        setBrightness();

        initBrightValue();
        initMenuAnim();

        viewClickTime = 0;

        // Any object posted on bus event 33 closes the screen. onDestroy drops this subscription
        // with unregister(33).
        RxBus.$().register(33)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
            @Override
            public void accept(@NonNull Object integer) throws Exception {
                finishActivity();
            }
        });

    }

    /**
     * Loads the book by id and its reading record. For a network book it also caches the book,
     * adopts its chapter-status map and builds the page chapter list, preferring a non-empty
     * directory from BookUtils over the book's stored list. Local books keep bookChapters null and
     * mTxtChapters empty. bookRecordBean always ends non-null: it becomes a blank record when none
     * is stored or the book is not found.
     */
    private void initBookData() {
        List<BookChapterBean> chapters = BookUtils.getInstance().getDir();
        mCollBook = CollBookHelper.getsInstance().findBookById(mBookId);
        if (mCollBook != null) {
            bookRecordBean = BookRecordHelper.getsInstance().findBookRecordById(mBookId);
            if (!mCollBook.isLocal()) {
                CacheBookHelper.getsInstance().saveBook(mCollBook);
                map = mCollBook.getBookChaptersStatuss();
                if (chapters != null && !chapters.isEmpty()) {
                    bookChapters = chapters;
                } else {
                    bookChapters = mCollBook.getBookChaptersList();
                }
                // The converted list is one entry longer than bookChapters because of the cover,
                // and it is also shared through BookUtils.
                mTxtChapters = convertTxtChapter(bookChapters);
                BookUtils.getInstance().setmTxtChapters(mTxtChapters);
            }
        }
        if (bookRecordBean == null) {
            bookRecordBean = new BookRecordBean();
        }
    }



    private void setReceiverBattery() {
        //筛选出BATTERY_CHANGED和TIME_TICK的Action
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once. ACTION_TIME_TICK then arrives each minute to refresh the clock. The receiver is
        // removed in onDestroy.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
    }

    private void setBrightness() {
        // Passing true also watches descendant URIs; the observer stays registered until
        // onDestroy.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, mBrightObserver);
        // revise brightness when init
        BrightnessUtils.revisionBrightness(this);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initBrightValue() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, for as long as it is held.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        // acquired on every resume and released on pause and destroy
        mWakeLock.setReferenceCounted(false);
        tipBodyUtil = new TipBodyUtil(this, mSettingManager);
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_read;
    }

    @Override
    public void initView() {
        hideStatusBar();
        // Runs after the first layout pass, when the top app bar has a measured height. A height
        // of 0 means no cover, which overrides the value set by convertTxtChapter.
        idPvReadPage.post(new Runnable() {
            @Override
            public void run() {
                if (idAblTopMenu.getHeight() == 0) {
                    hasCover = false;
                } else {
                    hasCover = true;
                }
            }
        });

        // Requires mCollBook from initData to be non-null, and the loader type depends on whether
        // the book is local. The presenter then gets the loader and the seek bar it will drive.
        mPageLoader = idPvReadPage.getPageLoader(mCollBook.isLocal());
        presenter.init(context, this, mPageLoader, getSupportFragmentManager(), mCollBook, idSeekbar);
        //适配 toolbar
        if (Build.VERSION.SDK_INT >= 19) {
            idAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }

        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mVoiceDialog = new VoiceDialog(this);
        // Only refreshes icons and colors to match the night flag read in initData.
        toggleNightMode();

        //初始化引导
        GuideHelper.getInstance().showGuideImage(context,idImgGuide,GuideHelper.SHOW_READ);
    }

    @Override
    public void initListener() {
        //注册TouchListener
        idPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {//中间
                // Center taps are ignored while the page tip or the seek-bar preview mask is
                // shown. During voice reading they reopen the voice dialog instead of the menu.
                if (idTvPageTip.getVisibility() == View.VISIBLE || idVMaskSeekbarProgress.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (isVoiceStart) {
                    mVoiceDialog.show(false);
                } else {
                    toggleMenu(true);
                }
            }

            @Override
            public boolean onTouch() {
                // Returns false exactly when hideReadMenu closed a menu or dialog, and true when
                // nothing was open.
                return !hideReadMenu();
            }
        });
        //注册PageListener
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // Index 0 of the loader's list is the cover, so chapter pos is bookChapters[pos - 1].
                int cachePos = pos - 1;
                // Marks a chapter as visited ("1") and saves the book at most once per chapter id.
                // Later visits find a non-empty entry and skip the write. Local books, the cover,
                // and positions whose cache index falls outside bookChapters, are never marked.
                if (!mCollBook.isLocal() && bookChapters != null && cachePos >= 0 && cachePos < bookChapters.size() && TextUtils.isEmpty(map.get(mTxtChapters.get(pos).getChapterId()))) {
                    map.put(mTxtChapters.get(pos).getChapterId(), "1");
                    mCollBook.setBookChaptersStatuss(map);
                    CacheBookHelper.getsInstance().saveBook(mCollBook);
                }
                //加载章节
                if (isDestroyed()) {
                    return;
                }
                // A network chapter and the two after it are downloaded unless cached; local text is
                // always at hand.
                if (!mCollBook.isLocal()) {
                    presenter.loadContent(mPageLoader.getFollowChapters(3), mCollBook);
                }
            }

            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int index, List<TxtChapter> selected) {
                // The loader chooses which chapters it needs, and the presenter loads their
                // content for this book.
                presenter.loadContent(selected, mCollBook);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                mTxtChapters = chapters;
            }

            @Override
            public void onRecord(BookRecordBean record) {
                // The record is only posted on bus event 32; nothing is written here.
                RxBus.$().post(32, record);
            }

            @Override
            public void onUpdateBookData(CollBookBean collBook) {
                RxBus.$().post(34, collBook);
                // the book goes into the reading history
                RxBus.$().post(30, collBook);
            }

            @Override
            public void onLoading() {
                idPwLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideLoading() {
                idPwLoading.setVisibility(View.GONE);
            }

            // Example: 10 pages give a max of 9, so progress 0 to 9 covers every page. A single
            // page still gets a max of 1, which keeps the range non-empty.
            @Override
            public void onPageCountChange(int count) {
                //设置SeekBar范围: one step per page
                idSeekbar.setMax(Math.max(count - 1, 1));
            }

            @Override
            public void onPageChange(int page) {
                // Callbacks that arrive after the screen has started closing are dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                String subTitle = mPageLoader.getCurrentChapterName();
                hideStatusBar();
                if (idSeekbar != null) {
                    idSeekbar.setProgress(page);
                    // Progress is zero-based: page 0 of 12 reads "1/12".
                    idTvSeekbarPercentage.setText(page+1+"/"+mPageLoader.getPageCount());
                }
                if (idTvSeekbarChapter != null) {
                    idTvSeekbarChapter.setText(subTitle);
                }
                if (!isVoiceStart) {
                    // While voice reading runs, the list is left unchanged.
                    BookReadActivity.this.mTxtChapters = mPageLoader.getmChapterList();//更新chapters 列表
                }
            }
        });

        //设置监听
        mSettingDialog.setOnThemeListener(new ReadSettingDialog.OnThemeListener() {
            @Override
            public void setTheme() {
                // The dialog has already stored the new mode, so it is read again from the
                // settings manager before the fragments and this screen's colors are updated.
                isNightMode = mSettingManager.isNightMode();
                presenter.setFragmentNightMode();
                toggleNightMode();
            }
        });
        //voice
        mVoiceDialog.setVoidListener(new VoiceDialog.VoidListener() {
            @Override
            public void setVoicePause() {
                mPageLoader.voicePause();
            }

            @Override
            public void setVoiceStop() {
                voiceStop();
            }

            @Override
            public void setVoiceResume() {
                mPageLoader.voiceResume();
            }

            @Override
            public void setSpeedAndVoice(String speed, String mode) {
                mPageLoader.setSpeedAndVoiceMode(speed, mode);
            }

            @Override
            public void setVoiceTime(int time) {
                // A new choice replaces the running countdown; 0 cancels it.
                presenter.closeVoiceThread();
                presenter.startVoiceThread(time);
            }
        });

        // The buttons of the error page: "重新加载" reloads the chapter, "点击换源" opens the sources.
        tipBodyUtil.setOnClickListener(new TipBodyUtil.OnClickListener() {
            @Override
            public void refreshCur() {
                mPageLoader.refreshCur();
            }

            @Override
            public void changeResource() {
                // Local books have no other sources. Unlike the toolbar button, this path does not
                // call toggleMenu first, so it calls initMenuAnim itself to make sure the slide-in
                // animation exists.
                if (mCollBook.isLocal()) {
                    return;
                }
                initMenuAnim();
                idLlResource.setVisibility(View.VISIBLE);
                idLlResource.startAnimation(mLeftInAnim);
                presenter.openResource(R.id.id_fl_resource, isCollected);
                idTvResourceMask.setVisibility(View.VISIBLE);
            }
        });

        //预览 Seekbar
        idSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // A page turn's setProgress reports here too; only the user's drag previews.
                if (!seekParams.fromUser) {
                    return;
                }
                // Only the first user-driven event of a drag shows the preview and records the
                // chapter to return to; later events just update the labels.
                if (idLlSeekbarProgress.getVisibility() != View.VISIBLE) {
                    idLlSeekbarProgress.setVisibility(View.VISIBLE);
                    idVMaskSeekbarProgress.setVisibility(View.VISIBLE);
                    beforeChangeChapter = mPageLoader.getChapterPos();
                }
                idTvSeekbarPercentage.setText(seekParams.progress+1+"/"+mPageLoader.getPageCount());

                // Moving the loader to the dragged progress returns a chapter index, which is used
                // to look up the chapter name in mTxtChapters.
                int chapterPos = mPageLoader.skipToProgress(seekParams.progress);
                idTvSeekbarChapter.setText(mTxtChapters.get(chapterPos).getName());
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // If the drag stayed in the starting chapter, the preview closes. If it moved to
                // another chapter, the preview stays open so the cancel button can return to
                // beforeChangeChapter.
                if (beforeChangeChapter == mPageLoader.getChapterPos()) {
                    idLlSeekbarProgress.setVisibility(View.GONE);
                    idVMaskSeekbarProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initLoad() {
        // Local books open straight away with the data built in initBookData. Network books go to
        // the presenter with the chapter lists, the record and the requested chapter id.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL_READ);
        if (mCollBook.isLocal()) {
            mPageLoader.openBook(mCollBook,chapterId,bookRecordBean,mTxtChapters);
            idPwLoading.setVisibility(View.GONE);
        }else {
            presenter.isCollectedOpen(mCollBook,mPageLoader,chapterId,bookChapters,bookRecordBean,mTxtChapters);
        }

        // Bus event 17 refreshes the chapter list through finishChapters. onDestroy removes this
        // subscription with unregister(17).
        RxBus.$().register(17)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finishChapters();
                    }
                });
    }

    /**
     * Always hides the system bars first, then closes at most one layer: an open panel or the top
     * menu through toggleMenu, otherwise the settings dialog, otherwise the voice dialog. Returns
     * true only if something was closed.
     */
    final boolean hideReadMenu() {
        hideSystemBar();
        if (idAblTopMenu.getVisibility() == View.VISIBLE || idLlDirectory.getVisibility() == View.VISIBLE||idLlResource.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        } else if (mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Notch screens show and hide the bars through the page loader. Other screens use the status
     * bar, and the navigation bar only in full-screen mode.
     */
    private void showSystemBar() {
        //显示
        if (isNotchScreen) {
            mPageLoader.showReadMenu(true);
        } else {
            StatusBarUtils.showUnStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.showUnStableNavBar(this);
            }
        }
    }

    final void hideSystemBar() {
        //隐藏
        if (isNotchScreen) {
            mPageLoader.showReadMenu(false);
        } else {
            StatusBarUtils.hideStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.hideStableNavBar(this);
            }
        }
    }

    /**
     * During voice reading the menus stay closed and the voice dialog opens instead. Otherwise
     * each call changes one layer, checked in this order: directory panel, source panel, closing
     * the top and bottom menu, and finally opening the menu. hideStatusBar matters only when
     * closing the menu; closing the source panel always hides the bars, and closing the directory
     * never does.
     */
    @Override
    public void toggleMenu(boolean hideStatusBar) {
        if (isVoiceStart) {
            mVoiceDialog.show(false);
            return;
        }
        initMenuAnim();
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idTvDirectoryMask.setVisibility(View.GONE);
            idLlDirectory.startAnimation(mLeftOutAnim);
            idLlDirectory.setVisibility(View.GONE);
        } else if (idLlResource.getVisibility() == View.VISIBLE) {
            idTvResourceMask.setVisibility(View.GONE);
            idLlResource.startAnimation(mLeftOutAnim);
            idLlResource.setVisibility(View.GONE);
            hideSystemBar();
        } else if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            idAblTopMenu.startAnimation(mTopOutAnim);
            idLlBottomMenu.startAnimation(mBottomOutAnim);
            idImgNightMode.startAnimation(mBottomOutAnim);
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);
            idLlSeekbarProgress.setVisibility(View.INVISIBLE);
            idVMaskSeekbarProgress.setVisibility(View.GONE);
            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            //打开
            idAblTopMenu.setVisibility(View.VISIBLE);
            idLlBottomMenu.setVisibility(View.VISIBLE);
            idImgNightMode.setVisibility(View.VISIBLE);
            // The views are made visible before the in-animations start, so the animations can be
            // seen.
            idAblTopMenu.startAnimation(mTopInAnim);
            idLlBottomMenu.startAnimation(mBottomInAnim);
            idImgNightMode.startAnimation(mBottomInAnim);
            //显示状态栏
            showSystemBar();
            //初始化引导
            GuideHelper.getInstance().showGuideImage(context,idImgGuide,GuideHelper.SHOW_READ_SETTING);
        }
    }

    /**
     * Only updates this screen's icon and colors from isNightMode, so callers must change the flag
     * first. Night mode shows the sun icon and day mode shows the moon.
     */
    final void toggleNightMode() {
        if (isNightMode) {
            idImgNightMode.setImageResource(R.drawable.icon_read_sun);
            idPwLoading.setBarColor(ContextCompat.getColor(context, R.color.colorTextGray));
            idVMaskSeekbarProgress.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_fillet_night));
        } else {
            idImgNightMode.setImageResource(R.drawable.icon_read_moon);
            idPwLoading.setBarColor(ContextCompat.getColor(context, R.color.colorTheme));
            idVMaskSeekbarProgress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        }
    }

    /**
     * Loads the animations only once; a non-null mTopInAnim means all six already exist. The three
     * exit animations are shortened to 200 ms.
     */
    final void initMenuAnim() {
        if (mTopInAnim != null) {
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

        //设置退出的时间
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
        mLeftOutAnim.setDuration(200);
    }

    //当语音阅读时全部隐藏
    public void hideAllMenuInVoice() {
        // Unlike toggleMenu, this closes every open layer in one pass and without animations, then
        // dismisses the settings dialog. The voice dialog is left alone.
        if (isDestroyed()) {
            return;
        }
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idTvDirectoryMask.setVisibility(View.GONE);
            idLlDirectory.setVisibility(View.GONE);
        }
        if (idLlResource.getVisibility() == View.VISIBLE) {
            idTvResourceMask.setVisibility(View.GONE);
            idLlResource.setVisibility(View.GONE);
            hideSystemBar();
        }
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);
            idLlSeekbarProgress.setVisibility(View.INVISIBLE);
            idVMaskSeekbarProgress.setVisibility(View.GONE);

            hideSystemBar();
        }
        if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
    }

    /**
     * 防止误点：700毫秒内的重复点击被忽略
     */
    @OnClick({R.id.id_img_detail, R.id.id_img_refresh, R.id.id_img_share, R.id.id_ll_resource_btn, R.id.id_ll_download,
            R.id.id_img_night_mode, R.id.id_img_change_voice, R.id.id_img_toolbar_back, R.id.id_img_seekbar_next,
            R.id.id_img_seekbar_pre, R.id.id_img_seekbar_cancel, R.id.id_tv_directory_mask, R.id.id_tv_resource_mask,
            R.id.id_ll_directory_btn, R.id.id_ll_set})
    public void onViewClicked(View view) {
        // Example: after an accepted click at 1000 ms, a click at 1500 is dropped (500 < 700) and
        // does not move viewClickTime, so a click at 1800 passes (800 ms later).
        long clickTime = System.currentTimeMillis();
        if (viewClickTime != 0 && (clickTime - viewClickTime) < 700) {
            return;
        }
        viewClickTime = clickTime;
        switch (view.getId()) {
            case R.id.id_img_detail://详情页
                if (!mCollBook.isLocal()) {
                    presenter.gotoDetial();
                }
                break;
            case R.id.id_img_refresh://刷新
                // Before the directory is ready, the chapters are fetched again; once it is ready,
                // only the current chapter is reloaded. The menu closes in both cases.
                if (!presenter.isDirReady()) {
                    presenter.loadChapters();
                } else {
                    if (mPageLoader != null) {
                        mPageLoader.refreshCur();
                    }
                }
                toggleMenu(true);
                break;
            case R.id.id_img_share://分享
                if (!mCollBook.isLocal()) {
                    toggleMenu(true);
                    presenter.showMoreDialog(BookReadActivity.this, mCollBook);
                }
                break;
            case R.id.id_ll_resource_btn://换源
                if (!mCollBook.isLocal()) {
                    toggleMenu(true);
                    idLlResource.setVisibility(View.VISIBLE);
                    idLlResource.startAnimation(mLeftInAnim);
                    presenter.openResource(R.id.id_fl_resource, isCollected);
                    idTvResourceMask.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_ll_download://缓存
                // The checks run in order: the directory is ready; the book is a network book and
                // the download share check passes; the shelf has room, checked only when the book
                // is not on it yet, so 100 stored books refuses; then either the cache dialog or
                // adding the book. The second check returns without a message.
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                if (mCollBook.isLocal() || !ShareHelper.getInstance().isAlreadyShare(context, ShareHelper.getInstance().TYPE_DOWNLOAD)) {
                    return;
                }
                CollBookBean bean = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                if (bean == null || !bean.getIsShelf()) {
                    if (CollBookHelper.getsInstance().findAllBooks().size() >= 100) {
                        MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
                        return;
                    }
                }
                // When the book is not yet collected it is added. The addNovel() view method sets
                // isCollected and opens the same cache dialog.
                if (isCollected) {
                    toggleMenu(true);
                    presenter.showCacheDialog(mPageLoader.getChapterPos(), mCollBook, download);
                } else {
                    presenter.addNovel(mCollBook);
                }
                break;
            case R.id.id_tv_resource_mask://资源mask
                toggleMenu(true);
                break;
            case R.id.id_img_change_voice://语音
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                // Voice reading starts only when the page status equals 2; any other status
                // ignores the tap silently.
                if (mPageLoader.getPageStatus() != 2) {
                    return;
                }
                toggleMenu(true);
                // The first start also requires the voice share check. Once voice reading is
                // running, the tap reopens the voice dialog.
                if (!isVoiceStart) {
                    if (ShareHelper.getInstance().isAlreadyShare(context,ShareHelper.getInstance().TYPE_READ_VOICE)) {
                        voiceStart();
                    }
                } else {
                    mVoiceDialog.show(false);
                }

                break;
            case R.id.id_img_night_mode://夜间/白天
                // The flag is flipped, then passed in order to the loader, the presenter's
                // fragments, this screen, the stored settings and bus event 1.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                presenter.setFragmentNightMode();
                toggleNightMode();
                ReadSettingManager.getInstance().setNightMode(isNightMode);

                RxBus.$().post(1, isNightMode);
                break;
            case R.id.id_ll_set://设置
                toggleMenu(true);
                mSettingDialog.show();
                break;
            case R.id.id_img_toolbar_back://返回
                // Here the database copy decides shelf status, while the back key reads
                // mCollBook.getIsShelf(). A book not on the shelf gets the add-to-shelf dialog,
                // and the screen stays open.
                CollBookBean bookBean = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                if (bookBean == null || !bookBean.getIsShelf()) {
                    presenter.addShelfDialog("这本书好看吗,不如加入书架吧？", true);
                    return;
                }
                finishThis();
                break;
            case R.id.id_tv_directory_mask://directory mask
                toggleMenu(true);
                break;
            case R.id.id_ll_directory_btn://目录
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                toggleMenu(true);
                idLlDirectory.setVisibility(View.VISIBLE);
                idLlDirectory.startAnimation(mLeftInAnim);
                // The loader's chapter list is refreshed before the directory panel opens at the
                // current chapter position.
                mPageLoader.refreshChapterList(mCollBook,mTxtChapters);
                presenter.openDirectory(R.id.id_fl_directory, mPageLoader.getChapterPos(),hasCover);
                idTvDirectoryMask.setVisibility(View.VISIBLE);
                break;
            case R.id.id_img_seekbar_next://下一章
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                mPageLoader.skipNextChapter();
                break;
            case R.id.id_img_seekbar_pre://上一章
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                // Position 0 is the cover, so the first chapter is position 1. From 1, 1 - 1 = 0 <
                // 1 and the jump is refused; from 2 it goes to 1.
                if (mPageLoader.getChapterPos()-1 < 1) {
                    MyToastUtil.show("已经没有上一章了");
                    return;
                }
                mPageLoader.skipPreChapter();
                break;
            case R.id.id_img_seekbar_cancel://取消
                // Returns to the chapter saved when the drag began, then closes the preview.
                mPageLoader.skipToChapter(beforeChangeChapter);
                idLlSeekbarProgress.setVisibility(View.INVISIBLE);
                idVMaskSeekbarProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public CollBookBean getmCollBook() {
        return mCollBook;
    }


    public TipBodyUtil getTipBodyUtil() {
        return tipBodyUtil;
    }

    @Override
    public void bookChapters(List<BookChapterBean> bookChapterBeans, List<TxtChapter> txtChapters) {
        if (bookChapterBeans == null || bookChapterBeans.size() <= 0) {
            presenter.bookErrorDialog();
            return;
        }
        BookChapterHelper.getsInstance().removeBookChapters(mCollBook.get_id());
        BookChapterHelper.getsInstance().saveBookChaptersWithAsync(bookChapterBeans);
        mPageLoader.setChapterList(bookChapterBeans, txtChapters);
        //将目录设置到book对象上
        mCollBook.setSiteId(bookChapterBeans.get(0).getLink());
        mCollBook.setBookChapters(bookChapterBeans);
        //更新总章节数
        mCollBook.setChaptersCount(bookChapterBeans.size());
        mCollBook.setBookChapter(new Gson().toJson(bookChapterBeans));
        //打开书
        mPageLoader.openBook(mCollBook,chapterId,bookRecordBean,txtChapters);
    }

    @Override
    public String getCurrentChapterId() {
        //当前内容的章节id
        return mPageLoader.getCurrentChapterId();
    }


    @Override
    public void finishChapters() {
        // Status 1 means loading, so the spinner is hidden on the next frame. The chapter list is
        // refreshed in every case.
        if (isDestroyed()) {
            return;
        }

        // 1: 加载中
        if (mPageLoader.getPageStatus() == 1) {
            if (idPvReadPage != null) {
                idPvReadPage.post(new Runnable() {
                    @Override
                    public void run() {
                        idPwLoading.setVisibility(View.GONE);
                    }
                });
            }
        }

        //刷新列表
        mPageLoader.refreshChapterList(mCollBook,mTxtChapters);
    }

    @Override
    public void chapterContentEmpty() {
        // After one second, unless voice reading is on, a toast announces the empty chapter and
        // the loader moves to the next one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (idPvReadPage != null && !isVoiceStart) {
                    MyToastUtil.show("章节内容为空，即将跳下一章");
                    mPageLoader.skipNextChapter();
                }
            }
        }, 1000);

    }

    @Override
    public void addNovel() {
        isCollected = true;
        presenter.showCacheDialog(mPageLoader.getChapterPos(), mCollBook, download);
    }


    /**
     * isVoiceStart is cleared first because toggleMenu, reached through hideReadMenu, shows the
     * voice dialog and returns early while the flag is set. The countdown thread is closed last.
     */
    @Override
    public void voiceStop() {
        isVoiceStart = false;
        hideReadMenu();
        mPageLoader.voiceStop();
        mVoiceDialog.dismiss();
        presenter.closeVoiceThread();
    }


    /**
     * When TTS is ready, reading begins at 0, and the flag is set and the menus hidden only if the
     * loader reports success. Otherwise TTS is initialised and isVoiceStart stays false.
     */
    public void voiceStart() {
        if (isDestroyed()) {
            return;
        }
        if (mPageLoader.isVoiceReady()) {
            if (mPageLoader.voiceStart(0)) {
                isVoiceStart = true;
                hideAllMenuInVoice();
            }
        } else {
            mPageLoader.initialTts();
        }
    }

    @Override
    public void finishActivity() {
        finishThis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when the setting allows it and the top menu is hidden,
        // returning the loader's result. Otherwise they fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mSettingManager.isVolumeTurnPage() && (idAblTopMenu.getVisibility() != View.VISIBLE)) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mSettingManager.isVolumeTurnPage() && (idAblTopMenu.getVisibility() != View.VISIBLE)) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open panel or menu (skipped when full-screen is set), otherwise a
                // dialog, otherwise asks to shelve a book not on the shelf, otherwise finishes.
                // Every back branch returns false without calling super.
                if (idAblTopMenu.getVisibility() == View.VISIBLE || idLlDirectory.getVisibility() == View.VISIBLE||idLlResource.getVisibility() == View.VISIBLE) {
                    if (!ReadSettingManager.getInstance().isFullScreen()) {
                        toggleMenu(true);
                    }
                    return false;
                } else if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                } else if (mVoiceDialog.isShowing()) {
                    mVoiceDialog.dismiss();
                } else if (!mCollBook.getIsShelf()) {
                    presenter.addShelfDialog("这本书好看吗,不如加入书架吧？", true);
                } else {
                    finishThis();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume key releases are always consumed, even when volume paging is off.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also forwarded to the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reading timer runs from onResume to onStop. The current page is redrawn after the
        // next layout pass.
        ReadingTimingUtil.getInstance().timingStart();
        mWakeLock.acquire();
        MobclickAgent.onResume(this);
        if (idPvReadPage != null) {
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    idPvReadPage.drawCurPage();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause lets the screen turn off while the reader is not in front.
        mWakeLock.release();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ReadingTimingUtil.getInstance().timingStop();
    }

    @Override
    public void onDestroy() {
        mWakeLock.release();
        getContentResolver().unregisterContentObserver(mBrightObserver);
        presenter.stopShelfTimer();
        //保存记录
        mPageLoader.saveRecord();
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
        mPageLoader.closeVoice();
        RxBus.$().unregister(17);
        RxBus.$().unregister(33);
        //关闭线程
        presenter.closeVoiceThread();
        presenter.stopShelfTimer();
        //释放内存
        System.gc();
        super.onDestroy();
    }


    /**
     * 转换成页面章节，首项为封面
     */
    private List<TxtChapter> convertTxtChapter(List<BookChapterBean> bookChapters) {
        // Example: three chapters give four entries, and entry 1 holds the first chapter with sort
        // 0, so sort indexes bookChapters and is one less than the list index. A null or empty
        // input yields only the cover, and hasCover is set true either way. A true contentIsNull
        // becomes 1 and a false one becomes 0.
        List<TxtChapter> txtChapters = new ArrayList<>();
        TxtChapter cover = new TxtChapter();
        cover.setCover(true);
        txtChapters.add(cover);
        hasCover = true;
        if (bookChapters != null && !bookChapters.isEmpty()) {
            for (int i = 0; i < bookChapters.size(); i++) {
                BookChapterBean bookChapterBean = bookChapters.get(i);
                TxtChapter txtChapter = new TxtChapter();
                txtChapter.setBookId(bookChapterBean.getBookId());
                txtChapter.setName(bookChapterBean.getName());
                txtChapter.setSiteId(bookChapterBean.getSiteId());
                txtChapter.setChapterId(bookChapterBean.getChapterId());
                txtChapter.setReaded(bookChapterBean.getIsReaded());
                txtChapter.setCache(bookChapterBean.getIsCache());
                txtChapter.setSort(i);
                txtChapter.setContentIsNull(bookChapterBean.getContentIsNull()?1:0);
                txtChapter.setUrl(bookChapterBean.getUrl());
                txtChapters.add(txtChapter);
            }
        }
        return txtChapters;
    }
}
