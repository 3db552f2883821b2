/*
 * Shows an author's books in a RecyclerView, one row per AuthorBookBean, and opens
 * NovelDetailActivity for the tapped book. The list passed to the constructor is kept and changed
 * in place: clearDatas empties it, and setDatas appends to it and refreshes the view. A caller
 * therefore replaces the contents by calling clearDatas and then setDatas. Rows are inflated from
 * item_find_search_author_book, and their views come from the ViewHolder's bindings.
 */
package com.rennevan.ui.find.search.result.author;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AuthorBookAdapter extends RecyclerView.Adapter<AuthorBookAdapter.ViewHolder> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This is the same list object the caller passed in. It must be mutable and non-null, because
	 * clear and addAll act on it directly.
	 */
	private List<AuthorBookBean> mList;
	/**
	 * Used both for loading cover images and for starting the detail screen.
	 */
	Context mContext;
	private OnClickListener mOnClickListener;

	public AuthorBookAdapter(Context context, List<AuthorBookBean> list) {
		mContext = context;
		mList = list;
	}

	public void clearDatas() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1625, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// This does not refresh the view by itself; the notifyDataSetChanged in setDatas redraws
		// the rows.
		mList.clear();
	}

	public void setDatas(List<AuthorBookBean> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1626, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Appends rather than replaces: two calls with 3 books each give 6 rows unless clearDatas
		// runs in between.
		mList.addAll(list);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1627, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
		if (result.isSupported) {
			return (ViewHolder) result.result;
		}
		// attachToRoot is false because RecyclerView attaches the row itself; parent still
		// supplies the layout params.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_search_author_book, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1628, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		final AuthorBookBean bean = mList.get(position);
		//图片
		BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
		holder.idTvName.setText(bean.getName());
		holder.idTvSummary.setText(bean.getIntro() + "\n");
		// Author, category and word count are joined into one line, with the separators added by
		// StringUtils.pointCategory and pointWord.
		holder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorName()) + StringUtils.pointWord(bean.getWords()));

		// A fresh listener is set on every bind, so a recycled row opens the book it currently
		// shows. bean is final so the inner class can capture it.
		holder.idLl.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1630, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				Intent intent = new Intent(mContext, NovelDetailActivity.class);
				intent.putExtra("bookId", bean.getId());
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1629, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		return mList.size();
	}

	/**
	 * Inner class whose fields ButterKnife fills from the item view in the constructor.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.id_ll) LinearLayout idLl;
		@BindView(R.id.id_img_cover) ShadowImageView idImgCover;
		@BindView(R.id.id_tv_name) TextView idTvName;
		@BindView(R.id.id_tv_data) TextView idTvData;
		@BindView(R.id.id_tv_summary) TextView idTvSummary;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnClickListener {

		void delete(String bookid, int position, ImageView image);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}
}
