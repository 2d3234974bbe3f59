/*
 * Drives the RecyclerView of one album screen: a grid of the album's moments, followed by a social
 * section of tag, description, social bar, likes and comments rows. Adapter positions are split
 * over two lists. The first getAdapterAlbumCount() positions come from mData and the rest from
 * mSocialData, and type lookup and binding both convert positions this way. setEvent rebuilds both
 * lists from an NEvents, switchModeTo moves between normal and multi-select mode, and expand
 * reveals grid cells beyond the first nine. In multi-select mode the batch actions work from
 * mSelectedData; most run on a background thread, call the server factories, reload the album
 * through the fragment's presenter and post EventBus events.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.album.dataHelper.DataProcessHelper;
import com.seltanex.soltefen.views.album.sync.SyncMomentsActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterAlbumExpandVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterBottomSpaceVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterCmtVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterDateVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterDescVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterEmptyCmtVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterLikeVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterLocalVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterSocialVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.AlbumSocialAdapterTagVH;
import com.seltanex.soltefen.views.babybook.albumsocial.holder.BaseAlbumSocialVH;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeMomentTakenAtGMTEvent;
import com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Row types are plain ints stored in each AlbumSocialBean.itemType: 1 moment cell, 2 description,
 * 3 social bar, 4 likes, 5 comment, 6 empty-comment placeholder, 7 tags, 8 date header, 9
 * local-upload notice, 10 bottom space.
 */
public class AlbumSocialAdapter extends RecyclerView.Adapter<BaseAlbumSocialVH> {

    /**
     * Default column count and the starting value of spanCount.
     */
    public static final int GRID_SPAN_COUNT = 3;
    /**
     * In normal mode the date header and the social rows are built. In multi-select mode setEvent
     * builds only moment cells, and the selection actions apply.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_MULTI_SELECT = 1;
    /**
     * While collapsed, the cell at index 8 is the last one shown, and it carries the number of
     * hidden moments.
     */
    public static final int GRID_COLLAPSE_SHOW_COUNT = 9;  //九宫格样式默认最大显示数量

    /**
     * Grid rows: one type 1 cell per moment. When a normal-mode album holds exactly one moment, a
     * type 8 date row comes first. Built only by setEvent; switchModeTo may remove the date row in
     * place.
     */
    public List<AlbumSocialBean> mData;
    /**
     * Rows after the grid, in order: optional 9, then 7, 2, 3, then 4 if there are likes, then
     * comments (5) with a trailing 10, or 6 when there are none. A row's adapter position is its
     * index plus getAdapterAlbumCount().
     */
    public List<AlbumSocialBean> mSocialData;

    public int mode = MODE_NORMAL;
    /**
     * Selected moments keyed by moment id. Ids that pass StringHelper.isUUID are handled by the
     * delete, privacy and date actions as local moments still being uploaded.
     */
    public final HashMap<String, NMoment> mSelectedData = new HashMap();
    /**
     * Flipped on every clickSelectAll call. clickDelete reads it to choose which id set and flag
     * go to the server.
     */
    private boolean isSelectedAll = false;

    /**
     * The album last passed to setEvent, used to build rows and the like and comment rows.
     * getEvents() instead reads the fragment's current album on each call.
     */
    public NEvents event;   //还是缓存一下

    /**
     * While false, only the first GRID_COLLAPSE_SHOW_COUNT cells occupy positions. It is set by
     * expand and on entering multi-select, and neither setEvent nor leaving multi-select resets
     * it.
     */
    private boolean isExpandMode;   //放大模式，大图爽
    /**
     * Only handed to each image holder on bind; changing it does not change the layout manager's
     * span count.
     */
    private int spanCount = GRID_SPAN_COUNT;    //当前的布局列数(每排)

    public AlbumSocialFragment mUI;
    /**
     * Cast once in the constructor, while getActivity() casts again on each call.
     */
    public AlbumSocialActivity activity;
    /**
     * Used only when binding the empty-comment row; nothing in this adapter assigns it.
     */
    public boolean hadLoadCmtAndLike = false;

