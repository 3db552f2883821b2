/*
 * Drives the bookshelf screen: it loads the user's collected books from the local database into a
 * shared list of shelf entries, syncs network books with the server, and handles taps, the
 * top-right menu and the bottom edit bar through ShelfView callbacks. init must run first, because
 * it sets the context, view, fragment manager, layout mode, sort property and the lists the other
 * methods use. Data flows from CollBookHelper into mAllBooks, and the view redraws through
 * setAdapterData or initBookList. Edit mode shares selectDatas, isEditAllSelect and isEditTopping
 * between the select-all, pin and delete actions, and clearEditStatus resets them after batch
 * actions.
 */
package com.rennevan.ui.shelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.scan.BookScanActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.ui.shelf.bean.ShelfBookBean;
import com.rennevan.ui.shelf.pop.ShelfBottomPopWindow;
import com.rennevan.ui.shelf.pop.ShelfMorePopupWindow;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyStoreUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.rennevan.utils.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.greendao.Property;

/**
 * 书架
 */
public class ShelfPresenter extends BasePresenter<ShelfView> {

    /**
     * Set only in init, so the other methods assume init has already run.
     */
    Context mContext;
    /**
     * Receives every UI update made by this presenter; assigned in init.
     */
    ShelfView mView;
    /**
     * Used when showing the delete confirmation and the announcement dialogs.
     */
    private FragmentManager fm;

    /**
     * 书架列表，所有的书籍
     */
    List<ShelfBookBean> mAllBooks;

    public final static int SHELF_VIEW_LIST = 0;
    public final static int SHELF_VIEW_GRAPHIC = 1;
    /**
     * Holds SHELF_VIEW_LIST or SHELF_VIEW_GRAPHIC. It is loaded from AppHelper in init and saved
     * back there whenever the menu toggles it.
     */
    int isListMode; //0: 是列表展示, 1：是网格展示

    /**
     * The greenDAO column that orders the shelf query. initProperty chooses it, and every load and
     * the pinned-count query reuse it.
     */
    Property property;

    // -----底部弹窗-----------------------
    ShelfBottomPopWindow mBottomPopupWindow;
    /**
     * The books picked for the pin action. setEditAllSelect or setEditToppingTip fill it, and
     * setBookTopping consumes it. Download and delete read the adapters' selections instead.
     */
    private List<CollBookBean> selectDatas;
    /**
     * Whether select-all is on. setEditAllSelect flips it, and setEditAllSelectTip recomputes it
     * from the real selected count.
     */
    private boolean isEditAllSelect = false;//全选的状态
    /**
     * True when at least one selected book is already pinned. In that case the pin action unpins
     * the whole selection instead of pinning it.
     */
    boolean isEditTopping;
    /**
     * Reset to false each time deleteBook opens its dialog, so a tick from an earlier dialog is
     * not carried into the next deletion.
     */
    boolean isCheck; //确认删除书的时候，是否同时删除本地文件
    // -----底部弹窗-----------------------

    private ShelfMorePopupWindow morePopupWindow;
    /**
     * Cached announcement. While it holds non-empty content, getAnnouncement skips the request.
     */
    AnnouncementBean announcementBean;
    /**
     * Uptime in milliseconds of the last network refresh. init and getNetBookShelf set it, and
     * isLongTimeWithoutRefresh compares against it.
     */
    protected long lastRefreshTime = 0;

    public ShelfPresenter() {
    }

    /**
     * Call once before any other method. Starting lastRefreshTime at the current uptime means the
     * first five-minute check does not fire straight away.
     */
    public void init(Context mContext, ShelfView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.isListMode = AppHelper.getInstance().getShelfListMode();
        this.fm = fm;

        mAllBooks = new ArrayList<>();
        lastRefreshTime = SystemClock.uptimeMillis();

        initProperty();

        // ----底边弹窗----------------
        this.selectDatas = new ArrayList<CollBookBean>();
        // ----底边弹窗----------------
    }


