/*
 * Shows a book's table of contents: a header with cover, title, author, update time, status and
 * chapter count, a RecyclerView of chapters and a vertical seek bar for fast scrolling. The book
 * comes from CollBookHelper, else from BookUtils, with isDatabase recording which. Chapters reach
 * bookChapterList from the book's stored list in initLoad, from the presenter's result in
 * setDirectoryData, or from the database read started by getBookChapters. The helper classes
 * DetailDirectoryFragment$1 to $6 use the package-private fields, with vsbClick shared by the seek
 * bar and scroll listeners. initData must precede initView, which must precede initListener, since
 * each uses what the previous one creates.
 */
package com.rennevan.ui.find.detail.directory;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 书籍目录
 */

public class DetailDirectoryFragment extends BaseMvpFragment<DetailDirectoryView, DetailDirectoryPresenter> implements DetailDirectoryView {

    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;

    private String bookId;
    /**
     * Handed to the adapter and written by the helper classes; created in initData and later
     * cleared, not replaced, by open.
     */
    List <BookChapterBean> bookChapterList;  //书籍目录
    DetailDirectoryAdapter adapter;//书籍目录适配器
    /**
     * True means the down icon is shown; starts true and flips on each tap of the sort icon.
     */
    private boolean isDown;             //排序状态
    LinearLayoutManager manager;        //布局管理器
    private String siteId;              //目录来源
    /**
     * True only while a seek bar drag is allowed to scroll the list; the scroll listener stops
     * moving the bar while it is set.
     */
    boolean vsbClick;                //是否点击拖动
    /**
     * True when the book was found by CollBookHelper; initLoad uses the book's stored chapter list
     * only in that case.
     */
    private boolean isDatabase;             //是否数据库有书籍

    private CollBookBean mCollBookBean; //书籍信息

    private int isOver = 0;             //是否完结 0：连载 1：完结
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May stay null; chapter taps then only clear clickEnabled.
     */
    OnClickListener mOnClickListener;

