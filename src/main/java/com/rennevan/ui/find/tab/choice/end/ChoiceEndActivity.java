/*
 * Shows the list of finished books by setting up a toolbar and a load-more list, then handing
 * loading to ChoiceEndPresenter, which fetches a page and calls back setDatas with the rows. The
 * presenter.init call in initView must run before any getEndDatas call, because the presenter
 * keeps the view, loading layout and list that it later updates. The page field is shared by
 * initLoad and the list's loading listener: initLoad and onRefresh set it back to 1, and each
 * load-more step adds one. Every method first passes its arguments to PatchProxy.proxy and skips
 * its own body when that call reports the method as supported.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.tab.more.ChoiceMoreAdapter;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Detail 完结界面
 */

public class ChoiceEndActivity extends BaseMvpActivity<ChoiceEndView, ChoiceEndPresenter> implements ChoiceEndView {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Starts empty; setDatas replaces its contents each time with the presenter's whole
     * accumulated list.
     */
    private ChoiceMoreAdapter adapter;
    /**
     * Page number sent as the request's page parameter; it starts at 1 and only grows through
     * load-more until initLoad or onRefresh resets it.
     */
    int page = 1;

    /**
     * Static hook that each PatchProxy.proxy call in this class passes in, including the calls
     * inside the anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_end;
    }

    @Override
    public ChoiceEndPresenter initPresenter() {
        // When PatchProxy reports this call as supported, the presenter it returns is used instead
        // of a new one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1838, new Class[0], ChoiceEndPresenter.class);
        if (proxyResult.isSupported) {
            return (ChoiceEndPresenter) proxyResult.result;
        }
        return new ChoiceEndPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Must come before any load, because getEndDatas reports through the view and the loading
        // layout handed over here.
        presenter.init(context, this, idLlLoading, idRv);
        idTvTitle.setText("完结");
        // Pull refresh is off and load-more is on, so the list grows by paging down rather than by
        // pulling.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChoiceMoreAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Starts again from the first page, which is the only page the presenter may
                // answer from its cache.
                page = 1;
                presenter.getEndDatas(page);
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1846, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Example: after page 1 has loaded, reaching the end of the list raises page to 2,
                // and the presenter appends page 2's rows to its list.
                page++;
                presenter.getEndDatas(page);
            }
        });

        // Retrying from the error state and from the empty state both restart at page 1 through
        // initLoad.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1847, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                initLoad();
            }
        });

        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1848, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resetting here means a later load-more asks for page 2 again, even if earlier scrolling
        // had raised the counter higher.
        page = 1;
        idLlLoading.showLoading();
        presenter.getEndDatas(page);
    }

    @Override
    public void setDatas(List<ChoiceBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1843, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because datas holds every page loaded so far, so adding it
        // without clearing would repeat rows. Example: 15 rows from page 1 and 10 from page 2
        // arrive as one 25-item list and replace the 15 already shown.
        adapter.clearDatas();
        idRv.refreshComplete();
        adapter.addDatas(datas);
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1844, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.id_img_toolbar_back) {
            finishThis();
        }
    }

}
