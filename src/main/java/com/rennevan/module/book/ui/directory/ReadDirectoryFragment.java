/*
 * Shows the book's table of contents on the reading screen: a header with cover, title, author,
 * update time, status and chapter count, a chapter list, and a vertical seek bar that works as a
 * fast scroller. initData loads the book and a copy of the shared chapter list from BookUtils,
 * removes a leading cover entry and shifts the starting position to match. initView uses that
 * state to fill the header and to select and scroll to the current chapter. initListener needs the
 * adapter that initView creates, so the three must run in that order. The listeners share manager,
 * mTxtChapters and vsbClick with the fragment.
 */
package com.rennevan.module.book.ui.directory;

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
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页书籍目录
 */

public class ReadDirectoryFragment extends BaseMvpFragment {
    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;

    /**
     * Shared with the scroll and slide listeners, which read visible positions and scroll the list
     * through it.
     */
    LinearLayoutManager manager;
    private boolean isLocal;
    private CollBookBean collBookBean;
    private String status = "";
    private boolean isDown;
    /**
     * True while the user drags the seek bar. The slide listener sets and clears it, and the
     * scroll listener checks it so the bar and the list do not drive each other.
     */
    boolean vsbClick;

    /**
     * The fragment's own list of chapters without a leading cover entry. It is handed to the
     * adapter by reference, so it is refilled in place rather than replaced.
     */
    List<TxtChapter> mTxtChapters;
    private ReadCategoryAdapter mCategoryAdapter;

    /**
     * Index of the current chapter in mTxtChapters, after the cover shift.
     */
    private int pos;
    private boolean hasCover;

    OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Only whether notch is positive is stored; e.g. 0 or -1 hides the notch spacer and 24 shows
     * it.
     */
    public static ReadDirectoryFragment newInstance(String bookId, int pos, int notch, boolean hasCover) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putInt("pos", pos);
        bundle.putBoolean("notch", notch > 0);
        bundle.putBoolean("hasCover", hasCover);
        ReadDirectoryFragment fragment = new ReadDirectoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getBookId() {
        return getArguments().getString("bookId");
    }

    private int getPos() {
        return getArguments().getInt("pos", 0);
    }

    private boolean getNotch() {
        return getArguments().getBoolean("notch", false);
    }

    private boolean hasCover() {
        return getArguments().getBoolean("hasCover", false);
    }

    public interface OnClickListener {
        void onDirectoryClick(int position);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_directory_new;
    }

    @Override
    public void initData() {
        collBookBean = BookUtils.getInstance().getBook(getBookId());
        isLocal = collBookBean.isLocal();
        int isOver = collBookBean.getIsover();
        pos = getPos();
        hasCover = hasCover();

        // The list is copied so that removing the cover entry below does not change the shared
        // list in BookUtils.
        mTxtChapters = new ArrayList<>(BookUtils.getInstance().getmTxtChapters());
        if (!mTxtChapters.isEmpty() && mTxtChapters.get(0).isCover()) {
            mTxtChapters.remove(0);
        }
        // When hasCover is set, the incoming position counts the cover row, so it is moved down by
        // one; e.g. 5 becomes 4, and 0 would become -1, which is clamped to 0.
        if (hasCover) {
            pos--;
            if (pos < 0) {
                pos = 0;
            }
        }

        // Only non-local books get a status label, and local books keep the empty default. isOver
        // equal to 1 picks the first label; any other value picks the second.
        if (!isLocal) {
            if (isOver == 1) {
                status = "完结";
            } else {
                status = "连载";
            }
        }

        // The list starts in the down sort direction, matching the icon's down drawable, and the
        // seek bar starts with no drag in progress.
        isDown = true;
        vsbClick = false;
    }

