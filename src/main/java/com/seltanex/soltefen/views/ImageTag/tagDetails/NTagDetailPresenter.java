/*
 * Loads and shows the moments of one tag, and lets the user rename the tag, delete it or add local
 * moments to it. getTagFromServer fetches one page at a time on an IO thread. On page 1 it mixes
 * in local moments that are not yet uploaded, then groups all moments by day into adapter items;
 * on the main thread it either replaces or extends the activity's mEnterBean and pushes the list
 * to the adapter. reload restarts from page 1, rebuild regroups the moments already held without a
 * network call, and uploadLocalTags queues moments for upload and then calls reload. mPage and
 * getUI().mEnterBean are the state these calls share.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails;

import android.text.TextUtils;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.tagDetails.adapter.NTagDetailAdapterItemBean;
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.AddTagContentEvent;
import com.seltanex.soltefen.views.ImageTag.tagDetails.merge.TagEditNamePopup;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.home.list.presenters.HomeNotificationHintPresenter;
import com.seltanex.soltefen.views.mice2020.dialog.TagDeleteDialog;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.views.milestone.bean.TagModifyForServer;
import com.seltanex.soltefen.views.milestone.event.ChangeTagEvent;
import com.seltanex.soltefen.views.pig2019.events.THUploadHintNotifyEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Works on the activity given to the constructor through getUI(); several callbacks check it for
 * null before touching the screen.
 */
public class NTagDetailPresenter extends BaseUIHelper<NTagDetailActivity> {

    /**
     * Last page whose result was applied, with 0 meaning none. getTagFromServer refuses any page
     * at or below it, so one page is not fetched twice, and reload sets it back to 0 so page 1 can
     * load again.
     */
    private int mPage = 0;

    public NTagDetailPresenter(NTagDetailActivity activity) {
        super(activity);
    }

    /**
     * Drops everything held for the tag and fetches page 1 again; because page 1 also merges local
     * moments, this is how newly queued uploads reach the list.
     */
    public void reload() {
        getUI().showDataLoadProgressDialog();
        // The reset must come before the call below, since getTagFromServer rejects page 1 while
        // mPage is already 1 or more.
        mPage = 0;
        getUI().mEnterBean.nextPage = null;
        getUI().mEnterBean.listData = null;
        getUI().mEnterBean.setServerBean(null);
        getTagFromServer(getUI().mEnterBean, getUI().mEnterBean.getTagId(), getUI().mEnterBean.babyId, 1);
    }

