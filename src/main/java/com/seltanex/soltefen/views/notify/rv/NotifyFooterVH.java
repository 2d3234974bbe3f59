/*
 * Footer row of the notification list that shows a "no more" panel, a loading panel, or neither;
 * the constructor binds both panels through ButterKnife and bindData picks which one is visible.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;

public class NotifyFooterVH extends RecyclerView.ViewHolder {
    @BindView(R.id.home_list_nomoreRoot)
    LinearLayout mNoMoreRoot;
    @BindView(R.id.layoutListFooterLoading)
    LinearLayout mLoadingRoot;

    public NotifyFooterVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Empty data wins over noMore: with emptyData true both panels are hidden whatever noMore is,
     * so an empty list shows no footer at all.
     */
    public void bindData(boolean emptyData, boolean noMore){
        if(emptyData){
            mNoMoreRoot.setVisibility(View.GONE);
            mLoadingRoot.setVisibility(View.GONE);
        }else{
            if(noMore){
                mNoMoreRoot.setVisibility(View.VISIBLE);
                mLoadingRoot.setVisibility(View.GONE);
            }else{
                mNoMoreRoot.setVisibility(View.GONE);
                mLoadingRoot.setVisibility(View.VISIBLE);
            }
        }
    }
}
