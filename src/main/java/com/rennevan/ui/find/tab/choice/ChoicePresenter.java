/*
 * Runs the header of a book discovery screen and the "guess you like" list under it. It wires
 * clicks on the header views, fetches one combined section payload and one guess list over HTTP
 * with OkGo and RxJava, and pushes the results into RecyclerView adapters and a ChoiceView. Calls
 * must come in order: init stores the context, view and guess list; initHeader binds the header
 * views, builds the adapters and sets up the banner and taste row; getChoiceData then starts both
 * requests. Responses are handled on the main thread, and setChoiceData fills the per-section
 * lists that the click handlers later read to open detail or "more" screens.
 */
package com.rennevan.ui.find.tab.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.ui.random.RandomReadActivity;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.adapter.ChoiceBookListAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceEndAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceGodAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceRecommendAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceTasteAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceAll;
import com.rennevan.ui.find.tab.bean.ChoiceBookListBean;
import com.rennevan.ui.find.tab.bean.ChoiceGuessYouLikeBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.ui.find.tab.choice.end.ChoiceEndActivity;
import com.rennevan.ui.find.tab.choice.exclusive.ChoiceExclusiveActivity;
import com.rennevan.ui.find.tab.more.ChoiceMoreActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.user.LoginHelper;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.xbanner.XBanner;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as presenter and as the single click listener for every clickable header view; onClick
 * tells the views apart by resource id.
 */
public class ChoicePresenter extends BasePresenter<ChoiceView> implements View.OnClickListener {

    /**
     * Set by init and used by every view, adapter, Glide load and startActivity call, so init must
     * run before initHeader or any request.
     */
    Context mContext;

    private XBanner idBanner;
    private RelativeLayout idRlCategory;
    private RelativeLayout idRlRanking;
    private RelativeLayout idRlEnd;
    private RelativeLayout idRlExclusive;
    private View idVSpaceExclusive;
    private RelativeLayout idRlRandomRead;
    private RelativeLayout idRlChangeTaste;
    private ImageView idImgAvatar;
    private TextView idTvTaste;
    private LinearLayout idLlTaste;
    private LinearLayout idLlTasteMore;
    private ShadowImageView idImgTasteCover;
    private TextView idTvTasteName;
    private TextView idTvTasteSummary;
    private TextView idTvTasteData;
    private RecyclerView idRvTaste;
    private LinearLayout idLlRecommendMore;
    private LinearLayout idLlRecommend;
    private ShadowImageView idImgRecommendCover;
    private TextView idTvRecommendName;
    private TextView idTvRecommendSummary;
    private TextView idTvRecommendData;
    private RecyclerView idRvRecommend;
    private LinearLayout idLlChoiceMore;
    private RecyclerView idRvChoice;
    private LinearLayout idLlGodMore;
    private RecyclerView idRvGod;
    private LinearLayout idLlEndClassicMore;
    private RecyclerView idRvEndClassic;
    private LinearLayout idLlBookListMore;
    private RecyclerView idRvBookList;

    /**
     * Section lists are created once and reused. setChoiceData clears and refills them in place,
     * so the adapters and onClick always see the latest data in the same list objects.
     */
    private ArrayList<ChoiceBookBean> tasteBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> recommendBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> choiceBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> godBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> endBeanList = new ArrayList<>();

    /**
     * Built in initHeader with empty lists and filled later through setDatas. The choice and god
     * sections share ChoiceGodAdapter and differ only in the showWord or showStatus call made on
     * each.
     */
    private ChoiceRecommendAdapter recommendAdapter;
    private ChoiceTasteAdapter tasteAdapter;
    private ChoiceGodAdapter choiceAdapter;
    private ChoiceGodAdapter godAdapter;
    private ChoiceEndAdapter endClassicAdapter;
    private ChoiceBookListAdapter bookListAdapter;

    /**
     * Must be the first call: it stores the collaborators that initHeader and the network
     * callbacks depend on, and the guess list whose refreshComplete the guess request calls.
     */
    public void init(Context mContext, ChoiceView mView, XRecyclerView idXRvGuess) {
        this.mContext = mContext;
        this.mView = mView;
        this.idXRvGuess = idXRvGuess;
        // Goes through the static MainActivity.instance, so this only works while that activity
        // exists.
        MainActivity.instance.showGuide(GuideHelper.SHOW_CHOICE);
    }