    /**
     * Sort mode 1 orders by last read date, and any other value orders by update time. Call again
     * and reload after the sort setting changes, because the queries only read the stored
     * property.
     */
    public void initProperty() {
        int sortMode = AppHelper.getInstance().getShelfSortMode();
        if (sortMode == 1) {
            property = CollBookBeanDao.Properties.LastReadDate;
        } else {
            property = CollBookBeanDao.Properties.Updated;
        }
    }

    /**
     * 获取书籍列表
     */
    public List<ShelfBookBean> getBookList() {
        // Returns the live list, not a copy. The load methods clear and refill this same instance,
        // so anyone holding it sees each reload.
        return mAllBooks;
    }

    /**
     * 获取列表数据
     */
    public List<ShelfBookBean> getBookListFromDatabase() {
        // Synchronous counterpart of initBookList that runs on the caller's thread; refreshShelf
        // uses it after a sync. Clearing first keeps the list from doubling on reload, and each
        // book also goes through saveCover, which fetches a missing cover in the background.
        mAllBooks.clear();
        List<CollBookBean> list = CollBookHelper.getsInstance().findAndSortAllBooks(property);
        for (int i = 0; i < list.size(); i++) {
            ShelfBookBean book = new ShelfBookBean(list.get(i));
            mAllBooks.add(book);
            saveCover(list.get(i));
        }

        return mAllBooks;
    }

