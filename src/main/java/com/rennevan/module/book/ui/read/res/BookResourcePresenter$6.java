/*
 * Converter for the catalogue request; building the ChapterResultBean is left to JsonConvert, and
 * the stored presenter is not used.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.okgo.converter.JsonConvert;

public class BookResourcePresenter$6 extends JsonConvert<ChapterResultBean> {
    final BookResourcePresenter presenter;

    BookResourcePresenter$6(BookResourcePresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
