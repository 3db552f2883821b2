/*
 * Typed JsonCallback used as the converter for the author book request, with the response type
 * HttpResponse of a list of AuthorBookBean; it adds no behaviour of its own.
 */
package com.rennevan.ui.find.search.result.author;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

import java.util.List;

public class SearchAuthorPresenter$3 extends JsonCallback<HttpResponse<List<AuthorBookBean>>> {
  final SearchAuthorPresenter presenter;

  SearchAuthorPresenter$3(SearchAuthorPresenter presenter) {
    this.presenter = presenter;
  }
}
