/*
 * Shows the shelf of collected books in one of two layouts: a vertical list (idSrl, idRv,
 * adapterV) or a three-column grid (idSrlH, idRvH, adapterH). Nearly every step checks
 * presenter.getListType() to pick the layout, so both adapters exist but only the active one gets
 * data or item updates. The first onResume loads books through presenter.initBookList; later loads
 * read the database via setAdapterData, and pull-to-refresh asks the presenter for the network
 * shelf. Edit mode is held in isShowEditGlobal and switched by setShelfEdit, which swaps the
 * title, toggles item checkboxes, disables pull-to-refresh, shows the bottom popup and posts RxBus
 * event 13. RxBus subscriptions made in initData and initView update single books, change book
 * states, leave edit mode or reload, and are released in onDestroy.
 */
package com.rennevan.ui.shelf;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.ui.shelf.bean.ShelfBookBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架界面
 */
public class ShelfFragment extends BaseMvpFragment<ShelfView, ShelfPresenter> implements SwipeRefreshLayout.OnRefreshListener, ShelfView {

    @BindView(R.id.id_ll_header)
    LinearLayout idLlHeader;

    @BindView(R.id.id_tv_edit_all)
    TextView idTvEditAll;

    @BindView(R.id.id_tv_edit_num)
    TextView idTvEditNum;

