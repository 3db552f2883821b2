/*
 * Click handler for one search-result row. It opens the book list detail screen for the book list
 * captured when the row was bound, and passes that list's id as an extra. When a loaded Robust
 * patch reports that it handled the click, the body is skipped.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.content.Intent;
import android.view.View;

import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookListAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchResultBookListAdapter adapter;
    final BookListBean.Booklist booklist;

    SearchResultBookListAdapter$1(SearchResultBookListAdapter adapter, BookListBean.Booklist booklist) {
        this.adapter = adapter;
        this.booklist = booklist;

    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.proxy(new Object[] {
            view
        }, this, changeQuickRedirect, false, 1720, new Class[] {
            View.class
        }, Void.TYPE).isSupported)
        {
            return;
        } else
        {
            Intent intent = new Intent(adapter.mContext, BookListDetailActivity.class);
            // The extra key is the contract with the detail screen, so renaming it on only one
            // side breaks the lookup.
            intent.putExtra("booklist_id", booklist.getId());
            adapter.mContext.startActivity(intent);
            return;
        }
    }
}
