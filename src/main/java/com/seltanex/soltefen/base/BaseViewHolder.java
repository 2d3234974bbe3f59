package com.seltanex.soltefen.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ViewHolder that binds its ButterKnife fields on creation and keeps the item it shows in mData
 * and its adapter position in mPosition.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T mData;
    protected int mPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
