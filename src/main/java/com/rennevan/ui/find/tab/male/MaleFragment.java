/*
 * Shows a banner carousel and six book sections (hot, serial, finished, city, fantasy, minority),
 * each filled when MalePresenter calls back through the MaleView methods implemented here.
 * initView must run before data arrives, because it creates the adapters the setters fill;
 * initLoad and swipe refresh both ask the presenter through getMaleAll. The swipe layout's
 * visibility records whether anything has loaded: while it is GONE the loading layout is shown,
 * showContent swaps the two once, and later failures only stop the refresh spinner. Hot and city
 * put their first book in a header card, and that book's id drives the card's click.
 */
package com.rennevan.ui.find.tab.male;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.adapter.ChoiceCityAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceEndAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceGodAdapter;
import com.rennevan.ui.find.tab.adapter.ChoiceRecommendAdapter;
import com.rennevan.ui.find.tab.more.ChoiceMoreActivity;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MaleFragment extends BaseMvpFragment<MaleView, MalePresenter> implements SwipeRefreshLayout.OnRefreshListener, MaleView {

    /**
     * Robust hook that most methods below pass to PatchProxy.proxy together with a per-method
     * number, so a loaded patch can take over that one method and the original body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_banner)
    XBanner idBanner;
    @BindView(R.id.id_ll_hot_more)
    LinearLayout idLlHotMore;
    /**
     * Header card for the first hot book; idRvHot holds the books after it.
     */
    @BindView(R.id.id_img_hot_cover)
    ShadowImageView idImgHotCover;
    @BindView(R.id.id_tv_hot_name)
    TextView idTvHotName;
    @BindView(R.id.id_tv_hot_summary)
    TextView idTvHotSummary;
    @BindView(R.id.id_tv_hot_data)
    TextView idTvHotData;
    @BindView(R.id.id_ll_hot)
    LinearLayout idLlHot;
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_ll_continue_more)
    LinearLayout idLlContinueMore;
    @BindView(R.id.id_rv_continue)
    RecyclerView idRvContinue;
    @BindView(R.id.id_ll_end_more)
    LinearLayout idLlEndMore;
    @BindView(R.id.id_rv_end)
    RecyclerView idRvEnd;
    @BindView(R.id.id_ll_city_more)
    LinearLayout idLlCityMore;
    /**
     * Header card for the first city book; idRvCity holds the books after it.
     */
    @BindView(R.id.id_img_city)
    ShadowImageView idImgCity;
    @BindView(R.id.id_tv_city_name)
    TextView idTvCityName;
    @BindView(R.id.id_tv_city_summary)
    TextView idTvCitySummary;
    @BindView(R.id.id_tv_city_data)
    TextView idTvCityData;
    @BindView(R.id.id_ll_city)
    LinearLayout idLlCity;
    @BindView(R.id.id_rv_city)
    RecyclerView idRvCity;
    @BindView(R.id.id_ll_fantasy_more)
    LinearLayout idLlFantasyMore;
    @BindView(R.id.id_rv_fantasy)
    RecyclerView idRvFantasy;
    @BindView(R.id.id_ll_minority_more)
    LinearLayout idLlMinorityMore;
    @BindView(R.id.id_rv_minority)
    RecyclerView idRvMinority;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Each section setter appends its incoming list here with addAll, so the lists grow with every
     * refresh; the adapters and header cards are fed from the incoming list directly.
     */
    private ArrayList<ChoiceBookBean> hotBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> continueBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> endBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> cityBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> fantasyBeanList = new ArrayList<>();
    private ArrayList<ChoiceBookBean> minorityBeanList = new ArrayList<>();
    /**
     * Created empty in initView and filled later through setDatas; continue, end and fantasy each
     * have their own ChoiceGodAdapter instance.
     */
    private ChoiceRecommendAdapter hotAdapter;
    private ChoiceGodAdapter continueAdapter;
    private ChoiceGodAdapter endAdapter;
    private ChoiceCityAdapter cityAdapter;
    private ChoiceGodAdapter fantasyAdapter;
    private ChoiceEndAdapter minorityAdapter;

    /**
     * Ids of the books shown in the hot and city header cards, read by onViewClicked when those
     * cards are tapped.
     */
    private String firstHotBookId;
    private String firstCityBookId;

    @Override
    public MalePresenter initPresenter() {
        // A Robust patch may supply the presenter; otherwise a new MalePresenter is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1933, new Class[0], MalePresenter.class);
        if (result.isSupported) {
            return (MalePresenter) result.result;
        }
        return new MalePresenter();
    }

    @Override
    public void initData() {
        // This method has no patch check; the ids set here are what onViewClicked tests with
        // MyValidator.isEmpty before opening a header card's book.
        firstHotBookId = "";
        firstCityBookId = "";
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1934, new Class[0], void.class).isSupported) {
            return;
        }
        // Gives the presenter the activity and this fragment as its view before any request is
        // made.
        presenter.init(activity, this);
        // Start on the loading layout with the swipe layout hidden and pull-to-refresh off;
        // showContent reverses all three when the first section arrives, and setRequestError
        // treats GONE as "nothing loaded yet".
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        //刷新进度条的颜色
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);

        // Every list sits inside the page with nested scrolling and focus off, so the outer layout
        // does the scrolling; hot uses a 2-column grid, city and minority use 4-column grids, and
        // the rest are vertical lists.
        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        idRvHot.setLayoutManager(new GridLayoutManager(activity, 2));
        hotAdapter = new ChoiceRecommendAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvHot.setAdapter(hotAdapter);
        idRvContinue.setNestedScrollingEnabled(false);
        idRvContinue.setFocusable(false);
        idRvContinue.setLayoutManager(new LinearLayoutManager(activity));
        continueAdapter = new ChoiceGodAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvContinue.setAdapter(continueAdapter);
        idRvEnd.setNestedScrollingEnabled(false);
        idRvEnd.setFocusable(false);
        idRvEnd.setLayoutManager(new LinearLayoutManager(activity));
        endAdapter = new ChoiceGodAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvEnd.setAdapter(endAdapter);
        idRvCity.setNestedScrollingEnabled(false);
        idRvCity.setFocusable(false);
        idRvCity.setLayoutManager(new GridLayoutManager(activity, 4));
        cityAdapter = new ChoiceCityAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvCity.setAdapter(cityAdapter);
        idRvFantasy.setNestedScrollingEnabled(false);
        idRvFantasy.setFocusable(false);
        idRvFantasy.setLayoutManager(new LinearLayoutManager(activity));
        fantasyAdapter = new ChoiceGodAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvFantasy.setAdapter(fantasyAdapter);
        idRvMinority.setNestedScrollingEnabled(false);
        idRvMinority.setFocusable(false);
        idRvMinority.setLayoutManager(new GridLayoutManager(activity, 4));
        minorityAdapter = new ChoiceEndAdapter(activity, new ArrayList<ChoiceBookBean>());
        idRvMinority.setAdapter(minorityAdapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1935, new Class[0], void.class).isSupported) {
            return;
        }
        // Both the empty-state view and the network-error view retry through initLoad.
        idLlLoading.setStateClickListener(new MaleFragment$1(this));
        idLlLoading.setNetWorkErrorClickListener(new MaleFragment$2(this));

        // The banner loads each page's image through MaleFragment$3 and routes taps through
        // MaleFragment$4.
        idBanner.loadImage(new MaleFragment$3(this));
        idBanner.setOnItemClickListener(new MaleFragment$4(this));
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the loading indicator first, then asks for every section; results come back
        // through the set methods or setRequestError.
        idLlLoading.showLoading();
        presenter.getMaleAll();
    }

    @Override
    public void setBannerDatas(List<ChoiceBannerBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1937, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Autoplay only with two or more banners: a single banner, or an empty list, stays still.
        idBanner.setAutoPlayAble(data.size()>1);
        idBanner.setBannerData(R.layout.banner_fresco_imageview, data);
    }

    @Override
    public void setHotDatas(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1938, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Expects a non-empty list, because the first book is read without a size check; it fills
        // the header card and its id is kept for the card's click. Unlike the other section
        // setters, this one does not call showContent.
        hotBeanList.addAll(data);
        ChoiceBookBean bookBean = data.get(0);
        firstHotBookId = bookBean.getBookId();
        BookGlideLoadUtil.getInstance().glideLoad(activity, bookBean.getCover(), idImgHotCover , bookBean.getName() , bookBean.getAuthor());
        idTvHotName.setText(bookBean.getName());
        idTvHotSummary.setText(bookBean.getIntro());
        // The detail line is the author followed by the major and the minor category, each
        // formatted by StringUtils.pointCategory.
        idTvHotData.setText(
                bookBean.getAuthor()
                        + StringUtils.pointCategory(bookBean.getMajorCateName())
                        + StringUtils.pointCategory(bookBean.getMiniCategory())
        );
        // The grid gets at most books 1 to 4 through subList(1, min(size, 5)): 8 books show
        // indices 1 to 4, 3 books show 1 to 2, and a single book leaves the grid as it was.
        if(data.size() > 1){
            hotAdapter.setDatas(data.subList(1, data.size()>5?5:data.size()));
        }
    }

    @Override
    public void setContinue(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1939, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        continueBeanList.addAll(data);
        // The adapter's display mode is chosen before setDatas hands it the rows; showContent then
        // reveals the page if this is the first section to arrive.
        continueAdapter.showWord();
        continueAdapter.setDatas(data);
        showContent();
    }

    @Override
    public void setEnd(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1940, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        endBeanList.addAll(data);
        // Same flow as setContinue, with showPopularity selected on this section's own adapter.
        endAdapter.showPopularity();
        endAdapter.setDatas(data);
        showContent();
    }

    @Override
    public void setCity(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1941, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        cityBeanList.addAll(data);
        // Same header-card pattern as setHotDatas: the list must be non-empty, the first book goes
        // to the card, and at most books 1 to 4 go to the 4-column grid.
        ChoiceBookBean bookBean = data.get(0);
        firstCityBookId = bookBean.getBookId();
        BookGlideLoadUtil.getInstance().glideLoad(activity, bookBean.getCover(), idImgCity , bookBean.getName() , bookBean.getAuthor());
        idTvCityName.setText(bookBean.getName());
        idTvCitySummary.setText(bookBean.getIntro());
        // Here the detail line ends with StringUtils.pointWord of the word count instead of the
        // minor category.
        idTvCityData.setText(
                bookBean.getAuthor()
                        + StringUtils.pointCategory(bookBean.getMajorCateName())
                        + StringUtils.pointWord(bookBean.getWordNum())
        );
        if(data.size() > 1){
            cityAdapter.setDatas(data.subList(1, data.size()>5?5:data.size()));
        }
        showContent();
    }

    @Override
    public void setFantasy(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1942, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        fantasyBeanList.addAll(data);
        fantasyAdapter.showWord();
        fantasyAdapter.setDatas(data);
        showContent();
    }

    @Override
    public void setMinority(List<ChoiceBookBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1943, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // No display mode is set for this ChoiceEndAdapter before the data is handed over.
        minorityBeanList.addAll(data);
        minorityAdapter.setDatas(data);
        showContent();
    }

    @Override
    public void setRequestError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1944, new Class[0], void.class).isSupported) {
            return;
        }
        // Stops the spinner after a failed request; the state view appears only while nothing has
        // loaded yet (swipe layout still GONE), so a failed pull-to-refresh keeps the earlier
        // content on screen.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showState();
        }
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1945, new Class[0], void.class).isSupported) {
            return;
        }
        // Runs once per section setter, five times per full load since hot and banner don't call
        // it, so the swap below happens only on the first call, while the swipe layout is still
        // GONE.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
            idSrl.setVisibility(View.VISIBLE);
            idSrl.setEnabled(true);
        }
        // Checked on every call, so an unavailable network can raise this toast once per section
        // in the same load.
        if(!NetworkUtils.isAvailable()){
            MyToastUtil.show("当前网络异常，请稍后再试");
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1946, new Class[0], void.class).isSupported) {
            return;
        }
        // Pull-to-refresh reloads every section without showing the loading layout, because the
        // content is already visible.
        presenter.getMaleAll();
    }

    @OnClick({R.id.id_ll_hot_more, R.id.id_ll_continue_more, R.id.id_ll_end_more, R.id.id_ll_city_more, R.id.id_ll_fantasy_more, R.id.id_ll_minority_more, R.id.id_ll_hot, R.id.id_ll_city})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1947, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // A fresh Intent and Bundle per tap; each branch sets only the target and extras it needs.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Each "more" row opens ChoiceMoreActivity with a title, the section URL under mUrl,
            // and show set to 1, except the finished section, which passes 2.
            case R.id.id_ll_hot_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "男生热推");
                bundle.putString("mUrl", Urls.CHOICE_MALE_HOT);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_continue_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "男生连载");
                bundle.putString("mUrl", Urls.CHOICE_MALE_SERIAL);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_end_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "男生完结");
                bundle.putString("mUrl", Urls.CHOICE_MALE_FINISH);
                bundle.putInt("show", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_city_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "都市热门");
                bundle.putString("mUrl", Urls.CHOICE_MALE_CITY);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_fantasy_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "玄幻力荐");
                bundle.putString("mUrl", Urls.CHOICE_MALE_FANTASY);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.id_ll_minority_more:
                intent.setClass(activity, ChoiceMoreActivity.class);
                bundle.putString("title", "小众精品");
                bundle.putString("mUrl", Urls.CHOICE_MALE_OTHER);
                bundle.putInt("show", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            // Header cards open the stored first book only when its id passes the
            // MyValidator.isEmpty check, that is, once setHotDatas or setCity has recorded one.
            case R.id.id_ll_hot:
                if(!MyValidator.isEmpty(firstHotBookId)){
                    intent.setClass(activity, NovelDetailActivity.class);
                    intent.putExtra("bookId", firstHotBookId);
                    activity.startActivity(intent);
                }
                break;
            case R.id.id_ll_city:
                if(!MyValidator.isEmpty(firstCityBookId)){
                    intent.setClass(activity, NovelDetailActivity.class);
                    intent.putExtra("bookId", firstCityBookId);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int initLayoutResID() {
        // Layout resource handed to the base fragment; every @BindView id above must exist in it
        // for binding to succeed.
        return R.layout.activity_find_tab_male;
    }
}
