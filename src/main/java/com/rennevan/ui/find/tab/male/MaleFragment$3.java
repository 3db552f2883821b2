/*
 * Adapter that XBanner calls for each page: it casts the page model to ChoiceBannerBean and has
 * Glide load that bean's getXBannerUrl image into the page view's ImageView with id tv, using the
 * fragment's activity as Glide's context.
 */
package com.rennevan.ui.find.tab.male;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 加载图片
 */
public class MaleFragment$3 implements XBanner.XBannerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  final MaleFragment fragment;

  MaleFragment$3(MaleFragment fragment) {
    this.fragment = fragment;
  }

  public void loadBanner(XBanner banner, Object model, View view, int position) {
    if (PatchProxy.proxy(new Object[]{banner, model, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1950, new Class[]{XBanner.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The model must be a ChoiceBannerBean, which holds as long as setBannerDatas is what supplies
    // the banner list.
    ImageView imageView = (ImageView)view.findViewById(R.id.tv);
    Glide.with(this.fragment.activity).load(((ChoiceBannerBean) model).getXBannerUrl()).into(imageView);
  }
}
