/*
 * Shows each category suggestion as its name v after a fixed prefix, with the keyword coloured by
 * SearchPopAuthorAdapter.highlight. setSearch sets both the keyword and the colour, then rebinds
 * every row. Until setSearch is called, color is 0, so no colouring is applied.
 */
package com.rennevan.ui.find.search.adapter;

import android.support.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;

import java.util.List;

/**
 * Category rows (k = category key, v = name) of the search pop-up, with the keyword coloured.
 */
public class SearchPopCategoryAdapter extends BaseQuickAdapter<BookSearchMatchBean.BooksBean, BaseViewHolder> {

    private String search;
    private int color;

    public SearchPopCategoryAdapter(List<BookSearchMatchBean.BooksBean> data) {
        super(R.layout.item_find_search_hot, data);
    }

    public void setSearch(String search, @ColorRes int color) {
        this.search = search;
        this.color = color;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSearchMatchBean.BooksBean item) {
        // The prefix is part of the text that is searched, so a keyword that matches prefix
        // characters is coloured there too; a null v shows as the text "null".
        helper.setText(R.id.id_tv_name, SearchPopAuthorAdapter.highlight(mContext, "分类：" + item.getV(), search, color));
    }
}
