/*
 * Hosts the search-result screen with two tabs, books and book lists, each shown as a child
 * fragment in R.id.id_fl_content. The query travels in the arguments bundle under the key
 * "search": initData copies it into a field, initView takes the child FragmentManager, and
 * initLoad opens tab 0. setTabSelection restyles the tab labels through resetBtn and hides every
 * existing child with hideFragment. It then either adds a new child built with the current query
 * or shows the one already created, so each child is built once and kept. resetSearch sends a new
 * query to whichever children exist.
 */
package com.rennevan.ui.find.search.result;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.result.book.SearchResultBookFragment;
import com.rennevan.ui.find.search.result.booklist.SearchResultBookListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索结果主页Fragment
 */
public class SearchResultFragment extends BaseMvpFragment {
	/**
	 * Each method first calls PatchProxy with this static field and its own method number. When
	 * the returned result isSupported, the method returns early, or returns that result, and its
	 * own body does not run.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@BindView(R.id.id_tv_book) TextView idTvBook;
	@BindView(R.id.id_tv_book_indicator) TextView idTvBookIndicator;
	@BindView(R.id.id_tv_book_list) TextView idTvBookList;
	@BindView(R.id.id_tv_book_list_indicator) TextView idTvBookListIndicator;
	@BindView(R.id.id_ll_content) LinearLayout idLlContent;
	private FragmentManager fm;
	/**
	 * Index of the tab last selected: 0 for books, 1 for book lists. It starts at 0, which matches
	 * the tab that initLoad opens.
	 */
	private int curFragment;
	private SearchResultBookFragment bookFragment;//关联书籍内容
	private SearchResultBookListFragment bookListFragment;//关联书单内容
	/**
	 * Query handed to newly created child fragments. It is set from the arguments in initData and
	 * replaced by resetSearch.
	 */
	private String search;

	public static SearchResultFragment newInstance(String search) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{search}, null, changeQuickRedirect, true, 1612, new Class[]{String.class}, SearchResultFragment.class);
		if (result.isSupported) {
			return (SearchResultFragment) result.result;
		}
		// The query is kept in the arguments bundle rather than only in a field, so getSearch can
		// read it back after the system recreates the fragment.
		Bundle bundle = new Bundle();
		bundle.putString("search", search);
		SearchResultFragment homeFragment = new SearchResultFragment();
		homeFragment.setArguments(bundle);
		return homeFragment;
	}

	public String getSearch() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1613, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// getArguments() is only non-null when the fragment was built through newInstance; a
		// fragment created any other way throws here.
		return getArguments().getString("search");
	}

	@Override public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1614, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		search = "";
		search = getSearch();
	}

	@Override public BasePresenter initPresenter() {
		return null;
	}

	@Override public int initLayoutResID() {
		return R.layout.activity_find_search_fragment_result;
	}

	@Override public void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1615, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Child manager, because the tab fragments live inside this fragment's own layout.
		// setTabSelection uses fm, so it must not run before initView.
		fm = getChildFragmentManager();
	}

	@Override public void initListener() {
	}

	@Override public void initLoad() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setTabSelection(0, false);
	}

	@OnClick({R.id.id_ll_book, R.id.id_ll_book_list}) public void onViewClicked(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1617, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		switch (view.getId()) {
			case R.id.id_ll_book:
				// Tapping the tab that is already open is ignored, so the open child is not hidden
				// and shown again for nothing.
				if (curFragment != 0)
					setTabSelection(0, false);
				break;
			case R.id.id_ll_book_list:
				if (curFragment != 1)
					setTabSelection(1, false);
				break;
		}
	}

	public void resetSearch(String search) {
		if (PatchProxy.proxy(new Object[]{search}, this, changeQuickRedirect, false, 1618, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Children that do not exist yet pick up the new query from this field when
		// setTabSelection creates them; existing children are told to refresh with it.
		this.search = search;
		if (bookFragment != null)
			bookFragment.refreshData(SearchResultFragment.this.search);
		if (bookListFragment != null)
			bookListFragment.refreshData(SearchResultFragment.this.search);
	}

	/**
	 * 切换to对应的fragment
	 *
	 * @param to 需要切换到的fragment标示
	 */
	private void setTabSelection(int to, boolean showBottomBt) {
		if (PatchProxy.proxy(new Object[]{to, showBottomBt ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 1619, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Example: from tab 0, the first tap on book lists hides bookFragment and adds
		// bookListFragment. A later tap on books hides both and shows bookFragment again.
		curFragment = to;
		resetBtn(to);

		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding every child first leaves only the chosen one visible. An index other than 0 or 1
		// would hide both and show nothing.
		hideFragment(transaction);
		switch (to) {
			case 0:
				//书籍
				if (bookFragment == null) {
					bookFragment = SearchResultBookFragment.newInstance(search);
					transaction.add(R.id.id_fl_content, bookFragment);
				} else {
					transaction.show(bookFragment);
				}
				break;
			case 1:
				//书单
				if (bookListFragment == null) {
					bookListFragment = SearchResultBookListFragment.newInstance(search);
					transaction.add(R.id.id_fl_content, bookListFragment);
				} else {
					transaction.show(bookListFragment);
				}
				break;
		}
		transaction.commit();
	}

	//重置按钮
	private void resetBtn(int to) {
		if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 1620, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Both tabs are first reset to black 14sp text with hidden indicators; then only the
		// selected tab gets the theme colour, 16sp and a visible indicator. getDimension already
		// returns pixels, so the size is applied in PX units to avoid scaling it twice.
		idTvBook.setTextColor(getResources().getColor(R.color.colorTextBlack));
		idTvBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
		idTvBookList.setTextColor(getResources().getColor(R.color.colorTextBlack));
		idTvBookList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
		// INVISIBLE rather than GONE keeps each indicator's space, so the labels do not shift when
		// the selection changes.
		idTvBookIndicator.setVisibility(View.INVISIBLE);
		idTvBookListIndicator.setVisibility(View.INVISIBLE);

		switch (to) {
			case 0:
				idTvBook.setTextColor(getResources().getColor(R.color.colorTextTheme));
				idTvBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
				idTvBookIndicator.setVisibility(View.VISIBLE);
				break;
			case 1:
				idTvBookList.setTextColor(getResources().getColor(R.color.colorTextTheme));
				idTvBookList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
				idTvBookListIndicator.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (PatchProxy.proxy(new Object[]{transaction}, this, changeQuickRedirect, false, 1621, new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
			return;
		}
		// The null checks cover children that setTabSelection has not created yet.
		if (bookFragment != null)
			transaction.hide(bookFragment);
		if (bookListFragment != null)
			transaction.hide(bookListFragment);
	}
}
