/*
 * Acts as the converter for getResourceList's request; all conversion comes from JsonCallback, and
 * the stored presenter is not read here.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

import java.util.List;

public class BookResourcePresenter$3 extends JsonCallback<HttpResponse<List<SourceBean>>> {
    final BookResourcePresenter presenter;

    BookResourcePresenter$3(BookResourcePresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
