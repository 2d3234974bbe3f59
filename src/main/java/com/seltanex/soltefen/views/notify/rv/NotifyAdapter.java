/*
 * Feeds the notification RecyclerView with rows in this order: an optional invitation row, an
 * optional shop row, the NotifyVM list, and a closing footer. It also pages more notifications in
 * as the user scrolls. Position arithmetic in getItemViewType and onBindViewHolder must agree on
 * that order, subtracting one offset for each optional row before indexing the list. Paging state
 * lives in currentPage, where null means no further pages, and in pageRequestId, which
 * setCurrentPage and loadNextPage bump so that late results are dropped. Shop data arrives from
 * two independent calls, and each success refreshes the whole list.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.views.notify.widget.RecyclerViewLoadMoreListener;
import com.raldevio.shop.beans.BookShelfItem;
import com.raldevio.shop.beans.BookShelfItems;
import com.raldevio.shop.beans.PMProducts;
import com.raldevio.shop.server.PMServerFactory;
import com.raldevio.shop.server.networks.PMNetworkCallback;
import com.raldevio.shop.server.networks.PMServerErr;
import com.raldevio.shop.utils.RaldeVio;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: loadNextPage appends fetched pages to this same list object.
     */
    private List<NotifyVM> list;
    /**
     * Groups of invitations by key; when non-empty they add the TYPE_APPLY row at position 0.
     */
    private HashMap<String, List<InvitationForFamiHouse.Invitation>> invitations;
    /**
     * Pending delayed page load; it is cancelled before a new load starts and on setCurrentPage.
     */
    private Subscription subscribe;

    public HashMap<String, List<InvitationForFamiHouse.Invitation>> getInvitations() {
        return invitations;
    }

    /**
     * 是否和GlobalData.bbRequest有区别
     */
    public boolean hasDiffInvitations(){
        // Compares only counts with GlobalData.bbRequest: the map sizes and the total number of
        // invitations across all groups. Two maps with equal counts but different entries
        // therefore report no difference.
        if(invitations==null){
            // With no local map, any non-null global map counts as different.
            return GlobalData.bbRequest!=null;
        }else{
            if(invitations.size() != GlobalData.bbRequest.size()){
                return true;
            }
            if(invitations.keySet().size() != GlobalData.bbRequest.keySet().size()){
                return true;
            }
            if(invitations.values().size() != GlobalData.bbRequest.values().size()){
                return true;
            }
            int count = 0;
            int gCount = 0;
            for(List<InvitationForFamiHouse.Invitation> items : invitations.values()){
                count += items.size();
            }
            for(List<InvitationForFamiHouse.Invitation> items : GlobalData.bbRequest.values()){
                gCount += items.size();
            }
            return count!=gCount;
        }
    }

    /**
     * Page most recently loaded, starting at 1; null means no more pages, which also disables
     * load-more.
     */
    private Integer currentPage = 1;
    /**
     * Incremented on each page request and on each paging reset; a page callback whose captured id
     * no longer matches this value is discarded.
     */
    private int pageRequestId;
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
        // Bumping the id invalidates any page request still in flight, so results that belong to
        // the old paging state are dropped.
        pageRequestId++;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.setLoadMoreEnable(currentPage != null);
            // Clears any loading flag so the next scroll can trigger a load under the new paging
            // state.
            mLoadMoreListener.setLoading(false);
        }
        // Also cancels a load still waiting out its 500 ms delay, before it reaches
        // NotificationManager.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    private RecyclerView currentRV;
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Kept so page callbacks can tell whether the adapter is still attached.
        currentRV = recyclerView;

        // The listener needs the layout manager, so it can only be built once attached; a fresh
        // one is created on each attach.
        mLoadMoreListener = new RecyclerViewLoadMoreListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        };
        mLoadMoreListener.setLoadMoreEnable(currentPage != null);
        recyclerView.addOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        currentRV = null;
        // Removing and nulling the listener makes loadNextPage return at once until the adapter is
        // reattached.
        recyclerView.removeOnScrollListener(mLoadMoreListener);
        mLoadMoreListener = null;
    }

    private RecyclerViewLoadMoreListener mLoadMoreListener;
    private NotifyAdapter.OnNotifyItemClickListener onNotifyItemClickListener;

    public void setOnNotifyItemClickListener(NotifyAdapter.OnNotifyItemClickListener onNotifyItemClickListener) {
        this.onNotifyItemClickListener = onNotifyItemClickListener;
    }

    public List<NotifyVM> getData() {
        return list;
    }

    /**
     * Replaces the rows without notifying the RecyclerView itself, then asks for shop data.
     */
    public void setData(List<NotifyVM> list){
        this.list = list;
        reloadShopData();
    }

    private BookShelfItems shopBookShelf;
    private PMProducts shopEntry;
    private ThrottleFirstExecutor shopDataExecutor;
    public NotifyAdapter setInvitations(HashMap<String, List<InvitationForFamiHouse.Invitation>> invitations) {
        this.invitations = invitations;
        return this;
    }

    /**
     * Does nothing while RaldeVio.INSTANCE is not initialised. Otherwise the load runs through one
     * lazily created ThrottleFirstExecutor built with 5000L, which all later calls share.
     */
    public void reloadShopData(){
        if(!RaldeVio.INSTANCE.hasInitialized()){
            return;
        }
        if(shopDataExecutor==null){
            shopDataExecutor = new ThrottleFirstExecutor(5000L);
        }
        shopDataExecutor.work(() -> {
            loadShopData();
            return null;
        });
    }

    private void loadShopData(){
        if(!RaldeVio.INSTANCE.hasInitialized()){
            return;
        }
        // Bookshelf request for the currently selected member's baby id as a string. A success
        // replaces shopBookShelf and refreshes every row; a failure is ignored, so the previous
        // value stays.
        PMServerFactory.INSTANCE.getBookShelfInfo(MemberProvider.getInstance().getCurrentSelectedMember().getBabyId()+"", 1, new PMNetworkCallback<BookShelfItems>() {
            @Override
            public void dataLoadSuccess(int code, BookShelfItems bookShelfItems) {
                shopBookShelf = bookShelfItems;
                notifyDataSetChanged();
            }

            @Override
            public void dataLoadFail(int code, PMServerErr pmServerErr) {

            }
        });
        // A non-null result sets shopEntry, which makes the shop row appear. The click listener is
        // then told that shop data arrived; failures change nothing.
        PMServerFactory.INSTANCE.getProducts(new PMNetworkCallback<PMProducts>() {
            @Override
            public void dataLoadSuccess(int code, PMProducts pmProducts) {
                if(pmProducts==null)
                    return;
                shopEntry = pmProducts;
                notifyDataSetChanged();

                if(onNotifyItemClickListener!=null)
                    onNotifyItemClickListener.loadedShopEntryData();
            }

            @Override
            public void dataLoadFail(int code, PMServerErr pmServerErr) {

            }
        });
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    private static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so with no rows at all, position 0 is the footer.
        if(position == getItemCount() -1){
            return NotifyVM.TYPE_FOOTER;
        }

        // Counts the optional leading rows so list indexes shift past them. Example: with
        // invitations, a shop entry and 3 items there are 6 positions: 0 apply, 1 shop, 2 to 4
        // list items 0 to 2, and 5 the footer.
        int offset = 0;
        if(hasInvitation()) {
            offset++;

            if(position==0)
                return NotifyVM.TYPE_APPLY;
        }

        if(hasShopEntry()){
            offset++;

            // The shop row sits after the invitation row when both exist.
            if(hasInvitation() && position==1)
                return NotifyVM.TYPE_SHOP;
            else if(position==0)
                return NotifyVM.TYPE_SHOP;
        }

        return this.list.get(position - offset).viewType;
    }

    private boolean hasInvitation(){
        return !CollectionUtils.isEmpty(invitations);
    }

    public boolean hasShopEntry(){
        return shopEntry!=null;
    }

    @Override
    public int getItemCount() {
        //原有条目 + footer
        int len = list != null ? list.size() : 0;
        len++;//暴露了footer

        if(hasShopEntry()){
            //广场入口
            len++;
        }

        if(hasInvitation()){
            len++;
        }
        return len;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders are chosen only by view type. TYPE_DIARY and TYPE_BABY_WEEKLY share one diary
        // layout, and -1 or any unlisted type gets the unknown holder.
        switch (viewType){
            case NotifyVM.TYPE_NEW_MEMBER:
                return new NotifyNewMemberVH(inflate(parent, R.layout.item_notify_new_member));

            case NotifyVM.TYPE_MILESTONE:
                return new NotifyMilestoneVH(inflate(parent, R.layout.item_notify_milestone));
            case NotifyVM.TYPE_RECENT_VISITOR:
                return new NotifyRecentVisitorVH(inflate(parent, R.layout.item_notify_recent_visitor));
            case NotifyVM.TYPE_REQUEST:
                return new NotifyRequestVH(inflate(parent, R.layout.item_notify_request));
            case NotifyVM.TYPE_APPLY:
                return new NotifyApplyVH(inflate(parent, R.layout.item_notify_apply));
            case NotifyVM.TYPE_TAG:
                return new NotifyTagVH(inflate(parent, R.layout.item_notify_tag));
            case NotifyVM.TYPE_EVENT:
                return new NotifyEventVH(inflate(parent, R.layout.item_notify_event));
            case NotifyVM.TYPE_SYSTEM:
                return new NotifySystemVH(inflate(parent, R.layout.item_notify_system));
            case NotifyVM.TYPE_DIARY:
            case NotifyVM.TYPE_BABY_WEEKLY:
                return new NotifyDiaryVH(inflate(parent, R.layout.item_notify_diary));
            case NotifyVM.TYPE_DIARY2:
                return new NotifyDiary2VH(inflate(parent, R.layout.item_notify_diary2));
            case NotifyVM.TYPE_UPLOAD:
                return new NotifyUploadVH(inflate(parent, R.layout.item_notify_upload));
            case NotifyVM.TYPE_VIP:
                return new NotifyVipVH(inflate(parent, R.layout.item_notify_vip));
            case NotifyVM.TYPE_FUTURE_LETTER:
                return new NotifyFutureLetterVH(inflate(parent, R.layout.item_notify_future_letter));
            case NotifyVM.TYPE_FUTURE_LETTER_EMAIL:
                return new NotifyFutureLetterEmailVH(inflate(parent, R.layout.item_notify_future_letter_email));
            case NotifyVM.TYPE_THIS_DAY:
                return new NotifyThisDayVH(inflate(parent, R.layout.item_notify_this_day));
            case NotifyVM.TYPE_ABOVE_NEW:
                return new NotifyAboveNewVH(inflate(parent, R.layout.item_notify_above_new));
            case NotifyVM.TYPE_REQUEST_ACCEPT:
                return new NotifyRequestAcceptVH(inflate(parent, R.layout.item_notify_request_accept));
            case NotifyVM.TYPE_FOOTER:
                return new NotifyFooterVH(inflate(parent, R.layout.item_notify_footer));
            case NotifyVM.TYPE_SHOP:
                return new NotifyShopVH(inflate(parent, R.layout.item_notify_shop));
            default:
                return new NotifyUnknownVH(inflate(parent, R.layout.item_notify_unknown));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, so the casts below rely on getItemViewType and
        // onCreateViewHolder agreeing.
        int viewType = getItemViewType(position);
        switch (viewType){
            // The first flag is true only when the footer is the sole row; the second marks that
            // no further pages exist.
            case NotifyVM.TYPE_FOOTER:
                ((NotifyFooterVH) holder).bindData(getItemCount() < 2, currentPage == null);
                break;
            case NotifyVM.TYPE_SHOP:
                // Shows the first bookshelf work when there is one, otherwise null, alongside the
                // product entry.
                BookShelfItem pProduct = null;
                if(shopBookShelf!=null && shopBookShelf.getWorks()!=null && shopBookShelf.getWorks().size()>0){
                    pProduct = (BookShelfItem) shopBookShelf.getWorks().get(0);
                }
                ((NotifyShopVH) holder).setData(shopEntry, pProduct);
                break;

            case NotifyVM.TYPE_APPLY:
                ((NotifyApplyVH) holder).setData(invitations);
                break;
            default:
                // Holders not derived from NotifyBaseVH are left exactly as inflated.
                if (holder instanceof NotifyBaseVH) {
                    //减去检查offset
                    int offset = 0;
                    if(hasShopEntry()){
                        offset += 1;
                    }
                    if(hasInvitation()){
                        offset += 1;
                    }
                    ((NotifyBaseVH) holder).setData(onNotifyItemClickListener, this.list.get(position-offset));
                }
                break;
        }
    }

    private void loadNextPage(){
        // Null once the adapter is detached from the RecyclerView.
        if(mLoadMoreListener==null) return;
        // Runs when paging is enabled, or when the last attempt failed, so a further scroll
        // retries it.
        if (mLoadMoreListener.isLoadMoreEnable() || mLoadMoreListener.isLoadFail()) {
            if (list == null || currentPage == null) {
                return;
            }
            //往后一页
            int toPage = currentPage + 1;
            // Captured so the callback can check that it is still the newest request.
            final int requestId = ++pageRequestId;

            mLoadMoreListener.setLoading(true);
            //通知loading
            notifyItemChanged(getItemCount() - 1);

            // Only one load can be pending at a time; an earlier one still waiting is cancelled.
            if(subscribe != null && !subscribe.isUnsubscribed()){
                subscribe.unsubscribe();
                subscribe = null;
            }
            // Waits 500 ms on the io scheduler, then moves to the main thread before asking
            // NotificationManager for the page.
            subscribe = Single.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Object>(){
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            NotificationManager.getInstance().getAllNotifications(toPage, new DataCallback<List<NotifyVM>>() {
                                @Override
                                public void dataLoadSuccess(List<NotifyVM> notifyVMS, Object... info) {
                                    //只处理紧接当前页的结果
                                    if(requestId != pageRequestId || toPage - currentPage != 1 || currentRV==null){
                                        // Stale when a newer request or a reset happened, when
                                        // paging moved past the page before toPage, or when the
                                        // adapter is detached. The id test runs first, so after a
                                        // reset to null paging the unboxing of currentPage is
                                        // never reached.
                                        return;
                                    }

                                    if (!notifyVMS.isEmpty()) {
                                        // A non-empty page advances currentPage and inserts its
                                        // rows just before the footer.
                                        currentPage = toPage;

                                        // Taken before adding, so itemCount - 1 is the footer's
                                        // old position. Example: 6 rows with the footer at 5 plus
                                        // 3 new items insert at 5 to 7, and the footer moves to 8.
                                        int itemCount = getItemCount();
                                        list.addAll(notifyVMS);
                                        // mLoadMoreListener is non-null here because currentRV was
                                        // checked, and detaching clears both together.
                                        mLoadMoreListener.loadMoreFinish(true);
                                        notifyItemRangeInserted(itemCount-1, notifyVMS.size());
                                    } else {
                                        // An empty page ends paging, and the footer redraws in its
                                        // no-more-pages state.
                                        currentPage = null;
                                        mLoadMoreListener.setLoadMoreEnable(false);
                                        notifyItemChanged(getItemCount() - 1);
                                    }
                                }

                                @Override
                                public void dataLoadFail(Object... info) {
                                    // The failure path has no attached check, so the adapter may
                                    // already be detached here.
                                    if (mLoadMoreListener != null) {
                                        mLoadMoreListener.loadMoreFinish(false);
                                    }
                                    notifyItemChanged(getItemCount() - 1);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * onNotifyItemClick fires before a card opens its URL; loadedShopEntryData fires after product
     * data sets the shop row.
     */
    public interface OnNotifyItemClickListener{
        void onNotifyItemClick(NotifyVM item);
        void loadedShopEntryData();
    }
}
