/*
 * JsonCallback subclass typed to HttpResponse<ChapterBean>, passed as the converter in
 * getDirectory; it overrides nothing.
 */
package com.rennevan.ui.find.detail.directory;

import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;

public class DetailDirectoryPresenter$3 extends JsonCallback<HttpResponse<ChapterBean>> {

  final DetailDirectoryPresenter presenter;

  DetailDirectoryPresenter$3(DetailDirectoryPresenter presenter) {
    super();
    this.presenter = presenter;
  }
}
