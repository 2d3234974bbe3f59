/*
 * Drives a RecyclerView showing one member's timeline. A presenter holds the timeline items, and
 * the adapter arranges its rows around them. Rows run in this order: the extra rows listed in
 * noTimelineDataType (ad, flashback, empty hint or a loading placeholder), then the presenter's
 * timeline items, then a single footer that shows a loading or no-more state. load resets the
 * presenter and chooses which presenter loads to start. setAD and setFlashback add or remove their
 * extra rows as data arrives. The footer's reload tap only posts a TimelineReloadEvent and leaves
 * the reloading to whoever receives it.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineBaseModel;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineAlbumVH;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineDiaryVH;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineEventVH;
import com.seltanex.soltefen.views.familytree.memberlist.rv.MemberTimelineFlashbackVH;
import com.seltanex.soltefen.views.home.MainHome.ad.model.ADBean;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadEvent;
import com.seltanex.soltefen.views.pig2019.timeline.Pig2019AlbumDataPresenter;
import com.seltanex.soltefen.views.pig2019.timeline.album.event.RefreshAlbumHeaderEvent;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Pig2019AlbumTimelineAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final String TAG = "TimelineAdapter";
    /**
     * Starts true, so the footer shows its loading state before any result arrives. It is read
     * only when the last row is bound.
     */
    private boolean isLoading = true;

    /**
     * Returns zero, so there is no fixed header row, and the position-0 header branch in
     * onBindViewHolder is never taken.
     */
    private int getFixHeaderCount() {return 0;}
    /**
     * Type codes of the rows shown before the timeline items, in display order. With [4, 5], the
     * ad sits at position 0, the flashback at position 1, and timeline item 0 at position 2. Its
     * size sets where timeline data begins in getHeaderCount, getItemViewType and getItemCount.
     */
    private final ArrayList<Integer> noTimelineDataType = new ArrayList<>();
    private List<ADBean> mADs;
    private List<VideoCoverServerItem> mFlashbacks;

    private final Pig2019AlbumDataPresenter presenter;



    public Pig2019AlbumTimelineAdapter(Context context) {
        super();
        presenter = new Pig2019AlbumDataPresenter(context, this);
    }

    public void load(String memberId) {
        load(memberId, true);
    }
    /**
     * When isFreshUI is true, the extra rows are cleared and the server sort flag decides what
     * happens next. Null leaves only a loading placeholder row and stops. True leaves only the
     * empty hint row, with loading off, and stops. False falls through to a real load. When
     * isFreshUI is false, the existing extra rows are kept and only a redraw is requested.
     */
    public void load(String memberId, boolean isFreshUI) {
        mADs = null;
        presenter.reset();
        if(isFreshUI) {
            noTimelineDataType.clear();
            // Notifying straight after the clear lets the list drop the old extra rows before the
            // placeholder or hint is added.
            notifyDataSetChanged();

            Boolean isServerTimelineSortNull = MemberProvider.getInstance().isServerTimelineSortNull();
            if(isServerTimelineSortNull == null) {
                noTimelineDataType.add(999);
                isLoading = true;
                notifyDataSetChanged();
                return;
            } else if(isServerTimelineSortNull) {
                noTimelineDataType.add(699);
                isLoading = false;
                notifyDataSetChanged();
                return;
            }
        } else {
            notifyDataSetChanged();
        }

        // Reached only when isFreshUI is false or the server sort flag is false.
        isLoading = true;

        EventBus.getDefault().post(new RefreshAlbumHeaderEvent());

        // In flash mode, a fast load for the member's baby starts first, followed by a single
        // source: the server when the network is available, otherwise the database. Outside flash
        // mode, both the database and server loads start, database first.
        if(presenter.isFlashLoad()) {
            Log.d(TAG, "load: isFlashLoad");
            presenter.asyncFastLoading(MemberProvider.getInstance().getBabyIdByMemberId(memberId));

            if(NetworkUtils.isNetAvailable()) {
                reloadFromServer();
            } else {
                reloadFromDB();
            }
        } else {
            Log.d(TAG, "load: not FlashLoad");

            reloadFromDB();
            reloadFromServer();
        }
    }

    /**
     * Turns the footer's loading state off, then asks the presenter for AI recommendations for the
     * selected member. Any exception thrown by the lookup or the call is swallowed.
     */
    public void refreshAIRecommend() {
        try {
            setLoadingState(false);
            presenter.asyncLoadAI(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId()));
        } catch (Exception ignored) {
        }
    }

    public void reloadFromDB() {
        presenter.asyncLoadFromDB(getBabyId());
    }

    public void reloadFromServer() {
        presenter.asyncLoadFromServer(getBabyId());
    }

    /**
     * The footer is always the last row, so only that index is redrawn. With [4] as the extra rows
     * and 10 timeline items, the count is 12 and index 11 is redrawn.
     */
    public void setLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
        int index = getItemCount();
        if(index > 0) {
            --index;
            notifyItemChanged(index);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Looked up from the selected member on every call, so loads started after a member switch use
     * the new member's baby.
     */
    public long getBabyId() {
        return MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId());
    }

    public void recycle() {
        presenter.recycle();
    }


    // View types: 2 diary, 3 album, 4 ad, 5 flashback, 699 empty hint, 999 footer
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type code without a case here returns null. Every code placed in noTimelineDataType
        // or returned by the presenter needs a case.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        switch (viewType) {
            case 2:
                v = inflater.inflate(R.layout.member_timeline_diary, parent, false);
                return new MemberTimelineDiaryVH(v);
            case 3:
                v = inflater.inflate(R.layout.member_timeline_album, parent, false);
                return new MemberTimelineAlbumVH(v);
            case 999:
                v = inflater.inflate(R.layout.member_timeline_footer, parent, false);
                return new MemberTimelineFooterVH(v);
            case 699:
                v = inflater.inflate(R.layout.tag_member_empty_view, parent, false);
                return new MiceTimelineEmptyVH(v);
            case 4:
                v = inflater.inflate(R.layout.babybook_home_ad, parent, false);
                return new Pig2019AlbumTimelineADVH(v);
            case 5:
                v = inflater.inflate(R.layout.member_timeline_flashback, parent, false);
                return new MemberTimelineFlashbackVH(v);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set before binding, for whichever branch below handles the holder.
        holder.setPosition(position);

        if(position == 0 && getFixHeaderCount() > 0) {
            holder.bindData(null);
        } else if(position == getItemCount() - 1) {
            if(holder instanceof MemberTimelineFooterVH) {
                ((MemberTimelineFooterVH) holder).bindData(isLoading, noTimelineDataType.contains(699));
            }
        } else if(holder instanceof MiceTimelineEmptyVH) {
            //do nothing
        } else if((holder instanceof MemberTimelineAlbumVH) || (holder instanceof MemberTimelineDiaryVH)) {
            // Timeline rows begin after the extra rows. With two extra rows, position 5 maps to
            // timeline index 3. The full album event list is passed along with the item.
            int index = position - getHeaderCount();
            ((MemberTimelineEventVH) holder).bindData(index, (MemberTimelineEvent)presenter.getTimelineData().get(index), presenter.getData4AlbumShow());
        } else if(holder instanceof Pig2019AlbumTimelineADVH) {
            holder.bindData(mADs);
        } else if(holder instanceof MemberTimelineFlashbackVH) {
            holder.bindData(mFlashbacks);
        } else {
            // Any other holder type is bound only if the timeline index falls inside the
            // presenter's data.
            if (presenter.getTimelineDataCount() > 0) {
                if (presenter.getTimelineDataCount() > position - getHeaderCount()) {
                    holder.bindData(presenter.getTimelineData().get(position - getHeaderCount()));
                }
            }
        }
    }

    public int getHeaderCount() {
        return getFixHeaderCount() + noTimelineDataType.size();
    }

    public void refreshHint() {
        notifyDataSetChanged();
    }

    /**
     * An empty or null list, or ads whose baby_id is not the current baby's, removes the ad row
     * (type 4) if it exists. Otherwise an existing ad row is only redrawn. If there is no ad row,
     * one is inserted at the front, so it sits above every other extra row. Indexes in
     * noTimelineDataType equal adapter positions because the fixed header count is zero.
     */
    public void setAD(List<ADBean> ads) {
        this.mADs = ads;
        if(ads == null
                || ads.isEmpty()
                || getBabyId() != ads.get(0).baby_id) {
            int index = -1;
            for(Integer i : noTimelineDataType) {
                ++index;
                if(i == 4) {
                    // remove(int) deletes by index. The break right after it stops the for-each
                    // loop from advancing over the list it has just changed.
                    noTimelineDataType.remove(index);
                    notifyDataSetChanged();
                    break;
                }
            }
            return;
        }

        for(int i = noTimelineDataType.size() - 1; i >= 0; --i) {
            if(noTimelineDataType.get(i) == 4) {
                notifyItemChanged(i);
                return;
            }
        }

        noTimelineDataType.add(0, 4);
        notifyDataSetChanged();
    }

    /**
     * Works like setAD but skips the baby id check and appends the flashback row (type 5) after
     * the existing extra rows. When refreshUI is false, the list and rows are updated with no
     * notification, so the caller must refresh the view later, for example with refreshHint.
     */
    public void setFlashback(List<VideoCoverServerItem> flashbacks, boolean refreshUI) {
        this.mFlashbacks = flashbacks;
        if(flashbacks == null
                || flashbacks.isEmpty()) {
            int index = -1;
            for(Integer i : noTimelineDataType) {
                ++index;
                if(i == 5) {
                    noTimelineDataType.remove(index);
                    if (refreshUI) {
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
            return;
        }

        for(int i = noTimelineDataType.size() - 1; i >= 0; --i) {
            if(noTimelineDataType.get(i) == 5) {
                if (refreshUI) {
                    notifyItemChanged(i);
                }
                return;
            }
        }

        noTimelineDataType.add(5);
        if (refreshUI) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int fixHeaderCount = getFixHeaderCount();

        if(position == getItemCount() - 1)
            return 999;
        else if(position - fixHeaderCount < noTimelineDataType.size()) {
            return noTimelineDataType.get(position - fixHeaderCount);
        } else
            return presenter.getDataType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        // Event rows use their event id. A UUID id is reduced to its hashCode, any other non-null
        // id is parsed as a long (a non-numeric id throws NumberFormatException), and a null id
        // gives 0. Every other row uses its view type as its id.
        int type = getItemViewType(position);

        if (type == 2 || type == 3) {
            String id = ((NEvents)(((MemberTimelineEvent) getData().get(position - getHeaderCount())).getData())).id;
            if(StringHelper.isUUID(id)) {
                return id.hashCode();
            } else
                return (id != null ? Long.valueOf(id) : 0);
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // The 1 is the footer row, which is why the count never drops below one.
        int otherItemsCount = 1 + noTimelineDataType.size() + getFixHeaderCount();
        return otherItemsCount + presenter.getTimelineDataCount();
    }

    public List<MemberTimelineBaseModel> getData() {
        return presenter.getTimelineData();
    }

    public void refreshMemberInfo() {
        notifyDataSetChanged();
    }

    /**
     * Returns -1 for a null time. Otherwise it returns the index the presenter keeps for that
     * time's month.
     */
    public int getHeaderIndex(Long time) {
        if(presenter == null
                || time == null)
            return -1;

        Calendar cobj = Calendar.getInstance();
        cobj.setTimeInMillis(time);
        return presenter.getMonthDataIndex(time);
    }

    /**
     * Returns the taken_at_gmt of the timeline item at index. It returns 0 when the data is null
     * or empty, the index is past the end, or the item is not an event.
     */
    public long getFirstIndexTime(int index) {
        List<MemberTimelineBaseModel> data = presenter.getTimelineData();
        if(data == null || data.isEmpty() || index >= data.size()) {
            return 0;
        }

        MemberTimelineBaseModel firstModel = data.get(index);
        if (firstModel instanceof MemberTimelineEvent) {
            return ((NEvents)((MemberTimelineEvent)firstModel).getData()).taken_at_gmt;
        } else {
            return 0;
        }
    }

    /**
     * The presenter refresh runs on an io thread, and the result is handled on the main thread,
     * where notify calls must run. A non-null index triggers a full redraw.
     */
    public void refreshEvent(String eventId) {
        Single.just(eventId)
                .map(s -> presenter.refreshEvent(eventId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer index) {
                        if (index != null) {
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Finds the event by id in the album list. If it is found, the screen opens with the whole
     * list and that event's index. If not, it opens with the id alone.
     */
    public void goEvent(Context context, String eventId) {
        List<NEvents> eventsList = presenter.getData4AlbumShow();
        int index = -1;
        NEvents target = null;
        for (NEvents events : eventsList) {
            if (TextUtils.equals(events.id, eventId)) {
                index = eventsList.indexOf(events);
                target = events;
                break;
            }
        }
        if (index != -1) {
            AlbumSocialActivity.launchActivity(context, new AlbumSocialEnterBean(target).setTimelineAllData(index, eventsList).setShowKeyboard(false));
        } else {
            AlbumSocialActivity.launchActivity(context, new AlbumSocialEnterBean(eventId).setShowKeyboard(false));
        }
    }

    public Map<String, Integer> getMonthDataIndexMap() {
        return presenter.getMonthDataIndexMap();
    }

    public static class MemberTimelineFooterVH extends BaseViewHolder<Boolean> {
        @BindView(R.id.timeline_footer_root)
        ViewGroup mRoot;
        @BindView(R.id.layoutListFooterLoading)
        ViewGroup mLoading;
        @BindView(R.id.home_list_nomoreRoot) ViewGroup mNoMoreView;
        @BindView(R.id.home_list_nomoreIV)
        ImageView mNoMoreIV;
        @BindView(R.id.home_list_nomoreTV)
        TextView mNoMoreTV;

        public MemberTimelineFooterVH(View itemView) {
            super(itemView);
        }

        /**
         * Set on each bind and read by clickReload, so taps on the plain no-more text do nothing.
         */
        private boolean reloadBtnShowing;

        /**
         * A null isLoading hides the spinner and keeps the no-more area's space without showing
         * it. True shows the spinner. False hides both when isEmpty is set, and otherwise shows
         * the no-more image.
         */
        public void bindData(Boolean isLoading, boolean isEmpty) {
            super.bindData(isLoading);

            if(isLoading == null) {
                mLoading.setVisibility(View.GONE);
                mNoMoreView.setVisibility(View.INVISIBLE);
            } else if(isLoading.booleanValue()) {
                mLoading.setVisibility(View.VISIBLE);
                mNoMoreView.setVisibility(View.GONE);
            } else if(isEmpty) {
                mLoading.setVisibility(View.GONE);
                mNoMoreView.setVisibility(View.GONE);
            } else {
                mNoMoreIV.setImageResource(R.drawable.homelist_nomore);
                mLoading.setVisibility(View.GONE);
                mNoMoreView.setVisibility(View.VISIBLE);
            }

            ViewHelper.resetLayoutParams(mRoot)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .requestLayout();

            // The reload button is offered only once the list is long enough
            if (getAdapterPosition() >= 23) {
                reloadBtnShowing = true;
                mNoMoreTV.setText(R.string.noMore2);
                ViewHelper.setTextViewDrawable(mNoMoreTV, 0, 0, R.drawable.refresh_micro, 0);
            } else {
                mNoMoreTV.setText(R.string.noMore);
                ViewHelper.clearTextViewDrawable(mNoMoreTV);
                reloadBtnShowing = false;
            }
        }

        /**
         * Rate-limited per member by a stored timestamp under "RELOAD_" plus the member id. Within
         * one hour (1000 * 60 * 60 ms) of the last accepted reload, or with no network, it records
         * "false" and posts TimelineReloadEvent(true) without touching the timestamp. The first
         * tap reads the default 0 and so passes.
         */
        @OnClick(R.id.home_list_nomoreTV)
        void clickReload() {
            if (!reloadBtnShowing) {
                return;
            }

            String countKey = "RELOAD_" + MemberProvider.getInstance().getLatestCurrentMemberId();
            long lastReloadTime = SharedPreferenceProvider.getInstance().getUserSPLong(countKey, 0);
            if (System.currentTimeMillis() - lastReloadTime < 1000 * 60 * 60 || !NetworkUtils.isNetAvailable()) {
                THStatisticsUtils.recordEventOnlyToOurServer("no_more_reload_events", System.currentTimeMillis() / 1000 + "", "false");
                EventBus.getDefault().post(new TimelineReloadEvent(true));
                return;
            }

            // Stored before posting, so another tap within the hour takes the limited branch.
            SharedPreferenceProvider.getInstance().putUserSPLong(countKey, System.currentTimeMillis());
            THStatisticsUtils.recordEventOnlyToOurServer("no_more_reload_events", System.currentTimeMillis() / 1000 + "", "true");
            EventBus.getDefault().post(new TimelineReloadEvent(false));

        }
    }
}