    /**
     * If the fragment is attached to an activity of another type, the cast throws
     * ClassCastException.
     */
    public AlbumSocialAdapter(AlbumSocialFragment ui) {
        mUI = ui;
        activity = (AlbumSocialActivity) ui.getActivity();
    }

    /**
     * Once isExpandMode is set, getItemCount already includes the hidden cells, so the insert
     * notification matches the new count. The "expand" payload makes the payload bind only hide
     * the more-count label on cell 8. Example: 14 moments inserts 5 cells starting at position 9.
     */
    public void expand() {
        if(mData.size() <= GRID_COLLAPSE_SHOW_COUNT) {
            return;
        }
        isExpandMode = true;
        notifyItemChanged(8, "expand");
        notifyItemRangeInserted(GRID_COLLAPSE_SHOW_COUNT, mData.size() - GRID_COLLAPSE_SHOW_COUNT);
    }

    /**
     * Returns a copy, so callers and background tasks iterate a snapshot that later selection
     * changes do not touch.
     */
    private HashSet<String> getSelectedSet() {
        return new HashSet<>(mSelectedData.keySet());
    }

    /**
     * Walks mData, not the album's moment list, collecting every row whose moment id is not
     * selected.
     */
    private HashSet<String> getUnSelectedSet() {
        HashSet<String> set = new HashSet<>();
        for (AlbumSocialBean bean:mData) {
            String id = bean.getMoment().id;
            if(!mSelectedData.containsKey(id)) {
                set.add(id);
            }
        }
        return new HashSet<>(set);
    }

    public AlbumSocialActivity getActivity() {
        return (AlbumSocialActivity)(mUI.getActivity());
    }

    /**
     * Rebuilds both lists for the current mode and finishes with a full redraw. Call it again
     * after mode changes, because the mode decides which rows exist.
     */
    public void setEvent(NEvents e) {
        event = e;

        mData = new ArrayList<>();
        if(event.moments != null) {
            // The date row is added before the cells, so it sits at position 0.
            if(mode == MODE_NORMAL && event.moments.size() == 1) {
                mData.add(new AlbumSocialBean(8, event));
            }
            // If iterating the moments throws, the cells added so far are kept and the social
            // section is still built.
            try {
                for (NMoment m : event.moments) {
                    mData.add(new AlbumSocialBean(1, event, m));
                }
            }catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }else {
            //预估占位
            int size = event.pictures_count + event.videos_count;
            // Moments not loaded yet: one fake placeholder cell per expected picture or video. For
            // example, 4 pictures and 2 videos give 6 cells flagged l_isFakeMoment.
            for (int i = 0; i < size; i++) {
                NMoment m = new NMoment();
                m.l_isFakeMoment = true;
                mData.add(new AlbumSocialBean(1, event, m));
            }
        }

        mSocialData = new ArrayList<>();
        // Multi-select mode gets an empty social list, so only the grid is shown.
        if(mode == MODE_NORMAL) {
            if(!LocalTimelineHelper.currentBabyIsUploaded()) {
                mSocialData.add(new AlbumSocialBean(9, event));
            }
            mSocialData.add(new AlbumSocialBean(7, e));
            mSocialData.add(new AlbumSocialBean(2, e));
            mSocialData.add(new AlbumSocialBean(3, e));
            // refreshCmtAndLike appends the like and comment rows and sends its own insert
            // notification; the notifyDataSetChanged below redraws everything anyway.
            refreshCmtAndLike();
        }

        notifyDataSetChanged();
    }

