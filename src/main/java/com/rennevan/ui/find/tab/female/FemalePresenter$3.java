/*
 * JsonConvert fixed to ChoiceFemaleAllBean with no added behavior. getFemaleAll installs it as the
 * request's converter, which turns the response into that bean.
 */
package com.rennevan.ui.find.tab.female;

import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.utils.okgo.converter.JsonConvert;

public class FemalePresenter$3 extends JsonConvert<ChoiceFemaleAllBean> {


  final FemalePresenter presenter;

  FemalePresenter$3(final FemalePresenter presenter) {
    super();
    this.presenter = presenter;
  }
}