    /**
     * Stores the book id and reduces notchValue to a flag: any value above zero gives true, so 0
     * or -1 give false.
     */
    public static DetailDirectoryFragment newInstance(String bookId, int notchValue) {
        // When a patch registered in changeQuickRedirect handles the call, PatchProxy reports
        // isSupported and its result replaces this method's body; the other guarded methods here
        // follow the same pattern.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bookId, new Integer(notchValue)}, null,
                changeQuickRedirect, true, 1512, new Class[]{String.class, int.class}, DetailDirectoryFragment.class);
        if (patchProxyResult.isSupported) {
            return (DetailDirectoryFragment) patchProxyResult.result;
        }
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putBoolean("notch", notchValue > 0);
        DetailDirectoryFragment fragment = new DetailDirectoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    final String getBookId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 1513, new Class[]{},
                String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Expects arguments set by newInstance; they are read on each call, so this keeps
        // returning the first book id even after open changes the bookId field.
        return getArguments().getString("bookId");
    }

    private boolean getNotch() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 1514, new
                        Class[]{}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return getArguments().getBoolean("notch", false);
    }

    @Override
    public DetailDirectoryPresenter initPresenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 1515, new
                        Class[]{}, DetailDirectoryPresenter.class);
        if (patchProxyResult.isSupported) {
            return (DetailDirectoryPresenter) patchProxyResult.result;
        }
        return new DetailDirectoryPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1516, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        isOver = 0;
        // The book is looked up in the local collection first; if absent, BookUtils supplies it
        // and isDatabase is false, which later sends initLoad to the presenter.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(getBookId());
        if (mCollBookBean == null) {
            isDatabase = false;
            mCollBookBean = BookUtils.getInstance().getBook(getBookId());
        } else {
            isDatabase = true;
        }
        isOver = mCollBookBean.getIsover();

        bookId = getBookId();
        siteId = mCollBookBean.getSiteId();
        // The list must exist before initView builds the adapter from it and before the
        // asynchronous read below writes into it.
        bookChapterList = new ArrayList<>();
        isDown = true;
        vsbClick = false;
        getBookChapters();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1517, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        presenter.init(context, this);

        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }

        BookGlideLoadUtil.getInstance().glideLoad(context, mCollBookBean.getCover(), idImgCover, mCollBookBean.getTitle(), mCollBookBean.getAuthor());
        idTvName.setText(mCollBookBean.getTitle());
        idTvAuthor.setText(mCollBookBean.getAuthor());
        // The stored update time must be a numeric string, since Long.parseLong throws
        // NumberFormatException otherwise; the line reads as the formatted time, a middle dot,
        // then the latest chapter name.
        idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(Long.parseLong(mCollBookBean.getUpdateTime())) + "·" + mCollBookBean.getLastChapter());
        // open calls this method again, so a new layout manager and adapter replace the old ones,
        // which is why initListener must run after it.
        manager = new LinearLayoutManager(context);
        idRv.setLayoutManager(manager);
        adapter = new DetailDirectoryAdapter(context, bookChapterList);
        idRv.setAdapter(adapter);
        idVsb.setProgress(0);
        // The cover bitmap is handed to DetailDirectoryFragment$1, which sets it as the seek bar
        // thumb once decoded.
        Glide.with(this).asBitmap().load(StringUtils.imgUrlConvert(mCollBookBean.getCover())).into(new DetailDirectoryFragment$1(this));
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1518, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        adapter.setOnItemClickListener(new DetailDirectoryFragment$2(this));
        // open runs initListener again, so old scroll listeners are removed first to keep only one
        // DetailDirectoryFragment$3 attached.
        idRv.clearOnScrollListeners();
        idRv.addOnScrollListener(new DetailDirectoryFragment$3(this));
        idVsb.setOnSlideChangeListener(new DetailDirectoryFragment$4(this));
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1519, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The stored chapters are used only for a database book with a non-empty list; otherwise
        // the directory is requested from the presenter with bookId and siteId.
        if (mCollBookBean.getBookChaptersList() != null && isDatabase && mCollBookBean.getBookChaptersList().size() > 0) {
            bookChapterList.addAll(mCollBookBean.getBookChaptersList());
            adapter.notifyDataSetChanged();

            if (bookChapterList.size() > 0) {
                // The bar's maximum equals the chapter count, e.g. 250 chapters give 250.
                idVsb.setMaxProgress(bookChapterList.size());
                idVsb.setClickable(true);
            } else {
                Logger.d("目录为空");
                idVsb.setMaxProgress(0);
                idVsb.setClickable(false);
            }

            // isOver 1 shows 完结 and any other value, including 0, shows 连载; the count text is 共,
            // the list size, then 章, e.g. 共250章.
            if (isOver == 1) {
                idTvStatus.setText("完结");
            } else {
                idTvStatus.setText("连载");
            }
            idTvNum.setText("共" + bookChapterList.size() + "章");
        } else {
            presenter.getDirectory(bookId, siteId);
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_directory_new;
    }

    @OnClick({R.id.id_img_sort, R.id.id_tv_notch})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1522, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only id_img_sort has a case, so a click on id_tv_notch does nothing here; each sort tap
        // flips isDown, shows the up icon when it becomes false and the down icon when it becomes
        // true, then calls adapter.setListSort.
        switch (view.getId()) {
            case R.id.id_img_sort:
                if (isDown) {
                    isDown = false;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_directory_up));
                } else {
                    isDown = true;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_directory_down));
                }
                adapter.setListSort();
                break;
        }
    }

    @Override
    public void setDirectoryData(ChapterBean chapter) {
        if (PatchProxy.proxy(new Object[]{chapter}, this, changeQuickRedirect, false, 1520, new Class[]{ChapterBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the seek bar is not bound, so a result arriving without a bound view
        // changes nothing.
        if (idVsb == null) {
            return;
        }
        // A null list from the presenter leaves the chapters, count and status unchanged.
        if (chapter.getList() != null) {
            for (ChapterBean.ListBean bean : chapter.getList()) {
                BookChapterBean book = new BookChapterBean();
                book.setBookId(String.valueOf(bookId));
                book.setName(bean.getName());
                book.setSiteId(String.valueOf(chapter.getSiteId()));
                book.setChapterId(bean.getUrl());
                book.setSiteKey(chapter.getSiteId());
                // The chapter URL is the template from getChapter with [chapterid] replaced by the
                // entry's url, e.g. template a/[chapterid].html and url 7 give a/7.html; the same
                // url is also kept as the chapter id.
                book.setUrl(chapter.getChapter().replace("[chapterid]", bean.getUrl()));
                // Entries are appended to whatever the list already holds; open clears it before a
                // new load.
                bookChapterList.add(book);
            }
            adapter.notifyDataSetChanged();
            if (bookChapterList.size() > 0) {
                idVsb.setMaxProgress(bookChapterList.size());
                idVsb.setClickable(true);
            } else {
                Logger.d("目录为空");
                idVsb.setMaxProgress(0);
                idVsb.setClickable(false);
            }

            if (isOver == 1) {
                idTvStatus.setText("完结");
            } else {
                idTvStatus.setText("连载");
            }
            idTvNum.setText("共" + bookChapterList.size() + "章");
        }
    }

    /**
     * Switches the directory to newBookId: a different id reloads the book and rebuilds the view,
     * listeners and load, while the same id keeps the current book and refills the list from
     * BookUtils.getDir.
     */
    public void open(String newBookId) {
        if (PatchProxy.proxy(new Object[]{newBookId}, this, changeQuickRedirect, false, 1521, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!bookId.equals(newBookId)) {
            bookId = newBookId;
            mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
            if (mCollBookBean == null) {
                isDatabase = false;
                mCollBookBean = BookUtils.getInstance().getBook(newBookId);
            } else {
                isDatabase = true;
            }
            isOver = mCollBookBean.getIsover();
            siteId = mCollBookBean.getSiteId();
            // Cleared before initView so the new adapter and initLoad start from an empty list.
            bookChapterList.clear();

            isDown = true;
            idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_directory_down));
            vsbClick = false;

            initView();
            initListener();
            initLoad();
        } else {
            // For the same id the current book is kept when present and isDatabase becomes true;
            // BookUtils is asked only when no book is held.
            if (mCollBookBean == null) {
                isDatabase = false;
                mCollBookBean = BookUtils.getInstance().getBook(newBookId);
            } else {
                isDatabase = true;
            }
            isOver = mCollBookBean.getIsover();
            siteId = mCollBookBean.getSiteId();
            bookChapterList.clear();
            isDown = true;
            idImgSort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_novel_directory_down));
            vsbClick = false;

            bookChapterList.addAll(BookUtils.getInstance().getDir());
            adapter.notifyDataSetChanged();

            // Only the maximum is updated here; clickability stays as previously set.
            idVsb.setMaxProgress(bookChapterList.size());

            if (isOver == 1) {
                idTvStatus.setText("完结");
            } else {
                idTvStatus.setText("连载");
            }
            idTvNum.setText("共" + bookChapterList.size() + "章");
        }
    }

    private void getBookChapters() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1523, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The database read runs on the io scheduler and its result is delivered on the main
        // thread, where DetailDirectoryFragment$5 updates the list and adapter.
        Observable
                .create(new DetailDirectoryFragment$6(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailDirectoryFragment$5(this));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1524, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Re-enables chapter taps after DetailDirectoryFragment$2 cleared clickEnabled, so
        // returning to this screen allows one more tap.
        clickEnabled = true;
    }

    boolean clickEnabled = true;
    public interface OnClickListener {
        /**
         * Receives the id that the adapter passes for the tapped chapter.
         */
        void onDirectoryClick(String chapterId);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
