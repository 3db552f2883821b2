/*
 * Shows a discovery page made of a banner and six book sections, filled from one presenter
 * request. initLoad and onRefresh both call presenter.getFemaleAll. The presenter then calls the
 * set* methods, one for each section, and those setters hand the lists to their adapters. Most
 * setters end in showContent. On its first call, showContent swaps the loading layout for the
 * swipe-refresh container and turns pull-to-refresh on. A failed request shows the loading
 * layout's retry state until content has been shown once. Clicks open detail, "more" or web
 * screens, using ids and URLs stored from the delivered data.
 */
package com.rennevan.ui.find.tab.female;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.adapter.ChoiceCityAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceEndAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceGodAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceRecommendAdapter;
import com.rennevan.ui.find.tab.more.ChoiceMoreActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * description:发现-女生
 */

public class FemaleFragment extends BaseMvpFragment<FemaleView, FemalePresenter> implements SwipeRefreshLayout.OnRefreshListener, FemaleView {

    @BindView(R.id.id_banner)
    XBanner idBanner;

    /**
     * Starts GONE, and its visibility is used as the flag for whether content has been shown yet:
     * showContent and setRequestError both branch on it.
     */
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    /**
     * Shows the spinner, retry or network-error state before the first content arrives; both of
     * its click listeners call initLoad.
     */
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    @BindView(R.id.id_ll_hot)
    LinearLayout idLlHot;
    @BindView(R.id.id_img_hot_cover)
    ShadowImageView idImgHotCover;
    @BindView(R.id.id_tv_hot_name)
    TextView idTvHotName;
    @BindView(R.id.id_tv_hot_summary)
    TextView idTvHotSummary;
    @BindView(R.id.id_tv_hot_data)
    TextView idTvHotData;

    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_ll_hot_more)
    LinearLayout idLlHotMore;

    @BindView(R.id.id_rv_continue)
    RecyclerView idRvContinue;
    @BindView(R.id.id_ll_continue_more)
    LinearLayout idLlContinueMore;

    @BindView(R.id.id_rv_end)
    RecyclerView idRvEnd;
    @BindView(R.id.id_ll_end_more)
    LinearLayout idLlEndMore;

    @BindView(R.id.id_ll_city)
    LinearLayout idLlCity;
    @BindView(R.id.id_img_city)
    ShadowImageView idImgCity;
    @BindView(R.id.id_tv_city_name)
    TextView idTvCityName;
    @BindView(R.id.id_tv_city_summary)
    TextView idTvCitySummary;
    @BindView(R.id.id_tv_city_data)
    TextView idTvCityData;

    @BindView(R.id.id_rv_city)
    RecyclerView idRvCity;
    @BindView(R.id.id_ll_city_more)
    LinearLayout idLlCityMore;

    @BindView(R.id.id_rv_ancient)
    RecyclerView idRvAncient;
    @BindView(R.id.id_ll_ancient_more)
    LinearLayout idLlAncientMore;

    @BindView(R.id.id_rv_fantasy)
    RecyclerView idRvFantasy;
    @BindView(R.id.id_ll_fantasy_more)
    LinearLayout idLlFantasyMore;

    /**
     * Book id of the first hot item, read by the hot header click; it stays empty until
     * setHotDatas runs, so taps before then do nothing.
     */
    private String firstHotBookId;
    /**
     * Each per-section list below is extended with addAll on every delivery, so a refresh appends
     * to it rather than replacing it.
     */
    private ArrayList<ChoiceBookBean> hotBeanList = new ArrayList<>();
    private ChoiceRecommendAdapter hotAdapter;

    private ArrayList<ChoiceBookBean> continueBeanList = new ArrayList<>();
    private ChoiceGodAdapter continueAdapter;

    private ArrayList<ChoiceBookBean> endBeanList = new ArrayList<>();
    private ChoiceGodAdapter endAdapter;

    /**
     * Book id of the first city item, used by the city header click in the same way as
     * firstHotBookId.
     */
    private String firstCityBookId;
    private ArrayList<ChoiceBookBean> cityBeanList = new ArrayList<>();
    private ChoiceCityAdapter cityAdapter;

    private ArrayList<ChoiceBookBean> ancientBeanList = new ArrayList<>();
    private ChoiceGodAdapter ancientAdapter;

    private ArrayList<ChoiceBookBean> fantasyBeanList = new ArrayList<>();
    private ChoiceEndAdapter fantasyAdapter;

    @Override
    public FemalePresenter initPresenter() {
        return new FemalePresenter();
    }

    @Override
    public void initData() {
        // Resets both header ids to empty so the header click handlers ignore taps until data
        // supplies real ids.
        firstHotBookId = "";
        firstCityBookId = "";
    }

    @Override
    public void initView() {
        // The presenter must be bound to the activity and this view before initLoad or onRefresh
        // calls getFemaleAll.
        presenter.init(activity,this);

        // Initial state: content hidden and loading shown. showContent reverses this on the first
        // delivered section.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);

        idSrl.setColorSchemeResources(R.color.colorTheme);//设置加载时的颜色变化
        idSrl.setOnRefreshListener(this);// 下拉刷新
        // Pull-to-refresh stays off until showContent enables it, so a refresh cannot start before
        // the first load has finished.
        idSrl.setEnabled(false);

        // Nested scrolling is off and focus is refused, so each list scrolls with the outer page
        // and does not take focus. The other five lists are set up the same way.
        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        // The hot section is a 2-column grid. The city and fantasy sections use 4 columns, and the
        // rest are vertical lists.
        idRvHot.setLayoutManager(new GridLayoutManager(activity, 2));
        hotAdapter = new ChoiceRecommendAdapter(activity, new ArrayList<>());
        idRvHot.setAdapter(hotAdapter);

        idRvContinue.setNestedScrollingEnabled(false);
        idRvContinue.setFocusable(false);
        idRvContinue.setLayoutManager(new LinearLayoutManager(activity));
        continueAdapter = new ChoiceGodAdapter(activity, new ArrayList<>());
        idRvContinue.setAdapter(continueAdapter);

        idRvEnd.setNestedScrollingEnabled(false);
        idRvEnd.setFocusable(false);
        idRvEnd.setLayoutManager(new LinearLayoutManager(activity));
        endAdapter = new ChoiceGodAdapter(activity, new ArrayList<>());
        idRvEnd.setAdapter(endAdapter);

        idRvCity.setNestedScrollingEnabled(false);
        idRvCity.setFocusable(false);
        idRvCity.setLayoutManager(new GridLayoutManager(activity, 4));
        cityAdapter = new ChoiceCityAdapter(activity, new ArrayList<>());
        idRvCity.setAdapter(cityAdapter);

        idRvAncient.setNestedScrollingEnabled(false);
        idRvAncient.setFocusable(false);
        idRvAncient.setLayoutManager(new LinearLayoutManager(activity));
        ancientAdapter = new ChoiceGodAdapter(activity, new ArrayList<>());
        idRvAncient.setAdapter(ancientAdapter);

        idRvFantasy.setNestedScrollingEnabled(false);
        idRvFantasy.setFocusable(false);
        idRvFantasy.setLayoutManager(new GridLayoutManager(activity, 4));
        fantasyAdapter = new ChoiceEndAdapter(activity, new ArrayList<>());
        idRvFantasy.setAdapter(fantasyAdapter);
    }

    @Override
    public void initListener() {
        // The generic state click and the network-error click both retry through initLoad, which
        // shows the spinner again.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });

        // Binds each banner page: the item layout must contain an ImageView with id tv, and the
        // model must be a ChoiceBannerBean whose image URL Glide loads.
        idBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView ivImage = (ImageView) view.findViewById(R.id.tv);
                ChoiceBannerBean entity = (ChoiceBannerBean) model;
                Glide.with(activity).load(entity.getXBannerUrl()).into(ivImage);
            }
        });

        // The banner type selects the target: 1 opens a novel with data as bookId, 2 opens a book
        // list with data as booklist_id, 3 opens a web page with data as the URL plus the title.
        // Any other type starts nothing.
        idBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ChoiceBannerBean info = (ChoiceBannerBean) model;
                int type = info.getType();
                String data = info.getData();
                String title = info.getTitle();
                Intent intent = new Intent();
                if (type == 1) {
                    // intent 打开小说
                    intent.setClass(activity, NovelDetailActivity.class);
                    intent.putExtra("bookId", data);
                    activity.startActivity(intent);
                } else if (type == 2) {
                    // intent 打开书单
                    intent.setClass(activity, BookListDetailActivity.class);
                    intent.putExtra("booklist_id", data);
                    activity.startActivity(intent);
                }else if (type == 3){
                    //web 页面
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // Shows the spinner first, so the loading layout covers the page while the request runs.
        idLlLoading.showLoading();
        presenter.getFemaleAll();
    }

    @Override
    public void setBannerDatas(List<ChoiceBannerBean> beanList) {
        // Auto-play is on only when more than one banner exists: a single banner stays still, and
        // an empty list gives no pages.
        idBanner.setAutoPlayAble(beanList.size() > 1);
        idBanner.setBannerData(R.layout.banner_fresco_imageview, beanList);
    }

    @Override
    public void setHotDatas(List<ChoiceBookBean> datas) {
        hotBeanList.addAll(datas);
        // The list must be non-empty, because get(0) throws on an empty list. The first book fills
        // the large header card, and the rest go to the grid.
        ChoiceBookBean bookBean = datas.get(0);
        firstHotBookId = bookBean.getBookId();
        BookGlideLoadUtil.getInstance().glideLoad(
                activity,
                bookBean.getCover(),
                idImgHotCover,
                bookBean.getName(),
                bookBean.getAuthor()
        );
        idTvHotName.setText(bookBean.getName());
        idTvHotSummary.setText(bookBean.getIntro());
        // The subtitle is the author followed by the major and minor categories, each formatted by
        // StringUtils.pointCategory.
        idTvHotData.setText(bookBean.getAuthor() +
                StringUtils.pointCategory(bookBean.getMajorCateName()) +
                StringUtils.pointCategory(bookBean.getMiniCategory()));

        // The grid gets items 1 to 4 at most. For example, 8 books give subList(1, 5), which is 4
        // items, and 3 books give subList(1, 3), which is 2 items. With only 1 book the adapter is
        // not updated and keeps its earlier contents.
        if (datas.size() > 1) {
            hotAdapter.setDatas(datas.subList(1, datas.size() > 5 ? 5 : datas.size()));
        }
    }

    @Override
    public void setContinue(List<ChoiceBookBean> datas) {
        continueBeanList.addAll(datas);
        // The continue and ancient lists call showWord before setDatas, while the end list calls
        // showPopularity, so the same adapter type is set up differently for each section.
        continueAdapter.showWord();
        continueAdapter.setDatas(datas);

        showContent();
    }

    @Override
    public void setEnd(List<ChoiceBookBean> datas) {
        endBeanList.addAll(datas);
        endAdapter.showPopularity();
        endAdapter.setDatas(datas);

        showContent();
    }

    @Override
    public void setCity(List<ChoiceBookBean> datas) {
        cityBeanList.addAll(datas);
        // Same header-plus-grid split as setHotDatas, with the same non-empty precondition on
        // datas.
        ChoiceBookBean bookBean = datas.get(0);
        firstCityBookId = bookBean.getBookId();
        BookGlideLoadUtil.getInstance().glideLoad(
                activity,
                bookBean.getCover(),
                idImgCity,
                bookBean.getName(),
                bookBean.getAuthor()
        );
        idTvCityName.setText(bookBean.getName());
        idTvCitySummary.setText(bookBean.getIntro());
        // Unlike the hot header, the third part here is the word count from StringUtils.pointWord
        // instead of the minor category.
        idTvCityData.setText(bookBean.getAuthor() +
                StringUtils.pointCategory(bookBean.getMajorCateName()) +
                StringUtils.pointWord(bookBean.getWordNum()));

        // Items 1 to 4 go to the 4-column grid, using the same bounds as the hot section; a
        // single-item list leaves the grid unchanged.
        if (datas.size() > 1) {
            cityAdapter.setDatas(datas.subList(1, datas.size() > 5 ? 5 : datas.size()));
        }

        showContent();
    }

    @Override
    public void setAncient(List<ChoiceBookBean> datas) {
        ancientBeanList.addAll(datas);
        ancientAdapter.showWord();
        ancientAdapter.setDatas(datas);

        showContent();
    }

    @Override
    public void setFantasy(List<ChoiceBookBean> datas) {
        fantasyBeanList.addAll(datas);
        // The fantasy adapter gets no display-mode call before its data, unlike the
        // ChoiceGodAdapter sections.
        fantasyAdapter.setDatas(datas);

        showContent();
    }

    @Override
    public void setRequestError() {
        // Stops any pull-to-refresh spinner. The retry state appears only if content has never
        // been shown; after that, a failed refresh leaves the existing content in place.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showState();
        }
    }

    @Override
    public void showContent() {
        // Called once per delivered section, so only the first call, while idSrl is still GONE,
        // makes the swap and enables refresh. Later calls just stop the refresh spinner.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
            idSrl.setVisibility(View.VISIBLE);
            idSrl.setEnabled(true);
        }
        // The network check runs on every call, so with no network the toast can appear once for
        // each section that calls this method.
        if (!NetworkUtils.isAvailable()) {
            MyToastUtil.show("当前网络异常，请稍后再试");
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_tab_female;
    }

    @Override
    public void onRefresh() {
        // A refresh goes straight to the presenter without showing the loading layout, because the
        // content is already visible.
        presenter.getFemaleAll();
    }

    /**
     * Each "more" row opens ChoiceMoreActivity with a title, an endpoint URL from Urls and a show
     * flag; the two header rows open a novel detail instead.
     */
    @OnClick({R.id.id_ll_hot_more, R.id.id_ll_hot, R.id.id_ll_continue_more, R.id.id_ll_city_more,
            R.id.id_ll_end_more, R.id.id_ll_city, R.id.id_ll_ancient_more, R.id.id_ll_fantasy_more,
    })
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.id_ll_hot_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "大家都说好看");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_HOT);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_hot:
                // Skipped while the id is still empty, which is the case before setHotDatas has
                // run.
                if (!MyValidator.isEmpty(firstHotBookId)) {
                    intent.setClass(activity, NovelDetailActivity.class);
                    intent.putExtra("bookId", firstHotBookId);
                    activity.startActivity(intent);
                }
                break;
            case R.id.id_ll_continue_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "连载热度不书荒");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_SERIAL);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_city_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "现代言情");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_MODERN);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_end_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "完结好书追不停");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_FINISH);
                // Only the finished-books section passes show 2; every other "more" row passes 1.
                bundle.putInt("show", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_city:
                // Skipped until setCity has stored the first city book id.
                if (!MyValidator.isEmpty(firstCityBookId)) {
                    intent.setClass(activity, NovelDetailActivity.class);
                    intent.putExtra("bookId", firstCityBookId);
                    activity.startActivity(intent);
                }
                break;
            case R.id.id_ll_ancient_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "古色古香");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_ANCIENT);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_fantasy_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "幻想言情");
                bundle.putString("mUrl", Urls.CHOICE_FEMALE_FANTASY);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
        }
    }
}