    @Override
    public void initView() {
        setNightMode();
        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }
        idTvName.setText(collBookBean.getTitle());
        idTvAuthor.setText(collBookBean.getAuthor());
        // getUpdateTime must hold a decimal number string, because Long.parseLong throws
        // NumberFormatException otherwise.
        idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(Long.parseLong(collBookBean.getUpdateTime()))+" · "+collBookBean.getLastChapter());
        // Local books use a bundled drawable for both the header cover and the seek-bar thumb.
        // Remote books load the cover twice: once into the header image and once as a bitmap that
        // ReadDirectoryFragment$1 sets as the thumb.
        if (isLocal) {
            idImgCover.setImageResource(R.drawable.icon_book_local);
            idVsb.setThumb(R.drawable.icon_book_local);
        } else {
            BookGlideLoadUtil.getInstance().glideLoad(mContext, collBookBean.getCover(), idImgCover, collBookBean.getTitle(), collBookBean.getAuthor());
            //加载封面图片作为滑块
            Glide.with(this)
                    .asBitmap()
                    .load(StringUtils.imgUrlConvert(collBookBean.getCover()))
                    .into(new ReadDirectoryFragment$1(this));
        }
        idTvStatus.setText(status);
        idTvNum.setText("共" + mTxtChapters.size() + "章");
        manager = new LinearLayoutManager(mContext);
        idRv.setLayoutManager(manager);
        // BookReadActivity.instance must already exist here, because its map is read and passed to
        // the adapter.
        mCategoryAdapter = new ReadCategoryAdapter(mContext, mTxtChapters, BookReadActivity.instance.map);
        idRv.setAdapter(mCategoryAdapter);

        // The list scrolls to four rows above the current chapter so that chapter is not pinned at
        // the top; e.g. pos 10 scrolls to row 6, and pos 2 to row 0. With no chapters, the seek
        // bar is made unclickable and nothing is scrolled.
        if (mTxtChapters.size() > 0) {
            setCategorySelect(pos);
            int p = (pos - 4) > 0 ? (pos - 4) : 0;
            manager.scrollToPositionWithOffset(p, 0);
            manager.setStackFromEnd(true);
            idVsb.setProgress(pos);
            idVsb.setMaxProgress(mTxtChapters.size());
            idVsb.setClickable(true);
        } else {
            idVsb.setClickable(false);
        }
    }

    @Override
    public void initLoad() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initListener() {
        mCategoryAdapter.setOnItemClickListener(new ReadDirectoryFragment$2(this));
        idRv.addOnScrollListener(new ReadDirectoryFragment$3(this));

        idVsb.setOnSlideChangeListener(new ReadDirectoryFragment$4(this));
    }

    @OnClick({R.id.id_img_sort, R.id.id_ll_vsb})
    public void onViewClicked(View view) {
        // Both bound views send their clicks here, and only the sort icon's id has a case. Each
        // click flips isDown, swaps the arrow icon and asks the adapter to change its order.
        switch (view.getId()) {
            case R.id.id_img_sort:
                if (isDown) {
                    isDown = false;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_directory_up));
                } else {
                    isDown = true;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_directory_down));
                }
                mCategoryAdapter.setListSort();
                break;
        }
    }

    /**
     * Public so the host can call it again when night mode changes; the mask view is laid over the
     * directory.
     */
    public void setNightMode() {
        if (ReadSettingManager.getInstance().isNightMode()) {
            idTvNightMask.setVisibility(View.VISIBLE);
        } else {
            idTvNightMask.setVisibility(View.GONE);
        }
    }

    /**
     * Refills mTxtChapters in place from BookUtils so the adapter keeps the same list, then
     * repeats initView's cover shift, selection, scrolling and seek-bar update for the new
     * position. It needs initView to have run first, since it uses mCategoryAdapter, manager and
     * idVsb.
     */
    public void setPos(int pos) {
        if (mTxtChapters != null) {
            mTxtChapters.clear();
            mTxtChapters.addAll(BookUtils.getInstance().getmTxtChapters());
        } else {
            mTxtChapters = new ArrayList<>(BookUtils.getInstance().getmTxtChapters());
        }
        if (!mTxtChapters.isEmpty() && mTxtChapters.get(0).isCover()) {
            mTxtChapters.remove(0);
        }
        mCategoryAdapter.notifyDataSetChanged();
        this.pos = pos;
        if (hasCover) {
            this.pos--;
            if (this.pos < 0) {
                this.pos = 0;
            }
        }
        setCategorySelect(this.pos);
        int p = (this.pos - 4) > 0 ? (this.pos - 4) : 0;
        manager.scrollToPositionWithOffset(p, 0);
        manager.setStackFromEnd(true);
        idVsb.setProgress(this.pos);
        idVsb.setMaxProgress(mTxtChapters.size());
    }

    /**
     * Marks only the chapter at pos as selected and clears every other one. A pos outside the list
     * leaves none selected. The adapter's map is refreshed before the redraw.
     */
    private void setCategorySelect(int pos) {
        mCategoryAdapter.setMap(BookReadActivity.instance.map);
        for (int i = 0; i < mTxtChapters.size(); i++) {
            TxtChapter chapter = mTxtChapters.get(i);
            if (i == pos) {
                chapter.setSelect(true);
            } else {
                chapter.setSelect(false);
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an index in the shared BookUtils list, not in mTxtChapters, so a cover entry is
     * counted; e.g. with a cover at index 0, the chapter shown in row 3 returns 4. Local books are
     * matched by sort and others by chapter id. If nothing matches, 0 is returned.
     */
    final int getListPosition(String chapterId, int sort) {
        int position = 0;
        List<TxtChapter> chapters = BookUtils.getInstance().getmTxtChapters();
        for (int i = 0; i < chapters.size(); i++) {
            // Index 0 is skipped only when it is the cover entry.
            if (i == 0 && chapters.get(0).isCover()) {
                continue;
            }
            TxtChapter chapter = chapters.get(i);
            if (isLocal) {
                if (chapter.getSort() == sort) {
                    position = i;
                    break;
                }
            } else {
                if (chapter.getChapterId().equals(chapterId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }
}