    /**
     * Does nothing when already in the requested mode. The field is assigned before any rebuild,
     * because setEvent reads it.
     */
    public void switchModeTo(int mode) {
        if(this.mode == mode) {
            return;
        }else {
            this.mode = mode;
        }

        if(mode == MODE_MULTI_SELECT) {
            if(!isExpandMode) { //初始化的时候不一定是全屏模式，一旦进入多选模式就要变成全屏模式
                // The rebuild runs with the new mode, so it creates neither the date row nor
                // social rows.
                isExpandMode = true;
                setEvent(event);
            }else {
                // Already expanded: the rows are updated in place instead of rebuilt. The date row
                // is dropped, and every row is redrawn so cells bind for selection.
                if(event.moments != null && event.moments.size() == 1) {
                    int index = -1;
                    for (int i = 0; i < mData.size(); i++) {
                        if(mData.get(i).itemType == 8) {
                            index = i;
                            break;
                        }
                    }
                    if(index != -1) {
                        mData.remove(index);
                        notifyItemRemoved(index);
                    }
                }
                // getItemCount still includes the social rows here because they are cleared
                // afterwards. Their removal starts at mData.size(), which equals the grid count
                // while expanded.
                notifyItemRangeChanged(0, getItemCount());
                int count = mSocialData.size();
                mSocialData.clear();
                notifyItemRangeRemoved(mData.size(), count);
            }
        }else {
            // The selection is dropped before the rebuild. isExpandMode stays true, so the rebuilt
            // grid shows every cell.
            mSelectedData.clear();
            setEvent(event);
        }
    }

