package com.seltanex.soltefen.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses give the layout of a view type
 * (setLayoutContent), make the holder for an inflated view (createNewViewHolder) and fill it
 * (onBaseBindViewHolder).
 */
public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mData;

    public BaseRecycleViewAdapter() {
    }

    public BaseRecycleViewAdapter(List<T> data) {
        mData = data;
    }

    public abstract int setLayoutContent(int viewType);

    public abstract VH createNewViewHolder(View view, int viewType);

    public abstract void onBaseBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutContent(viewType), parent, false);
        return createNewViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<?>) holder).setPosition(position);
        }
        onBaseBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(T data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes the item and notifies its old position. An item not in the list changes nothing.
     */
    public void removeData(T data) {
        int index = mData == null ? -1 : mData.indexOf(data);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addDataList(List<T> data) {
        if (data == null) return;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    public T getDataWithPosition(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }
}
