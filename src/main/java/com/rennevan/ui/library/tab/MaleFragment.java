/*
 * Shows a gender's rank categories in a left-hand list and switches a child fragment beside it:
 * the category list for the first entry and the ranking fragment for any other entry. initView
 * seeds the list with a fixed first entry. initLoad then fetches the gender's categories and
 * rebuilds the list behind that entry, and setIndex checks one row, stores its rank id in
 * rankValue and calls setTabSelection. Row taps and Integer events from the RxBus follow the same
 * path. Each child fragment is created once and is afterwards only hidden, shown or, for ranking,
 * given a new rank id.
 */
package com.rennevan.ui.library.tab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.RankListBean;
import com.rennevan.ui.library.tab.category.CategoryListFragment;
import com.rennevan.ui.library.tab.ranking.RankingFragment;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MaleFragment extends BaseMvpFragment {
    public static final String MALE = "male";
    public static final String FEMALE = "female";

    @BindView(R.id.id_loading)
    LoadingLayout idLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private FragmentManager fm;
    /**
     * Backing list for the left-hand list; index 0 is always the fixed entry with rank id "all",
     * and the server items follow it.
     */
    List<RankListBean.DataBean> mList;
    CategoryAdapter adapter;
    /**
     * Rank id of the row checked last, passed to the ranking fragment when it is created or reset.
     */
    String rankValue;
    private Disposable rxBusDisposable;
    /**
     * 排行榜Fragment
     */
    private RankingFragment rankingFragment;
    /**
     * 主页分类Fragment
     */
    private CategoryListFragment categoryListFragment;

    /**
     * Gender and initial index go into the arguments, so getGender and getIndex can read them back
     * after the fragment is recreated.
     */
    public static MaleFragment newInstance(String categoryStr, int indexPos) {
        Bundle bundle = new Bundle();
        bundle.putString("gender", categoryStr);
        bundle.putInt("index", indexPos);
        MaleFragment fragment = new MaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getGender() {
        return getArguments().getString("gender");
    }

    /**
     * Defaults to 0, the fixed first entry, when no index was supplied.
     */
    public int getIndex() {
        return getArguments().getInt("index", 0);
    }

    /**
     * No presenter; the request is made directly in this fragment.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male;
    }

    @Override
    public void initData() {
        // Each Integer posted on bus code 18 reselects that position through setIndex on the main
        // thread; onDestroy disposes the subscription.
        rxBusDisposable = RxBus.$()
                .register(18)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        setIndex(integer);
                    }
                });
    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        fm = getChildFragmentManager();
        mList = new ArrayList<>();

        // "全部分类"item
        RankListBean.DataBean mBean = new RankListBean.DataBean();
        mBean.setRankName("全部分类");
        mBean.setRankId("all");
        // Checked so the first row is styled as selected before any data loads.
        mBean.setChecked(true);
        mList.add(mBean);

        adapter = new CategoryAdapter(mList);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        idLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });
        idLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and checks only the tapped row, so exactly one row is marked,
                // then keeps that row's rank id before switching fragments.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }
                mList.get(position).setChecked(true);
                rankValue = mList.get(position).getRankId();
                adapter.notifyDataSetChanged();
                // Position 0 shows the category list; any other position shows the ranking
                // fragment for rankValue.
                if (position == 0) {
                    setTabSelection(0);
                } else {
                    setTabSelection(1);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // Both retry listeners call this, so a retry shows the loading view again and repeats the
        // request.
        idLoading.showLoading();
        request();
    }

    private void request() {
        Map params = new TreeMap();
        params.put("gender", getGender());
        // The response is cached under a key per gender with IF_NONE_CACHE_REQUEST, so a stored
        // entry is used when present and the network is queried only when there is none.
        Observable<Response<RankListBean>> observable = OkGo.<RankListBean>get(Urls.BOOK_RANK_GENDER)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_book_rank_gender_" + getGender())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(604800000L)
                .converter(new JsonConvert<RankListBean>() {
                })
                .adapt(new ObservableResponse<RankListBean>());

        // The request runs on the IO scheduler, and results arrive on the main thread because the
        // callbacks update views.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RankListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<RankListBean> response) {
                        List<RankListBean.DataBean> list = response.body().getData();
                        // A null or empty list shows the state view and leaves mList and the
                        // current selection as they were.
                        if (list == null || list.size() <= 0) {
                            idLoading.showState();
                        } else {
                            // Rebuilds the list as a new, unchecked first entry followed by the
                            // server items; for example, two server categories give three rows.
                            mList.clear();
                            RankListBean.DataBean dataBean = new RankListBean.DataBean();
                            dataBean.setRankName("全部分类");
                            dataBean.setRankId("all");
                            mList.add(dataBean);
                            mList.addAll(list);
                            adapter.replaceData(mList);
                            // 显示内容和设置Fragment选中
                            idLoading.showContent();
                            // setIndex checks the row at the argument index; if that index is past
                            // the end of the new list, no row is checked and no fragment is
                            // switched.
                            setIndex(getIndex());
                        }
                        // The toast depends only on current connectivity, so it can appear even
                        // after a list was shown.
                        if (!NetworkUtils.isAvailable()) {
                            MyToastUtil.show("当前网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Offline errors show the network-error view and other errors the state
                        // view; both views have click listeners that call initLoad.
                        if (!NetworkUtils.isAvailable()) {
                            idLoading.showNetworkError();
                        } else {
                            idLoading.showState();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 选中左侧列表的第position项并切换到对应的Fragment，超出列表范围时不做选中
     */
    final void setIndex(int position) {
        // Negative positions are clamped to 0, while positions at or past the list size clear all
        // checks and return without changing rankValue or the fragments.
        if (position < 0) {
            position = 0;
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(false);
        }
        if (position >= mList.size()) {
            return;
        }
        mList.get(position).setChecked(true);
        rankValue = mList.get(position).getRankId();
        adapter.notifyDataSetChanged();
        // Position 0 maps to tab 0 and every higher position to tab 1; for example, position 3
        // shows the ranking fragment with that row's rank id.
        setTabSelection(position > 1 ? 1 : position);
    }

    /**
     * 切换显示的Fragment
     */
    final void setTabSelection(int index) {
        // Every existing child is hidden first, so only the requested one is visible after commit;
        // an index other than 0 or 1 leaves them all hidden.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                // A child is added on its first selection and only shown afterwards, so it keeps
                // its state between switches.
                if (categoryListFragment == null) {
                    categoryListFragment = CategoryListFragment.newInstance(getGender());
                    transaction.add(R.id.id_fl_content, categoryListFragment);
                } else {
                    transaction.show(categoryListFragment);
                }
                break;

            case 1:
                if (rankingFragment == null) {
                    rankingFragment = RankingFragment.newInstance(getGender(), rankValue);
                    transaction.add(R.id.id_fl_content, rankingFragment);
                } else {
                    // The existing ranking fragment is reloaded with the current rankValue rather
                    // than recreated.
                    rankingFragment.resetData(rankValue);
                    transaction.show(rankingFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch proceed even after the fragment's state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (categoryListFragment != null) {
            transaction.hide(categoryListFragment);
        }
        if (rankingFragment != null) {
            transaction.hide(rankingFragment);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops bus events from reaching setIndex after the fragment is destroyed.
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
    }
}
