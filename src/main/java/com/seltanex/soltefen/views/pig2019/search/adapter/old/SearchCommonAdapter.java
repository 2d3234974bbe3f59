package com.seltanex.soltefen.views.pig2019.search.adapter.old;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over a plain data list: subclasses create their holders and fill each row in
 * convert; row clicks go to the SearchItemClickListener with the adapter position.
 */
@Deprecated
public abstract class SearchCommonAdapter<T, VH extends SearchViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> mData;
    private SearchItemClickListener mOnItemClickListener;

    public SearchCommonAdapter(List<T> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(SearchItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Null for a position outside the data, such as a footer row after it.
     */
    public T getItem(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Fallback for view types the subclass does not create: an empty row.
     */
    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = (VH) new SearchViewHolder(new View(parent.getContext()));
        bindViewClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setAdapter(this);
        convert(holder, getItem(position));
    }

    protected abstract void convert(VH holder, T item);

    protected void bindViewClickListener(final VH holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }
}
