/*
 * Handles taps on banner pages by reading type, data and title from the tapped ChoiceBannerBean
 * and starting the matching activity from the fragment's activity. Types 1, 2 and 3 open novel
 * detail, book-list detail or a web page; any other type builds the Intent but starts nothing.
 */
package com.rennevan.ui.find.tab.male;

import android.content.Intent;
import android.view.View;

import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 轮播图跳转
 */
public class MaleFragment$4 implements XBanner.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  final MaleFragment fragment;

  MaleFragment$4(MaleFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(XBanner banner, Object model, View view, int position) {
    // When a Robust patch handles this call, it replaces the body below.
    if (PatchProxy.proxy(new Object[]{banner, model, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 1951, new Class[]{XBanner.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    ChoiceBannerBean bannerModel = (ChoiceBannerBean) model;
    int type = bannerModel.getType();
    String data = bannerModel.getData();
    String title = bannerModel.getTitle();
    // One Intent serves all branches; the extra keys bookId, booklist_id, url and title are the
    // names under which each target receives the value, and only the web page also gets the banner
    // title.
    Intent intent = new Intent();
    if (type == 1) {            // 类型为novel ,data=>bookId
      intent.setClass(this.fragment.activity, NovelDetailActivity.class);
      intent.putExtra("bookId", data);
      this.fragment.activity.startActivity(intent);
    } else if (type == 2) {    // 类型为书单 data=>bookListId
      intent.setClass(this.fragment.activity, BookListDetailActivity.class);
      intent.putExtra("booklist_id", data);
      this.fragment.activity.startActivity(intent);
    } else if (type == 3) {    // 类型为网页，使用webView data=>url
      intent.setClass(this.fragment.activity, WebViewActivity.class);
      intent.putExtra("url", data);
      intent.putExtra("title", title);
      this.fragment.activity.startActivity(intent);
    }
  }
}