    /**
     * Rebuilds the adapter items from the moments already held; when none remain the screen is
     * closed instead of showing an empty list.
     */
    public void rebuild() {
        if(getUI().mEnterBean.getServerBean().moments == null || getUI().mEnterBean.getServerBean().moments.isEmpty()) {
            getUI().finish();
            return;
        }
        getUI().showDataLoadProgressDialog();
        // Grouping runs on a computation thread, and the result is applied to mEnterBean and the
        // adapter on the main thread.
        Single.just(getUI().mEnterBean.getServerBean().moments).map(new Func1<List<NMoment>, List<NTagDetailAdapterItemBean>>() {
            @Override
            public List<NTagDetailAdapterItemBean> call(List<NMoment> nMoments) {
                return buildCoreArithmetic(nMoments);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<List<NTagDetailAdapterItemBean>>() {
            @Override
            public void onNext(List<NTagDetailAdapterItemBean> adapterItemBeans) {
                getUI().mEnterBean.listData = adapterItemBeans;
                ((NTagDetailAdapter)getUI().mRV.getAdapter()).setData(adapterItemBeans);
                getUI().refreshEmptyState();
                getUI().hideProgressDialog();
            }
        });
    }

    /**
     * Requests one page of the tag's moments and applies it later; the return value only says
     * whether a request was started. For example, with mPage at 2, page 2 returns false and page 3
     * returns true. enterBean is only read and flagged for local data, while the reply is merged
     * into getUI().mEnterBean.
     */
    public boolean getTagFromServer(NTagDetailActivity.EnterBean enterBean, String tagId, long babyId, Integer page) {
        if(page==null || mPage >= page || TextUtils.isEmpty(tagId))
            return false;

        // nextPage stays null while this request is in flight and is set again only on success, so
        // after an error it remains null until a reload.
        getUI().mEnterBean.nextPage = null;

        ImageTagServiceFactory.getMomentsByTag(page, tagId, babyId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<TagDetailEntity, NTagDetailActivity.EnterBean>() {
                    @Override
                    public NTagDetailActivity.EnterBean call(TagDetailEntity serverTagBean) {
                        // Runs on the IO thread and builds its result in a new EnterBean; the
                        // activity's bean is only changed in onNext on the main thread.
                        if(getUI() == null || serverTagBean == null)return null;

                        NTagDetailActivity.EnterBean bean = new NTagDetailActivity.EnterBean(serverTagBean);

                        // A missing list becomes empty so local moments can be appended and the
                        // grouping below can walk it.
                        if(serverTagBean.moments == null) {
                            serverTagBean.moments = new ArrayList();
                        }

                        // Local moments are mixed in only with page 1, so they are added once
                        // rather than with every page.
                        if(page == 1) {
                            boolean hasLocalData = false;
                            //把本地的也放进去
                            List<NMoment> localMoments = NMomentFactory.getInstance().getMomentByTagId(tagId);
                            // Collects the client_ids already in the list, from server moments
                            // first and then from local ones, so a kept clone below is added only
                            // when no moment with its id is present; a server moment with
                            // client_id c1 hides a kept clone c1.
                            Set<String> idsOfLocalData = new HashSet<>();
                            for(NMoment sm : serverTagBean.moments) {
                                if(!TextUtils.isEmpty(sm.client_id)) {
                                    idsOfLocalData.add(sm.client_id);
                                }
                            }
                            if(!localMoments.isEmpty()) {
                                if(enterBean != null) {
                                    enterBean.state_has_local_data = true;
                                }

                                for(NMoment nm : localMoments) {
                                    // Local times are divided by 1000 before they are compared
                                    // with server times in the sort and day grouping below; this
                                    // changes the moment objects the factory returned.
                                    nm.taken_at_gmt = nm.taken_at_gmt/1000l;
                                    if(nm.isVideo()) {
                                        // Each added local moment raises the tag's video or
                                        // picture count by one, so the totals include it.
                                        serverTagBean.tag.videos_count ++;
                                    } else {
                                        serverTagBean.tag.pictures_count ++;
                                    }
                                    idsOfLocalData.add(nm.client_id);
                                }
                                serverTagBean.moments.addAll(localMoments);
                                hasLocalData = true;
                            }

                            List<NMoment> lessLocalMoments = null;
                            // enterBean.localMoments holds the clones kept by uploadLocalTags. Any
                            // whose client_id neither the tag query nor this server page returned
                            // are added here as well, as copies.
                            if(enterBean != null && !CollectionUtils.isEmpty(enterBean.localMoments)) {
                                lessLocalMoments = new ArrayList<>();
                                for (NMoment kept : enterBean.localMoments) {
                                    if(!idsOfLocalData.contains(kept.client_id)) {
                                        // The time is divided on a new object, so the kept clone
                                        // in enterBean.localMoments keeps its time and is divided
                                        // afresh the next time page 1 loads.
                                        NMoment nm = new NMoment(kept);
                                        nm.taken_at_gmt = nm.taken_at_gmt/1000l;
                                        if(nm.isVideo()) {
                                            serverTagBean.tag.videos_count ++;
                                        } else {
                                            serverTagBean.tag.pictures_count ++;
                                        }
                                        lessLocalMoments.add(nm);
                                    }
                                }
                                if(!lessLocalMoments.isEmpty()) {
                                    serverTagBean.moments.addAll(lessLocalMoments);
                                    hasLocalData = true;
                                }
                            }

                            if(hasLocalData) {
                                bean.state_has_local_data = true;

                                // Newest first by taken_at_gmt, so merged local moments sit among
                                // server moments by time; without the sort the day grouping below
                                // would split a day wherever merged moments fall out of order.
                                Collections.sort(serverTagBean.moments, (o1, o2) -> Long.compare(o2.taken_at_gmt, o1.taken_at_gmt));
                            }
                        }

                        // Page 1 starts at index 0; later pages continue after the moments already
                        // held. For example, with 30 moments held, the fourth moment of the next
                        // page gets index 33.
                        int count;
                        if(page != 1 && getUI().mEnterBean.getServerBean() != null && getUI().mEnterBean.getServerBean().moments != null) {
                            count = getUI().mEnterBean.getServerBean().moments.size();
                        } else {
                            count = 0;
                        }

                        // Consecutive moments of one day get a date item (type 2) and row items
                        // (type 3) of at most three moments each; when editing is allowed, a type
                        // 4 item closes the previous day as the next one starts. Four moments on
                        // day A and one on B give 2(A,0), 3(A,0,size 3), 3(A,3,size 1), 4(A),
                        // 2(B,4), 3(B,4,size 1); B, as the last day, gets no type 4 item.
                        if (!CollectionUtils.isEmpty(serverTagBean.moments)) {

                            bean.listData = new ArrayList<>();

                            NTagDetailAdapterItemBean dateItemBean = null;
                            NTagDetailAdapterItemBean momentRVItemBean = null;
                            long time;
                            for (int i = 0; i < serverTagBean.moments.size(); i++) {
                                NMoment nMoment = serverTagBean.moments.get(i);
                                nMoment.init();

                                time = DateHelper.getYYYYMMDD(nMoment.taken_at_gmt);
                                if (momentRVItemBean == null || momentRVItemBean.time != time) {
                                    if (momentRVItemBean != null) {
                                        if(getUI().mEnterBean.canEdit) {
                                            bean.listData.add(new NTagDetailAdapterItemBean(4, momentRVItemBean.time));
                                        }
                                    }
                                    dateItemBean = new NTagDetailAdapterItemBean(2, time, count + i);
                                    bean.listData.add(dateItemBean);

                                    momentRVItemBean = new NTagDetailAdapterItemBean(3, time, count + i);
                                    bean.listData.add(momentRVItemBean);
                                } else {
                                    if(momentRVItemBean.size > 2) {
                                        momentRVItemBean = new NTagDetailAdapterItemBean(3, time, count + i);
                                        bean.listData.add(momentRVItemBean);
                                    }
                                }

                                // dateItemBean is the current day's date item, so one local moment
                                // in a day marks that whole day as local.
                                if(nMoment.isLocal && dateItemBean != null) {
                                    dateItemBean.isLocal = true;
                                }
                                momentRVItemBean.size++;
                            }
                        }
                        // The requested baby id is used when the reply gives none, that is 0 or
                        // less.
                        if(serverTagBean.baby_id <= 0) {
                            serverTagBean.baby_id = babyId;
                        }
                        bean.nextPage = serverTagBean.next_page;
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NTagDetailActivity.EnterBean>() {
                    @Override
                    public void onNext(NTagDetailActivity.EnterBean enterBean) {
                        if (getUI() == null) return;
                        getUI().hideProgressDialog();

                        // Page 1 always replaces what is held; any later page appends its moments
                        // and adapter items to the existing lists.
                        TagDetailEntity oldServerData = getUI().mEnterBean.getServerBean();
                        // Discarding the old data for page 1 makes the reply replace the bean,
                        // including state_has_local_data, instead of being appended to stale
                        // moments.
                        if (oldServerData != null && page != null && page == 1) {
                            oldServerData = null;
                        }

                        if (oldServerData != null) {
                            if(enterBean.getServerBean().moments != null) {
                                if (oldServerData.moments == null){
                                    oldServerData.moments = new ArrayList<>();
                                }

                                // Appending to the held moments grows the list whose size sets the
                                // index offset for the next page, which keeps item indices
                                // continuous across pages.
                                oldServerData.moments.addAll(enterBean.getServerBean().moments);

                                if (getUI().mEnterBean.listData == null){
                                    getUI().mEnterBean.listData = new ArrayList<>();
                                }
                                if(enterBean.listData != null)
                                    getUI().mEnterBean.listData.addAll(enterBean.listData);
                            }
                        } else {
                            getUI().mEnterBean.setServerBean(enterBean.getServerBean());
                            getUI().mEnterBean.listData = enterBean.listData;
                            getUI().mEnterBean.state_has_local_data = enterBean.state_has_local_data;
                        }

                        ((NTagDetailAdapter) getUI().mRV.getAdapter()).setData(getUI().mEnterBean.listData);
                        getUI().refreshEmptyState();

                        // mPage is recorded only on success, so after onError the same page can be
                        // requested again.
                        mPage = page;
                        getUI().mEnterBean.nextPage = enterBean.nextPage;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getUI() == null) return;

                        getUI().hideProgressDialog();

                        // On failure the held list and mPage stay as they were; only the progress
                        // dialog is hidden and the error view shown.
                        getUI().showErrorUI();
                    }
                });

        return true;
    }

    /**
     * Same day grouping as in getTagFromServer, over one whole list with indices starting at 0;
     * unlike that code it neither calls init() nor flags date items as local. Two moments on one
     * day and one on the next give 2(0), 3(0,size 2), then 4 if editing is allowed, 2(2), 3(2,size
     * 1).
     */
    private List<NTagDetailAdapterItemBean> buildCoreArithmetic(List<NMoment> momentList) {
        List<NTagDetailAdapterItemBean> list = new ArrayList<>();
        NTagDetailAdapterItemBean bean = null;
        long time;

        for (int i=0;i<momentList.size();i++) {
            NMoment nMoment = momentList.get(i);
            time=DateHelper.getYYYYMMDD(nMoment.taken_at_gmt);

            // A new day, or the first moment, closes the previous day and starts a date item and a
            // fresh row.
            if(bean==null || bean.time!=time)
            {
                if(bean!=null)
                {
                    if(getUI().mEnterBean.canEdit) {
                        list.add(new NTagDetailAdapterItemBean(4, bean.time));
                    }
                }
                list.add(new NTagDetailAdapterItemBean(2, time, i));
                bean = new NTagDetailAdapterItemBean(3, time, i);
                list.add(bean);
            }
            else
            {
                // A row already holding three moments is full, so the fourth moment of a day
                // starts a new row at its own index.
                if(bean.size > 2) {
                    bean = new NTagDetailAdapterItemBean(3, time, i);
                    list.add(bean);
                }
            }
            bean.size++;
        }

        return list;
    }

    /**
     * Deletes the current tag through TagUtil using the tag id and baby id from mEnterBean; data
     * only decides whether to ask first. When offline it only shows a toast.
     */
    public void deleteTag(TagDetailEntity data) {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(com.seltanex.soltefen.R.string.prompt_network_off);
            return;
        }

        if(data == null) return;

        //需要检查一下是否有照片
        if(data.getPictureCount() + data.getVideoCount() > 0) {
            TagDeleteDialog.Companion.showIt(getUI(), new TagDeleteDialog.TagDeleteListener() {
                @Override
                public void onTagDelete() {
                    TagUtil.deleteATag(getUI(), getUI().mEnterBean.getTagId(), getUI().mEnterBean.babyId);
                }
            });
        }else {
            TagUtil.deleteATag(getUI(), getUI().mEnterBean.getTagId(), getUI().mEnterBean.babyId);
        }
    }

    /**
     * Renames the tag through a popup that starts with the current name; the new name is shown at
     * once and put back if the server call fails. When offline or when data is null, no popup
     * opens.
     */
    public void editTag(TagDetailEntity data) {
        if(!NetworkUtils.isNetAvailable()) {
            THToast.show(com.seltanex.soltefen.R.string.prompt_network_off);
            return;
        }

        if(data == null) return;

        new TagEditNamePopup(getUI())
                .defaultText(data.getTag().tag_name)
                .onConfirm((dialog, tag_name) -> {

                    // The old name is captured before it is overwritten so onError can restore it.
                    final String orgName = data.getTag().tag_name;
                    data.getTag().tag_name = tag_name;
                    getUI().refreshTagDetail();

                    ImageTagServiceFactory.changeTagInfo(data.baby_id, data.getTagId(), null, data.getTag().tag_desc, tag_name)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRxSubscriber<TagModifyForServer>() {
                                @Override
                                public void onNext(TagModifyForServer bean) {
                                    // The popup is dismissed only on success, so after a failure
                                    // it stays open for another try.
                                    dialog.dismiss();
                                    // Posts the change on the default EventBus with the renamed
                                    // tag and the tag_id from the server reply.
                                    EventBus.getDefault().post(new ChangeTagEvent(true, data.getTag(), bean.tag_id));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    data.getTag().tag_name = orgName;
                                    getUI().refreshTagDetail();

                                    THToast.show(com.seltanex.soltefen.R.string.prompt_modify_fail);
                                }
                            });

                    return null;
                })
                .show();
    }

    /**
     * Adds the given moments to this tag by queueing them for upload, then reloads so they appear
     * as local moments. Each early exit hides the progress dialog.
     */
    public void uploadLocalTags(List<NMoment> data) {
        if(CollectionUtils.isEmpty(data)) {
            getUI().hideProgressDialog();
            return;
        }

        if (!NetworkUtils.isNetAvailable()) {
            getUI().hideProgressDialog();
            THToast.show(com.seltanex.soltefen.R.string.prompt_network_off);
            return;
        }

        // Clones are made before the map step below changes the originals' tags, privacy, baby id
        // and dates.
        List<NMoment> addClone = new ArrayList<>();
        for(NMoment nMoment:data) {
            NMoment moment = new NMoment(nMoment);
            addClone.add(moment);
        }
        long babyId = getUI().mEnterBean.babyId;
        IMember mate = MemberProvider.getInstance().getMemberByBabyId(babyId);
        // When the baby's member is marked as needing payment, the VIP page opens instead; nothing
        // is queued and the clones are not stored.
        if(mate != null && mate.getBaby() != null && mate.getBaby().isNeedMoney()) {
            getUI().hideProgressDialog();
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(getUI(), babyId, "post_photos");
            return;
        }

        if(!addClone.isEmpty() && getUI().mEnterBean != null) {
            // The clones are stored so page 1 in getTagFromServer can still show these moments
            // while the tag query does not return them.
            getUI().mEnterBean.localMoments = addClone;
        }

        getUI().showDataLoadProgressDialog();
        Observable.just(data)
                .map((Func1<List<NMoment>, Boolean>) nMoments -> {
                    OfflineDataCacheHelperOrm offlineDataCacheHelperOrm = OfflineDataCacheHelperOrm.getHelper();
                    NMomentUploadedHelperOrm nMomentUploadedHelperOrm = NMomentUploadedHelperOrm.getHelper();
                    // Falls back to the current user's member when none matches the baby id; its
                    // relationship is copied into each moment.
                    IMember member = MemberProvider.getInstance().getMemberByBabyId(getUI().mEnterBean.babyId);
                    if(member == null) {
                        member = MemberProvider.getInstance().getMemberById(UserProvider.getUserId()+"");
                    }
                    try {
                        // Every moment's tag_str becomes this one tag written by Gson as a
                        // one-element JSON array, after clearNeedTags is called on it.
                        List<Object> tags = new ArrayList<>();
                        tags.add(getUI().mEnterBean.getServerBean().getTag());

                        for (NMoment item : nMoments) {
                            item.clearNeedTags();
                            item.tag_str= Global.getGson().toJson(tags);
                            // Privacy that is empty or the text "null", in any case, becomes
                            // "private".
                            if (TextUtils.isEmpty(item.getPrivacy()) || "null".equalsIgnoreCase(item.getPrivacy())) {
                                item.setPrivacy("private");
                            }

                            item.baby_id=getUI().mEnterBean.babyId;
                            item.setDateToMoment();

                            item.relation=member.getMRelationship();
                            MomentPostOffice.insertSimpleMoment(offlineDataCacheHelperOrm, nMomentUploadedHelperOrm, item);
                            Global.saveLastUploadPhotoTime(getUI().mEnterBean.babyId);
                        }
                    } catch (Exception e) {
                        return true;
                    } finally {
                        if (offlineDataCacheHelperOrm != null) {
                            offlineDataCacheHelperOrm.close();
                        }
                        if (nMomentUploadedHelperOrm != null) {
                            nMomentUploadedHelperOrm.close();
                        }
                        THUploadTaskManager.getInstance();
                        HomeNotificationHintPresenter.getInstance().refresh();
                        EventBus.getDefault().post(new THUploadHintNotifyEvent());

                        EventBus.getDefault().post(new AddTagContentEvent());
                    }

                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean nMoments) {
                        // reload starts again from page 1, where the queued moments are merged in.
                        reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress dialog is hidden; localMoments keeps the
                        // clones stored above.
                        if(getUI() != null) {
                            getUI().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Nothing is released here; the subscriptions started above are not stored, so they are not
     * cancelled when the screen goes.
     */
    @Override
    public void destory() {

    }
}
