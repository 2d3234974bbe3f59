package com.seltanex.soltefen.views.home.list.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;

/**
 * The loading footer row of a list (list_footer_loading): the loading row shows or hides, the
 * no-more row stays hidden.
 */
public class HomeListLoadingViewHolder extends RecyclerView.ViewHolder {
    private final View mLoadingRoot;
    private final View mNoMoreRoot;

    public HomeListLoadingViewHolder(View itemView) {
        super(itemView);
        mLoadingRoot = itemView.findViewById(R.id.layoutListFooterLoading);
        mNoMoreRoot = itemView.findViewById(R.id.home_list_nomoreRoot);
    }

    public void setLoadingShow(boolean show) {
        mNoMoreRoot.setVisibility(View.GONE);
        mLoadingRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
