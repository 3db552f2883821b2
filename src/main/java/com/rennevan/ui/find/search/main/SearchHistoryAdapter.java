/*
 * Lists stored search terms in a RecyclerView, one row per string, and reports the text of a
 * tapped row to a listener. The list is the caller's own object, so SearchMainPresenter edits it
 * in place and calls notifyDataSetChanged to refresh the rows. onBindViewHolder reads mList at
 * each position and wires the click for that term.
 */
package com.rennevan.ui.find.search.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    OnItemClickistener mOnItemClickistener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickistener(OnItemClickistener listener) {
        this.mOnItemClickistener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context with attachToRoot false, so RecyclerView adds the
        // row itself; mContext is not used here.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = mList.get(position);
        holder.idTvTitle.setText(title);
        // The whole row container takes the click. The listener receives the term captured at bind
        // time, so a rebound holder gets a fresh listener with its new title.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickistener.itemClick(title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickistener {
        public void itemClick(String name);
    }
}
