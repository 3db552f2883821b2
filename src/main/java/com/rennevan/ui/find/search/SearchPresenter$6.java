/*
 * Converter given to the suggestion GET request, so OkGo parses the response through JsonCallback
 * into HttpResponse<BookSearchMatchBean>; it adds no behaviour of its own.
 */
package com.rennevan.ui.find.search;

import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class SearchPresenter$6 extends JsonCallback<HttpResponse<BookSearchMatchBean>> {

  final SearchPresenter presenter;

  SearchPresenter$6(SearchPresenter presenter) {
    this.presenter = presenter;
  }
}
