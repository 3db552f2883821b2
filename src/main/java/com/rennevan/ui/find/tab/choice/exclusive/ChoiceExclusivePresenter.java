/*
 * Drives the exclusive recommendation list. It decides whether to fetch a fresh list or to
 * re-request the books behind cached ids, then pushes the result to the view and the loading
 * layout. It also runs a delete popup that removes a book from the view and from the stored id
 * string. init must run before anything else, because it sets the context, the view, the layout
 * and bookIdList. bookIdList mirrors the comma-joined id string kept in AppHelper: saveBooksId
 * rewrites both after a fresh load, and deleteSp removes one id and rewrites the string.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description:    精选专属推荐presenter
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
public class ChoiceExclusivePresenter extends BasePresenter<ChoiceExclusiveView> {

    private Context mContext;

    ChoiceExclusiveView mView;

    ChoiceExclusiveDeletePopWindow mPopupWindow;

    LoadingLayout idLlLoading;

    // In-memory copy of the cached recommendation ids, in display order, kept in step with the
    // string stored through AppHelper.
    private List<String> bookIdList;

    /**
     * 初始化
     */
    public void init(Context context, ChoiceExclusiveView view, LoadingLayout llLoading) {
        this.mContext = context;
        this.mView = view;
        this.idLlLoading = llLoading;
        bookIdList = new ArrayList<>();
    }

    /**
     * 初始化首页数据
     */
    public void initDatas() {
        // The stored load time is in seconds, as the later multiply by 1000 shows; zero means
        // nothing was ever saved, so a fresh list is fetched.
        long date = AppHelper.getInstance().getExclusiveLoadDate();
        if (date == 0) {
            loadNewDatas();
            return;
        }
        //毫秒时间
        date *= 1000;
        //上次缓存日期
        int lastDay = MyDateUtil.getDay(date);
        //上次缓存时间
        int lastHour = MyDateUtil.getHour(date);
        //当前日期
        int nowDay = MyDateUtil.getCurDay();
        //判断是否是凌晨9点前还是9点后
        if (MyDateUtil.getCurHour() < 9) {
            // Before 9 o'clock the cache stays valid only from the previous day's 9-to-9 window or
            // from today. Now 7:00 on day 15 with the cache on day 14 at 10:00 gives num 1 and
            // lastHour 10, so it falls through to the local load. A cache on day 14 at 8:00 is
            // stale, and a num above 1 or below 0 is stale too.
            int num = nowDay - lastDay;
            if (num == 1 && lastHour < 9) {
                loadNewDatas();
                return;
            } else if (num > 1 || num < 0) {
                loadNewDatas();
                return;
            }
        } else {
            // From 9 o'clock on, only a cache made today at or after 9 is kept. Now day 15 at
            // 10:00 with the cache on day 15 at 8:00 fetches fresh.
            if (nowDay == lastDay && lastHour < 9) {
                loadNewDatas();
                return;
            } else if (nowDay != lastDay) {
                loadNewDatas();
                return;
            }
        }

        // Reached only when the cache lies inside the current 9-to-9 window.
        loadLocalDatas();
    }

    /**
     * 加载本地数据
     */
    private void loadLocalDatas() {
        // Comma-joined ids written by saveBooksId or deleteSp; an empty value shows the empty
        // state without any request.
        String localData = AppHelper.getInstance().getExclusiveData();
        if (!MyValidator.isEmpty(localData)) {
            // Refills bookIdList so that a later deleteSp works on these ids.
            List<String> ids = Arrays.asList(localData.split(","));
            bookIdList.clear();
            bookIdList.addAll(ids);

            // The whole comma-joined string is sent as one listId parameter to fetch the book
            // details.
            String listId = AppHelper.getInstance().getExclusiveData();
            Map<String, String> loadParam = new TreeMap<>();
            loadParam.put("listId", listId);

            OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
                    .headers(OkGoUtil.getHttpHeaders())
                    .params(OkGoUtil.getHttpParams(loadParam))
                    .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                    }).adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands each subscription to BasePresenter's addDisposable.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(HttpResponse<List<NetBookBean>> model) {
                            List<NetBookBean> books = model.data;
                            List<ExclusiveBean> netData = new ArrayList<>();
                            // Null or empty data still reaches setDatas as an empty list, and the
                            // content state is shown, not the empty state.
                            if (books != null && books.size() > 0) {
                                for (int i = 0; i < books.size(); i++) {
                                    NetBookBean bookBean = books.get(i);
                                    // Copies each NetBookBean into an ExclusiveBean field by
                                    // field, keeping the server's order.
                                    netData.add(new ExclusiveBean(bookBean.getAuthor(),
                                            bookBean.getBookId(),
                                            bookBean.getCover(),
                                            bookBean.getIntro(),
                                            bookBean.getName(),
                                            bookBean.getWordNum(),
                                            bookBean.getMiniCategory(),
                                            bookBean.getCategory()));
                                }
                            }

                            mView.setDatas(netData);
                            idLlLoading.showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            OkGoUtil.exception(e);
                            // Any request or parse error switches the loading layout to its state
                            // view.
                            idLlLoading.showState();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else {
            idLlLoading.showEmpty();
        }

    }

    /**
     * 加载最新数据
     */
    private void loadNewDatas() {
        // The fresh fetch sends an empty parameter map, so only the shared headers and parameters
        // from OkGoUtil go out.
        OkGo.<HttpResponse<List<ExclusiveBean>>>get(Urls.CHOICE_PERSONAL)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))
                .converter(new JsonCallback<HttpResponse<List<ExclusiveBean>>>() {
                }).adapt(new ObservableResponse<HttpResponse<List<ExclusiveBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<ExclusiveBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<ExclusiveBean>> model) {
                        // An empty list shows the empty state and leaves the cached ids and date
                        // untouched. A non-empty list is saved before the view gets it.
                        if (model.data.isEmpty()) {
                            idLlLoading.showEmpty();
                        } else {
                            saveBooksId(model.data);
                            mView.setDatas(model.data);
                            idLlLoading.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示弹窗
     *
     * @param id         书
     * @param position   位置
     * @param clickTView 点击view(用作定位)
     */
    public void showPopupWindow(final String id, final int position, View clickTView) {
        // A new popup is built on each call and replaces the field; the confirm callback captures
        // this call's id and position.
        mPopupWindow = new ChoiceExclusiveDeletePopWindow(mContext);
        // 设置弹出窗体可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOnClickListener(new ChoiceExclusiveDeletePopWindow.OnClickListener() {
            @Override
            public void confirm(String checkText) {
                mPopupWindow.dismiss();
                // The view drops the row first, then the id is removed from the stored list.
                mView.delete(position);
                deleteSp(id);
            }
        });

        //计算弹窗位置
        int[] pos = PopupWindowUtil.calculatePopWindowPos(mContext, clickTView, mPopupWindow.getContentView(), mPopupWindow.getBgView(), mPopupWindow.getMask());
        // Moves the computed x 20 px further left.
        pos[0] = pos[0] - 20;
        mPopupWindow.showAtLocation(clickTView, Gravity.START | Gravity.TOP, pos[0], pos[1]);
    }

    /**
     * 保存推荐书籍id
     *
     * @param datas 推荐书籍列表
     */
    final void saveBooksId(List<ExclusiveBean> datas) {
        // Joins ids with commas and no trailing comma: ids 3 and 7 give "3,7". Null or empty input
        // stores an empty string.
        String bookIds = "";
        bookIdList.clear();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                ExclusiveBean bookBean = datas.get(i);
                if (i < datas.size() - 1) {
                    bookIds = bookIds + bookBean.getId() + ",";
                } else {
                    bookIds = bookIds + bookBean.getId();
                }
                // Appends to bookIdList, which was cleared above.
                bookIdList.add(bookBean.getId());
            }
        }

        // The ids are written first and the load time second; initDatas reads that time to decide
        // whether the cache is still fresh.
        AppHelper.getInstance().setExclusiveData(bookIds);
        AppHelper.getInstance().setExclusiveLoadDate();
    }

    /**
     * 删除本地数据id
     */
    final void deleteSp(String id) {
        // Removes only the first matching id. An unknown id leaves the list unchanged, but the
        // string is still rewritten. The load date is not touched, so the cache window stays the
        // same.
        if (bookIdList.size() > 0) {
            for (int i = 0; i < bookIdList.size(); i++) {
                if (id.equals(bookIdList.get(i))) {
                    bookIdList.remove(i);
                    break;
                }
            }
        }

        // Rebuilds the comma-joined string from the remaining ids in the same format as
        // saveBooksId.
        String bookIds = "";
        for (int i = 0; i < bookIdList.size(); i++) {
            if (i < bookIdList.size() - 1) {
                bookIds = bookIds + bookIdList.get(i) + ",";
            } else {
                bookIds = bookIds + bookIdList.get(i);
            }
        }

        AppHelper.getInstance().setExclusiveData(bookIds);
    }

}
