/*
 * Lists the books of one author, whose name arrives in the Intent extra "author" and also serves
 * as the toolbar title. initView sets up the presenter with the LoadingLayout, shows that layout
 * and attaches an AuthorBookAdapter over an empty list. initLoad shows the loading state and asks
 * the presenter for the author's books, which come back through setDatas. Tapping the loading
 * layout's state or empty view runs initLoad again, and the back arrow closes the screen.
 */
package com.rennevan.ui.find.search.result.author;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情作者作品
 */
public class SearchAuthorActivity extends BaseMvpActivity<SearchAuthorView, SearchAuthorPresenter>
	implements SearchAuthorView {
	public static ChangeQuickRedirect changeQuickRedirect;

	@BindView(R.id.id_img_toolbar_back) ImageView idImgToolbarBack;
	@BindView(R.id.id_tv_title) TextView idTvTitle;
	@BindView(R.id.id_rl_toolbar) RelativeLayout idRlToolbar;
	@BindView(R.id.id_rv) RecyclerView idRv;
	@BindView(R.id.id_ll_loading) LoadingLayout idLlLoading;

	/**
	 * Read in initData, then used by initView for the title and by initLoad for the request; it is
	 * null if initData has not run.
	 */
	private String author;
	private AuthorBookAdapter adapter;

	@Override
	public SearchAuthorPresenter initPresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], SearchAuthorPresenter.class);
		if (result.isSupported) {
			return (SearchAuthorPresenter) result.result;
		}
		return new SearchAuthorPresenter();
	}

	@Override
	public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1633, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		hideStatusBar();
		author = getIntent().getStringExtra("author");
	}

	@Override
	public int initLayoutResID() {
		return R.layout.activity_find_search_author;
	}

	@Override
	public void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		//状态栏
		StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

		// The LoadingLayout is handed to the presenter here; this activity itself only makes it
		// visible and calls showLoading on it.
		presenter.init(context, this, idLlLoading);

		idTvTitle.setText(author);
		idLlLoading.setVisibility(View.VISIBLE);
		idRv.setLayoutManager(new LinearLayoutManager(context));
		// Starts empty; the adapter keeps this list, and setDatas fills it.
		adapter = new AuthorBookAdapter(context, new ArrayList<AuthorBookBean>());
		idRv.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1635, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		//加载中
		idLlLoading.setStateClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1639, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				initLoad();
			}
		});
		//空
		idLlLoading.setEmptyClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1640, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				initLoad();
			}
		});
	}

	@Override
	public void initLoad() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1636, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The loading state is shown before the request, so a retry tap replaces the state or
		// empty view at once.
		idLlLoading.showLoading();
		presenter.getBookList(author);
	}

	@OnClick(R.id.id_img_toolbar_back) public void onViewClicked() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1637, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		finishThis();
	}

	@Override
	public void setDatas(List<AuthorBookBean> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1638, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Clearing first makes each result replace the rows instead of adding to them; for
		// example, a retry returning 4 books shows 4 rows, not 8.
		adapter.clearDatas();
		adapter.setDatas(list);
	}
}
