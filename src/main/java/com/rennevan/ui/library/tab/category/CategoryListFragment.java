/*
 * Shows one gender's book categories in a two-column grid, loaded over HTTP with a disk cache and
 * reloaded by pull-to-refresh. newInstance stores the gender in the arguments. initView picks the
 * male or female endpoint from it and wires the adapter to maleList, which initData must have
 * created first. initLoad then fetches with a loading dialog, and onRefresh fetches again without
 * one. Both go through initCategory, whose callbacks replace maleList's contents, notify the
 * adapter and settle the dialog or the refresh spinner.
 */
package com.rennevan.ui.library.tab.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CategoryListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;

    CategoryListAdapter maleAdapter;
    /**
     * Defaults to the male endpoint; initView switches it only when the gender argument equals
     * "female".
     */
    private String url = Urls.CATEGORY_LIST_MALE;

    /**
     * Passed by reference to the adapter, so it is only cleared and refilled, never reassigned
     * after initData.
     */
    List<BookCategoryBean.DataBean> maleList;
    
    LoaddingDialog loaddingDialog;

    public static CategoryListFragment newInstance(String gender){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gender}, null, changeQuickRedirect, true, 2027, new Class[]{String.class}, CategoryListFragment.class);
        if (result.isSupported) {
            return (CategoryListFragment) result.result;
        }
        Bundle args = new Bundle();

        args.putString("gender",gender);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public String getGender(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2028, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments to read here.
        return getArguments().getString("gender");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male_category_list;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        maleList = new ArrayList<>();
        loaddingDialog = new LoaddingDialog();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(getGender().equals("female")){
            url = Urls.CATEGORY_LIST_FEMALE;

        }
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Pull-to-refresh stays off until the first dialog-backed load succeeds in onNext; an
        // error on that load leaves it off.
        idSrl.setEnabled(false);

        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        // Builds the adapter over the list from initData, so initData has to run before this.
        idRv.setLayoutManager(new GridLayoutManager(mActivity,2));
        maleAdapter = new CategoryListAdapter(mActivity,maleList);
        idRv.setAdapter(maleAdapter);

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initCategory(url,true);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initCategory(url,false);

    }
    private void initCategory(String url2,boolean showDialog){
        if (PatchProxy.proxy(new Object[]{url2, new Byte(showDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2033, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The TreeMap keeps the request parameters ordered by key before OkGoUtil turns them into
        // HTTP params.
        Map<String,String> params = new TreeMap<>();
        params.put("gender",getGender());

        OkGo.<BookCategoryBean>get(url2)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_category_list_"+getGender())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(604800000L)
                .converter(new JsonConvert<BookCategoryBean>() {})
                .adapt(new ObservableResponse<BookCategoryBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2036, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This sits after subscribeOn, so it runs on the thread that calls
                        // subscribe rather than on the io thread. Only the initial load opens the
                        // dialog.
                        if(showDialog){
                            loaddingDialog.createLoadingDialog(mActivity);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BookCategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BookCategoryBean> bookCategoryBeanResponse) {
                        if (PatchProxy.proxy(new Object[]{bookCategoryBeanResponse}, this, changeQuickRedirect, false, 2034, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // observeOn delivers results on the main thread, so the list and views can
                        // be changed here. The contents are swapped in place, which keeps the
                        // adapter's reference valid.
                        List<BookCategoryBean.DataBean> maleBeans = bookCategoryBeanResponse.body().getData();
                        maleList.clear();
                        maleList.addAll(maleBeans);
                        maleAdapter.notifyDataSetChanged();
                        if(showDialog){
                            loaddingDialog.dismissDialog();
                        }
                        // The view fields are nulled when the binding is released, so this check
                        // keeps a late response from touching views that are gone. The first load
                        // enables pull-to-refresh, while a refresh only stops its spinner.
                        if (idSrl != null) {
                            if(showDialog){
                                idSrl.setEnabled(true);
                            }else{
                                idSrl.setRefreshing(false);
                            }
                        }
                        // This is checked after the data is shown: a response served from cache
                        // can still fill the list while offline, and the toast then reports the
                        // network problem.
                        if (!NetworkUtils.isAvailable()){
                            MyToastUtil.show("当前网络异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2035, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        // OkGoUtil handles the failure. After that the initial load only dismisses
                        // its dialog, and a refresh only stops the spinner if the view is still
                        // bound.
                        OkGoUtil.exception(e);
                        if(showDialog){
                            loaddingDialog.dismissDialog();
                        }else if (idSrl != null) {
                            idSrl.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
