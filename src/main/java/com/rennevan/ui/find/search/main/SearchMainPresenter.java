/*
 * Backs the search home screen. It keeps the search history as an in-memory list shown by a
 * SearchHistoryAdapter, stores it through AppHelper as one string joined by "####", and fetches
 * hot words over HTTP for the view. init must be called first, since it creates the adapter and
 * the click handler that the history methods use. Changes to the history go through addHistory or
 * clearHistory, which update the list, refresh the adapter and write the store.
 */
package com.rennevan.ui.find.search.main;

import android.content.Context;

import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * <pre>
 * Description :  搜索首页
 * </pre>
 */
public class SearchMainPresenter extends BasePresenter<SearchMainView> {
    Context mContext;
    SearchMainView mView;

    private SearchHistoryAdapter historyAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * 初始化
     */
    public void init(Context context, SearchMainView view) {
        this.mContext = context;
        this.mView = view;

        iniAdapter();
        initListener();
    }

    /**
     * 初始化适配器
     */
    private void iniAdapter() {
        historyAdapter = new SearchHistoryAdapter(mContext, historyList);
    }

    public SearchHistoryAdapter getHistoryAdapter() {
        return historyAdapter;
    }

    private void initListener() {
        // A tapped history term is first moved to the front of the history and then passed to the
        // view as the search text.
        historyAdapter.setOnItemClickistener(new SearchHistoryAdapter.OnItemClickistener() {
            @Override
            public void itemClick(String name) {
                addHistory(name);
                mView.setSearch(name);
            }
        });
    }

    /**
     * 搜索历史
     */
    public void initHistory() {
        String search = AppHelper.getInstance().getSearchHistory();
        if (!MyValidator.isEmpty(search)) {
            // The stored string is split on "####", so "b####a" gives [b, a]. Copying into
            // historyList keeps the list growable, which the fixed-size Arrays.asList result is
            // not. When MyValidator.isEmpty reports the stored string empty, the list is left as
            // it is.
            List<String> strings = Arrays.asList(search.split("####"));
            historyList.clear();
            historyList.addAll(strings);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索热词
     */
    public void getSearchHot() {
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, where setHotDatas updates views. The loading dialog opens on subscription and is
        // dismissed in onNext or onError, and the Disposable is passed to addDisposable.
        OkGo.<HttpResponse<List<SearchHotWordsBean>>>get(Urls.SEARCH_HOTKEY)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(new TreeMap<String, String>()))
                .converter(new JsonCallback<HttpResponse<List<SearchHotWordsBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<SearchHotWordsBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        dialogUtils.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<SearchHotWordsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<SearchHotWordsBean>> response) {
                        dialogUtils.dismissDialog();

                        // response.data goes to the view unchanged; setHotDatas ignores a null or
                        // empty list.
                        mView.setHotDatas(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);

                        dialogUtils.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新记录
     */
    public void addHistory(String name) {
        // The search box keeps the same stored history, so it is read again before adding.
        initHistory();
        // For example, with history [a, b, c] and name b, the loop finds index 1, so b is removed
        // and reinserted at 0, giving [b, a, c].
        boolean contain = false;
        int index = -1;
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (name.equals(historyList.get(i))) {
                    contain = true;
                    index = i;
                    break;
                }
            }
        }

        if (!contain) {
            // When the list already holds Constants.SP_HISTORY_NUM items, a new term first drops
            // the last, oldest entry, so adding to a full list keeps its size.
            if (historyList.size() >= Constants.SP_HISTORY_NUM) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, name);
            saveHistory();
        } else if (index >= 0) {
            historyList.remove(index);
            historyList.add(0, name);
            saveHistory();
        }
    }

    /**
     * 取消搜索记录
     */
    public void clearHistory() {
        // The in-memory list and the stored string are both emptied, and the adapter is refreshed
        // so it shows no rows.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        AppHelper.getInstance().setSearchHistory("");
    }

    /**
     * 保持搜索
     */
    private void saveHistory() {
        String history = "";
        // "####" goes only between entries, so [b, a] becomes "b####a", the form that initHistory
        // splits back.
        for (int i = 0; i < historyList.size(); i++) {
            history = history + historyList.get(i);
            if (i < historyList.size() - 1) {
                history = history + "####";
            }
        }

        historyAdapter.notifyDataSetChanged();
        AppHelper.getInstance().setSearchHistory(history);
    }
}
