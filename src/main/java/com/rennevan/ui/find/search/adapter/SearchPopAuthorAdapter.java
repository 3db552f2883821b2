package com.rennevan.ui.find.search.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;

import java.util.List;

/**
 * Author rows of the search pop-up and of the search-result header, with the keyword coloured.
 */
public class SearchPopAuthorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String search;
    private int color;

    public SearchPopAuthorAdapter(List<String> data) {
        super(R.layout.item_find_search_hot, data);
    }

    /** Keyword to colour in each row, and the colour resource for it. */
    public void setSearch(String search, @ColorRes int color) {
        this.search = search;
        this.color = color;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.id_tv_name, highlight(mContext, "作者：" + item, search, color));
    }

    /** The text with every occurrence of key in the colour resource color. */
    static CharSequence highlight(Context context, String text, String key, @ColorRes int color) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (key == null || key.isEmpty() || color == 0) {
            return span;
        }
        int c = ContextCompat.getColor(context, color);
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(c), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