    @NonNull
    @Override
    public BaseAlbumSocialVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAlbumSocialVH vh;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2:
                vh = new AlbumSocialAdapterDescVH(
                        inflater.inflate(R.layout.n_album_social_adapter_desc_item, parent, false)
                );
                break;
            case 7:
                vh = new AlbumSocialAdapterTagVH(
                        inflater.inflate(R.layout.n_album_social_adapter_tag_item, parent, false)
                );
                break;
            case 8:
                vh = new AlbumSocialAdapterDateVH(
                        inflater.inflate(R.layout.n_album_social_adapter_album_date_item, parent, false)
                );
                break;
            case 1:
                vh = new AlbumSocialAdapterAlbumExpandVH(mUI,
                        inflater.inflate(R.layout.n_album_social_adapter_album_image_item, parent, false)
                );
                break;
            case 3:
                vh = new AlbumSocialAdapterSocialVH(
                        inflater.inflate(R.layout.n_album_social_adapter_social_item, parent, false)
                );
                break;
            case 4:
                vh = new AlbumSocialAdapterLikeVH(
                        inflater.inflate(R.layout.n_album_social_adapter_like_item, parent, false)
                );
                break;
            case 5:
                vh = new AlbumSocialAdapterCmtVH(
                        inflater.inflate(R.layout.n_album_social_adapter_cmt_item, parent, false)
                );
                break;
            case 6:
                vh = new AlbumSocialAdapterEmptyCmtVH(
                        inflater.inflate(R.layout.n_album_social_adapter_empty_cmt_item, parent, false)
                );
                break;
            case 10:
                vh = new AlbumSocialAdapterBottomSpaceVH(
                        inflater.inflate(R.layout.n_album_bottom_space, parent, false)
                );
                break;
            case 9:
                vh = new AlbumSocialAdapterLocalVH(
                        inflater.inflate(R.layout.layout_album_local_to_upload, parent, false)
                );
                break;
            default :
                vh = null;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAlbumSocialVH holder, int position, @NonNull List<Object> payloads) {
        // Only a String payload on an image cell takes the short path, which hides tvMoreCount
        // without a full rebind. A String payload on other row types does nothing. Any other
        // payload goes to super, which calls the full bind.
        if(!payloads.isEmpty()) {
            Object object = payloads.get(0);
            int type = getItemViewType(position);
            if(object instanceof String) {
                if(type == 1) {
                    AlbumSocialAdapterAlbumExpandVH expandVH = (AlbumSocialAdapterAlbumExpandVH)holder;
                    expandVH.tvMoreCount.setVisibility(View.GONE);
                }
            }else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAlbumSocialVH holder, int position) {
        // Dispatches by row type. The empty-comment row (6) receives true only while comments and
        // likes are not loaded and the album is not local.
        int type = getItemViewType(position);
        if(type == 1) {
            // The more-count is nonzero only when exactly nine cells are visible and more exist,
            // which can only happen while collapsed. Example: 14 moments collapsed gives position
            // 8 a count of 5; expanded, every cell gets 0.
            boolean isMoreShow = isExpandMode ? true : (position == getAdapterAlbumCount()-1) ? true : false;
            int count = 0;
            if(isMoreShow) {
                if(getAdapterAlbumCount() == GRID_COLLAPSE_SHOW_COUNT && mData.size() > GRID_COLLAPSE_SHOW_COUNT) {
                    count = mData.size()-GRID_COLLAPSE_SHOW_COUNT;
                }
            }

            ((AlbumSocialAdapterAlbumExpandVH)holder).bindData(mUI, this, mData.get(position), position, count, spanCount);
        }else if(type == 8) {
            // Date rows live in mData, unlike the other non-cell types.
            holder.bindData(mData.get(position));
        }else if(type == 6) {
            ((AlbumSocialAdapterEmptyCmtVH)holder).bindData(!hadLoadCmtAndLike && !event.isLocal);
        }else if(type != 9) {
            // The remaining types come from mSocialData, indexed by subtracting the visible grid
            // count. Every row except the local-upload notice (9) also receives the fragment.
            int socialIndex = position-getAdapterAlbumCount();
            holder.bindData(mUI, mSocialData.get(socialIndex));
        }else {
            int socialIndex = position-getAdapterAlbumCount();
            holder.bindData(mSocialData.get(socialIndex));
        }
    }

    /**
     * Number of positions taken by the grid, which every position conversion depends on. It
     * returns 0 while mData is null, so counting works before setEvent.
     */
    private int getAdapterAlbumCount() {
        return mData == null ? 0 : (isExpandMode ? mData.size() : Math.min(mData.size(), GRID_COLLAPSE_SHOW_COUNT));
    }

    @Override
    public int getItemCount() {
        return getAdapterAlbumCount() + (mSocialData == null ? 0 : mSocialData.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the visible grid count map into mData; everything after maps into
        // mSocialData.
        if(position <= getAdapterAlbumCount() - 1) {
            return mData.get(position).itemType;
        }else {
            int socialIndex = position-getAdapterAlbumCount();
            return mSocialData.get(socialIndex).itemType;
        }
    }

    /**
     * The header belongs to normal mode only.
     */
    public boolean showHeader() {
        return mode == MODE_NORMAL;
    }

    //全选
    public void clickSelectAll() {
        // What gets selected follows the counts: if fewer moments are selected than the album
        // holds, every moment is selected, otherwise the selection is cleared. The field flips on
        // every call either way.
        List<NMoment> moments = getEvents().moments;

        this.isSelectedAll = !this.isSelectedAll;

        if(moments != null && mSelectedData.size() < moments.size()) {
            for (NMoment m : moments) {
                mSelectedData.put(m.getId(), m);
            }
        }else{
            mSelectedData.clear();
        }

        activity.setMultiBarText(mSelectedData.size());
        activity.isSelectedAll(this.isSelectedAll);
        notifyDataSetChanged();
        getActivity().checkHasMeUploadInMultiSelected();
    }

    /**
     * Derived from the counts each time, separately from the isSelectedAll field.
     */
    public boolean isSelectedAll() {
        List<NMoment> moments = getEvents().moments;
        return (moments != null && moments.size() == mSelectedData.size()) ? true : false;
    }

    /**
     * Checks run in order: with no selection it only shows a toast, and with no tags it leaves tag
     * mode. Otherwise a progress dialog stays up until the request path ends.
     */
    public void addTags(List<TagEntity> entities) {
        if(mSelectedData.isEmpty()) {
            THToast.show(Global.getString(R.string.choose_image));
            return;
        }

        if(entities == null || entities.isEmpty()) {
            activity.showAddTagMode(false);
            return;
        }

        activity.showDataLoadProgressDialog();
        // Single.just evaluates getSelectedSet on the calling thread, so the selected ids are
        // captured before the work moves to the computation scheduler.
        Single.just(getSelectedSet()).map(hashSet -> {
            long baby_id = getEvents().baby_id;

            List<AddTagForServerBean> request_v = new ArrayList<>();

            List<NMoment> moments = new ArrayList<>();
            for (NMoment m : getEvents().moments) {
                if(hashSet.contains(m.id)) {
                    moments.add(m);
                }
            }

            for (NMoment moment : moments) {
                // Local moments and moments without an id are left out of the request.
                if(moment.isLocal() || TextUtils.isEmpty(moment.getId())) {
                    continue;
                }

                List<TagEntity> localTagEntities = new ArrayList<>();
                Map<String, TagEntity> localTagMap = new HashMap<>();
                for(TagEntity tag2:entities) {
                    // A tag is looked up by tag_id, or by tag_name when it has no id. A negative
                    // index means the moment lacks it.
                    int findIndex = moment.traverseList(TextUtils.isEmpty(tag2.tag_id) ? tag2.tag_name : tag2.tag_id);
                    if(findIndex < 0) { //没有，需要添加
                        localTagEntities.add(tag2);
                        localTagMap.put(tag2.tag_name, tag2);
                    }
                }
                if(localTagEntities.size() > 0) {
                    // The missing tags, keyed by name, are recorded on the moment before sending.
                    // taken_at_gmt is in milliseconds and is sent in seconds.
                    moment.setNeedAddTags(localTagMap);
                    request_v.add(new AddTagForServerBean(moment.getId(), moment.taken_at_gmt/1000, localTagEntities, moment.type));
                }
            }

            if(request_v.size() < 1) {   //没有可以添加的
                // This block runs on the computation thread, so activity calls are posted to the
                // UI thread. Returning null ends the chain without a request.
                ThreadHelper.runOnUI(() -> {
                    activity.showAddTagMode(false);
                    activity.hideProgressDialog();
                });
                return null;
            }else {
                AddTagForServer request = new AddTagForServer(baby_id, request_v);
                // The request is observed on the main thread. On success the tags are merged into
                // the fragment's album, a batch-update event is posted and tag mode closes. On
                // failure only a toast shows and the dialog hides, and tag mode stays open.
                ImageTagServiceFactory.addTagToMoments(request)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<AddTagRspForServer>() {
                            @Override
                            public void onError(Throwable e) {
                                THToast.show(R.string.prompt_add_fail);
                                activity.hideProgressDialog();
                            }

                            @Override
                            public void onNext(AddTagRspForServer response) {
                                mUI.getEvent().addTags(entities);
                                EventBus.getDefault().post(new BatchUpdateMomentsInTagEvent());
                                activity.showAddTagMode(false);
                                activity.hideProgressDialog();
                            }
                        });
                return request;
            }
        }).subscribeOn(Schedulers.computation())
                .subscribe(new BaseRxSubscriber<>());
    }

    /**
     * Shows the choose-image toast as a side effect when nothing is selected.
     */
    public boolean hadSelectPhoto() {
        if(mSelectedData.isEmpty()) {
            THToast.show(Global.getString(R.string.choose_image));
            return false;
        }else {
            return true;
        }
    }

    public boolean clickDownload() {
        if (mSelectedData.isEmpty()) {
            THToast.show(Global.getString(R.string.choose_image));
            return false;
        }else {
            // The download screen gets a new list of the selected moments; the statistics event is
            // recorded only on this path.
            NMomentDownloadActivity.launchActivity(activity, new ArrayList<>(mSelectedData.values()));
            THStatisticsUtils.recordEventOnlyToOurServer("moment_download", "event");
            return true;
        }
    }

    public void clickPrint() {
        if(hadSelectPhoto()) {
            // The print queue receives a snapshot of the selected ids.
            activity.setPrintQueue(getSelectedSet());
        }
    }

    public void clickSync() {
        if (mSelectedData.isEmpty()) {
            THToast.show(Global.getString(R.string.choose_image));
        } else {
            // Unlike print and download, this passes the live selection map itself.
            SyncMomentsActivity.launchActivity(activity, mSelectedData, false);
        }
    }

    /**
     * Updates the album locally after a server delete, then reloads it. It runs on the caller's
     * thread (IO from clickDelete), so the dialog and mode change are posted to the UI.
     */
    public void processAfterDelete(final HashSet<String> deleteSet) {
        if(getEvents() == null) return;

        // The deleted count comes off pictures first, and any excess comes off videos. Example: 2
        // pictures, 3 videos, 4 deleted gives pictures -2, then videos 1 and pictures 0.
        getEvents().pictures_count -= deleteSet.size();
        if(getEvents().pictures_count < 0) {
            getEvents().videos_count += getEvents().pictures_count;
            getEvents().pictures_count = 0;
        }

        List<NMoment> moments = getEvents().moments;
        if(moments != null) {
            Iterator<NMoment> it = moments.iterator();
            while(it.hasNext()) {
                NMoment m = it.next();
                if(deleteSet.contains(m.id)) {
                    it.remove();
                    // UUID ids are local moments: their upload task is cancelled and their local
                    // record deleted.
                    if(StringHelper.isUUID(m.id)) {
                        THUploadTaskManager.getInstance().deleteTask(m.id);
                        NMomentFactory.getInstance().deleteMoment(m.id);
                    }
                }
            }
            // An emptied album is marked inactive and pushed to the fragment; clickDelete then
            // skips its toast.
            if(moments.isEmpty()) {
                getEvents().active = false;
                mUI.setEvent(getEvents(), false);
            }
        }

        // The server reload and the broadcast run even when the album was emptied.
        mUI.mPresenter.loadDataFromServer(getEvents().id, event);
        EventBus.getDefault().post(new AlbumEventsChangeEvent(getEvents().id));

        ThreadHelper.runOnUI(()->{
            mUI.hideProgressDialog();
            activity.showMultiSelectMode(false);
        });
    }

    /**
     * Runs entirely on an IO thread: the server delete, then processAfterDelete, then an optional
     * toast.
     */
    public void clickDelete() {
        ThreadHelper.runOnIO(()->{
            String album_id = getEvents().id;
            final HashSet<String> ids;
            // Select-all state: when every grid row is selected, null ids are sent; otherwise the
            // unselected ids are sent. Both cases pass true as the last argument. Outside
            // select-all, the selected ids go with null.
            if(isSelectedAll) {
                if(mData.size() == getSelectedSet().size()) {
                    ids = null;
                }else {
                    ids = DataProcessHelper.coverClientMomentIdToMomentId(getUnSelectedSet());
                }
            }else {
                ids = DataProcessHelper.coverClientMomentIdToMomentId(getSelectedSet());
            }
            NEventsFactory.getInstance().deleteMultiMomentOnServer(album_id, ids, isSelectedAll? true:null);

            // The local removal always uses the selected ids, whichever set was sent to the
            // server.
            processAfterDelete(getSelectedSet());

            // No toast when processAfterDelete deactivated the album because it became empty.
            if(getEvents() != null && getEvents().active) {
                THToast.show(R.string.prompt_deleted);
            }
        });
    }

    /**
     * Runs on an IO thread. Server moments are updated in one batch call; selected local uploading
     * moments are updated in memory and the local database; then the album reloads.
     */
    public void changePrivacyTo(PigUploadPermissionActivity.EnterBean bean) {
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                long baby_id = getEvents().baby_id;
                String album_id = getEvents().id;

                // The server call is skipped when the converted id set is null or empty.
                HashSet<String> update_ids = DataProcessHelper.coverClientMomentIdToMomentId(getSelectedSet());
                if(update_ids != null && !update_ids.isEmpty()) {
                    NEventsFactory.getInstance().updateMultiPrivate(baby_id, album_id, update_ids, bean.getPrivacy(), bean.getVisible4Ids(), false);
                }

                // Local moments are only updated while this baby has an upload task. Each selected
                // UUID key changes at most one moment, the first with a matching id.
                if(THUploadTaskManager.getInstance().hasBabyUploadingTask(baby_id)) {
                    List<String> keys = new ArrayList<>(mSelectedData.keySet());
                    for (String key : keys) {
                        if(StringHelper.isUUID(key)) {  //正在上传的本地moment，更新本地数据库
                            List<NMoment> moments = getEvents().moments;
                            if(moments != null) {
                                for (NMoment m : moments) {
                                    if(m.id.equals(key)) {
                                        m.setPrivacy(bean);
                                        NMomentFactory.getInstance().updatePrivacyState(m.id, bean);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                mUI.mPresenter.loadDataFromServer(album_id, event);
                EventBus.getDefault().post(new AlbumEventsChangeEvent(album_id));
                // The success toast shows without a result check from the server call.
                THToast.show(R.string.prompt_update_successfully);
                ThreadHelper.runOnUI(()->{
                    mUI.hideProgressDialog();
                    activity.showMultiSelectMode(false);
                });
            }
        });
    }

    /**
     * Reads the fragment's current album on each call, so it can differ from the cached event
     * field.
     */
    private NEvents getEvents() {
        return mUI.getEvent();
    }

    /**
     * Runs on an IO thread. It stops early when there is no album or no selection.
     */
    public void changeDateTo(long newDateGMT) {
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                NEvents events = getEvents();
                if(events == null) return;

                long baby_id = events.baby_id;
                String album_id = events.id;

                if(mSelectedData == null || mSelectedData.isEmpty()) return;
                // A single selected UUID, meaning a moment still uploading, aborts the whole
                // change with a toast, and nothing is sent.
                for(String id : mSelectedData.keySet()) {
                    if(StringHelper.isUUID(id)) {
                        THToast.show(R.string.has_uploading_moment);
                        return;
                    }
                }

                // Milliseconds to whole seconds as an int; for example 86,400,000 ms becomes
                // 86,400.
                int newData = (int) (newDateGMT / 1000);

                HashSet<String> update_ids = DataProcessHelper.coverClientMomentIdToMomentId(getSelectedSet());
                if(!update_ids.isEmpty()) {
                    NEventsFactory.getInstance().updateMultiDate(baby_id, album_id, update_ids, newData, false);
                }

                // The cover is reset and then recomputed right away from the updated moments.
                events.resetCover();
                //多选面板返回，保证联动更新一下
                events.getCoverMoments();

                mUI.getPresenter().loadDataFromServer(album_id, event);
                EventBus.getDefault().post(new ChangeMomentTakenAtGMTEvent());
                EventBus.getDefault().post(new AlbumEventsChangeEvent(album_id));

                // The toast shows the new date prettified and passed through the localization
                // helper.
                THToast.show(Global.getString(R.string.dateMultiDone, LocalizationUtils.getArticleString(DateHelper.prettifyDate(new Date(newDateGMT)), true)));
                ThreadHelper.runOnUI(()->{
                    mUI.hideProgressDialog();
                    activity.showMultiSelectMode(false);
                });
            }
        });
    }

    /**
     * Rebuilds the like and comment rows at the end of mSocialData and notifies the change. It
     * creates the list if setEvent has not run yet.
     */
    public void refreshCmtAndLike() {
        if(mSocialData == null) {
            mSocialData = new ArrayList<>();
        }

        boolean needNotifyDatasetChanged = false;
        // After each removal the index steps back, so the row that slid into that slot is checked
        // too.
        for (int index = 0; index < mSocialData.size(); index++) {
            int type = mSocialData.get(index).itemType;
            if(type == 4 || type == 6
                    || type == 5 || type == 10) {
                mSocialData.remove(index);
                needNotifyDatasetChanged = true;
                index--;
            }
        }

        // Example: 9 visible cells and remaining rows [7, 2, 3] give a start of 12. With likes and
        // 3 comments, rows 4, 5, 5, 5, 10 are added, so 5 are inserted at 12.
        int startInsertPosition = getAdapterAlbumCount() + mSocialData.size();
        if(event!=null && event.likes_count > 0) {
            mSocialData.add(new AlbumSocialBean(4, event));
        }
        if(event!=null && event.comments != null && !event.comments.isEmpty()) {
            for (CommentModel cmt : event.comments) {
                mSocialData.add(new AlbumSocialBean(5, event, cmt));
            }
            mSocialData.add(new AlbumSocialBean(10, event));
        }else if(event != null){
            mSocialData.add(new AlbumSocialBean(6, event));
        }

        int insertCount = (getAdapterAlbumCount() + mSocialData.size()) - startInsertPosition;
        // If old rows were removed, their positions were not tracked, so the whole list is redrawn
        // instead.
        if(needNotifyDatasetChanged) {
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(startInsertPosition, insertCount);
        }
    }

    /**
     * Redraws the likes row if it exists; otherwise it inserts one directly after the social bar
     * (3). With no social bar the index stays -1, so the row goes in at index 0.
     */
    public void refreshLike() {
        if(mSocialData == null) return;

        int itemSocialPosition = -1;
        try {
            for (int i = 0; i < mSocialData.size(); i++) {
                AlbumSocialBean bean = mSocialData.get(i);

                // The loop returns at the first likes row, which makes the insert below run only
                // when no likes row exists.
                if (bean.itemType == 3) {
                    itemSocialPosition = i;
                } else if (bean.itemType == 4) {
                    notifyItemChanged(getAdapterAlbumCount() + i);
                    return;
                }
            }
        }catch (Throwable e) {}

        mSocialData.add(itemSocialPosition+1, new AlbumSocialBean(4, event));
        notifyItemInserted(getAdapterAlbumCount() + itemSocialPosition + 1);
    }

    /**
     * Removes every comment, placeholder and bottom-space row, stepping back after each removal,
     * then re-adds them from event.comments and redraws everything.
     */
    public void refreshCmt() {
        if(mSocialData == null) return;

        for (int i = 0; i < mSocialData.size(); i++) {
            AlbumSocialBean bean = mSocialData.get(i);
            if(bean.itemType == 6 || bean.itemType == 5
            || bean.itemType == 10) {
                mSocialData.remove(bean);
                i--;
            }
        }

        if(event.comments != null && !event.comments.isEmpty()) {
            for (CommentModel cmt:event.comments) {
                mSocialData.add(new AlbumSocialBean(5, event, cmt));
            }
            mSocialData.add(new AlbumSocialBean(10, event));
        }else {
            mSocialData.add(new AlbumSocialBean(6, event));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the privacy label shared by every selected moment, stopping at the second distinct
     * label. It returns null when labels differ, nothing is selected, or no selected moment is in
     * the album.
     */
    public String getCurrentPrivacy() {
        if(!mSelectedData.isEmpty()) {
            Set<String> set = new HashSet<>();
            for (NMoment m : getEvents().moments) {
                if(mSelectedData.containsKey(m.id)) {
                    set.add(m.getPrivacyDisplay());
                    if(set.size() > 1) {
                        return null;
                    }
                }
            }
            if(set.size() == 1) {
                return set.iterator().next();
            }
        }
        return null;
    }

    /**
     * Adds a comment row built locally from the current user's name and avatar, or a fallback name
     * when there is no user. Nothing is sent to the server here.
     */
    public void addFakeCmt(String commentText) {
        CommentModel cmt = new CommentModel();
        cmt.content = commentText;
        if(UserProvider.getUser() != null) {
            cmt.display_name = UserProvider.getUser().getSelfOrName();
            cmt.profile_picture = UserProvider.getUser().getAvatar();
        }else {
            cmt.display_name = Global.getString(R.string.relation_me3);
        }
        cmt.user_id = UserProvider.getUserId();
        cmt.created_at = new Date();

        // Only a trailing empty placeholder is removed. After the removal, getItemCount() equals
        // the position that row held; for example a count of 14 drops to 13, so position 13 is
        // notified.
        if (!mSocialData.isEmpty()) {
            AlbumSocialBean b = mSocialData.get(mSocialData.size()-1);
            if(b.itemType == 6) {
                mSocialData.remove(b);
                notifyItemRemoved(getItemCount());
            }
        }

        mSocialData.add(new AlbumSocialBean(5, event, cmt));
        // The new comment is always appended as the final row.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Only affects later image binds; the layout manager's columns are not changed here.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Gives each moment cell one column, except that it spans the full width when mData has
     * exactly one row; every other row type spans the full width.
     */
    public static class AlbumSocialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final AlbumSocialAdapter adapter;
        private final GridLayoutManager layoutManager;

        public AlbumSocialSpanSizeLookup(AlbumSocialAdapter adapter, GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) {
            int type = adapter.getItemViewType(position);

            if(type == 1) {
                // mData counts the date row too. Example: a single moment in normal mode makes
                // mData [date, cell], size 2, so the cell takes one column. In multi-select mode
                // mData has only the cell, so it spans the full width.
                if(adapter.mData.size() == 1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }else {
                return layoutManager.getSpanCount();
            }
        }
    }
}
