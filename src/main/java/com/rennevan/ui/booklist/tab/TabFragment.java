/*
 * Fragment that shows one tab of book lists, filtered by a type read from its arguments and a
 * gender chosen with three buttons (all, and the two sexes). Its base-class hooks set the starting
 * state, wire the views and adapter, install the retry and load-more listeners, and run the first
 * load. Every request goes through TabPresenter.getBookListDatas with the shared type, gender and
 * page fields. Results come back through requestSuccess or requestError. The first boolean passed
 * to the presenter separates the full-screen initial load, which appends its results, from
 * refresh, load-more and filter changes, which drop the old rows on page 1 and step page back on
 * failure.
 */
package com.rennevan.ui.booklist.tab;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class TabFragment extends BaseMvpFragment<TabView, TabPresenter> implements SwipeRefreshLayout.OnRefreshListener, TabView {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_tv_all)
    TextView idTvAll;
    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    /**
     * Read from the arguments by initData and sent with every request.
     */
    String type;
    /**
     * gender 全部 4  男生 1 女生 0
     */
    String gender;
    /**
     * These are the gender codes behind the two sex buttons. initView orders them to match the
     * labels: when AppHelper's local sex is 0, girls (code "0") come first, and any other value
     * puts boys (code "1") first.
     */
    private String sex1Gender;
    private String sex2Gender;
    /**
     * The page number starts at 1. onLoadMore raises it before requesting, and requestError lowers
     * it again when a later page fails.
     */
    int page;
    /**
     * Compared with page after each success to switch off load-more at the last page.
     */
    private int totalpage;
    private BookListAdapter adapter;

    public static TabFragment newInstance(String type) {
        // Like every method here, this asks Robust's PatchProxy first; if a patch handles the
        // call, its result is returned and the code below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, (Object) null, changeQuickRedirect, true, 1331, new Class[]{String.class}, TabFragment.class);
        if (proxy.isSupported) {
            return (TabFragment) proxy.result;
        } else {
            Bundle args = new Bundle();
            // getType reads this key back. A fragment created without these arguments would make
            // getArguments() return null there.
            args.putString("type", type);
            TabFragment tabFragment = new TabFragment();
            tabFragment.setArguments(args);
            return tabFragment;
        }
    }

    public String getType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1332, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getArguments().getString("type");
    }

    public TabPresenter initPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1333, new Class[0], TabPresenter.class);
        return proxy.isSupported ? (TabPresenter) proxy.result : new TabPresenter();
    }

    /**
     * Starts at page 1 with gender "4" (all), the same state that typeSelect(0) sets for the All
     * button.
     */
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1334, new Class[0], Void.TYPE).isSupported) {
            this.page = 1;
            this.gender = "4";
            this.type = getType();
        }
    }

    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1335, new Class[0], Void.TYPE).isSupported) {
            this.presenter.init(this.context, this, this.idLlLoading);
            // The list area stays hidden and swipe refresh stays disabled until requestSuccess
            // shows and enables them. The loading layout covers the screen meanwhile.
            this.idSrl.setVisibility(View.GONE);
            this.idLlLoading.setVisibility(View.VISIBLE);
            this.idSrl.setColorSchemeResources(new int[]{R.color.colorTheme});
            this.idSrl.setOnRefreshListener(this);
            this.idSrl.setEnabled(false);
            // XRecyclerView's own pull refresh and header are turned off because the surrounding
            // SwipeRefreshLayout does refreshing; only its load-more stays on.
            this.idRv.setPullRefreshEnabled(false);
            this.idRv.clearHeader();
            this.idRv.setLoadingMoreEnabled(true);
            this.idRv.setHasFixedSize(false);
            this.idRv.setLayoutManager(new LinearLayoutManager(this.context));
            // The adapter gets a fresh ArrayList, because clearData and setDatas change the list
            // in place.
            this.adapter = new BookListAdapter(this.context, new ArrayList<>());
            this.idRv.setAdapter(this.adapter);
            if (AppHelper.getInstance().getLocalSex() == 0) {
                this.idTvSex1.setText("女生");
                this.idTvSex2.setText("男生");
                this.sex1Gender = "0";
                this.sex2Gender = "1";
                return;
            }
            this.idTvSex1.setText("男生");
            this.idTvSex2.setText("女生");
            this.sex1Gender = "1";
            this.sex2Gender = "0";
        }
    }

    public void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1336, new Class[0], Void.TYPE).isSupported) {
            // The state view and the network-error view both retry through initLoad, which reuses
            // the current type, gender and page.
            this.idLlLoading.setStateClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1344, new Class[]{View.class}, Void.TYPE).isSupported) {
                        TabFragment.this.initLoad();
                    }
                }
            });
            this.idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        TabFragment.this.initLoad();
                    }
                }
            });
            this.idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                public void onLoadMore() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1346, new Class[0], Void.TYPE).isSupported) {
                        // The page is raised before the request. If it fails, requestError (called
                        // with false) lowers it again, so the next load-more asks for the same
                        // page.
                        TabFragment.this.page++;
                        ((TabPresenter) TabFragment.this.presenter).getBookListDatas(false, TabFragment.this.type, TabFragment.this.gender, TabFragment.this.page, false);
                    }
                }

                // Left empty because pull refresh is disabled on this view; swipe refreshes arrive
                // at the fragment's own onRefresh.
                public void onRefresh() {
                }
            });
        }
    }

    public void initLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1337, new Class[0], Void.TYPE).isSupported) {
            // Without a network no request is sent. The error view is shown instead, and its click
            // listener calls back into this method.
            if (NetworkUtils.isAvailable()) {
                this.idLlLoading.showLoading();
                // Passing true marks the full-screen load, so requestSuccess appends without
                // clearing and hides the loading layout.
                this.presenter.getBookListDatas(true, this.type, this.gender, this.page, false);
                return;
            }
            this.idLlLoading.showNetworkError();
            this.idLlLoading.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_tv_all, R.id.id_tv_sex_1, R.id.id_tv_sex_2})
    public void onViewClicked(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1338, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Each button maps to a selection index for typeSelect: All is 0, the first sex button
            // is 1 and the second is 2.
            switch (view.getId()) {
                case R.id.id_tv_all:
                    typeSelect(0);
                    return;
                case R.id.id_tv_sex_1:
                    typeSelect(1);
                    return;
                case R.id.id_tv_sex_2:
                    typeSelect(2);
                    return;
                default:
                    return;
            }
        }
    }

    public int initLayoutResID() {
        return R.layout.activity_booklist_tab_category;
    }

    /**
     * Lets other code return the tab to All. It behaves like tapping the All button: the list is
     * emptied and page 1 is reloaded.
     */
    public void resetFromChoice() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1339, new Class[0], Void.TYPE).isSupported) {
            typeSelect(0);
        }
    }

    /**
     * The swipe refresh resets load-more and reloads page 1. Because page is 1 at that point,
     * requestSuccess clears the old rows before adding the new ones.
     */
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1340, new Class[0], Void.TYPE).isSupported) {
            this.idRv.reset();
            this.page = 1;
            this.presenter.getBookListDatas(false, this.type, this.gender, this.page, false);
        }
    }

    /**
     * Either the first full-screen load failed, or a request failed while the loading view still
     * shows; both switch to the loading layout's state view, whose click retries. Otherwise a
     * refresh or load-more failed, so page steps back (never below 1) and both spinners stop. For
     * example, a failed load of page 3 leaves page at 2.
     */
    public void requestError(boolean isShowDialog) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShowDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1341, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isShowDialog) {
                this.idLlLoading.showState();
            } else if (this.idLlLoading.isShowLoading()) {
                this.idLlLoading.showState();
            } else {
                if (this.page > 1) {
                    this.page--;
                }
                this.idSrl.setRefreshing(false);
                this.idRv.refreshComplete();
            }
        }
    }

    public void requestSuccess(boolean isShowDialog, BookListBean bookListBean) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShowDialog ? (byte) 1 : (byte) 0), bookListBean}, this, changeQuickRedirect, false, 1342, new Class[]{Boolean.TYPE, BookListBean.class}, Void.TYPE).isSupported) {
            // Hides the loading cover if it is still showing, for example after a retry from the
            // state view.
            if (this.idLlLoading.isShowLoading()) {
                this.idLlLoading.showContent();
                this.idLlLoading.setVisibility(View.GONE);
            }
            this.idSrl.setVisibility(View.VISIBLE);
            this.idSrl.setEnabled(true);
            // On the initial-load path, results are appended to the adapter and the loading layout
            // is hidden. The refresh spinners are not touched here.
            if (isShowDialog) {
                this.totalpage = bookListBean.getTotalPage();
                // Load-more is switched off only when page equals totalpage exactly. For example,
                // it stops on page 3 of 3.
                if (this.totalpage == this.page) {
                    this.idRv.noMoreLoadingWithoutFoot();
                }
                // This cast needs the bean to hold its list as an ArrayList at runtime.
                ArrayList<BookListBean.Booklist> lists = (ArrayList<BookListBean.Booklist>) bookListBean.getBooklist();
                this.adapter.setDatas(lists);
                this.idLlLoading.showContent();
                this.idLlLoading.setVisibility(View.GONE);
                return;
            }
            // A refresh, load-more or filter request finished, so both spinners are stopped before
            // the rows are merged.
            this.idSrl.setRefreshing(false);
            this.idRv.refreshComplete();
            this.totalpage = bookListBean.getTotalPage();
            if (this.totalpage == this.page) {
                this.idRv.noMoreLoadingWithoutFoot();
            }
            ArrayList<BookListBean.Booklist> pageLists = (ArrayList<BookListBean.Booklist>) bookListBean.getBooklist();
            // Page 1 here means a refresh or a new filter, so the old rows are dropped before
            // appending. Later pages are added to the end.
            if (this.page == 1) {
                this.adapter.clearData();
            }
            this.adapter.setDatas(pageLists);
        }
    }

    /**
     * Switches the gender filter. It resets all three buttons to white with black text, highlights
     * the chosen one, cancels requests tagged with the old gender, empties the list and requests
     * page 1 for the new gender.
     */
    private void typeSelect(int selection) {
        boolean hideLoading = true;
        if (!PatchProxy.proxy(new Object[]{new Integer(selection)}, this, changeQuickRedirect, false, 1343, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.idTvAll.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            this.idTvSex1.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            this.idTvSex2.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorWhite));
            this.idTvAll.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextBlack));
            this.idTvSex1.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextBlack));
            this.idTvSex2.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextBlack));
            // The OkGo tag used is the gender still in effect, read before the switch below
            // replaces it.
            OkGo.getInstance().cancelTag(this.gender);
            // getVisibility() != 0 means the layout is not VISIBLE. It is hidden only when it is
            // visible but not loading, such as an error or empty state; an active loading view is
            // left in place.
            if (this.idLlLoading.isShowLoading() || this.idLlLoading.getVisibility() != 0) {
                hideLoading = false;
            }
            if (hideLoading) {
                this.idLlLoading.setVisibility(View.GONE);
            }
            // Selection 0 maps to "4" (all), while 1 and 2 take the codes that initView assigned
            // to the sex buttons. Any other value keeps the current gender but still reloads.
            switch (selection) {
                case 0:
                    this.idTvAll.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_border_fillet_book_list_btn));
                    this.idTvAll.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextTheme));
                    this.gender = "4";
                    break;
                case 1:
                    this.idTvSex1.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_border_fillet_book_list_btn));
                    this.idTvSex1.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextTheme));
                    this.gender = this.sex1Gender;
                    break;
                case 2:
                    this.idTvSex2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_border_fillet_book_list_btn));
                    this.idTvSex2.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextTheme));
                    this.gender = this.sex2Gender;
                    break;
            }
            this.adapter.clearData();
            // clearData does not notify, so this call empties the screen right away instead of
            // waiting for the response.
            this.adapter.notifyDataSetChanged();
            // Re-arms load-more in case an earlier filter reached its last page.
            this.idRv.reset();
            this.page = 1;
            // Passing false means a success on page 1 clears and refills the list, and a failure
            // stops the spinners. The final true is passed only from this method.
            this.presenter.getBookListDatas(false, this.type, this.gender, this.page, true);
        }
    }
}
