/*
 * Drives the search screen's suggestion panel and its search history. init takes the activity's
 * views, builds one adapter per list and attaches click handlers. getSearchPopDatas shows the
 * panel, fetches matches for a keyword on an IO thread and fills the author, category and book
 * lists through setSearchPopData. Clicking a suggestion opens the matching screen, and book clicks
 * add to a history stored in AppHelper as one "####"-joined string. init must run first, since the
 * request, display and click paths all use the views, adapters and lists it sets.
 */
package com.rennevan.ui.find.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.adapter.SearchPopAuthorAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopBookAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopCategoryAdapter;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchPresenter extends BasePresenter<SearchView> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SearchView mView;

  /**
   * Package-visible, so the click handlers in SearchPresenter$1 to $3 can start activities with
   * it.
   */
  Context mContext;

  private SearchPopAuthorAdapter authorAdapter;

  private SearchPopCategoryAdapter categoryAdapter;

  private SearchPopBookAdapter bookAdapter;

  /**
   * Package-visible; setSearchPopData fills it and SearchPresenter$1 reads it by click position.
   */
  List<String> authorList;

  /**
   * Package-visible; setSearchPopData fills it and SearchPresenter$2 reads it by click position.
   */
  List<BookSearchMatchBean.BooksBean> categoryList;

  /**
   * Search terms, newest first. initHistory reloads the list from storage, and addHistory calls
   * initHistory each time.
   */
  private List<String> historyList;

  private RecyclerView idRvPopAuthor;

  private RecyclerView idRvPopCategory;

  private RecyclerView idRvPopBook;

  private LinearLayout idLlPop;

  private TextView idTvSearchPop;

  public void init(Context context, SearchView searchView, RecyclerView popAuthorView,
      RecyclerView popCategoryView, RecyclerView popBookView, LinearLayout popLayout,
      TextView searchPopText) {
    if (PatchProxy.proxy(new Object[]{context, searchView, popAuthorView, popCategoryView, popBookView, popLayout, searchPopText}, this, changeQuickRedirect, false, 1553, new Class[]{Context.class, SearchView.class, RecyclerView.class, RecyclerView.class, RecyclerView.class, LinearLayout.class, TextView.class}, Void.TYPE).isSupported) {
      return;
    }
    mContext = context;
    mView = searchView;
    idRvPopAuthor = popAuthorView;
    idRvPopCategory = popCategoryView;
    idRvPopBook = popBookView;
    idLlPop = popLayout;
    idTvSearchPop = searchPopText;
    // The lists are created once here and afterwards only cleared and refilled, so the click
    // handlers always see the current contents.
    authorList = new ArrayList<>();
    categoryList = new ArrayList<>();
    // initPopRv must run before initListener, which sets listeners on the adapters that initPopRv
    // creates.
    initPopRv();
    initListener();
    initHistory();
  }

  private void initPopRv() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1554, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Nested scrolling is disabled on each list so that it does not scroll independently of its
    // container.
    idRvPopAuthor.setNestedScrollingEnabled(false);
    idRvPopAuthor.setLayoutManager(new LinearLayoutManager(mContext));
    authorAdapter = new SearchPopAuthorAdapter(new ArrayList());
    idRvPopAuthor.setAdapter(authorAdapter);
    idRvPopCategory.setNestedScrollingEnabled(false);
    idRvPopCategory.setLayoutManager(new LinearLayoutManager(mContext));
    categoryAdapter = new SearchPopCategoryAdapter(new ArrayList());
    idRvPopCategory.setAdapter(categoryAdapter);
    idRvPopBook.setNestedScrollingEnabled(false);
    idRvPopBook.setLayoutManager(new LinearLayoutManager(mContext));
    bookAdapter = new SearchPopBookAdapter(mContext, new ArrayList());
    idRvPopBook.setAdapter(bookAdapter);
  }

  private void initListener() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1555, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    authorAdapter.setOnItemClickListener(new SearchPresenter$1(this));
    categoryAdapter.setOnItemClickListener(new SearchPresenter$2(this));
    bookAdapter.setOnItemClickListener(new SearchPresenter$3(this));
  }

  public void clearSearchPopData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1556, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Only the book list is emptied; the author and category lists keep their rows until the next
    // setSearchPopData.
    bookAdapter.clearDatas();
  }

  public void getSearchPopDatas(String keyword) {
    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1557, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The panel is shown before the request returns, so the previous results stay visible until
    // onNext replaces them.
    idLlPop.setVisibility(View.VISIBLE);

    String tipStr = "以\"" + keyword + "\"为关键词搜索";
    SpannableString spannableString = new SpannableString(tipStr);
    // The prefix before the keyword is two characters, a character and a quote mark, so the span
    // [2, length + 2) covers just the keyword. For "abc" the span is [2, 5). keyword must not be
    // null, since its length is read.
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorTextTheme)), 2, keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    idTvSearchPop.setText(spannableString);

    // TreeMap keeps the parameters sorted by key, and OkGoUtil converts the map into request
    // params.
    Map params = new TreeMap<>();
    params.put("keyword", keyword);

    // A GET request to Urls.SEARCH_MATCH that carries the shared headers from OkGoUtil.
    GetRequest getRequest = (GetRequest) ((GetRequest) OkGo.get(Urls.SEARCH_MATCH).headers(OkGoUtil.getHttpHeaders()))
            .params(OkGoUtil.getHttpParams(params));

    ((Observable) ((GetRequest) getRequest.converter(new SearchPresenter$6(this)))
    .adapt(new ObservableResponse())).subscribeOn(Schedulers.io())
    .doOnSubscribe(new SearchPresenter$5(this)).observeOn(AndroidSchedulers.mainThread())
    .subscribe(new SearchPresenter$4(this, keyword));
  }

  final void setSearchPopData(BookSearchMatchBean bookSearchMatchBean, String str) {
    if (PatchProxy.proxy(new Object[]{bookSearchMatchBean, str}, this, changeQuickRedirect, false, 1558, new Class[]{BookSearchMatchBean.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The author is a single string, so authorList holds zero or one item, and an empty string
    // hides the author list.
    authorList.clear();
    if (!bookSearchMatchBean.getAuthor().isEmpty()) {
      authorList.add(bookSearchMatchBean.getAuthor());
    }
    if (authorList == null || authorList.size() <= 0) {
      idRvPopAuthor.setVisibility(View.GONE);
    } else {
      idRvPopAuthor.setVisibility(View.VISIBLE);
      authorAdapter.setSearch(str, R.color.colorTextTheme);
      authorAdapter.replaceData(authorList);
    }
    categoryList.clear();
    // The bean's categories are copied into categoryList, which the click handling then indexes by
    // position.
    categoryList.addAll(bookSearchMatchBean.getCategory());
    if (categoryList == null || categoryList.size() <= 0) {
      idRvPopCategory.setVisibility(View.GONE);
    } else {
      idRvPopCategory.setVisibility(View.VISIBLE);
      categoryAdapter.setSearch(str, R.color.colorTextTheme);
      categoryAdapter.replaceData(categoryList);
    }
    List<BookSearchMatchBean.BooksBean> books = bookSearchMatchBean.getBooks();
    // With no books, the adapter keeps what it showed before; clearSearchPopData is the call that
    // empties it.
    if (books != null && books.size() > 0) {
      bookAdapter.setDatas(books, str);
    }
  }

  public void initHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1559, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // A fresh list is made on each call, so rereading discards any in-memory entries that were not
    // saved.
    historyList = new ArrayList();
    String searchHistory = AppHelper.getInstance().getSearchHistory();
    if (!MyValidator.isEmpty(searchHistory)) {
      // The history is stored as one string, so "a####b" splits into [a, b].
      List<String> asList = Arrays.asList(searchHistory.split("####"));
      historyList.clear();
      historyList.addAll(asList);
    }
  }

  public void addHistory(String str) {
    if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1560, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The main fragment keeps the same stored history, so it is read again before adding.
    initHistory();
    // A term that is already present stays where it is, and nothing is saved.
    boolean found = false;
    if (historyList.size() > 0) {
      int i = 0;
      while (i < historyList.size()) {
        if (str.equals(historyList.get(i))) {
          found = true;
          break;
        }
        i++;
      }
    }
    if (!found) {
      // Only one entry, the oldest at the end, is dropped before the insert. With a limit of 3 and
      // [a, b, c], adding d gives [d, a, b].
      if (historyList.size() >= Constants.SP_HISTORY_NUM) {
        historyList.remove(historyList.size() - 1);
      }
      historyList.add(0, str);
      saveHistory();
    }
  }

  private void saveHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1561, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Joins the entries with the separator and no trailing one, so [d, a, b] becomes "d####a####b"
    // and an empty list stores an empty string.
    String str = "";
    for (int i = 0; i < historyList.size(); i++) {
      str = str + historyList.get(i);
      if (i < historyList.size() - 1) {
        str = str + "####";
      }
    }
    AppHelper.getInstance().setSearchHistory(str);
  }
}
