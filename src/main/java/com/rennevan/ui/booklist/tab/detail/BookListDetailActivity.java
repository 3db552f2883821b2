/*
 * Shows one book list: a header with its name, summary, author, creation time, counts and collect
 * state, above a paged list of its books, each of which can be opened or added to or removed from
 * the shelf. The list id from the launching intent is handed to the presenter, and initLoad asks
 * for the list info, which returns through setBookListInfo. Book pages are requested by onRefresh
 * and onLoadMore and return through setDetailData. mDatas holds the loaded books and is shared by
 * the page callback, the shelf click handlers and onResume, which re-matches it against the shelf.
 * Collect state is kept in isCollect, BookListHelper and the collect icon together.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class BookListDetailActivity extends BaseMvpActivity<BookListDetailView, BookListDetailPresenter> implements BookListDetailView,
        XRecyclerView.LoadingListener{
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_data)
    TextView idTvData;
    @BindView(R.id.id_tv_line)
    TextView idTvLine;
    @BindView(R.id.id_img_collect)
    ImageView idImgCollect;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;

    /**
     * 1-based number of the last requested page. onRefresh resets it to 1 and onLoadMore
     * increments it before asking the presenter; setDetailData reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Books loaded so far across all pages. The shelf handlers set checked flags on these same
     * objects, so the flags survive until page 1 replaces the list.
     */
    ArrayList<BookListDetailBean.ListBean> mDatas;
    BookListDetailAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until setBookListInfo runs; the share click does nothing while it is null.
     */
    private BookListInfoBean mData;

    // 头部
    private TextView idTvSummary, idTvAuthor, idTvLevel, idTvCreateTime;
    private RoundImageView idImgAvatar;


    /**
     * Decides whether a collect click removes or saves the list.
     */
    private boolean isCollect;
    private String bookList_id;

    @Override
    public BookListDetailPresenter initPresenter() {
        return new BookListDetailPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        bookList_id = getIntent().getStringExtra("booklist_id");
        // An id is required to load anything; when it is missing or empty the screen is closed.
        if (MyValidator.isEmpty(bookList_id)) {
            finishThis();
        }

        mDatas = new ArrayList<>();
        isCollect = false;
    }

    @Override
    public void initView() {
        presenter.init(context, this, idLlLoading, bookList_id);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("书单详情");
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setNestedScrollingEnabled(false);
        idRv.setHasFixedSize(false);
        idRv.noMoreLoading();
        idRv.noMoreLoadingWithoutFoot();

        linearLayoutManager = new LinearLayoutManager(context);
        idRv.setLayoutManager(linearLayoutManager);
        // The header views are looked up before the header is added, so setBookListInfo can fill
        // them through the fields set in initHeader.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_booklist_detail_header, null);
        initHeader(view);
        idRv.addHeaderView(view);

        // The adapter starts empty and is filled only through setDetailData, onResume and the
        // shelf handlers.
        adapter = new BookListDetailAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    private void initHeader(View view) {
        idTvSummary = view.findViewById(R.id.id_tv_summary);
        idImgAvatar = view.findViewById(R.id.id_img_avatar);
        idTvAuthor = view.findViewById(R.id.id_tv_author);
        idTvLevel = view.findViewById(R.id.id_tv_level);
        idTvCreateTime = view.findViewById(R.id.id_tv_create_time);
    }

    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });

        // 滑过头部后，显示 线
        idRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first positions include the header, so the line stays hidden at positions 0
                // and 1 and is shown from position 2 onward.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 1) {
                    idTvLine.setVisibility(View.VISIBLE);
                } else {
                    idTvLine.setVisibility(View.INVISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new BookListDetailAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String bookId) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                // Request code 1 is the code that onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }

            @Override
            public void addShelf(BookListDetailBean.ListBean listBean) {
                // Only a successful add changes the list. The first entry with the same book id is
                // flagged checked, then the whole list is handed back to the adapter and redrawn.
                // If no id matches, nothing is flagged but the redraw still happens.
                if (presenter.addBookToShelf(listBean)){
                    MyToastUtil.show("《" + listBean.getBookName() + "》" + "已加入书架");
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getBookId().equals(listBean.getBookId())) {
                            mDatas.get(i).setChecked(true);
                            break;
                        }
                    }
                    adapter.setDatas(mDatas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void removeShelf(BookListDetailBean.ListBean data) {
                // Mirrors addShelf: only a successful removal clears the checked flag on the first
                // matching book, and no toast is shown.
                if (presenter.removeShelf(data)) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getBookId().equals(data.getBookId())) {
                            mDatas.get(i).setChecked(false);
                            break;
                        }
                    }
                    adapter.setDatas(mDatas);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        idRv.setLoadingListener(this);
    }

    @Override
    public void initLoad() {
        // 统计code
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOKLIST_DETAIL);

        // Only the list info is requested here; book pages come from getDetailInfo in onRefresh
        // and onLoadMore.
        presenter.getBookListInfo(bookList_id);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_booklist_detail;
    }


    /**
     * mvp回调
     *
     * @param bean 书单子详细
     */
    @Override
    public void setDetailData(BookListDetailBean bean) {
        // Once the received page is the last one, load-more stops. For example, with totalPage 3,
        // the footer is turned off after page 3 arrives.
        if (bean.getTotalPage() == page) {
            idRv.noMoreLoadingWithoutFoot();
        }

        // The cast requires getList() to return an ArrayList. Page 1 replaces mDatas, and later
        // pages are appended to it.
        if (page == 1) {
            mDatas = (ArrayList<BookListDetailBean.ListBean>) bean.getList();
        } else {
            mDatas.addAll(bean.getList());
        }
        // The adapter receives what matchWithShelf returns rather than mDatas directly, so shelf
        // state is applied to every page.
        adapter.setDatas(presenter.matchWithShelf(mDatas));

        idLlLoading.showContent();
    }


    @Override
    public void deleteBookList() {
        // 删除本地收藏
        BookListHelper.getsInstance().removeBookList(bookList_id);
        isCollect = false;
        // The same icon pairing is used in setBookListInfo: collect_on when not collected and
        // collect_off when collected.
        idImgCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_booklist_collect_on));
        MyToastUtil.show("取消收藏");
    }

    @Override
    public void collectBookList() {
        // 收藏
        BookListHelper.getsInstance().saveBookList(bookList_id);
        isCollect = true;
        idImgCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_booklist_collect_off));
        MyToastUtil.show("收藏成功");

    }

    @Override
    public void setBookListInfo(BookListInfoBean data) {
        mData = data;
        // The stored collect state is looked up by the id from the loaded info, not by
        // bookList_id.
        if (BookListHelper.getsInstance().isCollectBookList(data.getId())) {
            isCollect = true;
            idImgCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_booklist_collect_off));
        } else {
            isCollect = false;
            idImgCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_booklist_collect_on));
        }

        idTvName.setText(data.getName());
        idTvSummary.setText(data.getDesc());
        // The format string receives the book count first and the favorite count second.
        String allData = String.format(context.getResources().getString(R.string.find_choice_book_list_data), data.getBookNum(), data.getFavNum());
        idTvData.setText(allData);

        MyGlideLoadUtil.getInstance().glideLoadAvatar(context, "", idImgAvatar);
        idTvAuthor.setText(data.getAuthor());
        idTvLevel.setVisibility(View.GONE);
        idTvCreateTime.setText("创建于" + data.getCreateAt());
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_img_collect, R.id.id_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back: // 返回
                finishThis();
                break;
            case R.id.id_img_collect: // 收藏或取消收藏
                if (isCollect) {
                    deleteBookList();
                } else {
                    collectBookList();
                }
                break;
            case R.id.id_img_share: // 分享
                // Sharing waits for setBookListInfo, since cover, name and description come from
                // mData.
                if (mData != null) {// 数据加载完毕
                    presenter.showShareDialog(this, mData.getCover(), mData.getName(), mData.getDesc());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新匹配书架状态
        if (mDatas!=null&&mDatas.size()>0) {
            // Shelf state may change while another screen is shown, so it is re-applied here
            // whenever at least one book is loaded.
            adapter.setDatas(presenter.matchWithShelf(mDatas));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从详情页返回且结果码为99时重新加载
        if (requestCode == 1 && resultCode == 99) {
            initLoad();
        }
        // The share SDK receives every result, including the one that triggered a reload above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        page = 1; // 回到第一页
        presenter.getDetailInfo(page);
    }

    @Override
    public void onLoadMore() {
        // Incrementing before the request lets setDetailData see the new page. For example, after
        // page 2 has loaded, the next load asks for page 3 and appends it.
        page++;
        presenter.getDetailInfo(page);
    }
}
