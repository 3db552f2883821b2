/*
 * Shows hot search words in a list, binding each item's book name into the id_tv_name text of the
 * item_find_search_hot layout.
 */
package com.rennevan.ui.find.search.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotWordsBean, BaseViewHolder> {

    public SearchHotAdapter(@Nullable List<SearchHotWordsBean> data) {
        super(R.layout.item_find_search_hot, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotWordsBean item) {
        helper.setText(R.id.id_tv_name, item.getBookName());
    }

    // At most six hot words are shown
    @Override
    public int getItemCount() {
        // Only the reported count is capped and getData() keeps every entry. With 10 words, rows 0
        // to 5 show the first six and the other four stay unused in the data.
        return getData().size() > 6 ? 6 : getData().size();
    }

}
