/*
 * JsonConvert subclass bound to ChoiceMaleAllBean, used as the converter for the all-sections
 * request.
 */
package com.rennevan.ui.find.tab.male;

import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.utils.okgo.converter.JsonConvert;

public class MalePresenter$3 extends JsonConvert<ChoiceMaleAllBean> {
  final MalePresenter presenter;

  MalePresenter$3(MalePresenter presenter) {
    this.presenter = presenter;
  }
}