    @BindView(R.id.id_img_more)
    ImageView idImgMore;
    @BindView(R.id.id_img_null)
    ImageView idImgNull;
    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_loading)
    LoadingLayout idLoading;
    @BindView(R.id.id_rl_toolbar)
    View idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rv_h)
    RecyclerView idRvH;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_srl_h)
    SwipeRefreshLayout idSrlH;
    @BindView(R.id.id_vs_title)
    ViewSwitcher idVsTitle;
    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;
    @BindView(R.id.id_ll_announcement)
    LinearLayout idLlAnnouncement;
    @BindView(R.id.id_tv_announcement)
    TextView idTvAnnouncement;

    /**
     * Read by onResume and onHiddenChanged: while true, resuming skips the database reload,
     * announcement and guide, and hiding the fragment leaves edit mode.
     */
    private boolean isShowEditGlobal;   //当前界面是否在编辑状态
    /**
     * Both adapters are created in initView, so initListener and the RxBus handlers that use them
     * rely on initView having run first.
     */
    BookShelfAdapterV adapterV;
    BookShelfAdapterH adapterH;
    /**
     * Stays true until the first onResume, which does the initial load with the loading view
     * shown; later resumes only reload from the database.
     */
    private boolean isCreate = true;
    /**
     * Subscriptions are kept so that registering again first disposes the old one, and so
     * onDestroy can release them.
     */
    private Disposable updateBookDisposable;
    private Disposable updateStateDisposable;
    private Disposable reloadDisposable;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_shelf;
    }

    @Override
    public ShelfPresenter initPresenter() {
        return new ShelfPresenter();
    }

    @Override
    public void initData() {
        // Starts outside edit mode, then subscribes to the exit-edit and reload events before any
        // view work.
        isShowEditGlobal = false;
        initRx();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);    //状态栏适配
        idImgNull.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_loadding_shelf_empty));
        // The presenter receives this fragment as its view plus the child fragment manager, before
        // any presenter query such as getListType below.
        presenter.init(context, this, getChildFragmentManager());
        idLlNull.setVisibility(View.GONE);
        idVsTitle.setDisplayedChild(0);
        //开启刷新
        idSrl.setColorSchemeResources(R.color.colorTheme);
        // Both swipe layouts share this fragment as listener, so a pull on either one calls
        // onRefresh and the network shelf request.
        idSrl.setOnRefreshListener(this);
        //开启刷新2
        idSrlH.setColorSchemeResources(R.color.colorTheme);
        idSrlH.setOnRefreshListener(this);
        // Neither list scrolls nested or takes focus.
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        // A change duration of 0 stops the fade when single rows are replaced through setDataItem
        // or setDataItemChanged.
        idRv.getItemAnimator().setChangeDuration(0);

        idRvH.setNestedScrollingEnabled(false);
        idRvH.setFocusable(false);
        idRvH.getItemAnimator().setChangeDuration(0);

        adapterV = new BookShelfAdapterV(context, new ArrayList<ShelfBookBean>());
        adapterH = new BookShelfAdapterH(context, new ArrayList<ShelfBookBean>());
        // Stable ids are turned on for both adapters before each is attached to its RecyclerView.
        adapterH.setHasStableIds(true);
        adapterV.setHasStableIds(true);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        idRv.setAdapter(adapterV);
        idRvH.setLayoutManager(new GridLayoutManager(context, 3));
        idRvH.setAdapter(adapterH);


        //展示哪种样式
        if (presenter.getListType()) {
            idSrl.setVisibility(View.VISIBLE);
            idSrlH.setVisibility(View.GONE);
        } else {
            idSrl.setVisibility(View.GONE);
            idSrlH.setVisibility(View.VISIBLE);
        }
        idLlAnnouncement.setBackgroundResource(R.drawable.bg_shelf_announcement);

        //获取传递的更新书籍
        disposeSubscription(updateBookDisposable);
        // Event 26 carries one CollBookBean, and only the adapter of the current layout is updated
        // with it.
        updateBookDisposable = RxBus.$().register(26)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollBookBean>() {
                    @Override
                    public void accept(CollBookBean eventInfoBean) throws Exception {
                        if (presenter.getListType()) {
                            adapterV.setDataItem(eventInfoBean);
                        } else {
                            adapterH.setDataItem(eventInfoBean);
                        }
                    }
                });
        //获取传递的更新状态
        disposeSubscription(updateStateDisposable);
        // Event 29 carries a list of books; an empty list is ignored, and otherwise the list is
        // copied into a new ArrayList before it goes to the active adapter.
        updateStateDisposable = RxBus.$().register(29)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollBookBean>>() {
                    @Override
                    public void accept(List<CollBookBean> listCollBooks) throws Exception {
                        if (listCollBooks.isEmpty()) {   //空更新就不处理了
                            return;
                        }
                        ArrayList<CollBookBean> list = new ArrayList<>(listCollBooks);
                        if (presenter.getListType()) {
                            adapterV.setDataItemChanged(list);
                        } else {
                            adapterH.setDataItemChanged(list);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // Grid callbacks; the list adapter gets an identical set below, apart from which adapter
        // refreshes the row.
        adapterH.setOnItemListener(new BookShelfAdapterH.OnItemListener() {
            @Override
            public void OnItemClick(CollBookBean collBook) {
                presenter.bookClick(collBook);
            }

            @Override
            public void OnItemLongClick(CollBookBean collBook, int position) {
                // Any long press enters edit mode; the book and position are not used.
                setShelfEdit(true);
            }

            @Override
            public void checkBook(int num) {
                // num is the selected count, so 3 gives "已选3本"; the presenter then updates the
                // select-all tip and the topping tip from both adapters.
                idTvEditNum.setText("已选" + num + "本");
                presenter.setEditAllSelectTip(num);
                presenter.setEditToppingTip(adapterV,adapterH);
            }

            @Override
            public void cancelDownTask(int position,CollBookBean collBook) {

                // Acts only on a book in state 2: it is reset to 0 and saved, event 28 is posted
                // with true, and just the row at position is redrawn. Other states do nothing.
                if(collBook.getBookState() == 2){
                    collBook.setBookState(0);
                    CollBookHelper.getsInstance().updataBook(collBook);
                    RxBus.$().post(28, true);
                    adapterH.setDataItemChanged(position,collBook);
                }

            }
        });
        // List callbacks, same behaviour as the grid ones, with the row redrawn through adapterV.
        adapterV.setOnItemListener(new BookShelfAdapterV.OnItemListener() {
            @Override
            public void OnItemClick(CollBookBean collBook) {
                presenter.bookClick(collBook);
            }

            @Override
            public void OnItemLongClick(CollBookBean collBook, int position) {
                setShelfEdit(true);
            }

            @Override
            public void checkBook(int num) {
                idTvEditNum.setText("已选" + num + "本");
                presenter.setEditAllSelectTip(num);
                presenter.setEditToppingTip(adapterV,adapterH);
            }

            @Override
            public void cancelDownTask(int position,CollBookBean collBook) {
                if(collBook.getBookState() == 2){
                    collBook.setBookState(0);
                    CollBookHelper.getsInstance().updataBook(collBook);
                    RxBus.$().post(28, true);
                    adapterV.setDataItemChanged(position,collBook);
                }
            }
        });
    }

    /**
     * Only fetches the announcement; onResume and onHiddenChanged call it when the shelf comes
     * into view.
     */
    @Override
    public void initLoad() {
        //获取公告
        presenter.getAnnouncement();
    }

    /**
     * Event 14 leaves edit mode; that registration keeps no Disposable and is released by
     * RxBus.unregister(14) in onDestroy. Event 16 resets the presenter's properties and then
     * reloads from the database.
     */
    private void initRx() {

        //退出编辑模式
        RxBus.$().register(14)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        setShelfEdit(false);
                    }
                });
        //重新获取书籍
        disposeSubscription(reloadDisposable);
        reloadDisposable = RxBus.$().register(16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        presenter.initProperty();
                        // A null idLoading means the views are not bound, so the reload is
                        // skipped.
                        if (idLoading != null) {
                            setAdapterData(false);
                        }
                    }
                });
    }


    /**
     * Nothing to show here, so the user info callback is left empty.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    /**
     * A book in state 3 is reset to 0 and saved before the reader opens; the reader gets the id
     * that BookUtils derives from the book.
     */
    @Override
    public void bookInfo(CollBookBean collBook) {
        if (collBook.getBookState() == 3) {
            collBook.setBookState(0);
            CollBookHelper.getsInstance().updataBook(collBook);
        }
        Bundle bundle = new Bundle();
        bundle.putString("bookId", BookUtils.getInstance().getBookId(collBook));
        gotoActivity(BookReadActivity.class, bundle);
    }

    /**
     * One click handler for the toolbar, edit-header, empty-shelf and announcement views,
     * dispatched by view id.
     */
    @OnClick({R.id.id_img_more,R.id.id_img_history, R.id.id_img_search, R.id.id_tv_edit_complect, R.id.id_tv_edit_all,R.id.id_tv_null,R.id.id_ll_announcement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_more:
                // The top-right menu opens only once the loading layout is no longer visible.
                if (idLoading.getVisibility() != View.VISIBLE) {
                    presenter.showTopRightPopMenu(idImgMore);
                }
                break;
            case R.id.id_img_history:
                gotoActivity(HistoryReadActivity.class);
                break;
            case R.id.id_img_search:   //跳转到搜索页面
                gotoActivity(SearchActivity.class);
                break;
            // Leaves edit mode first, then reloads from the database with isEdit false so the book
            // list button stays enabled.
            case R.id.id_tv_edit_complect:
                setShelfEdit(false);
                setAdapterData(false);
                break;
            case R.id.id_tv_edit_all:
                // The presenter toggles select-all across both adapters and returns the new
                // selected count for the header.
                int num = presenter.setEditAllSelect(adapterV, adapterH);
                idTvEditNum.setText("已选" + num + "本");
                break;
            case R.id.id_tv_null:  //当书架无书的时候提醒书城添加书籍
                // Uses the static MainActivity.instance to switch the main screen to tab index 1.
                MainActivity.instance.setTabSelection(1);
                break;
            case R.id.id_ll_announcement:  //公告
                presenter.showAnnouncemenDialog();
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.getNetBookShelf();
    }

    /**
     * Every view is null-checked before use; after stopping both refresh spinners the active
     * layout's swipe container is made visible again and the other hidden.
     */
    @Override
    public void stopRefresh() {
        if (idSrl != null) {
            idSrl.setRefreshing(false);
        }
        if (idSrlH != null) {
            idSrlH.setRefreshing(false);
        }
        if (presenter.getListType()) {
            if (idSrl != null) {
                idSrl.setVisibility(View.VISIBLE);
            }
            if (idSrlH != null) {
                idSrlH.setVisibility(View.GONE);
            }
        } else {
            if (idSrlH != null) {
                idSrlH.setVisibility(View.VISIBLE);
            }
            if (idSrl != null) {
                idSrl.setVisibility(View.GONE);
            }
        }

    }

    //初始化网络数据之后 加载本地书籍
    @Override
    public void initBookList() {
        // Returns early when the views are not bound.
        if (idLoading == null) {
            return;
        }
        idLoading.setVisibility(View.GONE);
        // This path takes the presenter's current list from getBookList, whereas setAdapterData
        // reads getBookListFromDatabase.
        List<ShelfBookBean> listBean = presenter.getBookList();
        if (listBean.size() > 0) {
            idLlNull.setVisibility(View.GONE);
            if (presenter.getListType()) {
                idRv.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.GONE);

            } else {
                idRvH.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.GONE);
            }
            presenter.setBookListBtn(true);
            // The topping count is set on the adapter before setData, so the new data is laid out
            // with the current count.
            int toppingNum = presenter.getToppingBookNum();
            if (presenter.getListType()) {
                adapterV.setToppingNum(toppingNum);
                adapterV.setData(listBean);
            } else {
                adapterH.setToppingNum(toppingNum);
                adapterH.setData(listBean);
            }
        } else {
            // With no books, the empty-shelf view replaces both lists and both swipe containers.
            idLlNull.setVisibility(View.VISIBLE);
            idRv.setVisibility(View.GONE);
            idRvH.setVisibility(View.GONE);
            idSrlH.setVisibility(View.GONE);
            idSrl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置书籍编辑
     * true 应该是编辑状态，false 就是普通状态
     */
    @Override
    public void setShelfEdit(boolean isShowEdit) {

        // The selected count shown always restarts at 0 when edit mode is entered or left.
        this.isShowEditGlobal = isShowEdit;
        idTvEditNum.setText("已选" + 0 + "本");
        //是否可以滑动刷新
        if (presenter.getListType()) {
            idSrl.setEnabled(!isShowEdit);
        } else {
            idSrlH.setEnabled(!isShowEdit);
        }

        if (isShowEdit) {
            // The book list button is disabled while editing and enabled otherwise.
            presenter.setBookListBtn(false);
        }else{
            presenter.setBookListBtn(true);
        }

        //布局中的勾选是否显示
        if(presenter.getListType()){
            adapterV.setCheckable(isShowEdit);
        }else{
            adapterH.setCheckable(isShowEdit);
        }


        // The two branches differ only in the anchor view passed to showBottomPopupWindow: idSrl
        // for the list, idSrlH for the grid. Child 1 of the title switcher is the edit title and
        // child 0 the normal one.
        if (presenter.getListType()) {
            if (isShowEdit) {
                idVsTitle.setDisplayedChild(1);
                idLlHeader.setVisibility(View.GONE);
                //底部弹窗
                presenter.showBottomPopupWindow(idSrl, true, adapterH, adapterV);
            } else {
                idVsTitle.setDisplayedChild(0);
                idLlHeader.setVisibility(View.VISIBLE);
                //底部弹窗
                presenter.showBottomPopupWindow(idSrl, false, adapterH, adapterV);
            }
        } else {
            if (isShowEdit) {
                idVsTitle.setDisplayedChild(1);
                idLlHeader.setVisibility(View.GONE);
                //底部弹窗
                presenter.showBottomPopupWindow(idSrlH, true, adapterH, adapterV);
            } else {
                idVsTitle.setDisplayedChild(0);
                idLlHeader.setVisibility(View.VISIBLE);
                //底部弹窗
                presenter.showBottomPopupWindow(idSrlH, false, adapterH, adapterV);
            }
        }
        //更新底部菜单
        RxBus.$().post(13, isShowEdit);
    }

    /**
     * isEdit is true when the caller is still in edit mode: a non-empty shelf then keeps the book
     * list button disabled, and an empty shelf leaves edit mode before the empty view is shown.
     */
    @Override
    public void setAdapterData(boolean isEdit) {
        // The loading layout is hidden first so a reload never leaves it covering the shelf.
        if (idLoading.getVisibility() == View.VISIBLE) {
            idLoading.setVisibility(View.GONE);
        }
        List<ShelfBookBean> listBean = presenter.getBookListFromDatabase();
        if (listBean.size() > 0) {
            idLlNull.setVisibility(View.GONE);
            if (presenter.getListType()) {
                idRv.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.GONE);

            } else {
                idRvH.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.GONE);
            }
            presenter.setBookListBtn(!isEdit);
            int toppingNum = presenter.getToppingBookNum();
            if (presenter.getListType()) {
                adapterV.setToppingNum(toppingNum);
                adapterV.setData(listBean);
            } else {
                adapterH.setToppingNum(toppingNum);
                adapterH.setData(listBean);
            }
        } else {
            if (isEdit) {
                setShelfEdit(false);
            }
            idLlNull.setVisibility(View.VISIBLE);
            idRv.setVisibility(View.GONE);
            idRvH.setVisibility(View.GONE);
            idSrlH.setVisibility(View.GONE);
            idSrl.setVisibility(View.GONE);
        }

    }

    @Override
    public void setEditAllText(String str) {
        idTvEditAll.setText(str);
    }

    @Override
    public void clearEditNum() {
        idTvEditNum.setText("已选" + 0 + "本");
    }

    /**
     * Hidden when the bean is null, its status is not 1, or its content is empty; otherwise the
     * text is set and selected so a TextView set up for marquee scrolls it.
     */
    @Override
    public void setAnnouncement(AnnouncementBean bean) {
        if(bean == null || bean.getStatus() != 1 || MyValidator.isEmpty(bean.getContent())){
            idLlAnnouncement.setVisibility(View.GONE);
        }else{
            idTvAnnouncement.setText(bean.getContent());
            idTvAnnouncement.setSelected(true);
            idLlAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-applies layout visibility after the list type changes; adapter data is not reloaded here.
     */
    @Override
    public void changeListView() {
        if (presenter.getListType()) {
            idSrl.setVisibility(View.VISIBLE);
            idSrlH.setVisibility(View.GONE);

        } else {
            idSrl.setVisibility(View.GONE);
            idSrlH.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, loading is shown and the initial load goes through the presenter.
        // Later resumes reload from the database only outside edit mode, so ticked books are not
        // cleared.
        if (isCreate) {  //第一次加入则自动刷新
            isCreate = false;
            idLoading.showLoading();
            presenter.initBookList();
        } else {
            if (!isShowEditGlobal) {
                setAdapterData(false);
            }
        }
        // Announcement fetching and the guide are skipped while editing.
        if(!isShowEditGlobal){
            initLoad();
            presenter.showGuide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The edit-exit registration (event 14) and the book update and reload subscriptions are
        // released when the fragment is destroyed.
        RxBus.$().unregister(14);    //取消退出编辑模式的订阅
        disposeSubscription(updateBookDisposable);
        disposeSubscription(updateStateDisposable);
        disposeSubscription(reloadDisposable);
    }

    /**
     * Safe to call with null or an already disposed subscription; in both cases nothing is done.
     */
    private void disposeSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * When shown, the shelf page is recorded for statistics, the announcement is fetched and the
     * presenter checks for a long time without refresh. When hidden, edit mode is left if it is
     * active.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //显示
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_SHELF);
            initLoad();
            if(presenter != null){
                presenter.isLongTimeWithoutRefresh();
            }
        } else {
            if (isShowEditGlobal) {
                setShelfEdit(false);
            }
        }
    }
}
