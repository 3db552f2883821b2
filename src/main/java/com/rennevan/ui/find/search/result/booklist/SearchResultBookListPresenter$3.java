/*
 * Declares no body of its own, so response conversion comes from JsonCallback; the subclass fixes
 * the type argument to HttpResponse<BookListBean>.
 */
package com.rennevan.ui.find.search.result.booklist;

import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class SearchResultBookListPresenter$3 extends JsonCallback<HttpResponse<BookListBean>> {
  final SearchResultBookListPresenter presenter;

  SearchResultBookListPresenter$3(SearchResultBookListPresenter presenter) {
    this.presenter = presenter;
  }
}
