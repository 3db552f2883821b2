/*
 * Shows one randomly chosen book at a time. The presenter fetches a book, its chapter list and
 * chapter text, and reports back through the RandomReadView callbacks. RandomPageLoader, taken
 * from the page view, pages the text and asks through its listener for more chapters or another
 * book. initData reads the bean and settings and registers the receivers, and initView sets
 * mPageLoader, which initListener, initLoad and later callbacks need. On pause, the lifecycle
 * methods save history and the reading record; they also pair the wake lock, reading timer and
 * analytics calls. Most of the activity's methods first ask PatchProxy whether a patch replaces
 * them and, if so, return the patch's result instead of running their own body.
 */
package com.rennevan.module.book.ui.random;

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
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.utils.ReadingTimingUtil;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class RandomReadActivity extends BaseMvpActivity<RandomReadView, RandomReadPresenter> implements RandomReadView {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_book_name)
    TextView idTvBookName;
    @BindView(R.id.id_img_add_shelf)
    ImageView idImgAddShelf;
    @BindView(R.id.id_abl_top_menu)
    AppBarLayout idAblTopMenu;
    @BindView(R.id.id_pv_read_page)
    RandomPageView idPvReadPage;
    @BindView(R.id.id_tv_add_shelf)
    TextView idTvAddShelf;
    @BindView(R.id.id_ll_bottom_menu)
    LinearLayout idLlBottomMenu;
    @BindView(R.id.id_tv_page_tip)
    TextView idTvPageTip;
    @BindView(R.id.id_img_night_mode)
    ImageView idImgNightMode;
    @BindView(R.id.id_pw_loading)
    ProgressWheel idPwLoading;


    /**
     * Set in initData to the most recent instance. onDestroy clears it when it still refers to
     * the activity being destroyed.
     */
    public static RandomReadActivity instance;

    /**
     * Belongs to idPvReadPage and is set in initView; it is null before that.
     */
    RandomPageLoader mPageLoader;
    /**
     * Supplied by the presenter through setCollBookBean; bookChapters fills in its chapter fields.
     */
    CollBookBean mCollBook;
    /**
     * Becomes true once addShelf has been called; onPause saves the reading record only after
     * that.
     */
    boolean isCollected = false;
    /**
     * Decides whether the shelf button removes the book or adds it.
     */
    private boolean inShelf = false;

    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Animation mLeftInAnim;
    private Animation mLeftOutAnim;

    private ReadSettingManager mSettingManager;

    //屏幕是否全屏 默认不为全屏
    private boolean isFullScreen = false;
    public int curSysBrightness = -1;

    ArrayList<TxtChapter> txtChapters = new ArrayList<>();
    private boolean isNightMode = false;

    private PowerManager.WakeLock mWakeLock;

    /**
     * Both set in initData; on notch screens menu visibility is passed to the page loader instead
     * of changing the system bars.
     */
    public boolean isNotchScreen;
    public int notchHeight;

    /**
     * randomReadBean comes from the launching intent; chapterId and position are the start point
     * handed to openBook when the first chapter list arrives.
     */
    private RandomReadBean randomReadBean;
    private String chapterId;
    private int position;
    private String mBookId;

    @Override
    public RandomReadPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 624, new Class[0],
                RandomReadPresenter.class);
        if (result.isSupported) {
            return (RandomReadPresenter) result.result;
        }
        return new RandomReadPresenter();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], void.class).isSupported) {
            return;
        }
        instance = this;
        // Notch screens record the cutout height, with a fixed fallback when the reported height
        // is 0. Other screens get a transparent status bar instead.
        if (NotchScreenUtil.hasNotchScreen(this)) {
            notchHeight = NotchScreenUtil.obtainCutoutHeight(this);
            if (notchHeight == 0) {
                notchHeight = 86;
            }
            isNotchScreen = true;
        } else {
            notchHeight = 0;
            isNotchScreen = false;
            StatusBarUtils.transparencyBar(this);
        }
        mSettingManager = ReadSettingManager.getInstance();
        Intent intent = getIntent();
        randomReadBean = intent.getParcelableExtra("bean");
        // A missing bean or an empty id makes the screen request finish.
        if (randomReadBean == null || MyValidator.isEmpty(randomReadBean.getId())) {
            finish();
        }
        // Random reading starts at chapter "0", position 0.
        chapterId = "0";
        position = 0;
        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();
        // Battery and minute-tick broadcasts keep the loader's battery and clock current. The
        // brightness observer tracks manual changes to system brightness. onDestroy unregisters
        // both.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightObserver);

        // Applies the saved reader brightness to the window, or switches it to automatic when that
        // setting is on.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setScreenBrightnessAuto(this);
        } else {
            int brightness = ReadSettingManager.getInstance().getBrightness();
            BrightnessUtils.setBrightness(this, brightness);
        }

        // The dim wake lock is acquired in onResume and released in onPause, so the screen stays
        // on only while this screen is in front.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_random_read;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 626, new Class[0], void.class).isSupported) {
            return;
        }
        // hideStatusBar comes from the base activity; hideSystemBar is also posted to the page
        // view so it runs later from the view's queue, using the notch and full-screen flags from
        // initData.
        hideStatusBar();
        idPvReadPage.post(new RandomReadActivity$1(this));
        // Every later use of mPageLoader depends on this assignment, so initListener and initLoad
        // must come after it.
        mPageLoader = idPvReadPage.getPageLoader();
        // From KitKat on, the top menu is padded by the status bar height so its content sits
        // below that bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            idAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }


    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], void.class).isSupported) {
            return;
        }
        idPvReadPage.setTouchListener(new RandomReadActivity$2(this));

        // The loader asks for chapter text (onLoadChapter) and for another book (onReRandom);
        // loading results reach this screen through the presenter callbacks.
        mPageLoader.setOnPageChangeListener(new RandomPageLoader.OnPageChangeListener() {

            @Override
            public void onChapterChange(int pos) {

            }

            // Worked range: with 10 chapters and pos 8, min(11, 10) caps the end at 10, so only
            // chapters 8 and 9 are passed; pos equal to the chapter count gives an empty list.
            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                // The chapter and the two after it are downloaded unless cached.
                presenter.loadContent(chapters.subList(pos, Math.min(pos + 3, chapters.size())), mCollBook);
            }

            @Override
            public void onLoading() {
                idPwLoading.setVisibility(View.VISIBLE);
            }

            // Same steps as the change-book button, minus the menu toggle: show the wheel, put the
            // loader into its loading state, then request a random book.
            @Override
            public void onReRandom() {
                idPwLoading.setVisibility(View.VISIBLE);
                mPageLoader.chapterLoading();
                presenter.getRandomBookData();
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {

            }

            @Override
            public void onPageCountChange(int count) {

            }

            @Override
            public void onPageChange(int pos) {
            }

        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], void.class).isSupported) {
            return;
        }
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL_READ);

        // The presenter gets the loader and the bean so it can fetch the book, and reports results
        // back through this view.
        presenter.init(context, this, mPageLoader, randomReadBean);
    }


    /****************************system bar*********************************/

    final boolean hideReadMenu() {
        // Hides the system bars in every case and closes the top menu if it is showing. Returns
        // true only when a menu was closed, which the touch listener inverts.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 629, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        hideSystemBar();
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        return false;
    }


    private void showSystemBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], void.class).isSupported) {
            return;
        }
        // On notch screens the loader is told to show its menu state instead of the system bars.
        // Elsewhere the status bar is shown, plus the navigation bar only in full-screen mode.
        if (isNotchScreen) {
            mPageLoader.showReadMenu(true);
        } else {

            //显示
            StatusBarUtils.showUnStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.showUnStableNavBar(this);
            }
        }

    }

    final void hideSystemBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], void.class).isSupported) {
            return;
        }
        // Mirror of showSystemBar, with the same notch and full-screen branches.
        if (isNotchScreen) {
            mPageLoader.showReadMenu(false);
        } else {

            //隐藏
            StatusBarUtils.hideStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.hideStableNavBar(this);
            }
        }
    }


    @Override
    public void toggleMenu(boolean hideStatusBar) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideStatusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 632,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The flag only matters when closing: the system bars are hidden then only if it is true,
        // while opening always shows them. Animations are loaded lazily first.
        initMenuAnim();

        // Out animations start before the views are set to GONE; the page tip is hidden along with
        // the menus.
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            idAblTopMenu.startAnimation(mTopOutAnim);
            idLlBottomMenu.startAnimation(mBottomOutAnim);
            idImgNightMode.startAnimation(mBottomOutAnim);
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            // Views are made visible before their in-animations start, so the animation runs on a
            // shown view.
            idAblTopMenu.setVisibility(View.VISIBLE);
            idLlBottomMenu.setVisibility(View.VISIBLE);
            idImgNightMode.setVisibility(View.VISIBLE);

            idAblTopMenu.startAnimation(mTopInAnim);
            idLlBottomMenu.startAnimation(mBottomInAnim);
            idImgNightMode.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }

    /**
     * Leaves isNightMode unchanged and only matches the wheel color and icon to it: sun icon and
     * gray wheel at night, moon icon and theme color by day.
     */
    private void toggleNightMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 633, new Class[0], void.class).isSupported) {
            return;
        }
        if (isNightMode) {
            idPwLoading.setBarColor(ContextCompat.getColor(context, R.color.colorTextGray));
            idImgNightMode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_read_sun));
        } else {
            idPwLoading.setBarColor(ContextCompat.getColor(context, R.color.colorTheme));
            idImgNightMode.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_read_moon));
        }
    }

    private void initMenuAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 634, new Class[0], void.class).isSupported) {
            return;
        }
        // All six animations are set together, so mTopInAnim serves as the loaded flag. Only the
        // out animations are shortened to 200 ms; the in animations keep their resource durations.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

        //滑动速度
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
        mLeftOutAnim.setDuration(200);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_change_book, R.id.id_ll_add_shelf, R.id.id_img_night_mode})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 635, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_change_book: {
                // 1: page is loading
                if (mPageLoader.getPageStatus() == 1) {
                    MyToastUtil.show("正在加载中...");
                    return;
                }
                toggleMenu(true);
                idPwLoading.setVisibility(View.VISIBLE);
                mPageLoader.chapterLoading();
                presenter.getRandomBookData();
            }
            break;
            case R.id.id_ll_add_shelf:
                // 2: page loading finished
                if (mPageLoader.getPageStatus() == 2) {
                    if (inShelf) {
                        presenter.removeShelf(mCollBook);
                    } else {
                        presenter.addShelf(mCollBook);
                    }
                }
                break;
            case R.id.id_img_night_mode:
                // The flag is flipped, then passed to the loader, the icon and wheel, the saved
                // setting, and an RxBus event keyed by 1 that carries the new value.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
                //设置给ReadSettingManager中
                ReadSettingManager.getInstance().setNightMode(isNightMode);
                //发送全局通知
                RxBus.$().post(Integer.valueOf(1), Boolean.valueOf(isNightMode));
                break;
        }
    }

    /****************************loader显示*********************************/


    public CollBookBean getmCollBook() {
        return mCollBook;
    }

    @Override
    public void setCollBookBean(CollBookBean collBookBean) {
        mCollBook = collBookBean;
    }

    @Override
    public void bookChapters(List<BookChapterBean> pages) {
        if (PatchProxy.proxy(new Object[]{pages}, this, changeQuickRedirect, false, 636, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null or empty list is treated as a broken book: a toast is shown and the screen
        // closes.
        if (pages == null || pages.size() <= 0) {
            MyToastUtil.show("书籍错误");
            finishThis();
            return;
        }
        // The list is kept both as objects and as JSON, the count is set and reading restarts at
        // chapter 0; the save runs asynchronously.
        mCollBook.setBookChapters(pages);
        mCollBook.setBookChapter(new Gson().toJson(pages));
        mCollBook.setChaptersCount(pages.size());
        mCollBook.setLastReadIndex(0);
        CollBookHelper.getsInstance().saveBookWithAsync(mCollBook);
        // For a changed book the open loader is reused: it takes the new bean and list and jumps
        // to chapter 0. The first book opens at the start point set in initData.
        if (mPageLoader.isBookOpen()) {
            mPageLoader.refreshBookBean(mCollBook);
            mPageLoader.refreshChapterList(mCollBook);
            mPageLoader.skipToChapter(0);
        } else {
            mPageLoader.openBook(mCollBook, chapterId, position);
        }
    }

    @Override
    public String getCurrentChapterId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 637, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mPageLoader.getCurrentChapterId();
    }

    @Override
    public void finishChapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 638, new Class[0], void.class).isSupported) {
            return;
        }
        // Presenter callbacks can arrive after the activity is destroyed; the views are then left
        // alone.
        if (isDestroyed()) {
            return;
        }
        // Only a page that is still loading gets opened, and the opening is posted to the page
        // view so it runs after this callback. The chapter list is refreshed in every case.
        if (mPageLoader.getPageStatus() == 1) {
            idPwLoading.setVisibility(View.GONE);
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    mPageLoader.openChapter();
                }
            });
        }
        mPageLoader.refreshChapterList(mCollBook);
    }

    @Override
    public void errorChapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 639, new Class[0], void.class).isSupported) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // Only a page that is still loading is switched to the error state; a shown page is kept.
        if (mPageLoader.getPageStatus() == 1) {
            idPwLoading.setVisibility(View.GONE);
            mPageLoader.chapterError();
        }
    }

    @Override
    public void addShelf(boolean isShelf) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShelf ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                640, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // inShelf is stored before the destroyed check, so shelf state is kept even then.
        // isCollected lets onPause save the reading record from now on.
        this.inShelf = isShelf;
        if (isDestroyed()) {
            return;
        }
        this.isCollected = true;
        // The title is shown only for a shelved book; otherwise a placeholder name is shown and
        // the button offers adding.
        if (this.inShelf) {
            idTvBookName.setText(mCollBook.getTitle());
            idImgAddShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_sign_reduce_circle_gray));
            idTvAddShelf.setText("已加入书架");
        } else {
            idImgAddShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_sign_add_circle_gray));
            idTvBookName.setText("书名被封印");
            idTvAddShelf.setText("添加到书架");
        }
    }

    @Override
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], void.class).isSupported) {
            return;
        }
        finishThis();
    }

    /****************************event*********************************/

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 642, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (keyCode) {
            // Back with the menu open closes it unless full screen is on, and does not leave the
            // screen; with the menu closed the screen finishes. Both paths return false.
            case KeyEvent.KEYCODE_BACK:
                if (idAblTopMenu.getVisibility() == View.VISIBLE) {
                    //非全屏下才能收起菜单
                    if (!ReadSettingManager.getInstance().isFullScreen()) {
                        toggleMenu(true);
                    }
                    return false;
                } else {
                    finishThis();
                }

                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys turn pages only when the setting allows it and the menu is hidden.
                // The loader's result is returned; otherwise the key goes to super.
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToPrePage();
                }

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拦截音量按键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 643, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both volume key-ups are consumed here whatever the page-turn setting is.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                644, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share API so share flows started here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 646, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Reading time runs from onResume until onStop.
        ReadingTimingUtil.getInstance().timingStart();
        // Acquiring here and releasing in onPause keep the wake lock's acquire and release calls
        // balanced across resume and pause cycles.
        mWakeLock.acquire();
        MobclickAgent.onResume(this);
        if (idPvReadPage != null) {
            // Posted so the page redraws from the view's queue once the resume work is done.
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    //界面刷新
                    idPvReadPage.refreshPage();
                }
            });
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 647, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        mWakeLock.release();
        MobclickAgent.onPause(this);
        // Books that are not local go to the history store; the reading position is saved only
        // once addShelf has run.
        if (mCollBook != null) {
            //临时的书籍缓存
            if (!mCollBook.isLocal()) {
                HistoryBookHelper.getsInstance().saveBook(mCollBook);
            }

            if (isCollected) {
                //网络小说存储位置
                mPageLoader.saveRecord();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        ReadingTimingUtil.getInstance().timingStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 649, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Undoes the registrations from initData and closes the book in the loader.
        getContentResolver().unregisterContentObserver(mBrightObserver);
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
        if (instance == this) {
            instance = null;
        }
    }


    /****************************广播接收者*********************************/

    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            //判断当前是否跟随屏幕亮度，如果不是则返回
            if (selfChange) {
                super.onChange(selfChange);
                return;
            }
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                return;
            }
            try {
                // Copies the system brightness into the reader settings only when it differs. A
                // missing setting throws, and the exception is only printed.
                int rawBrightness = android.provider.Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                if (rawBrightness != ReadSettingManager.getInstance().getBrightness()) {
                    ReadSettingManager.getInstance().setBrightness(rawBrightness);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onChange(selfChange);
        }
    };

    /**
     * 电池状态以及时间接收显示
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Battery changes pass the "level" extra (0 when absent) to the loader; minute ticks
            // refresh its clock.
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                mPageLoader.updateTime();
            }
        }
    };


}
