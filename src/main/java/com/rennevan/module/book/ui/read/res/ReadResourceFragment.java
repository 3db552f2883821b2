/*
 * Shows the list of sources for the book open in BookReadActivity and switches the book to the
 * source the user taps. On load the presenter fetches the list for bookId. The result replaces
 * mList, and then convertList fills in download counts from the stored book on an io thread and
 * refreshes the adapter on the main thread. A tap goes to presenter.setNewSite, and the presenter
 * answers through changeSuccess or changeFail. The fields bookId, siteId, chapterId and mCollBook
 * are shared by all these steps and are set by initData and refresh.
 */
package com.rennevan.module.book.ui.read.res;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadResourceFragment extends BaseMvpFragment<BookResourceView, BookResourcePresenter>
        implements BookResourceView {
    /**
     * Every method below first passes its arguments to PatchProxy.proxy with this field; when the
     * result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;

    /**
     * Optional and only read in changeSuccess, which checks it for null, so a fragment without a
     * listener still saves the switched book.
     */
    private OnClickListener mOnClickListener;
    private String siteId;
    String bookId;
    String chapterId;
    String chapterName;
    String updateTime;
    /**
     * Guards against a second site switch while one is in flight: an item click clears it, and
     * changeSuccess, changeFail and refresh set it again.
     */
    boolean ableResClick;
    BookResourceAdapter adapter;
    /**
     * Cleared and refilled in place and never reassigned, so it stays the object handed to the
     * adapter in initView.
     */
    List<SourceBean> mList = new ArrayList<>();
    CollBookBean mCollBook;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Only whether the notch height is positive is kept, so 0 stores notch=false and 32 stores
     * notch=true; the chapter id and name are stored as given.
     */
    public static ReadResourceFragment newInstance(boolean collected, int notch_height, String chapterId, String chapterName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(collected ? (byte) 1 : (byte) 0), notch_height, chapterId, chapterName}, null, changeQuickRedirect, true, 962, new Class[]{boolean.class, int.class, String.class, String.class}, ReadResourceFragment.class);
        if (proxyResult.isSupported) {
            return (ReadResourceFragment) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("collected", collected);
        bundle.putBoolean("notch", notch_height > 0);
        bundle.putString("chapterId", chapterId);
        bundle.putString("chapterName", chapterName);
        ReadResourceFragment fragment = new ReadResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These getters read the arguments bundle set by newInstance, so the fragment must be built
     * through it; missing boolean keys fall back to false.
     */
    private boolean isCollected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 963, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : getArguments().getBoolean("collected", false);
    }

    private boolean getNotch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 964, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : getArguments().getBoolean("notch", false);
    }

    private String getChapterId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 965, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getArguments().getString("chapterId");
    }

    private String getChapterName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 966, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getArguments().getString("chapterName");
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_read_resource_new;
    }

    @Override
    public BookResourcePresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 967, new Class[0], BookResourcePresenter.class);
        return proxyResult.isSupported ? (BookResourcePresenter) proxyResult.result : new BookResourcePresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the book from the static BookReadActivity.instance, so that activity must be alive
        // and hold a book before this runs.
        mCollBook = BookReadActivity.instance.getmCollBook();
        bookId = mCollBook.get_id();
        siteId = mCollBook.getSiteId();
        chapterId = getChapterId();
        chapterName = getChapterName();
        updateTime = mCollBook.getUpdateTime();
        ableResClick = true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setNightMode();
        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }
        // The collected flag goes to the presenter here and is read again in changeSuccess for the
        // listener.
        presenter.init(context, this, isCollected());
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // Uses siteId from initData, so initData has to run before initView.
        adapter = new BookResourceAdapter(context, mList, siteId);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the adapter created in initView, so initView must run before this.
        adapter.setItemClickListener(new BookResourceAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String siteId) {
                if (PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 978, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Drops taps while a switch is pending; the passed siteId is the tapped source,
                // not the field.
                if (ableResClick) {
                    ableResClick = false;
                    presenter.setNewSite(bookId, siteId, mCollBook, chapterId, chapterName, updateTime);
                }
            }
        });
        // Clicking the error state shown by loadFail retries the same request as initLoad.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 979, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                idLlLoading.showLoading();
                presenter.getResourceList(bookId);
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The answer comes back as getResourceList on success or as loadFail on failure.
        idLlLoading.showLoading();
        presenter.getResourceList(bookId);
    }

    public interface OnClickListener {
        void onResourceClick(boolean isCollected, String siteId, CollBookBean collBook);
    }

    /**
     * 设置 夜间模式/日间模式
     */
    public void setNightMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ReadSettingManager.getInstance().isNightMode()) {
            idTvNightMask.setVisibility(View.VISIBLE);
        } else {
            idTvNightMask.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the book because its site may have changed, then reapplies the stored download
     * counts to the current list without fetching it again.
     */
    public void refresh(String chapterId, String chapterName) {
        if (PatchProxy.proxy(new Object[]{chapterId, chapterName}, this, changeQuickRedirect, false, 973, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mCollBook = BookReadActivity.instance.getmCollBook();
        siteId = mCollBook.getSiteId();
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        convertList();
        // The adapter gets the new site at once, while the counts from convertList arrive later on
        // the main thread.
        adapter.setSiteId(siteId);
        ableResClick = true;
    }

    @Override
    public void getResourceList(List<SourceBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 974, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is refreshed twice: right away with the fetched counts, and again once
        // convertList has merged the stored ones.
        idLlLoading.showContent();
        mList.clear();
        mList.addAll(list);
        convertList();
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理下载数量显示
     */
    private void convertList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 981, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on an io thread via subscribeOn, so the book is read from storage here
                // rather than from mCollBook.
                List<BookResourceBean> bookResourceList = CollBookHelper.getsInstance().findBookById(bookId).getBookResourceList();
                if (bookResourceList != null && bookResourceList.size() > 0) {
                    for (BookResourceBean sourceBean : bookResourceList) {
                        // For each stored resource, scans mList for the first entry with the same
                        // site and copies its download count; for example, if mList holds sites 3
                        // and 7 and a resource has site "7" with 120 downloads, only the second
                        // entry becomes 120, and entries with no match keep their value.
                        int i = 0;
                        while (true) {
                            if (i < mList.size()) {
                                // The mList site id goes through String.valueOf before it is
                                // compared with the stored site id string, so, for example, 7
                                // matches "7".
                                if (!String.valueOf(mList.get(i).getSiteId()).equals(sourceBean.getSiteId())) {
                                    i++;
                                } else {
                                    mList.get(i).setDownloadNum(sourceBean.getDownloadNum());
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                // Emits one value whether or not anything matched; onNext then refreshes the
                // adapter on the main thread, and onError does nothing, so a failed lookup leaves
                // the adapter unrefreshed.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 980, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void changeSuccess(String bookId, String siteId, CollBookBean collBook) {
        // The listener is told first; then a non-null book gets state 0, is saved through
        // CollBookHelper, and event 28 is posted on RxBus with true, before taps are allowed
        // again.
        if (PatchProxy.proxy(new Object[]{bookId, siteId, collBook}, this, changeQuickRedirect, false, 976, new Class[]{String.class, String.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onResourceClick(isCollected(), siteId, collBook);
        }
        if (collBook != null) {
            collBook.setBookState(0);
            CollBookHelper.getsInstance().updataBook(collBook);
            RxBus.$().post(28, true);
        }
        ableResClick = true;
    }

    @Override
    public void changeFail() {
        ableResClick = true;
    }

    @Override
    public void loadFail() {
        // Shows the state view, whose click listener set in initListener reloads the list.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlLoading.showState();
    }
}