    /**
     * Looks up every header view in headView, attaches this presenter as click listener, and pairs
     * each section RecyclerView with a fresh adapter. It ends by setting up the banner and the
     * taste row, so it must run after init and before setChoiceData touches any of these fields.
     */
    public void initHeader(View headView) {
        idBanner = (XBanner) headView.findViewById(R.id.id_banner);
        idRlCategory = (RelativeLayout) headView.findViewById(R.id.id_rl_category);
        idRlCategory.setOnClickListener(this);
        idRlRanking = (RelativeLayout) headView.findViewById(R.id.id_rl_ranking);
        idRlRanking.setOnClickListener(this);
        idRlEnd = (RelativeLayout) headView.findViewById(R.id.id_rl_end);
        idRlEnd.setOnClickListener(this);
        idRlExclusive = (RelativeLayout) headView.findViewById(R.id.id_rl_exclusive);
        idRlExclusive.setOnClickListener(this);
        idVSpaceExclusive = headView.findViewById(R.id.id_v_space_exclusive);
        idRlRandomRead = (RelativeLayout) headView.findViewById(R.id.id_rl_random_read);
        idRlRandomRead.setOnClickListener(this);
        idRlChangeTaste = (RelativeLayout) headView.findViewById(R.id.id_rl_change_taste);
        idRlChangeTaste.setOnClickListener(this);
        idImgAvatar = (ImageView) headView.findViewById(R.id.id_img_avatar);
        idTvTaste = (TextView) headView.findViewById(R.id.id_tv_taste);
        idLlTaste = (LinearLayout) headView.findViewById(R.id.id_ll_taste);
        idLlTaste.setOnClickListener(this);
        idLlTasteMore = (LinearLayout) headView.findViewById(R.id.id_ll_taste_more);
        idLlTasteMore.setOnClickListener(this);
        idImgTasteCover = (ShadowImageView) headView.findViewById(R.id.id_img_taste_cover);
        idTvTasteName = (TextView) headView.findViewById(R.id.id_tv_taste_name);
        idTvTasteSummary = (TextView) headView.findViewById(R.id.id_tv_taste_summary);
        idTvTasteData = (TextView) headView.findViewById(R.id.id_tv_taste_data);
        idRvTaste = (RecyclerView) headView.findViewById(R.id.id_rv_taste);
        // Nested scrolling is turned off for each inner RecyclerView, so the header scrolls as one
        // piece inside the outer XRecyclerView instead of each grid scrolling on its own.
        idRvTaste.setNestedScrollingEnabled(false);
        // A 4-column grid is used for the taste and classic sections, a 2-column grid for
        // recommend, and vertical lists for choice, god and book list.
        idRvTaste.setLayoutManager(new GridLayoutManager(mContext, 4));
        tasteAdapter = new ChoiceTasteAdapter(mContext, new ArrayList<>());
        idRvTaste.setAdapter(tasteAdapter);
        idLlRecommendMore = (LinearLayout) headView.findViewById(R.id.id_ll_recommend_more);
        idLlRecommendMore.setOnClickListener(this);
        idLlRecommend = (LinearLayout) headView.findViewById(R.id.id_ll_recommend);
        idLlRecommend.setOnClickListener(this);
        idImgRecommendCover = (ShadowImageView) headView.findViewById(R.id.id_img_recommend_cover);
        idTvRecommendName = (TextView) headView.findViewById(R.id.id_tv_recommend_name);
        idTvRecommendSummary = (TextView) headView.findViewById(R.id.id_tv_recommend_summary);
        idTvRecommendData = (TextView) headView.findViewById(R.id.id_tv_recommend_data);
        idRvRecommend = (RecyclerView) headView.findViewById(R.id.id_rv_recommend);
        idRvRecommend.setNestedScrollingEnabled(false);
        idRvRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommendAdapter = new ChoiceRecommendAdapter(mContext, new ArrayList<>());
        idRvRecommend.setAdapter(recommendAdapter);
        idLlChoiceMore = (LinearLayout) headView.findViewById(R.id.id_ll_choice_more);
        idLlChoiceMore.setOnClickListener(this);
        idRvChoice = (RecyclerView) headView.findViewById(R.id.id_rv_choice);
        idRvChoice.setNestedScrollingEnabled(false);
        idRvChoice.setLayoutManager(new LinearLayoutManager(mContext));
        choiceAdapter = new ChoiceGodAdapter(mContext, new ArrayList<>());
        // The same adapter class serves two sections, and this call switches this instance into
        // the mode its showWord method selects. The god adapter below uses showStatus instead.
        choiceAdapter.showWord();
        idRvChoice.setAdapter(choiceAdapter);
        idLlGodMore = (LinearLayout) headView.findViewById(R.id.id_ll_god_more);
        idLlGodMore.setOnClickListener(this);
        idRvGod = (RecyclerView) headView.findViewById(R.id.id_rv_god);
        idRvGod.setNestedScrollingEnabled(false);
        idRvGod.setLayoutManager(new LinearLayoutManager(mContext));
        godAdapter = new ChoiceGodAdapter(mContext, new ArrayList<>());
        godAdapter.showStatus();
        idRvGod.setAdapter(godAdapter);
        idLlEndClassicMore = (LinearLayout) headView.findViewById(R.id.id_ll_end_classic_more);
        idLlEndClassicMore.setOnClickListener(this);
        idRvEndClassic = (RecyclerView) headView.findViewById(R.id.id_rv_end_classic);
        idRvEndClassic.setNestedScrollingEnabled(false);
        idRvEndClassic.setLayoutManager(new GridLayoutManager(mContext, 4));
        endClassicAdapter = new ChoiceEndAdapter(mContext, new ArrayList<>());
        idRvEndClassic.setAdapter(endClassicAdapter);
        idLlBookListMore = (LinearLayout) headView.findViewById(R.id.id_ll_book_list_more);
        idLlBookListMore.setOnClickListener(this);
        idRvBookList = (RecyclerView) headView.findViewById(R.id.id_rv_book_list);
        idRvBookList.setNestedScrollingEnabled(false);
        idRvBookList.setLayoutManager(new LinearLayoutManager(mContext));
        bookListAdapter = new ChoiceBookListAdapter(mContext, new ArrayList<>());
        idRvBookList.setAdapter(bookListAdapter);

        // The banner and the taste row are prepared here because neither depends on network data.
        // The banner only gets its images later, in setChoiceData.
        initBanner();
        initTaste();
    }

