/*
 * Shows the user's collected book lists in a scrolling list inside a pull-to-refresh layout, with
 * an empty-state panel. An id string read from BookListHelper drives every load. onResume and
 * pull-to-refresh re-read it, and load-more uses the stored field. Each then either shows the
 * empty panel for an empty id or asks the presenter to fetch the list. The presenter answers
 * through getMineBookListDatas, onRequestError or empty. A delete goes through the presenter's
 * confirm dialog, then back to bookListDel, which reloads from the helper.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.mine.booklist.adapter.BookListCollectAdapter;
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================================
 * 类  名  称:   BookListCollectActivity
 * <p>
 * 类  描  述:   个人中心收藏的书单类表
 * <p>
 * ========================================================
 */
public class BookListCollectActivity extends BaseMvpActivity<BookListCollectView, BookListCollectPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BookListCollectView {



    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    @BindView(R.id.img_null)
    ImageView imgNull;
    @BindView(R.id.id_tv_null)
    TextView idTvNull;
    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;

    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;

    /**
     * Created with its own empty list, then handed mDatas, which getMineBookListDatas clears and
     * refills on each reply.
     */
    private BookListCollectAdapter adapter;
    private ArrayList<CollectBookListBean> mDatas;

    /**
     * Id string sent as the listId request parameter. An empty value selects the empty panel with
     * no request, and it is re-read before each refresh so deletes made through the helper take
     * effect.
     */
    String type;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_book_list_collect;
    }

    @Override
    public BookListCollectPresenter initPresenter() {
        return new BookListCollectPresenter();
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initData() {
        hideStatusBar();
        mDatas = new ArrayList<>();
        type = BookListHelper.getsInstance().getBookListId();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("我的收藏");

        // Must run before any fetch or delete dialog, since the presenter's callbacks and dialog
        // use the view and fragment manager stored here.
        presenter.init(context, this, getSupportFragmentManager());
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Pull gestures belong to the outer SwipeRefreshLayout, so the list's own pull header is
        // off while load-more stays on.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.noMoreLoadingWithoutFoot();

        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BookListCollectAdapter(context, new ArrayList<CollectBookListBean>());

        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        idTvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 is returned to whichever screen started this one before closing.
                setResult(2);
                finishThis();
            }
        });

        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {


            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more does not page: it refetches the whole list for the current id, and the
                // reply replaces the shown items instead of appending.
                if(type.isEmpty()) {
                    imgNull.setVisibility(View.VISIBLE);
                    idTvNull.setVisibility(View.VISIBLE);
                    idLlNull.setVisibility(View.VISIBLE);
                } else {
                    presenter.getMineBookListDatas(type);
                }
            }
        });
        adapter.setOnItemClickListener(new BookListCollectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String id) {
                Intent intent = new Intent(context, BookListDetailActivity.class);
                intent.putExtra("booklist_id", id);
                context.startActivity(intent);
            }

            @Override
            public void itemRemove(CollectBookListBean bean) {
                // Only opens the presenter's confirm dialog; the list changes after the user
                // confirms and bookListDel reloads.
                presenter.bookListDelCollect(bean.getId());
            }
        });


    }

    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
        }
    }

    @Override
    public void getMineBookListDatas(List<CollectBookListBean> list) {
        // Both refresh indicators stop first, so they end even when the reply is empty.
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        idRv.noMoreLoadingWithoutFoot();

        // Replaces rather than appends: a reply of 3 items while 5 are shown leaves exactly 3.
        mDatas.clear();
        mDatas.addAll(list);
        adapter.setDatas(mDatas);

        if(mDatas.size()<=0) {
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idLlNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // On failure only the spinners stop; the items already shown and the panel state stay as
        // they were, and the message is not displayed.
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
    }

    @Override
    public void empty() {
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        // Clears the adapter's items directly instead of going through mDatas.
        adapter.clearData();
        imgNull.setVisibility(View.VISIBLE);
        idTvNull.setVisibility(View.VISIBLE);
        idLlNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void bookListDel() {
        // Runs after a confirmed delete has been applied to the helper. If the helper then returns
        // an empty id, onRefresh clears the list and shows the panel without a request.
        type = BookListHelper.getsInstance().getBookListId();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        type = BookListHelper.getsInstance().getBookListId();
        // Empty id: nothing is requested, and the list is cleared and the panel shown locally.
        if(type.isEmpty()) {
            mDatas.clear();
            adapter.setDatas(mDatas);
            idSrl.setRefreshing(false);
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idRv.reset();
            presenter.getMineBookListDatas(type);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same steps as onRefresh, so coming back to this screen, for example from a detail page,
        // reloads from the helper's current store.
        type = BookListHelper.getsInstance().getBookListId();
        if(type.isEmpty()) {
            mDatas.clear();
            adapter.setDatas(mDatas);
            idSrl.setRefreshing(false);
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idRv.reset();
            presenter.getMineBookListDatas(type);
        }
    }
}
