/*
 * Shows a grid of tag covers with one footer item after them, loading more pages as the list
 * scrolls. init takes the first page and the token for the next one. The scroll listener made in
 * onAttachedToRecyclerView calls loadNextPage, which fetches getCityTags for that token on an io
 * thread, appends the tags and stores the new token. The footer is the last item whenever the list
 * is non-null, and its spinner follows whether a next token is stored. Detaching from the
 * RecyclerView removes the listener and cancels any page request in flight.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.notify.rv.NotifyFooterVH;
import com.seltanex.soltefen.views.notify.widget.RecyclerViewLoadMoreListener;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityTagGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class VH extends BaseViewHolder<NTagServerBean> {
        public VH(View itemView) {
            super(itemView);
        }

        @BindView(R.id.ivTagCover)
        ImageView ivTagCover;

        @BindView(R.id.tvTagName)
        TextView tvTagName;

        @Override
        public void bindData(NTagServerBean data) {
            super.bindData(data);
            // Only the first cover is loaded; with no covers, no image request is made for this
            // row.
            if(data.covers != null && data.covers.length > 0) {
                ImageLoaderHelper.getInstance().show(data.covers[0], ivTagCover, R.drawable.map_cover_default, null);
            }
            tvTagName.setText(data.getFixedTagName());
        }

        @OnClick(R.id.ivTagCover)
        void clickCityTag(View v) {
            NTagDetailActivity.launchActivity(v.getContext(), new NTagDetailActivity.EnterBean(mData.id, mData.l_babyId).setHasTagData(mData.day_count>0));
        }
    }

    public List<NTagServerBean> mData;
    /**
     * Exists only while attached to a RecyclerView: created on attach, null after detach.
     */
    private RecyclerViewLoadMoreListener mLoadMoreListener;
    /**
     * Token for the next page; an empty or null value stops further loads.
     */
    private String currentPage;
    private long mBabyId;
    private Subscription mSubscription;

    /**
     * Must run after the adapter is attached, because it calls mLoadMoreListener, which is null
     * before onAttachedToRecyclerView.
     */
    public void init(long babyId, List<NTagServerBean> data, String next) {
        mBabyId = babyId;
        addData(data);
        currentPage = next;
        mLoadMoreListener.setLoadMoreEnable(!TextUtils.isEmpty(next));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        mLoadMoreListener = new RecyclerViewLoadMoreListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        };
        // Before init, currentPage is null, so loading starts out disabled.
        mLoadMoreListener.setLoadMoreEnable(currentPage != null);
        recyclerView.addOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mLoadMoreListener);
        mLoadMoreListener = null;
        // Cancels an in-flight page request so its callbacks no longer update the list.
        if(mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -99 is the footer type returned by getItemViewType.
        if(viewType == -99) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_footer, parent, false);
            return new NotifyFooterVH(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_tag_grid, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == -99) {
            View view = holder.itemView;
            // The loading spinner stays visible while a next token is stored and hides once
            // currentPage is null; the "no more" row is always hidden.
            view.findViewById(R.id.layoutListFooterLoading).setVisibility(currentPage == null? View.GONE : View.VISIBLE);
            view.findViewById(R.id.home_list_nomoreRoot).setVisibility(View.GONE);
        } else {
            NTagServerBean bean = mData.get(position);
            // Stamps the baby id on each bean before binding, so the click handler can pass it to
            // the detail screen.
            bean.l_babyId = mBabyId;
            ((VH)holder).bindData(bean);
        }
    }

    // The last item is the load-more footer
    @Override
    public int getItemViewType(int position) {
        // Example: with 4 tags getItemCount is 5, so position 4 is the footer and positions 0 to 3
        // are tags.
        if(getItemCount()-1 == position) {
            return -99;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Read as mData==null ? 0 : size+1: a null list shows nothing, and an empty list shows
        // only the footer.
        return mData==null?0:mData.size() + 1;
    }

    public void addData(List<NTagServerBean> data) {
        boolean wasNull = mData == null;
        if(mData == null) {
            mData = new ArrayList<>();
        }
        // Tags go in where the footer sits, pushing it down. Example: 6 tags give a count of 7 and
        // an insertion at 6; adding 3 fills 6 to 8 and the footer moves to 9. On the first call
        // the list was null, so the count is 1, insertion is at 0, and one extra item is announced
        // for the footer that appears with the tags.
        int insertPosition = getItemCount()-1;
        // data must not be null, because addAll throws on a null list.
        mData.addAll(data);

        notifyItemRangeInserted(insertPosition, data.size() + (wasNull ? 1 : 0));
    }

    private void loadNextPage() {
        // && binds tighter than ||: the call returns when there is no listener, or when loading is
        // disabled and the last attempt did not fail. So a failed page can be tried again even
        // while loading is disabled.
        if(mLoadMoreListener == null || !mLoadMoreListener.isLoadMoreEnable() && !mLoadMoreListener.isLoadFail()) {
            return;
        }

        if(currentPage == null) {
            return;
        }

        // Marks the listener as loading before the request starts.
        mLoadMoreListener.setLoading(true);
        mSubscription = ImageTagServiceFactory.getCityTags(mBabyId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean o) {
                        super.onNext(o);
                        addData(o.tags);
                        currentPage = o.next_page;
                        // Rebinds the footer so its spinner matches the new token.
                        notifyItemChanged(getItemCount()-1);
                        if(mLoadMoreListener != null) {
                            mLoadMoreListener.loadMoreFinish(true);
                            // An empty or null next_page turns off further loads.
                            mLoadMoreListener.setLoadMoreEnable(!TextUtils.isEmpty(currentPage));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadMoreListener.loadMoreFinish(false);
                        // On failure the token is kept, so the next attempt asks for the same
                        // page; the footer is rebound as well.
                        notifyItemChanged(getItemCount()-1);
                    }
                });
    }
}