    /**
     * 初始化数据
     */
    public void initBookList() {
        // Queries the database on the IO scheduler but rebuilds mAllBooks on the main thread, so
        // the list only changes on the thread where the view reads it. The view's initBookList
        // runs once the list is filled.
        Observable.create(new ObservableOnSubscribe<List<CollBookBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CollBookBean>> e) throws Exception {
                e.onNext(CollBookHelper.getsInstance().findAndSortAllBooks(property));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CollBookBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CollBookBean> list) {
                        mAllBooks.clear();
                        for (int i = 0; i < list.size(); i++) {
                            ShelfBookBean book = new ShelfBookBean(list.get(i));
                            mAllBooks.add(book);
                            saveCover(list.get(i));
                        }

                        mView.initBookList();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取置顶书籍的数量
     */
    public int getToppingBookNum() {
        // Counts pinned books through the helper, using the current sort property.
        return CollBookHelper.getsInstance().findAttentionBookNum(property);
    }

    /**
     * @return 列表是否是ListView展示
     */
    public boolean getListType() {
        // True only for SHELF_VIEW_LIST. The edit actions use it to choose adapter v in list mode
        // and adapter h in grid mode.
        if (isListMode == SHELF_VIEW_LIST) {
            return true;
        }
        return false;
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        if (isListMode == SHELF_VIEW_LIST) {
            return new LinearLayoutManager(mContext);
        }
        // Grid mode shows three columns. A new layout manager is returned on every call.
        return new GridLayoutManager(mContext, 3);
    }

    /**
     * 刷新网落书籍
     */
    public void getNetBookShelf() {
        // Stamped before anything is requested, so a refresh that ends early or fails still
        // restarts the five-minute timer.
        lastRefreshTime = SystemClock.uptimeMillis();


        List<CollBookBean> beans = CollBookHelper.getsInstance().findAllBooks();
        String ids = "";
        // Only network books go into the id string, because a local book's id is its file path.
        // For network books with ids a1 and b2, the string becomes a1,b2, with a trailing comma.
        for (CollBookBean b : beans) {
            if (!b.isLocal()) {
                ids = ids + b.get_id() + ",";
            }
        }

        // When the shelf has no network books, nothing is requested and the view's refresh state
        // ends at once.
        if (MyValidator.isEmpty(ids)) {
            mView.stopRefresh();
            return;
        }

        requestShelfUpdate(ids);

    }


    final void refreshShelf(List<NetBookBean> datas) {
        // Hands the server's book list to CollBookHelper to merge into the database. The observer
        // only acts when the sync ends or fails.
        CollBookHelper.getsInstance().syncNetBook(datas, new NetBookObserver<NetBookBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBookBean netBookBean) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MyToastUtil.show("同步失败");
                // A failed sync still stops the refresh state, so the view is not left waiting.
                mView.stopRefresh();
            }

            @Override
            public void onComplete() {
                // Reloads mAllBooks from the database before the adapter redraw, so the view shows
                // the merged data.
                getBookListFromDatabase();
                mView.setAdapterData(false);
                mView.stopRefresh();
            }

            @Override
            public void onComplete(String str) {
                // This variant carries a message from the sync. It shows the message as a toast
                // and then runs the normal completion path.
                MyToastUtil.show(str);
                onComplete();
            }
        });
    }

    public void bookClick(final CollBookBean bean) {
        // For a local book the _id holds the file path, so whether the file exists decides between
        // opening the reader and offering to delete the stale entry.
        if (bean.isLocal()) {
            //判断文件是否存在
            String path = bean.get_id();
            File file = new File(path);
            if (file.exists()) {
                //文件存在
                Bundle bundle = new Bundle();
                // The reader receives the id from BookUtils, not the raw path.
                bundle.putString("bookId", BookUtils.getInstance().getBookId(bean));
                Intent intent = new Intent(mContext, BookReadActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("文件不存在,是否删除?")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Goes through deleteBook, which asks again whether the file
                                // should be removed too.
                                deleteBook(bean);
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            // A network book opens its detail view instead.
            mView.bookInfo(bean);
        }

    }

    public void showTopRightPopMenu(View parent) {
        // The popup is built once and reused; on reuse only its mode is synced. The listener is
        // reattached on every call.
        if (morePopupWindow == null) {
            morePopupWindow = new ShelfMorePopupWindow(mContext, isListMode);
        } else {
            morePopupWindow.setListMode(isListMode);
        }
        morePopupWindow.setOnClickListener(new ShelfMorePopupWindow.OnClickListener() {
            @Override
            public void model() {
                //切换列表和网格模式
                if (isListMode == SHELF_VIEW_LIST) {
                    isListMode = SHELF_VIEW_GRAPHIC;
                } else {
                    isListMode = SHELF_VIEW_LIST;
                }
                AppHelper.getInstance().setShelfListMode(isListMode);
                mView.stopRefresh();

                mView.changeListView();
                mView.setAdapterData(false);
                showGuide();
            }

            @Override
            public void scan() {
                mContext.startActivity(new Intent(mContext, BookScanActivity.class));
            }

            @Override
            public void edit() {
                // Edit mode always starts with nothing selected. With an empty shelf, edit mode is
                // not entered at all.
                if (mAllBooks != null && mAllBooks.size() > 0) {
                    for (int i = 0; i < mAllBooks.size(); i++) {
                        mAllBooks.get(i).setSelect(false);
                    }
                    mView.setShelfEdit(true);
                }
            }
        });
        morePopupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, DensityUtil.dp2px(mContext, 70));
    }

    public void showBottomPopupWindow(View rootView, boolean isSHow, final BookShelfAdapterH h, final BookShelfAdapterV v) {
        // Opening the bar always starts from a clean selection. A reused bar also has its pin
        // label reset, because the last session may have left it showing the unpin text.
        if (isSHow) {
            //需要清空编辑书籍的内容和全选状态
            clearEditStatus();
            if (mBottomPopupWindow == null) {
                mBottomPopupWindow = new ShelfBottomPopWindow(mContext);
            } else {
                mBottomPopupWindow.setToppingText("置顶");
            }

            mBottomPopupWindow.setOnClickListener(new ShelfBottomPopWindow.OnClickListener() {
                @Override
                public void downlaod() {
                    // The download goes ahead only when ShareHelper reports the download share as
                    // already done.
                    if (ShareHelper.getInstance().isAlreadyShare(mContext, ShareHelper.getInstance().TYPE_DOWNLOAD)) {
                        // Takes the selection from the adapter that matches the current layout: v
                        // in list mode, h in grid mode.
                        download(getListType() ? v.getSelectDatas() : h.getSelectDatas());
                    }
                }

                @Override
                public void topping() {
                    setBookTopping();
                }

                @Override
                public void delete() {
                    batchBookDelete(getListType() ? v.getSelectDatas() : h.getSelectDatas());

                }
            });
            mBottomPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);
            // Closing the bar, including through the isSHow false branch below, ends edit mode and
            // redraws the list.
            mBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mView.setShelfEdit(false);
                    mView.setAdapterData(false);
                }
            });
        } else {
            if (mBottomPopupWindow != null) {
                mBottomPopupWindow.dismiss();
            }
        }

    }

    final void deleteBook(final CollBookBean bean) {
        isCheck = false;
        new MaterialDialog.Builder(mContext)
                .title("删除本地书籍")
                .checkBoxPrompt("同时删除本地文件", false, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheck = isChecked;
                    }
                })
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The file is removed only when the box was ticked. The shelf entry is
                        // removed either way, through bookDelete.
                        if(isCheck){
                            File file = new File(bean.get_id());
                            if(file.exists()){
                                file.delete();
                            }
                        }

                        List<CollBookBean> beans = new ArrayList<CollBookBean>();
                        beans.add(bean);

                        // Passes false as refreshOnSuccess, which bookDelete forwards to
                        // setAdapterData after each removal.
                        bookDelete(beans, false);
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * @param refreshOnSuccess 本地是否刷新
     */
    final void bookDelete(List<CollBookBean> beans, final boolean refreshOnSuccess) {
        // Only local books are removed here, each through its own Rx call; network books in the
        // list are skipped. Each successful removal shows its message and redraws with the given
        // refreshOnSuccess flag.
        for (CollBookBean bean : beans) {
            if (bean.isLocal()) {
                CollBookHelper.getsInstance().removeBookInRx(bean)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                MyToastUtil.show(s);
                                mView.setAdapterData(refreshOnSuccess);
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyToastUtil.show("删除失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * 批量删除
     */
    public void batchBookDelete(final List<CollBookBean> beans) {
        //批量删除
        if (beans != null && beans.size() > 0) {
            // Reached only with a non-empty selection; a null or empty one shows nothing. The
            // deletion runs only after the user confirms.
            final TipDialog dialog = TipDialog.newInstance("您确定要删除选中的书吗？", "取消", "确定");
            dialog.setOnClickListener(new TipDialog.OnClickListener() {
                @Override
                public void ok() {
                    dialog.dismiss();
                    // Local books go through bookDelete first. Then every selected book, local or
                    // network, is removed from the shelf, and true is posted under code 28 on
                    // RxBus for its subscribers. The edit state is cleared before the final
                    // redraw.
                    bookDelete(beans, true);
                    for (CollBookBean bean : beans) {
                        CollBookHelper.getsInstance().removeBookInRxFromShelf(bean);
                    }
                    RxBus.$().post(28, true);
                    clearEditStatus();
                    mView.setAdapterData(true);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            // The dialog is shown through the fragment manager from init, under this tag.
            dialog.show(fm, "ShelfGraphicFragment");
        }
    }

    /**
     * @return 返回全选的列表书籍的数量
     */
    public int setEditAllSelect(BookShelfAdapterV v, BookShelfAdapterH h) {
        // Toggles select-all. Selecting all marks every entry, copies each non-null bean into
        // selectDatas, and switches the pin label to unpin if any of them is already pinned.
        // Deselecting unmarks all entries and leaves selectDatas empty, with a count of 0.
        selectDatas.clear();//清空选择的书籍

        String toppingNmae = "置顶";
        int toppingNum = 0;
        String name = "全选";
        isEditTopping = false;

        if (isEditAllSelect) {
            //取消全选
            for (int i = 0; i < mAllBooks.size(); i++) {
                mAllBooks.get(i).setSelect(false);
            }
            isEditAllSelect = false;
            name = "全选";
        } else {
            //全选
            for (int i = 0; i < mAllBooks.size(); i++) {
                mAllBooks.get(i).setSelect(true);
            }
            isEditAllSelect = true;
            name = "取消";
            // The returned count is the full list size. For example, five books plus the null
            // placeholder row from setBookListBtn give 6, while selectDatas ends with 5.
            toppingNum = mAllBooks.size();


            for (int i = 0; i < mAllBooks.size(); i++) {
                CollBookBean bean = mAllBooks.get(i).getCollBookBean();
                // Skips the placeholder entry, whose bean is null.
                if (bean != null) {
                    selectDatas.add(bean);
                    if (bean.getIsAttention()) {
                        isEditTopping = true;
                        toppingNmae = "取消置顶";
                    }
                }
            }
        }


        // Only the adapter for the current layout is notified.
        if (getListType()) {
            v.notifyDataSetChanged();
        } else {
            h.notifyDataSetChanged();
        }

        if (mBottomPopupWindow != null) {
            mBottomPopupWindow.setToppingText(toppingNmae);
        }

        mView.setEditAllText(name);

        return toppingNum;
    }

    /**
     * 设置全选的标题
     */
    public void setEditAllSelectTip(int realSelectNum) {
        // Compares the real selected count with the list size. With 4 entries, 4 selected turns
        // select-all on and sets the label to cancel, while 3 selected turns it off.
        int size = mAllBooks.size();
        if (realSelectNum == size) {
            isEditAllSelect = true;
            mView.setEditAllText("取消");
        } else {
            isEditAllSelect = false;
            mView.setEditAllText("全选");
        }
    }


    /**
     * In edit mode, appends one placeholder entry with a null bean at the end. Checking the last
     * entry first keeps repeated calls from adding a second one. Leaving edit mode removes the
     * placeholder only if it is still last, and an empty shelf is left unchanged.
     */
    public void setBookListBtn(boolean isEdit) {
        if (mAllBooks != null && mAllBooks.size() > 0) {
            int size = mAllBooks.size() - 1;
            if (isEdit) {
                ShelfBookBean contityBean;
                //添加一个为空的数据对象
                if (mAllBooks.get(size).getCollBookBean() != null) {
                    contityBean = new ShelfBookBean(null);
                    mAllBooks.add(contityBean);
                }
            } else {
                if (mAllBooks.get(size).getCollBookBean() == null) {
                    mAllBooks.remove(size);
                }
            }
        }
    }

    /**
     * 设置编辑是显示的置顶的标题
     */
    public void setEditToppingTip(BookShelfAdapterV v, BookShelfAdapterH h) {
        // Recomputes the pin label from the adapter's current selection. A single pinned book
        // among the selection is enough to switch it to unpin, so the loop stops at the first one.
        isEditTopping = false;
        selectDatas.clear();
        if (getListType()) {
            selectDatas.addAll(v.getSelectDatas());
        } else {
            selectDatas.addAll(h.getSelectDatas());
        }
        String toppingNmae = "置顶";

        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i).getIsAttention()) {
                isEditTopping = true;
                toppingNmae = "取消置顶";
                break;
            }
        }
        if (mBottomPopupWindow != null) {
            mBottomPopupWindow.setToppingText(toppingNmae);
        }
    }

    /**
     * 设置记录置顶
     */
    public void setBookTopping() {
        // Runs synchronously on the calling thread, because no scheduler is given. If
        // isEditTopping is set, every selected book is unpinned; otherwise every one is pinned,
        // and each is saved. onComplete then clears the edit state, redraws and resets the bar
        // label.
        if (selectDatas != null && selectDatas.size() > 0) {
            Observable.fromIterable(selectDatas)
                    .subscribe(new Observer<CollBookBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CollBookBean collBookBean) {
                            if (isEditTopping) {
                                collBookBean.setIsAttention(false);
                            } else {
                                collBookBean.setIsAttention(true);
                            }
                            CollBookHelper.getsInstance().updataBook(collBookBean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            clearEditStatus();
                            mView.setAdapterData(true);
                            if (mBottomPopupWindow != null) {
                                mBottomPopupWindow.setToppingText("置顶");
                            }

                        }
                    });
        }
    }


    /**
     * 清空编辑书籍的内容
     */
    final void clearEditStatus() {
        //这里需要清空选择书名和全选的状态
        selectDatas.clear();
        // Together with clearing selectDatas, resets the select-all flag, its label and the view's
        // selected counter, so all four stay consistent after each batch action.
        isEditAllSelect = false;
        mView.setEditAllText("全选");
        mView.clearEditNum();
    }

    /**
     * 展示引导页面
     */
    public void showGuide() {
        // Shows the guide for the current layout through the static MainActivity instance, so that
        // activity must already be set.
        if (getListType()) {
            MainActivity.instance.showGuide(GuideHelper.SHOW_SHELF_V);
        } else {
            MainActivity.instance.showGuide(GuideHelper.SHOW_SHELF_H);
        }
    }

    /**
     * 下载书籍
     *
     * @param beans 选择列的下载
     */
    public void download(List<CollBookBean> beans) {
        // Queues only network books whose state is neither 1 nor 2. State 2 is what
        // createDownloadTask assigns, so books already queued are skipped, and local books are
        // never downloaded.
        List<CollBookBean> tempList = new ArrayList<CollBookBean>();//用于实际上下载

        if (beans != null && beans.size() > 0) {
            // The loading dialog is opened and closed within this same synchronous call.
            loadingDialogUtil.createLoadingDialog(mContext);//加载书籍的dialog

            boolean isAddCache = false;
            for (CollBookBean bean : beans) {
                if (!bean.isLocal()) {
                    if (bean.getBookState() != 1 && bean.getBookState() != 2) {
                        tempList.add(bean);
                        isAddCache = true;
                    }
                }
            }

            if (!tempList.isEmpty()) {
                createDownloadTask(tempList);
            }
            // The toast appears only if at least one book was queued.
            if (isAddCache) {
                MyToastUtil.show("已加入下载队列");
            }
            loadingDialogUtil.dismissDialog();
        }
    }

    /**
     * 创建任务
     */
    private void createDownloadTask(List<CollBookBean> beans) {
        // Resets each book's download counters before queueing it. For a book with 120 chapters,
        // the need-down count and the last chapter both become 120, while the current chapter and
        // progress become 0 and the state becomes 2. Without a chapter list, those first two
        // counters keep their old values.
        for (CollBookBean bean : beans) {
            if (!bean.isLocal()) {
                if (bean.getBookChaptersList() != null && !bean.getBookChaptersList().isEmpty()) {
                    bean.setDownloadNeedDownNum(bean.getBookChaptersList().size());
                    bean.setDownloalLastChapter(bean.getBookChaptersList().size());
                }
                bean.setDownloadCurrentChapter(0);
                bean.setDownloadProgress(0);
                bean.setBookState(2);
                CollBookHelper.getsInstance().updataBook(bean);
            }
        }

        // After saving, redraws the adapter and posts true on RxBusBook for its subscribers.
        mView.setAdapterData(true);
        RxBusBook.getInstance().post(true);
    }

    /**
     * 请求书架
     */
    private void requestBookShelf() {
        // Fetches this device's shelf by device id and merges the result through refreshShelf. A
        // failure is passed to OkGoUtil and ends the refresh state.
        Map<String, Object> map = new TreeMap<>();
        map.put("deviceId", DeviceUtil.getDeviceUuidToString());
        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_USER)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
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

                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> response) {
                        refreshShelf(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        mView.stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求书架更新
     *
     * @param ids
     */
    private void requestShelfUpdate(String ids) {
        // Sends the comma-separated id string as listId. The returned books go to refreshShelf,
        // which syncs and reloads; on error the refresh state ends so the view is not left
        // refreshing.
        Map<String, Object> map = new TreeMap<>();
        map.put("listId", ids);
        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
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

                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> response) {
                        refreshShelf(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        mView.stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    final void saveCover(CollBookBean bean) {
        // Local books have no remote cover, and a cover already saved on disk under the book's id
        // is not fetched again.
        if (bean.isLocal()) {
            return;
        }
        final String filePath = Constants.BOOK_COVER_PATH + bean.get_id() + ".jpg";
        boolean isExist = MyFileUtils.isFileExist(filePath);
        if (isExist) {
            return;
        }

        String headUrl = StringUtils.imgUrlConvert(bean.getCover());
        // Tagged with this presenter, so OkGo can cancel these requests by tag. A null body is not
        // saved and errors are dropped, so the file stays missing and a later saveCover fetches it
        // again.
        OkGo.<Bitmap>get(headUrl).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                if (response.body() != null) {
                    MyStoreUtil.saveBitmap(filePath, response.body());
                }
            }

            @Override
            public void onError(Response<Bitmap> response) {
            }
        });
    }

    /**
     * 获取公告
     */
    public void getAnnouncement() {
        // Requests only while no announcement with content is cached, so repeat calls after a
        // success send nothing.
        if (announcementBean == null || MyValidator.isEmpty(announcementBean.getContent())) {
            Map<String, Object> map = new TreeMap<>();
            map.put("isList", "1");
            OkGo.<HttpResponse<AnnouncementBean>>get(Urls.NOTICE)
                    .headers(OkGoUtil.getHttpHeaders())
                    .params(OkGoUtil.getHttpParams(map))
                    .converter(new JsonCallback<HttpResponse<AnnouncementBean>>() {
                    })
                    .adapt(new ObservableResponse<HttpResponse<AnnouncementBean>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResponse<AnnouncementBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered through addDisposable from the base presenter.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(HttpResponse<AnnouncementBean> response) {
                            final AnnouncementBean data = response.data;
                            // A response without data tells the view to show no announcement and
                            // leaves the cache as it was, so a later call asks again if nothing
                            // usable is stored.
                            if (data != null) {
                                announcementBean = data;
                                mView.setAnnouncement(announcementBean);
                            } else {
                                mView.setAnnouncement(null);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            OkGoUtil.exception(e, false);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void showAnnouncemenDialog() {
        // Shows nothing unless a cached announcement with content exists, so getAnnouncement has
        // to succeed first.
        if (announcementBean == null) {
            return;
        }

        if (MyValidator.isEmpty(announcementBean.getContent())) {
            return;
        }


        final OnlyTipDialog dialog = OnlyTipDialog.newInstance(announcementBean.getTitle(), announcementBean.getContent(), "知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                dialog.dismiss();
            }
        });
        dialog.show(fm, "ShelfFragment");
    }

    /**
     * Refreshes from the network when at least 300000 ms (five minutes of uptime) have passed
     * since the last refresh, or when no time was ever set. With the last refresh at 1000000 and
     * now at 1250000, the gap is 250000 and nothing happens; at 1300000 it refreshes. Time spent
     * in deep sleep does not count toward the gap.
     */
    public void isLongTimeWithoutRefresh() {
        long currentTime = SystemClock.uptimeMillis();
        if (lastRefreshTime != 0) {
            // 距上次刷新超过5分钟
            if (currentTime - lastRefreshTime >= 300000L) {
                getNetBookShelf();
            }
        } else {
            getNetBookShelf();
        }
    }
}
