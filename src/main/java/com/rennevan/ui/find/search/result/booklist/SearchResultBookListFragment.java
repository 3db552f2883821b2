/*
 * Shows the book-list results for one search term as a paged list with swipe refresh and
 * load-more, backed by SearchResultBookListPresenter. The term comes from the arguments set by
 * newInstance, or from refreshData. initLoad asks the presenter for page 1 as a first load, and
 * requestSuccess and requestError use the firstLoad flag to tell a first load from later ones. A
 * first load swaps the loading layout for the list. Later loads, from swipe refresh or from the
 * load-more listener in SearchResultBookListFragment$3, keep the list on screen. page and search
 * are package-private because that listener reads and advances them.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class SearchResultBookListFragment
	extends BaseMvpFragment<SearchResultBookListView, SearchResultBookListPresenter>
	implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener, SearchResultBookListView
{

	public static ChangeQuickRedirect changeQuickRedirect;
	private SearchResultBookListAdapter adapter;
	/**
	 * Page last requested, starting at 1. It is compared with totalpage to decide whether
	 * load-more stays on.
	 */
	int page;
	String search;
	/**
	 * Total pages reported by the last successful response.
	 */
	private int totalpage;
	@BindView(R.id.id_ll_loading)
	LoadingLayout idLlLoading;
	@BindView(R.id.id_rv)
	XRecyclerView idRv;
	@BindView(R.id.id_srl)
	SwipeRefreshLayout idSrl;

	public static SearchResultBookListFragment newInstance(String search)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[] {
			search
		}, null, changeQuickRedirect, true, 1722, new Class[] {
			String.class
		}, SearchResultBookListFragment.class);
		if (result.isSupported)
		{
			return (SearchResultBookListFragment)result.result;
		} else
		{
			// The term is kept in the arguments, which the system restores when it recreates the
			// fragment, and initData reads it back through getSearch.
			Bundle bundle = new Bundle();
			bundle.putString("search", search);
			SearchResultBookListFragment searchresultbooklistfragment = new SearchResultBookListFragment();
			searchresultbooklistfragment.setArguments(bundle);
			return searchresultbooklistfragment;
		}
	}

	private String getSearch()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1723, new Class[0], String.class);
		if (result.isSupported)
		{
			return (String)result.result;
		} else
		{
			// Requires creation through newInstance, since otherwise there are no arguments to
			// read.
			return getArguments().getString("search");
		}
	}

	public void refreshData(String search)
	{
		if (PatchProxy.proxy(new Object[] {
			search
		}, this, changeQuickRedirect, false, 1724, new Class[] {
			String.class
		}, void.class).isSupported)
		{
			return;
		} else
		{
			// Replaces the term for all later loads too, since load-more and swipe refresh read
			// this field.
			this.search = search;
			page = 1;
			initLoad();
		}
	}

	@Override
	public SearchResultBookListPresenter initPresenter()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1725, new Class[0], SearchResultBookListPresenter.class);
		if (result.isSupported)
		{
			return (SearchResultBookListPresenter)result.result;
		} else
		{
			return new SearchResultBookListPresenter();
		}
	}

	@Override
	public int initLayoutResID()
	{
		return R.layout.activity_find_search_result_booklist;
	}

	@Override
	public void initData()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1726, new Class[0], void.class).isSupported)
		{
			return;
		} else
		{
			page = 1;
			search = getSearch();
			return;
		}
	}

	@Override
	public void initView()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], void.class).isSupported)
		{
			return;
		} else
		{
			presenter.init(activity, this, idLlLoading);
			// The results and swipe refresh stay hidden and disabled until a first page succeeds.
			idSrl.setVisibility(View.GONE);
			idLlLoading.setVisibility(View.VISIBLE);
			idSrl.setColorSchemeResources(R.color.colorTheme);
			idSrl.setOnRefreshListener(this);
			// Pull-to-refresh is left to the SwipeRefreshLayout. The list's own pull header is
			// turned off and removed, which leaves the list only its load-more footer.
			idSrl.setEnabled(false);
			idRv.setPullRefreshEnabled(false);
			idRv.clearHeader();
			idRv.setLoadingMoreEnabled(true);
			idRv.setHasFixedSize(false);
			idRv.setLayoutManager(new LinearLayoutManager(activity));
			// The adapter starts empty and owns this list, and data arrives only through
			// requestSuccess.
			adapter = new SearchResultBookListAdapter(activity, new ArrayList<>());
			idRv.setAdapter(adapter);
			return;
		}
	}

	@Override
	public void initListener()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1728, new Class[0], void.class).isSupported)
		{
			return;
		} else
		{
			idLlLoading.setStateClickListener(new SearchResultBookListFragment$1(this));
			idLlLoading.setEmptyClickListener(new SearchResultBookListFragment$2(this));
			idRv.setLoadingListener(new SearchResultBookListFragment$3(this));
			return;
		}
	}

	@Override
	public void initLoad()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1729, new Class[0], void.class).isSupported)
		{
			return;
		} else
		{
			idLlLoading.setVisibility(View.VISIBLE);
			idSrl.setVisibility(View.GONE);
			idLlLoading.showLoading();
			page = 1;
			// firstLoad true routes the response to the branch that swaps the loading layout for
			// the list, or to the state view on error.
			presenter.getBookListDatas(true, search, page);
			return;
		}
	}

	@Override
	public void onRefresh()
	{
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1730, new Class[0], void.class).isSupported)
		{
			return;
		} else
		{
			page = 1;
			// firstLoad false keeps the current rows visible until the response arrives.
			// requestSuccess then clears them because page is 1.
			presenter.getBookListDatas(false, search, page);
			return;
		}
	}

	@Override
	public void requestError(boolean firstLoad)
	{
		if (PatchProxy.proxy(new Object[] {
			new Byte(firstLoad ? (byte) 1 : (byte) 0)
		}, this, changeQuickRedirect, false, 1731, new Class[] {
			boolean.class
		}, void.class).isSupported)
		{
			return;
		} else
		if (firstLoad)
		{
			// The state view's click listener retries through initLoad, so page needs no step back
			// here, because initLoad resets it.
			idLlLoading.showState();
		} else
		{
			// A failed load-more steps page back, so the next load-more asks for it again.
			if (page > 1)
			{
				page--;
			}
			idSrl.setRefreshing(false);
			idRv.refreshComplete();
			return;
		}
	}

	@Override
	public void requestSuccess(boolean firstLoad, BookListBean bookListBean)
	{
		if (PatchProxy.proxy(new Object[] {
			new Byte(firstLoad ? (byte) 1 : (byte) 0), bookListBean
		}, this, changeQuickRedirect, false, 1732, new Class[] {
			boolean.class, BookListBean.class
		}, void.class).isSupported)
		{
			return;
		} else
		{
			if (firstLoad)
			{
				totalpage = bookListBean.getTotalPage();
				// page is 1 here. A total of 1 (or 0) hides the load-more footer, while a total of
				// 3 resets the list so load-more can fetch page 2.
				if (totalpage <= page)
				{
					idRv.noMoreLoadingWithoutFoot();
				} else
				{
					idRv.reset();
				}
				ArrayList<BookListBean.Booklist> arraylist = (ArrayList)bookListBean.getBooklist();
				if (arraylist != null && arraylist.size() > 0)
				{
					adapter.clearData();
					adapter.setDatas(arraylist,search);
					idLlLoading.showContent();
					idLlLoading.setVisibility(View.GONE);
					idSrl.setVisibility(View.VISIBLE);
					idSrl.setEnabled(true);
					return;
				} else
				{
					// With no rows, the loading layout stays up showing its empty view, and the
					// swipe layout stays hidden and disabled.
					idLlLoading.showEmpty();
					return;
				}
			}
			idSrl.setRefreshing(false);
			idRv.refreshComplete();
			totalpage = bookListBean.getTotalPage();
			// Serves both swipe refresh (page 1) and load-more (page above 1). With 3 total pages,
			// load-more reaching page 3 ends loading. A refresh back to page 1 when more pages
			// exist resets the footer so load-more works again.
			if (totalpage == page)
			{
				idRv.noMoreLoadingWithoutFoot();
			} else if (page == 1)
			{
				idRv.reset();
			}
			ArrayList<BookListBean.Booklist> booklist = (ArrayList)bookListBean.getBooklist();
			// Clearing on page 1 makes a refresh replace the rows instead of appending them after
			// the old ones.
			if (page == 1)
			{
				adapter.clearData();
			}
			adapter.setDatas(booklist,search);
			return;
		}
	}

}