    /**
     * Set by init. mView receives results and error states, and idXRvGuess is told to end its
     * refresh after each guess request.
     */
    ChoiceView mView;
    XRecyclerView idXRvGuess;

    /**
     * Registers how each banner page is drawn and what a tap does. The models are the
     * ChoiceBannerBean objects passed to setBannerData in setChoiceData, which is why both
     * callbacks cast model to that type.
     */
    private void initBanner() {
        idBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // R.id.tv is looked up inside the page layout R.layout.banner_fresco_imageview
                // that setChoiceData hands to the banner.
                ImageView imageView = (ImageView) view.findViewById(R.id.tv);
                Glide.with(mContext).load(((ChoiceBannerBean) model).getXBannerUrl()).into(imageView);
            }
        });
        idBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ChoiceBannerBean bannerBean = (ChoiceBannerBean) model;
                int type = bannerBean.getType();
                String data = bannerBean.getData();
                String title = bannerBean.getTitle();
                Intent intent = new Intent();
                // The banner type picks the destination, and data is read differently for each:
                // type 1 opens the book detail with data as bookId, 2 opens the book list detail
                // with data as booklist_id, and 3 opens a web page with data as url plus the
                // title. Any other type does nothing.
                if (type == 1) {
                    intent.setClass(mContext, NovelDetailActivity.class);
                    intent.putExtra("bookId", data);
                    mContext.startActivity(intent);
                } else if (type == 2) {
                    intent.setClass(mContext, BookListDetailActivity.class);
                    intent.putExtra("booklist_id", data);
                    mContext.startActivity(intent);
                } else if (type == 3) {
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Public because getChoiceData calls it again on each reload, so the avatar and taste label
     * follow login or taste changes made elsewhere.
     */
    public void initTaste() {
        // When logged in, the avatar is loaded from the user's avatar value. Otherwise
        // getDefault_avatar is used as a drawable resource id.
        if (LoginHelper.getInstance().isLogin()) {
            LoginHelper.getInstance().setUserAvatar(mContext, MyApp.user.getAvatar(), idImgAvatar);
        } else {
            idImgAvatar.setImageDrawable(ContextCompat.getDrawable(mContext, MyApp.user.getDefault_avatar()));
        }
        String tasteValue = AppHelper.getInstance().getTasteValue();
        // An empty stored taste shows a prompt to set one. Otherwise the label shows the stored
        // taste value after a fixed prefix.
        if (MyValidator.isEmpty(tasteValue)) {
            idTvTaste.setText("点我设置阅读口味");
        } else {
            idTvTaste.setText("当前阅读口味为：" + tasteValue);
        }
    }

    /**
     * Shows the exclusive entry and its spacer only for logged-in users. It needs initHeader to
     * have run, since both views are bound there.
     */
    public void setExclusiveView() {
        if (LoginHelper.getInstance().isLogin()) {
            idRlExclusive.setVisibility(View.VISIBLE);
            idVSpaceExclusive.setVisibility(View.VISIBLE);
        } else {
            idRlExclusive.setVisibility(View.GONE);
            idVSpaceExclusive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent and one Bundle are built for every click. The bundle is only attached in the
        // "more" branches, which pass a title, a source and a show value to ChoiceMoreActivity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.id_rl_category:
                // Category and ranking both post event 18 on RxBus with the same index they pass
                // to MainActivity.gotoLibrary: 0 for category and 1 for ranking.
                RxBus.$().post(18, 0);
                MainActivity.instance.gotoLibrary(0);
                break;
            case R.id.id_rl_ranking:
                RxBus.$().post(18, 1);
                MainActivity.instance.gotoLibrary(1);
                break;
            case R.id.id_rl_end:
                intent.setClass(mContext, ChoiceEndActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.id_rl_exclusive:
                intent.setClass(mContext, ChoiceExclusiveActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.id_rl_random_read:
                randomRead();
                break;
            case R.id.id_rl_change_taste:
                mView.gotoTasteActivity();
                break;
            case R.id.id_ll_taste:
                // The featured taste block opens the first book in tasteBeanList and does nothing
                // when that list is empty. The recommend block below works the same way on
                // recommendBeanList.
                if (tasteBeanList != null && tasteBeanList.size() > 0) {
                    ChoiceBookBean bookBean = tasteBeanList.get(0);
                    intent.setClass(mContext, NovelDetailActivity.class);
                    intent.putExtra("bookId", bookBean.getBookId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.id_ll_taste_more:
                intent.setClass(mContext, ChoiceMoreActivity.class);
                bundle.putString("title", "同口味的书友都在看");
                // Unlike the other "more" entries, this one passes the in-memory tasteBeanList as
                // mDatas instead of a URL for the next screen to request.
                bundle.putParcelableArrayList("mDatas", tasteBeanList);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.id_ll_recommend_more:
                intent.setClass(mContext, ChoiceMoreActivity.class);
                bundle.putString("title", "站长力荐");
                // The recommend, choice, god and classic "more" entries differ only in title, Urls
                // constant and show value: 2, 1, 3 and 1 respectively.
                bundle.putString("mUrl", Urls.CHOICE_RECOMMEND);
                bundle.putInt("show", 2);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.id_ll_recommend:
                if (recommendBeanList != null && recommendBeanList.size() > 0) {
                    ChoiceBookBean bookBean = recommendBeanList.get(0);
                    intent.setClass(mContext, NovelDetailActivity.class);
                    intent.putExtra("bookId", bookBean.getBookId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.id_ll_choice_more:
                intent.setClass(mContext, ChoiceMoreActivity.class);
                bundle.putString("title", "佳作精选");
                bundle.putString("mUrl", Urls.CHOICE_BEST);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.id_ll_god_more:
                intent.setClass(mContext, ChoiceMoreActivity.class);
                bundle.putString("title", "大神力作");
                bundle.putString("mUrl", Urls.CHOICE_GOD);
                bundle.putInt("show", 3);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.id_ll_end_classic_more:
                intent.setClass(mContext, ChoiceMoreActivity.class);
                bundle.putString("title", "完本经典");
                bundle.putString("mUrl", Urls.CHOICE_CLASSIC);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.id_ll_book_list_more:
                // The book list "more" entry stays in MainActivity: it selects tab 3 and then
                // posts event 19 with true on RxBus.
                MainActivity.instance.setTabSelection(3);
                RxBus.$().post(19, true);
                break;
        }
    }

    /**
     * Sent as the preference parameter on both the combined request and the guess request, so both
     * are built from the same stored value.
     */
    public String getPreference() {
        return AppHelper.getInstance().getCustomData();
    }

    /**
     * Entry point for a full reload: it starts the combined request and the guess request with
     * type 1, then refreshes the taste row. The two requests run independently, and either one may
     * finish first.
     */
    public void getChoiceData() {
        getChoiceAll();
        getChoiceGuessYouLike(1);
        initTaste();
        mView.requestError();
    }

    /**
     * Fetches one random book from CHOICE_RAND and opens RandomReadActivity with the result as the
     * parcelable extra bean. A loading dialog covers the wait.
     */
    private void randomRead() {
        Map<String, String> paramsMap = new TreeMap<>();
        OkGo.<HttpResponse<RandomReadBean>>get(Urls.CHOICE_RAND)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse<RandomReadBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<RandomReadBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog is created when the subscription starts and dismissed in both
                        // onNext and onError, so it is closed on success and on failure alike.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<RandomReadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is handed to the base presenter through addDisposable,
                        // so it can be disposed with the presenter and not call back into a screen
                        // that is gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<RandomReadBean> response) {
                        dialogHelper.dismissDialog();
                        Intent intent = new Intent(mContext, RandomReadActivity.class);
                        Bundle bundle = new Bundle();
                        // response.data is passed on as is, and RandomReadActivity reads it back
                        // under the key bean.
                        bundle.putParcelable("bean", response.data);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取首页推荐精选总接口
     */
    private void getChoiceAll() {
        // The map is passed through OkGoUtil.getHttpParams, and preference is the only entry this
        // request adds itself.
        final Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("preference", getPreference());
        // With cache mode REQUEST_FAILED_READ_CACHE, OkGo tries the network first and, if that
        // fails, serves the last stored response under cache_choice_all. So onNext can receive
        // cached data, and onError fires only when no usable response is produced.
        OkGo.<ChoiceAll>get(Urls.CHOICE_ALL)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .cacheKey("cache_choice_all")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<ChoiceAll>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChoiceAll>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceAll>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChoiceAll> response) {
                        // All rendering of the combined payload happens in setChoiceData, which
                        // can also be called with any Response<ChoiceAll>.
                        setChoiceData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        // A failed combined request is reported through the view's error state.
                        // The guess request handles its own failures separately.
                        mView.setRequestError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Keeps the last non-error guess list from the server. It is replaced on each code 0 response
     * and passed straight to the view.
     */
    List<ChoiceGuessYouLikeBean.LikeBean> guessDatas;

    /**
     * 猜你喜欢
     */
    public void getChoiceGuessYouLike(final int type) {
        final Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("preference", getPreference());
        // Same request and cache pattern as the combined request, but with its own cache key
        // cache_choice_like, so the two cached responses do not overwrite each other.
        OkGo.<ChoiceGuessYouLikeBean>get(Urls.INDEX_LIKE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(paramsMap))
                .cacheKey("cache_choice_like")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<ChoiceGuessYouLikeBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChoiceGuessYouLikeBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceGuessYouLikeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChoiceGuessYouLikeBean> response) {
                        // Code 0 is treated as success. Any other code shows the server message as
                        // a toast and keeps the current guess list.
                        if (response.body().getCode() == 0) {
                            guessDatas = response.body().getData().getLike();
                            // refreshComplete runs on the success, non-zero code and error paths
                            // alike, so the pull-to-refresh indicator stops whatever the outcome.
                            idXRvGuess.refreshComplete();
                            if (guessDatas != null && guessDatas.size() > 0) {
                                // Type 1, which getChoiceData uses, calls setGuessDatas with
                                // false. Any other type calls it with true. An empty or null like
                                // list skips setGuessDatas, but showContent still runs.
                                if (type == 1) {
                                    mView.setGuessDatas(false, guessDatas);
                                } else {
                                    mView.setGuessDatas(true, guessDatas);
                                }
                            }
                            mView.showContent();
                        } else {
                            MyToastUtil.show(response.body().getMsg());
                            idXRvGuess.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        idXRvGuess.refreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置主推荐页数据
     */
    public void setChoiceData(Response<ChoiceAll> bean) {
        // A body without data is shown as a request error. Otherwise each section updates only
        // when its list is non-null and non-empty, so a missing section keeps its previous content
        // and does not blank out.
        if (bean.body().getData() == null) {
            mView.setRequestError();
        } else {
            if (bean.body().getData().getBanner() != null && !bean.body().getData().getBanner().isEmpty()) {
                List<ChoiceBannerBean> bannerTitles = bean.body().getData().getBanner();
                // Autoplay is on only when there are at least two banners. A single banner is
                // shown static.
                idBanner.setAutoPlayAble(bannerTitles.size() > 1);
                idBanner.setBannerData(R.layout.banner_fresco_imageview, bannerTitles);
            }

            if (bean.body().getData().getGod() != null && !bean.body().getData().getGod().isEmpty()) {
                // Sections are copied into the presenter's own lists before being handed to
                // adapters, so onClick reads the same data the user sees.
                godBeanList.clear();
                godBeanList.addAll(bean.body().getData().getGod());
                if (godBeanList != null && godBeanList.size() > 0) {
                    godAdapter.setDatas(godBeanList);
                }
            }
            if (bean.body().getData().getRecommend() != null && !bean.body().getData().getRecommend().isEmpty()) {
                recommendBeanList.clear();
                recommendBeanList.addAll(bean.body().getData().getRecommend());
                if (recommendBeanList != null && recommendBeanList.size() > 0) {
                    // The first recommend book fills the large featured block (cover, name, intro
                    // and a data line), and the rest go to the 2-column grid.
                    ChoiceBookBean bookBean = recommendBeanList.get(0);
                    BookGlideLoadUtil.getInstance().glideLoad(mContext, bookBean.getCover(), idImgRecommendCover, bookBean.getName(), bookBean.getAuthor());
                    idTvRecommendName.setText(bookBean.getName());
                    idTvRecommendSummary.setText(bookBean.getIntro());
                    // The data line is the author, then the text StringUtils.StringWithPrefix
                    // builds from the category name with a dot separator, then the reading count
                    // formatted by popularityConvert followed by a fixed suffix.
                    idTvRecommendData.setText(bookBean.getAuthor() + StringUtils.StringWithPrefix(bookBean.getMajorCateName(), " · ") + " · " + StringUtils.popularityConvert(bookBean.getReadingNum()) + "人气");
                    if (recommendBeanList.size() > 1) {
                        // The grid gets items 1 to at most 4. For example, with 8 books subList(1,
                        // 5) gives items 1–4 to fill two grid rows, and with 3 books subList(1, 3)
                        // gives items 1–2. With only 1 book the grid keeps whatever it held
                        // before.
                        recommendAdapter.setDatas(recommendBeanList.subList(1, recommendBeanList.size() > 5 ? 5 : recommendBeanList.size()));
                    }
                }
            }
            if (bean.body().getData().getBest() != null && !bean.body().getData().getBest().isEmpty()) {
                choiceBeanList.clear();
                choiceBeanList.addAll(bean.body().getData().getBest());
                if (choiceBeanList != null && choiceBeanList.size() > 0) {
                    choiceAdapter.setDatas(choiceBeanList);
                }
            }
            if (bean.body().getData().getClassic() != null && !bean.body().getData().getClassic().isEmpty()) {
                endBeanList.clear();
                endBeanList.addAll(bean.body().getData().getClassic());
                if (endBeanList != null && endBeanList.size() > 0) {
                    endClassicAdapter.setDatas(endBeanList);
                }
            }
            if (bean.body().getData().getBookList() != null && !bean.body().getData().getBookList().isEmpty()) {
                List<ChoiceBookListBean> bookListBeen = bean.body().getData().getBookList();
                if (bookListBeen != null && bookListBeen.size() > 0) {
                    // The book list adapter is cleared before new data is set, and the other
                    // adapters get setDatas alone. The lists passed here come straight from the
                    // response rather than from a presenter field.
                    bookListAdapter.clearData();
                    bookListAdapter.setDatas(bookListBeen);
                }
            }
            // showContent is reached on every successful parse, even when every section was empty
            // and nothing on screen changed.
            mView.showContent();
        }
    }
}
