/*
 * Shows a loading layout that gives way to a swipe-refresh container holding an XRecyclerView with
 * an inflated header and a guess-you-like book list. The lifecycle methods prepare the views and
 * ChoicePresenter. initLoad, swipe refresh and a matching result from the taste screen all ask the
 * presenter for data, and results come back through the ChoiceView callbacks. The swipe
 * container's visibility doubles as state: while it is GONE, no content has been shown yet, so
 * errors show the loading layout's error state and the first showContent swaps the list in. Each
 * method runs its body only when the hot-patch proxy does not report the call as handled.
 */
package com.rennevan.ui.find.tab.choice;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.find.tab.adapter.ChoiceGuessBookAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceGuessYouLikeBean;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends BaseMvpFragment<ChoiceView, ChoicePresenter> implements SwipeRefreshLayout.OnRefreshListener, ChoiceView{
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_x_rv)
    XRecyclerView idXRv;
    ArrayList<ChoiceGuessYouLikeBean> guessList;
    /**
     * Page counter shared with ChoiceFragment$3, which increments it. initData, onRefresh and a
     * matching activity result reset it to 1.
     */
    int page;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    private int guessDatasSize;
    /**
     * Created empty in initView; setGuessDatas later replaces or appends its items.
     */
    private ChoiceGuessBookAdapter guessBookAdapter;
    
    public ChoiceFragment() {
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice;
    }

    @Override
    public ChoicePresenter initPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1797, new Class[0], ChoicePresenter.class);
        return proxy.isSupported ? (ChoicePresenter)proxy.result : new ChoicePresenter();
    }

    @Override
    public void initData() {
        // The empty branch means a patch handled the call, and the fields below are left
        // untouched.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1798, new Class[0], Void.TYPE).isSupported) {
        } else {
            this.guessList = new ArrayList();
            this.guessDatasSize = 0;
            this.page = 1;
        }
    }

    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1799, new Class[0], Void.TYPE).isSupported) {
        } else {
            // Gives the presenter the host activity, this fragment as its ChoiceView, and the list
            // view.
            this.presenter.init(this.activity, this, this.idXRv);
            // Start with the list hidden and the loading layout visible. setRequestError and
            // showContent test for idSrl being GONE to tell that no content has been shown yet.
            this.idSrl.setVisibility(View.GONE);
            this.idLlLoading.setVisibility(View.VISIBLE);
            this.idSrl.setColorSchemeResources(R.color.colorTheme);
            this.idSrl.setOnRefreshListener(this);
            // Swipe refresh stays disabled until showContent first reveals the list, so onRefresh
            // cannot fire during the initial load.
            this.idSrl.setEnabled(false);
            // XRecyclerView's own pull refresh is turned off, leaving SwipeRefreshLayout as the
            // only gesture that reaches onRefresh.
            this.idXRv.setPullRefreshEnabled(false);
            this.idXRv.clearHeader();
            this.idXRv.setLoadingMoreEnabled(true);
            this.idXRv.setHasFixedSize(false);
            this.idXRv.setLayoutManager(new LinearLayoutManager(this.activity));
            // Inflated with a null parent, so no parent layout params apply. The presenter sets up
            // the header before it is added above the list items.
            View headerView = LayoutInflater.from(this.activity).inflate(R.layout.activity_find_choice_header, null);
            this.presenter.initHeader(headerView);
            this.idXRv.addHeaderView(headerView);
            this.guessBookAdapter = new ChoiceGuessBookAdapter(this.activity, new ArrayList());
            this.idXRv.setAdapter(this.guessBookAdapter);
            this.idXRv.noMoreLoading();
        }
    }

    @Override
    public void initListener() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1800, new Class[0], Void.TYPE).isSupported) {
        } else {
            this.idLlLoading.setStateClickListener(new ChoiceFragment$1(this));
            this.idLlLoading.setNetWorkErrorClickListener(new ChoiceFragment$2(this));
            // Both loading-layout listeners retry through initLoad, while the list's listener only
            // advances page.
            this.idXRv.setLoadingListener(new ChoiceFragment$3(this));
        }
    }

    @Override
    public void initLoad() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1801, new Class[0], Void.TYPE).isSupported) {
        } else {
            // The loading state is shown before the request starts, so a callback that arrives
            // during getChoiceData is not overwritten by it afterwards.
            this.presenter.setExclusiveView();
            this.idLlLoading.showLoading();
            this.presenter.getChoiceData();
        }
    }

    @Override
    public void setGuessDatas(boolean isLoadMore, List<ChoiceGuessYouLikeBean.LikeBean> datas) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(isLoadMore ? (byte) 1 : (byte) 0), datas}, this, changeQuickRedirect, false, 1802, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
        } else {
            // Every delivery stops the swipe spinner. isLoadMore true appends to the adapter's
            // items and false replaces them; for example, a refresh delivering three items leaves
            // exactly three.
            this.idSrl.setRefreshing(false);
            if(isLoadMore) {
                this.guessBookAdapter.addDatas(datas);
            } else {
                this.guessBookAdapter.setDatas(datas);
            }

        }
    }

    @Override
    public void setRequestError() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1803, new Class[0], Void.TYPE).isSupported) {
        } else {
            // The error state appears only while the list is still hidden; after the first content
            // has been shown, failures leave the list on screen.
            if(this.idSrl.getVisibility() == View.GONE) {
                this.idLlLoading.showState();
            }

        }
    }

    @Override
    public void showContent() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], Void.TYPE).isSupported) {
        } else {
            this.idSrl.setRefreshing(false);
            // Runs only on the first call: it hides the loading layout, shows the swipe container
            // and enables swipe refresh. Later calls skip this block because idSrl is no longer
            // GONE.
            if(this.idSrl.getVisibility() == View.GONE) {
                this.idLlLoading.showContent();
                this.idLlLoading.setVisibility(View.GONE);
                this.idSrl.setVisibility(View.VISIBLE);
                this.idSrl.setEnabled(true);
            }

            // Checked on every call, even right after content appears; it only shows a toast and
            // changes no views.
            if(!NetworkUtils.isAvailable()) {
                MyToastUtil.show("当前网络异常，请稍后再试");
            }

        }
    }

    @Override
    public void requestError() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Void.TYPE).isSupported) {
        } else {
            // Only stops the swipe spinner; unlike setRequestError, it never switches the loading
            // layout's state.
            this.idSrl.setRefreshing(false);
        }
    }

    @Override
    public void gotoTasteActivity() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1806, new Class[0], Void.TYPE).isSupported) {
        } else {
            // Opens the taste screen with firstOpen set to false. Request code 1 is what
            // onActivityResult matches.
            Intent intent = new Intent(this.activity, AdjustTasteActivity.class);
            intent.putExtra("firstOpen", false);
            this.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRefresh() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1807, new Class[0], Void.TYPE).isSupported) {
        } else {
            // Swipe refresh restarts from the first page without showing the loading layout again.
            this.page = 1;
            this.presenter.getChoiceData();
        }
    }

    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1808, new Class[0], Void.TYPE).isSupported) {
        } else {
            super.onResume();
            // Runs on every resume, after the base class's onResume.
            this.presenter.setExclusiveView();
            this.presenter.initTaste();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 1809, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Reloads only for request code 1 together with result code 99; any other combination
            // changes nothing.
            if(requestCode == 1 && resultCode == 99) {
                this.page = 1;
                this.presenter.getChoiceData();
            }

        }
    }
}
