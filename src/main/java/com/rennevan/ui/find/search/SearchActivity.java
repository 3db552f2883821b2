/*
 * Search screen that hosts two fragments in id_fl_content, with a suggestion pop-up above them.
 * initData sets the fragment manager and the search and showPop fields. initView hands the pop-up
 * views to the presenter, initListener attaches the $1 and $2 listeners, and initLoad opens the
 * main tab. fm from initData must exist before setTabSelect runs. setTabSelect creates each
 * fragment on first use, afterwards only shows it, and hides the other in the same transaction;
 * search and showPop are state shared with $1, $2 and $3.
 */
package com.rennevan.ui.find.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.search.main.SearchMainFragment;
import com.rennevan.ui.find.search.result.SearchResultFragment;
import com.rennevan.utils.KeyboardHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 功能: 搜索页
 */
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements
		SearchView {
	public static ChangeQuickRedirect changeQuickRedirect;

	@BindView(R.id.id_rl_toolbar)
	RelativeLayout idRlToolbar;
	@BindView(R.id.id_tv_back)
	TextView idTvBack;
	@BindView(R.id.id_img_search)
	ImageView idImgSearch;
	@BindView(R.id.id_et_search)
	ClearEditText idEtSearch;
	@BindView(R.id.id_tv_search_pop)
	TextView idTvSearchPop;
	@BindView(R.id.id_ll_search_pop)
	LinearLayout idLlSearchPop;

	@BindView(R.id.id_fl_content)
	FrameLayout idFlContent;
	@BindView(R.id.id_ll_pop)
	LinearLayout idLlPop;
	@BindView(R.id.id_rv_pop_author)
	RecyclerView idRvPopAuthor;
	@BindView(R.id.id_rv_pop_category)
	RecyclerView idRvPopCategory;
	@BindView(R.id.id_rv_pop_book)
	RecyclerView idRvPopBook;

	private FragmentManager fm;
	private SearchMainFragment mainFragment;
	private SearchResultFragment resultFragment;

	/**
	 * Last text seen by SearchActivity$2; the pop-up's search row runs the search with it.
	 */
	String search;
	/**
	 * When false, the next text change skips the pop-up logic in SearchActivity$2;
	 * SearchActivity$3 clears it just before setText.
	 */
	boolean showPop;

	@Override
	public SearchPresenter initPresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 1539, new Class[0], SearchPresenter.class);
		if (result.isSupported) {
			return (SearchPresenter) result.result;
		}
		return new SearchPresenter();
	}

	@Override
	public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1540,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		hideStatusBar();

		fm = getSupportFragmentManager();
		// Starting with showPop true means the first typed character already opens the pop-up.
		search = "";
		showPop = true;
	}

	@Override
	public void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1541,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

		// The presenter receives the pop-up lists and containers here; $2 later asks it to fill or
		// clear the pop-up data.
		presenter.init(context, this, idRvPopAuthor, idRvPopCategory, idRvPopBook, idLlPop,
				idTvSearchPop);
	}

	@Override
	public void initListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1542,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		idEtSearch.setOnEditorActionListener(new SearchActivity$1(this));
		idEtSearch.addTextChangedListener(new SearchActivity$2(this));
	}

	@Override
	public void initLoad() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1543,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticUtil.statisticAppPage(StatisticUtil.HOME_OTHER_SEARCH);
		// The main tab opens first; for index 0 the search argument is not used, so the empty
		// string has no effect.
		setTabSelect(0, "");
	}

	@OnClick({ R.id.id_tv_back, R.id.id_ll_search_pop })
	public void onViewClicked(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1544,
				new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		switch (view.getId()) {
			case R.id.id_tv_back:
				finishThis();
				break;
			// Tapping the pop-up's search row runs the same steps as the keyboard search in
			// SearchActivity$1, using the text last stored in search.
			case R.id.id_ll_search_pop:
				setTabSelect(1, search);
				KeyboardHelper.getInstance().hideKeyBoard(idEtSearch);
				idLlPop.setVisibility(View.GONE);
				presenter.addHistory(search);
				break;
		}
	}

	//Tab栏切换
	final void setTabSelect(int index, String search) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), search}, this,
				changeQuickRedirect, false, 1545, new Class[]{Integer.TYPE, String.class},
				Void.TYPE).isSupported) {
			return;
		}

		// All fragments are hidden first in the same transaction, so after commit only the chosen
		// tab is visible.
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft);
		switch (index) {
			case 0:
				// The first selection of tab 0 creates the main fragment and attaches the $3
				// listener that forwards picked terms; later selections only show it.
				if (mainFragment == null) {
					mainFragment = new SearchMainFragment();
					mainFragment.setOnClickListener(new SearchActivity$3(this));
					ft.add(R.id.id_fl_content, mainFragment);
				} else {
					ft.show(mainFragment);
				}
				break;
			case 1:
				if (resultFragment == null) {
					// The result fragment gets the term through newInstance on first use and
					// through resetSearch after that. An index other than 0 or 1 leaves both
					// fragments hidden.
					resultFragment = SearchResultFragment.newInstance(search);
					ft.add(R.id.id_fl_content, resultFragment);
				} else {
					resultFragment.resetSearch(search);
					ft.show(resultFragment);
				}
				break;
		}
		// commit schedules the transaction, so the change takes effect on a later pass of the main
		// thread.
		ft.commit();
	}

	//隐藏所有Fragment
	private void hideFragment(FragmentTransaction ft) {
		if (PatchProxy.proxy(new Object[]{ft}, this, changeQuickRedirect, false, 1546,
				new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
			return;
		}
		// Each fragment is created only on first selection, so one that has never been shown is
		// null and has nothing to hide.
		if (mainFragment != null) {
			ft.hide(mainFragment);
		}
		if (resultFragment != null) {
			ft.hide(resultFragment);
		}
	}

	@Override
	public int initLayoutResID() {
		return R.layout.activity_find_search;
	}
}
