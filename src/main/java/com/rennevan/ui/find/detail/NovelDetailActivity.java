/*
 * Shows the detail page for one book, named by the "bookId" intent extra. It fills the header,
 * summary and two recommendation grids from data the DetailPresenter hands back through the
 * DetailView callbacks. The book is first looked up in the local CollBookHelper store, and the
 * result sets siteId, isDatabase and dirReady; these later steer the shelf, download, directory
 * and read actions. An RxBus subscription keeps the download button in step with download-state
 * broadcasts. onResume re-reads shelf state and the cached detail-page advert each time, and it
 * also performs the reload that onNewIntent defers when the activity receives another book.
 */
package com.rennevan.ui.find.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.detail.adapter.DetailHotAdapter;
import com.rennevan.ui.find.detail.adapter.DetailReadAdapter;
import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.text.ExpandableTextView;
import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 小说详情页
 */

public class NovelDetailActivity extends BaseMvpActivity<DetailView, DetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, DetailView {
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_top_bg)
    ImageView idImgTopBg;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_category)
    TextView idTvCategory;
    @BindView(R.id.id_tv_mini_category)
    TextView idTvMiniCategory;
    @BindView(R.id.id_tv_collect)
    TextView idTvCollect;
    @BindView(R.id.id_tv_read_num)
    TextView idTvReadNum;
    @BindView(R.id.id_tv_word_num)
    TextView idTvWordNum;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_last_chapter)
    TextView idTvLastChapter;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_rl_top)
    RelativeLayout idRlTop;
    @BindView(R.id.id_tv_summary)
    ExpandableTextView idTvSummary;
    @BindView(R.id.id_tv_summary_mask)
    TextView idTvSummaryMask;
    @BindView(R.id.id_img_summary)
    ImageView idImgSummary;
    @BindView(R.id.id_ll_summary)
    LinearLayout idLlSummary;
    @BindView(R.id.id_ll_summary_mask)
    LinearLayout idLlSummaryMask;
    @BindView(R.id.id_rv_read)
    RecyclerView idRvRead;
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_tv_download)
    TextView idTvDownload;
    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_img_download)
    ImageView idImgDownload;
    @BindView(R.id.id_img_add)
    ImageView idImgAdd;
    @BindView(R.id.id_ll_directory)
    LinearLayout idLlDirectory;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout idSwipe;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_ll_chapter_list)
    LinearLayout idLlChapterList;
    @BindView(R.id.id_img_toolbar_right)
    ImageView idImgToolbarRight;
    @BindView(R.id.id_img_refresh)
    ImageView idImgRefresh;

    @BindView(R.id.id_rl_adv)
    RelativeLayout idRlAdv;
    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_ll_download)
    LinearLayout idLlDownload;

    /**
     * Advert link, name and id. onResume fills them from the cached advert, and tapping the advert
     * image reports and opens them; they stay empty until an advert is cached.
     */
    private String advUrl = "";
    private String advName = "";
    private String advId = "";

    /**
     * Locally stored record of the book when one exists, otherwise the record carried by the first
     * detail response. While it is null, the directory, shelf, download and read handlers return
     * early.
     */
    CollBookBean mCollBookBean;
    private DetailReadAdapter readAdapter;
    private DetailHotAdapter hotAdapter;
    private Animation mLeftInAnim;
    private Animation mLeftOutAnim;
    /**
     * Set by onNewIntent so that the next onResume fetches the detail for the new bookId. onResume
     * clears it again, so ordinary resumes do not refetch.
     */
    private boolean onNewIntent;
    /**
     * Site id from the stored record, or empty for a book not yet stored. It is passed to
     * presenter.init and again to presenter.setSiteId before a deferred reload.
     */
    private String siteId;
    /**
     * True for a stored book or once the presenter calls dirReady(); loadFail clears it.
     */
    private boolean dirReady;
    /**
     * Shared dialog instance; dirReady() opens the reader only while this dialog is showing.
     */
    private LoaddingDialog loaddingDialog = LoaddingDialog.getInstance();
    private Animation refreshAnim;
    /**
     * True once the book exists in the local store. It decides whether reading first saves the
     * record, and it is passed to the presenter's shelf, download and directory calls. onResume
     * can set it to true but never back to false.
     */
    private boolean isDatabase;
    BookDetailBean bookDetailBean;
    String bookId;
    /**
     * Mirrors shelf membership. It is recomputed in initView and onResume and toggled by
     * addBook/deleteBook, and download broadcasts are ignored while it is false.
     */
    boolean isShelf;
    /**
     * Guards against repeated taps on recommendation items. The first tap sets it; it is cleared
     * when non-empty grid data arrives or when the presenter calls setInitNewBook.
     */
    boolean initNewBook;
    /**
     * Current download-state subscription. It is disposed before re-subscribing so that repeated
     * onNewIntent calls do not stack subscribers.
     */
    private Disposable rxBusDisposable;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_detail;
    }

    @Override
    public DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    /**
     * Resolves bookId and the local-store flags before views are configured; initView and initLoad
     * read the fields set here.
     */
    @Override
    public void initData() {
        hideStatusBar();
        onNewIntent = false;
        initNewBook = false;
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        if(MyValidator.isEmpty(bookId)){
            finishThis();
        }
        // Example: a stored book yields its own siteId with isDatabase and dirReady true; an
        // unknown id yields an empty siteId with both flags false.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (mCollBookBean == null) {
            siteId = "";
            isDatabase = false;
            dirReady = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }

    }

    /**
     * Switches this instance to another book. It scrolls to the top and disables the chapter-list
     * entry until getNovelDetail re-enables it. It also resets the download button, re-reads the
     * store, re-initialises the presenter and re-subscribes. The detail request itself waits for
     * onResume through the onNewIntent flag.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new book rather than the
        // first one.
        setIntent(intent);
        idLlChapterList.setClickable(false);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idNsv.fling(0);
        idNsv.smoothScrollTo(0, 0);
        onNewIntent = true;
        bookId = intent.getStringExtra("bookId");
        if(MyValidator.isEmpty(bookId)){
            finishThis();
        }
        // Restores the default download look first; initRxBus then overrides it if the stored
        // record shows a download in progress.
        idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        idTvDownload.setText("免费下载");
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (mCollBookBean == null) {
            siteId = "";
            isDatabase = false;
            dirReady = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }
        presenter.init(context, this, getSupportFragmentManager(), bookId, siteId);
        initRxBus(isDatabase);
    }

    /**
     * Sets the shelf button from the stored record and prepares the grids and animations.
     * presenter.init needs the bookId and siteId set earlier in initData.
     */
    @Override
    public void initView() {
        if (mCollBookBean != null && mCollBookBean.getIsShelf()) {
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }
        presenter.init(context, this, getSupportFragmentManager(), bookId, siteId);
        // 导航栏颜色改变
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idLlChapterList.setClickable(false);
        idSwipe.setColorSchemeResources(R.color.colorTheme);
        idSwipe.setOnRefreshListener(this);
        // Nested scrolling is turned off on both grids so that the outer NestedScrollView handles
        // all scrolling.
        idRvRead.setNestedScrollingEnabled(false);
        idRvRead.setFocusable(false);
        // The "others read" grid uses 3 columns and the hot grid uses 4. Both adapters start empty
        // and are filled by setReadDatas/setHotDatas.
        idRvRead.setLayoutManager(new GridLayoutManager(context, 3));
        readAdapter = new DetailReadAdapter(context, new ArrayList<BookDetailHotBean>());
        idRvRead.setAdapter(readAdapter);
        // 热门推荐
        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        idRvHot.setLayoutManager(new GridLayoutManager(context, 4));
        hotAdapter = new DetailHotAdapter(context, new ArrayList<BookDetailHotBean>());
        idRvHot.setAdapter(hotAdapter);

        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        // Slide-out is shortened to 200 ms; hideDirectory plays it when closing the directory
        // panel.
        mLeftOutAnim.setDuration(200);
        refreshAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        // A linear interpolator keeps the refresh icon spinning at a constant speed instead of
        // easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
    }

    @Override
    public void initListener() {
        idNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Reused across scroll callbacks so each call does not allocate a new Rect.
            private final Rect visibleRect = new Rect();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getGlobalVisibleRect is false only once the header has scrolled fully off
                // screen. Until then the title stays hidden and the toolbar transparent;
                // afterwards the title shows on an opaque white toolbar.
                if (idRlTop.getGlobalVisibleRect(visibleRect)) {
                    idTvTitle.setVisibility(View.INVISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    idTvTitle.setVisibility(View.VISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
        // Retry from the error state: show loading again and request the same book's detail.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idLlLoading.showLoading();
                presenter.getNovelDetail(bookId);
            }
        });
        // 分享
        idImgToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until a detail with a non-empty name has been loaded.
                if (bookDetailBean != null && !bookDetailBean.getName().isEmpty()) {
                    presenter.showShareDialog(NovelDetailActivity.this, bookDetailBean.getCover(), bookDetailBean.getName(), bookDetailBean.getIntro());
                }
            }
        });

        //简介展开监听
        idTvSummary.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up_gray));
                idTvSummaryMask.setVisibility(View.GONE);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down_gray));
                idTvSummaryMask.setVisibility(View.VISIBLE);
            }
        });

        //点击书籍
        readAdapter.setOnClickListener(new DetailReadAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                // While a previous tap is still pending, further taps are ignored, so one burst of
                // taps starts a single detail page.
                if(initNewBook){
                    return;
                }
                initNewBook = true;
                Intent intent = new Intent(context, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });
        hotAdapter.setOnClickListener(new DetailHotAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                if(initNewBook){
                    return;
                }
                initNewBook = true;
                Intent intent = new Intent(context, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });
    }

    /**
     * Records the page visit, subscribes with the stored state, then requests the detail. The
     * presenter answers with getNovelDetail on success or loadFail on error.
     */
    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL);
        idLlLoading.setVisibility(View.GONE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        initRxBus(isDatabase);
        presenter.getNovelDetail(bookId);
    }

    /**
     * Sets the initial download button from the stored record, then replaces any earlier
     * subscription with one on RxBus key 24, which delivers lists of book records.
     */
    private void initRxBus(boolean isDatabase) {
        // Re-enabled first so a button disabled for a previous book does not stay disabled.
        idLlDownload.setClickable(true);
        if (isDatabase) {
            //初始化下载状态
            if (mCollBookBean.getBookState() == 2 || mCollBookBean.getBookState() == 1) {
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download_in));
                idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
                idTvDownload.setText("0%");
                idLlDownload.setClickable(false);
            } else {
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download));
                idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
                idTvDownload.setText("免费下载");
            }
        }
        // 根据书籍状态更新下载按钮
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        // Subscribed on the io scheduler and observed on the main thread, because the consumer
        // updates views directly.
        rxBusDisposable = RxBus.$().register(24).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CollBookBean>>() {
            @Override
            public void accept(List<CollBookBean> collBookBeans) throws Exception {
                // Broadcasts are dropped after destroy, before a record with an id exists, or
                // while the book is off the shelf.
                if (isDestroyed()) {
                    return;
                }
                if (mCollBookBean == null) {
                    return;
                }
                if (MyValidator.isEmpty(mCollBookBean.get_id())) {
                    return;
                }
                if (!isShelf) {
                    return;
                }
                // Only the entry whose _id matches this book changes the button; other books in
                // the list are skipped.
                for (CollBookBean collBookBean : collBookBeans) {
                    if (collBookBean.get_id().equals(mCollBookBean.get_id())) {
                        // State 3 shows the completed icon and label and blocks taps; state 1
                        // shows live progress; state 2 shows "0%".
                        if (collBookBean.getBookState() == 3) {
                            idTvDownload.setText("已下载");
                            idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download_complete));
                            idLlDownload.setClickable(false);
                        } else if (collBookBean.getBookState() == 1) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            // Float division avoids integer truncation. Example: 45 of 180
                            // chapters gives 45/180*100 = 25, shown as "25.00%", where int
                            // division would give 0.
                            String progressStr = df.format((float) collBookBean.getDownloadProgress() / (float) collBookBean.getDownloadNeedDownNum() * 100) + "%";
                            idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download_in));
                            idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
                            idTvDownload.setText(progressStr);
                        } else if (collBookBean.getBookState() == 2) {
                            idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download_in));
                            idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
                            idTvDownload.setText("0%");
                        }
                    }
                }
            }
        });
    }

    /**
     * Presenter success callback. It hides the loading layout and stores the bean for share and
     * author search. It fills the header, counts, status and summary, then enables the chapter
     * list.
     */
    @Override
    public void getNovelDetail(BookDetailBean bean) {
        idLlLoading.showContent();
        idLlLoading.setVisibility(View.GONE);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        bookDetailBean = bean;
        idTvTitle.setText(bean.getName());
        BookGlideLoadUtil.getInstance().glideLoad(context,bean.getCover(), idImgCover,bean.getName(),bean.getAuthor());
        // The same cover URL feeds both the shadowed cover and the blurred top background.
        MyGlideLoadUtil.getInstance().displayBlurImageJudgeHttp(this, bean.getCover(), idImgTopBg);
        idTvName.setText(bean.getName());
        idTvAuthor.setText(bean.getAuthor());
        // Missing category names show blank text rather than a stale value from a previous book.
        if (MyValidator.isEmpty(bean.getMajorCateName())) {
            idTvCategory.setText("");
        } else {
            idTvCategory.setText(bean.getMajorCateName());
        }
        if (MyValidator.isEmpty(bean.getMinorName())) {
            idTvMiniCategory.setText("");
        } else {
            idTvMiniCategory.setText(bean.getMinorName());
        }
        idTvCollect.setText(StringUtils.popularityConvert(bean.getFav(), "+"));
        idTvReadNum.setText(StringUtils.popularityConvert(bean.getRead(), "+"));
        idTvWordNum.setText(StringUtils.wordNumConvert(bean.getWords(), "万字"));
        // over == 1 shows the finished label with the chapter total and no update time. Any other
        // value shows the serial label, latest chapter and formatted update time.
        if (bean.getOver() == 1) {
            idTvStatus.setText("完结");
            idTvLastChapter.setText("完结共" + bean.getChapter() + "章");
            idTvUpdate.setText("");
        } else {
            idTvStatus.setText("连载");
            idTvLastChapter.setText("连载至" + bean.getChapter() + "章");
            idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(bean.getUpdateTime()) + "更新");
        }
        // A null intro throws on toString(). The exception is caught and the summary text is
        // cleared.
        try {
            idTvSummary.setText(bean.getIntro().toString());
        } catch (Exception e) {
            e.printStackTrace();
            idTvSummary.setText("");
        }
        // The fold controls are shown only when the summary is in its shrunk state after the new
        // text is set.
        if (idTvSummary.isShrink()) {
            idLlSummaryMask.setVisibility(View.VISIBLE);
            idLlSummary.setVisibility(View.VISIBLE);
        } else {
            idLlSummaryMask.setVisibility(View.GONE);
            idLlSummary.setVisibility(View.GONE);
        }
        // A stored record wins; otherwise the response's record is adopted, so shelf, read and
        // download work for books not yet stored.
        if (mCollBookBean == null) {
            mCollBookBean = bean.getCollBookBean();
        }
        // The chapter list becomes tappable only here, once a detail has arrived.
        idLlChapterList.setClickable(true);
    }


    /**
     * Shows the error/retry state over an opaque toolbar, since no header is drawn behind it, and
     * marks the directory as not ready.
     */
    @Override
    public void loadFail() {
        idLlLoading.showState();
        idLlLoading.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        dirReady = false;
    }

    /**
     * Puts the shelf button into its remove state; it is also called directly after a successful
     * addBookToShelf.
     */
    @Override
    public void addBook() {
        idTvAdd.setText("移除书架");
        idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
        idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
        isShelf = true;
    }

    /**
     * Besides restoring the add state, it resets the download button to its default, tappable
     * look, since shelf removal also drops download tracking here.
     */
    @Override
    public void deleteBook() {
        idTvAdd.setText("加入书架");
        idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        isShelf = false;
        idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        idTvDownload.setText("免费下载");
        idLlDownload.setClickable(true);
    }

    /**
     * Animates only when the panel is visible, so calls from onPause or the back key do not replay
     * the slide-out on a hidden panel.
     */
    @Override
    public void hideDirectory() {
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idLlDirectory.startAnimation(mLeftOutAnim);
            idLlDirectory.setVisibility(View.GONE);
        }
    }

    /**
     * Always stops the swipe-refresh spinner. A null or empty list keeps the previous items and
     * leaves initNewBook as it was.
     */
    @Override
    public void setReadDatas(List<BookDetailHotBean> list) {
        idSwipe.setRefreshing(false);
        if (list != null && list.size() > 0) {
            readAdapter.setDatas(list);
            initNewBook = false;
        }
    }

    /**
     * Unlike setReadDatas, this does not stop the swipe spinner.
     */
    @Override
    public void setHotDatas(List<BookDetailHotBean> list) {
        if (list != null && list.size() > 0) {
            hotAdapter.setDatas(list);
            initNewBook = false;
        }
    }

    @Override
    public void setInitNewBook(boolean initialization) {
        initNewBook = initialization;
    }

    /**
     * Records that the directory is ready. If the loading dialog is showing, it dismisses the
     * dialog and opens the reader with the id BookUtils derives from the record.
     */
    @Override
    public void dirReady() {
        dirReady = true;
        if (loaddingDialog.isShow()) {
            loaddingDialog.dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("bookId",BookUtils.getInstance().getBookId(mCollBookBean));
            gotoActivity(BookReadActivity.class, bundle);
        }
    }

    /**
     * Pull-to-refresh reloads both grids; setReadDatas stops the spinner when its data returns.
     */
    @Override
    public void onRefresh() {
        presenter.getSameTypeHot();
        presenter.getOtherRead();
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_chapter_list, R.id.id_ll_read, R.id.id_ll_summary,
            R.id.id_tv_directory_mask, R.id.id_ll_add, R.id.id_tv_author, R.id.id_ll_download, R.id.id_ll_refresh,
            R.id.id_img_adv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_adv:
                StatisticUtil.statisticAd(advName,advId);
                //跳转广告
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", advUrl);
                intent.putExtra("title", "");
                context.startActivity(intent);
                break;
            case R.id.id_img_toolbar_back:
                // Result code 99 is returned on every way out, here and in onKeyDown.
                setResult(99);
                finishThis();
                break;
            case R.id.id_ll_chapter_list: //目录
                if (mCollBookBean == null) {
                    return;
                }
                // A non-empty chapter list cached in BookUtils is copied into the record as the
                // chapters, as JSON and as the chapter list. The presenter then opens the
                // directory into id_fl_directory, and the panel slides in only if it reports
                // success.
                List<BookChapterBean> bookChapters = BookUtils.getInstance().getDir();
                if (bookChapters != null && !bookChapters.isEmpty()) {
                    mCollBookBean.setBookChapters(bookChapters);
                    mCollBookBean.setBookChapter(new Gson().toJson(bookChapters));
                    mCollBookBean.setBookChapterList(bookChapters);
                }
                boolean initDir = presenter.openDirectory(this, R.id.id_fl_directory, isDatabase, mCollBookBean);
                if (initDir) {
                    idLlDirectory.setVisibility(View.VISIBLE);
                    idLlDirectory.startAnimation(mLeftInAnim);
                }
                break;
            case R.id.id_ll_add: // 加入书架
                if (mCollBookBean == null) {
                    return;
                }
                // Removal leaves the button update to the presenter. Adding updates the button and
                // shows a toast here, and only when addBookToShelf returns true.
                if (isShelf) {
                    presenter.bookDelete(mCollBookBean);
                } else {
                    boolean flag = presenter.addBookToShelf(mCollBookBean, isDatabase);
                    if (flag) {
                        addBook();
                        MyToastUtil.show("已加入书架");
                    }
                }
                break;
            case R.id.id_ll_download: // 下载
                // The download starts only once ShareHelper reports a completed share for the
                // download type; otherwise the tap does nothing here.
                boolean isShareDownload = ShareHelper.getInstance().isAlreadyShare(context, ShareHelper.getInstance().TYPE_DOWNLOAD);
                if (isShareDownload) {
                    if (mCollBookBean == null) {
                        return;
                    }
                    boolean downloadFlag = presenter.download(mCollBookBean, isDatabase, isShelf);
                    // When the presenter accepts the download, the button shows "0%" and blocks
                    // taps; later progress arrives through the RxBus subscriber.
                    if (downloadFlag) {
                        // 设置按钮状态
                        idImgDownload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_detail_download_in));
                        idTvDownload.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
                        idTvDownload.setText("0%");
                        idLlDownload.setClickable(false);
                    }
                }
                break;
            case R.id.id_ll_read: //开始阅读
                if (mCollBookBean == null) {
                    return;
                }
                // A book not yet stored is saved asynchronously before the reader opens, so the
                // reader can look it up by id.
                if (!isDatabase) {
                    CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
                }
                Bundle bundle = new Bundle();
                bundle.putString("bookId",BookUtils.getInstance().getBookId(mCollBookBean));
                gotoActivity(BookReadActivity.class, bundle);
                break;
            case R.id.id_ll_summary: // 简介
                idTvSummary.setTextViewClick();
                break;
            case R.id.id_tv_directory_mask: // 隐藏目录
                hideDirectory();
                break;
            case R.id.id_tv_author: // 搜索作者
                if (bookDetailBean == null) {
                    return;
                }
                Intent intentAuthor = new Intent(context, SearchAuthorActivity.class);
                Bundle bundleAuthor = new Bundle();
                bundleAuthor.putString("author", bookDetailBean.getAuthor());
                intentAuthor.putExtras(bundleAuthor);
                startActivity(intentAuthor);
                break;
            case R.id.id_ll_refresh: //换一批
                // Starts the spinning icon and hands it to the presenter along with the request
                // for a new batch of same-type hot books.
                idImgRefresh.startAnimation(refreshAnim);
                presenter.setSameTypeHot(idImgRefresh);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI so share flows started from this page receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        setHomeMode();
        // Re-reads the stored record on every resume, so shelf changes made while the page was in
        // the background show in the button.
        CollBookBean bean = CollBookHelper.getsInstance().findBookById(bookId);
        if (bean != null) {
            isDatabase = true;
        }
        if (bean != null && bean.getIsShelf()) {
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }
        // Carries out the reload deferred by onNewIntent, passing the new siteId first so the
        // presenter requests the right source.
        if (onNewIntent) {
            onNewIntent = false;
            idLlLoading.setVisibility(View.GONE);
            idRlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
            presenter.setSiteId(siteId);
            presenter.getNovelDetail(bookId);
        }

        //书籍详情广告
        if (MyFileUtils.fileIsExists(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png")) {
            idImgAdv.setImageURI(Uri.parse(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png"));
            //书籍详情广告
            CacheEntity<AdvBean> cache = (CacheEntity<AdvBean>) CacheManager.getInstance().get("cache_ad_book_detail");
            if(cache != null && cache.getData() != null && !cache.getData().getData().isEmpty() &&
                    !cache.getData().getData().get(0).getImage().isEmpty()){
                idRlAdv.setVisibility(View.VISIBLE);
                advUrl = cache.getData().getData().get(0).getCode();
                advId = cache.getData().getData().get(0).getId();
                advName = "";
            }
        }else{
            //书籍详情广告
            CacheEntity<AdvBean> cache = (CacheEntity<AdvBean>) CacheManager.getInstance().get("cache_ad_book_detail");
            if(cache != null && cache.getData() != null && !cache.getData().getData().isEmpty() &&
                    !cache.getData().getData().get(0).getImage().isEmpty()){
                idRlAdv.setVisibility(View.VISIBLE);
                advUrl = cache.getData().getData().get(0).getCode();
                advId = cache.getData().getData().get(0).getId();
                advName = "";
                MyGlideLoadUtil.getInstance().glideLoadNotError(context, cache.getData().getData().get(0).getImage(), idImgAdv);
            }
        }
    }

    /**
     * Back closes an open directory panel first; otherwise it leaves with result 99 like the
     * toolbar back button. In both cases the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (idLlDirectory.getVisibility() == View.VISIBLE) {
                hideDirectory();
            } else {
                setResult(99);
                finishThis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Closes the directory panel whenever the page leaves the foreground.
        hideDirectory();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the chapter list cached in BookUtils by saving an empty list, and unregisters
        // RxBus key 24.
        BookUtils.getInstance().saveDir(new ArrayList<BookChapterBean>());
        RxBus.$().unregister(Integer.valueOf(24));
    }
}
