/*
 * Singleton that decides which notification hint each registered NotificationHintView shows. It
 * holds weak references to the views, a per-member cache of unread server hints, and a list of
 * other hints. dispatchHintEvent picks a hint for every live view in a fixed priority order:
 * upload failure, pause and pending states come first, then an other hint of type 11 or 12, then
 * the member's server hints, then other hints. Upload events start a one-second refresh timer that
 * keeps redrawing the views. dispatchHintEvent stops that timer once no task is left unuploaded.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.text.TextUtils;
import android.util.Pair;

import com.j256.ormlite.dao.Dao;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NotificationHintDBA;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationUnreadModel;
import com.seltanex.soltefen.uploader.helpers.THUploadNotificationManager;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploadStateInfo;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Callers reach it through getInstance; the constructor is private.
 */
public class THHintManager {
    /**
     * Views are matched by identity. Cleared references stay in the list and are skipped by every
     * loop that reads it.
     */
    private final List<WeakReference<NotificationHintView>> mHintView = new ArrayList<>();
    /**
     * Keyed by member id, with a null id stored under "". A value may be null (empty server reply)
     * or an empty list (after clearCache); readers treat both as "no server hint".
     */
    private final HashMap<String, List<NotificationHintDTO>> mServerHint = new HashMap<>();
    /**
     * Only the first element is ever shown by dispatchHintEvent or getHintDataByMemberId; the rest
     * wait until earlier ones are removed.
     */
    private final List<NotificationHintDTO> mOtherHint = new ArrayList<>();
    private Subscription mRefreshTimer;
    /**
     * Wraps every timer-driven dispatch, so the per-second ticks go through this executor rather
     * than calling dispatchHintEvent directly.
     */
    private final ThrottleFirstExecutor throttleExecutor = new ThrottleFirstExecutor(1000);

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, on the first getInstance call.
     */
    private static final class HolderClass{
        private static final THHintManager INSTANCE = new THHintManager();
    }
    public static THHintManager getInstance() {
        return HolderClass.INSTANCE;
    }
    private THHintManager() { }

    /**
     * A view already registered is ignored. A new one is drawn at once, so it shows the current
     * hint without waiting for the next event.
     */
    public void addHintView(NotificationHintView view) {
        for(WeakReference<NotificationHintView> weakView:mHintView) {
            if(weakView.get() != null && weakView.get() == view) {
                return;
            }
        }
        mHintView.add(new WeakReference<>(view));

        getInstance().dispatchHintEvent();
    }

    /**
     * Returning right after remove keeps the for-each loop from iterating a list it has just
     * modified.
     */
    public void removeView(NotificationHintView view) {
        for(WeakReference<NotificationHintView> weakView:mHintView) {
            if(weakView.get() != null && weakView.get() == view) {
                mHintView.remove(weakView);
                return;
            }
        }
    }

    /**
     * Views currently showing one of this member's hints are blanked by identity. The entry then
     * becomes an empty list, so case 0 of getHintDataByMemberId falls through to other hints. An
     * unknown member changes nothing.
     */
    public void clearCache(String memberId) {
        List<NotificationHintDTO> mList = mServerHint.get(memberId);
        if (mList != null){
            for (NotificationHintDTO hint : mList) {
                dispatchRemoveHint(hint);
            }
            mServerHint.put(memberId,new ArrayList<>());
        }

    }

    /**
     * Unlike addOtherHint this keeps the caller's hintType. A hint of type 11 or 12 added here
     * therefore outranks server hints in dispatchHintEvent.
     */
    public void addCustomHint(NotificationHintDTO hint) {
        if(hint == null) {
            return;
        }
        if(!this.mOtherHint.contains(hint)) {
            this.mOtherHint.add(hint);
        }
        dispatchHintEvent();
    }

    public void addOtherHint(NotificationHintDTO hint) {
        if(hint == null) {
            return;
        }
        if(!this.mOtherHint.contains(hint)) {
            // Marking it -1 is what lets removeHint find it in mOtherHint later. The mark is set
            // only on the first add, since contains uses equals.
            hint.hintType = -1;
            this.mOtherHint.add(hint);
        }
        dispatchHintEvent();
    }

    /**
     * Unlike removeHint this does no full dispatch; it only blanks views showing this exact
     * object. The next hint appears on the next dispatchHintEvent.
     */
    public void removeOtherHint(NotificationHintDTO hint) {
        if(hint == null) {
            return;
        }
        this.mOtherHint.remove(hint);
        dispatchRemoveHint(hint);
    }

    /**
     * The hint's type picks the list to drop it from: 0 means the member's server list, -1 means
     * mOtherHint. Any other type only causes a redraw, which then shows the next hint in priority.
     */
    public void removeHint(String memberId, NotificationHintDTO hint) {
        if(hint == null) {
            return;
        }
        if(hint.hintType == 0) {
            List<NotificationHintDTO> mList = mServerHint.get(memberId);
            if(mList != null && !mList.isEmpty()) {
                mList.remove(hint);
            }
        } else if(hint.hintType == -1) {
            mOtherHint.remove(hint);
        }
        dispatchHintEvent();

    }

    /**
     * Matches are gathered first and removed afterwards with removeAll, so the indexed loop never
     * runs over a shrinking list.
     */
    public void removeVipHint(String memberId) {
        if(mServerHint != null) {

            List<NotificationHintDTO> remove;
            List<NotificationHintDTO> mList = mServerHint.get(memberId);
            remove = new ArrayList<>();
            if(mList != null && !mList.isEmpty()) {
                int size = mList.size();
                NotificationHintDTO hint;
                for(int i=0; i<size; i++) {
                    hint = mList.get(i);
                    if (TextUtils.equals(hint.source,"hint_bought")) {
                        remove.add(hint);
                    }
                }
                mList.removeAll(remove);
            }
        }
        dispatchHintEvent();
    }

    /**
     * The path of the member's cached VIP ("hint_bought") server hint, or null when there is none.
     */
    public String getVipHintPath(String memberId) {
        List<NotificationHintDTO> list = mServerHint.get(memberId);
        if (list != null) {
            for (NotificationHintDTO hint : list) {
                if (TextUtils.equals(hint.source, "hint_bought")) {
                    return hint.path;
                }
            }
        }
        return null;
    }

    /**
     * Only redraws: upload hints are never stored, because getHintDataByMemberId builds them from
     * the live upload state on each dispatch.
     */
    public void removeAllUploadHint() {
        dispatchHintEvent();
    }

    public interface ServerHintCallback {
        void succ();
    }

    /**
     * An empty id returns without calling back. On failure the cache is untouched and the callback
     * is not called. For a non-empty reply, succ runs before the filtered hints are stored,
     * because setServerHint finishes asynchronously.
     */
    public void queryServerHint(final String member_id, final ServerHintCallback callback) {
        if(TextUtils.isEmpty(member_id)) {
            return;
        }

        NormalServerFactory.getHintAndUnreadMsg(MemberProvider.getInstance().getBabyIdByMemberId(member_id), new DataCallback<NotificationUnreadModel>() {
            @Override
            public void dataLoadSuccess(NotificationUnreadModel model, Object... paramsInfo) {
                if(model == null || model.hints == null || model.hints.isEmpty()) {
                    setServerHint(member_id, null);
                    ThreadHelper.runOnUI(THHintManager.this::dispatchHintEvent);
                } else {
                    setServerHint(member_id, model.hints);
                }
                if(callback != null)
                    callback.succ();
            }

            @Override
            public void dataLoadFail(Object... paramsInfo) {
            }
        });
    }

    /**
     * An empty list stores null without a redraw; queryServerHint posts that redraw itself.
     * Example: three hints arrive and one is marked read in the database, so two are stored with
     * hintType 0. After an SQLException the hints checked before the failure are kept, and the
     * helper is closed in every case.
     */
    private void setServerHint(String memberId, List<NotificationHintDTO> list) {
        if(memberId == null) {
            memberId = "";
        }
        if(list == null || list.isEmpty()) {
            mServerHint.put(memberId, null);
        } else {

            Single.just(new Pair<String, List<NotificationHintDTO>>(memberId, list))
                    .map(listP -> {
                        List<NotificationHintDTO> unReadHintList = new ArrayList<>();
                        try {
                            Dao<NotificationHintDTO, String> dao = OfflineDataCacheHelperOrm.getHelper().getHintDao();
                            for(NotificationHintDTO msg: listP.second) {
                                if(!NotificationHintDBA.getInstance().isReaded(dao, msg.id, BabyProvider.getInstance().getCurrentBabyId())) {
                                    unReadHintList.add(msg);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        } finally {
                            OfflineDataCacheHelperOrm.getHelper().close();
                        }
                        // The unread list replaces the member's entry, even when empty. hintType 0
                        // marks these hints so removeHint finds them in mServerHint.
                        for (NotificationHintDTO hint: unReadHintList) {
                            hint.hintType = 0;
                        }
                        return new Pair<String, List<NotificationHintDTO>>(listP.first, unReadHintList);
                    })
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Pair<String, List<NotificationHintDTO>>>() {
                        @Override
                        public void onNext(Pair<String, List<NotificationHintDTO>> result) {
                            // Runs on the main thread, where mServerHint is read, and redraws even
                            // when nothing is unread.
                            mServerHint.put(result.first, result.second);
                            dispatchHintEvent();
                        }
                    });
        }
    }

    /**
     * Local hints built by getHintDataByMemberId are never persisted. The cache and the views are
     * left as they are, so the hint stays until removeHint or a new query.
     */
    public void setHintReaded(NotificationHintDTO hint) {
        if(hint != null && !hint.is_local) {
            NotificationHintDBA.getInstance().setHintReaded(hint);
        }
    }

    /**
     * Every upload event reported to this listener calls startRefresh, which does nothing while a
     * timer is already running.
     */
    public void notifyRefresh() {
        THUploadTaskManager.getInstance().addUploadTaskListener((event, uploadTask, progress, extra) -> startRefresh());
    }

    /**
     * The guard keeps one timer at most. The interval fires at once and then every 1000 ms,
     * delivered on the main thread; dispatchHintEvent or uploadFinishEvent ends it.
     */
    private void startRefresh() {
        if(mRefreshTimer != null && !mRefreshTimer.isUnsubscribed()) return;
        mRefreshTimer = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                throttleExecutor.work(() -> {
                    dispatchHintEvent();
                    return null;
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void stopRefresh() {
        if(mRefreshTimer != null) {
            mRefreshTimer.unsubscribe();
            mRefreshTimer = null;
        }
    }

    /**
     * Only views whose current hint type is 2 are blanked; other views keep their hint.
     */
    public void removeAllAIHint() {
        if(mHintView != null) {
            NotificationHintView view;
            for(WeakReference<NotificationHintView> hint : mHintView) {
                view = hint.get();
                if(view != null && view.getCurrentHintType() == 2) {
                    view.refreshHintUI(null);
                }
            }
        }
    }

    /** 上传完成的事件 */
    public void uploadFinishEvent() {

        // Returns while any task is unuploaded. Otherwise every view gets a fresh type 10 success
        // hint, whatever its member, and the timer stops.
        if(THUploadTaskManager.getInstance().getUnuploadedTaskCount() > 0) return;

        if(mHintView != null) {
            NotificationHintView view;
            for(WeakReference<NotificationHintView> hint : mHintView) {
                view = hint.get();
                if(view != null) {
                    view.refreshHintUI(getHintDataByMemberId(10, view.getMemberId()));
                }
            }
        }
        stopRefresh();
    }

    /**
     * Example: a view for member "m1", no unuploaded tasks, and mOtherHint starting with a type 12
     * hint shows that hint instead of m1's server hint. A view with an empty member id gets the
     * first other hint unless it reports already having a server or other hint, in which case it
     * is blanked.
     */
    public void dispatchHintEvent() {
        UploadStateInfo uploadInfo = THUploadNotificationManager.getInstance().getUploadStateInfo();
        if(mHintView != null) {
            String memberId;
            NotificationHintView view;
            for (WeakReference<NotificationHintView> hintV : mHintView) {
                view = hintV.get();
                if (view != null) {
                    memberId = view.getMemberId();
                    if (uploadInfo.isAllTaskFail()) {
                        view.refreshHintUI(getHintDataByMemberId(8, memberId));
                    } else if (uploadInfo.isAllTaskPaused()) {
                        view.refreshHintUI(getHintDataByMemberId(7, memberId));
                    } else if(uploadInfo.hasNotUploadedTask()) {
                        //有未上载的tasks
                        view.refreshHintUI(getHintDataByMemberId(6, memberId));
                    }
                    else if(!mOtherHint.isEmpty() && (mOtherHint.get(0).hintType == 11 || mOtherHint.get(0).hintType == 12)) {
                        view.refreshHintUI(mOtherHint.get(0));
                    }
                    else if (!TextUtils.isEmpty(memberId)) {
                        view.refreshHintUI(getHintDataByMemberId(0, memberId));
                    } else {
                        if(!view.hadServerOrOtherHint()) {
                            view.refreshHintUI(getHintDataByMemberId(-1, memberId));
                        } else {
                            view.refreshHintUI(null);
                        }
                    }
                }
            }
        }
        // Stopping here ends the refresh timer on the first dispatch after the last upload leaves
        // the queue.
        if(!uploadInfo.hasNotUploadedTask()) {
            stopRefresh();
        }
    }

    /**
     * Compares by identity, so freshly built upload hints never match; only cached server or other
     * hint objects can be cleared this way.
     */
    private void dispatchRemoveHint(NotificationHintDTO data) {
        if(mHintView != null) {
            NotificationHintView view;
            for(WeakReference<NotificationHintView> hint: mHintView) {
                view = hint.get();
                if(view != null && view.getCurrentData() == data) {
                    view.refreshHintUI(null);
                }
            }
        }
    }

    /**
     * Cases 0 and -1 return cached objects. The other cases build a new local hint on every call,
     * so case 6 picks up the latest upload progress text on each timer tick. The upload cases all
     * link to the same "uploading" URI. Case -1 with no other hints, and types without a case
     * (such as 11), return null.
     */
    private NotificationHintDTO getHintDataByMemberId(int known_type, String memberId) {
        switch (known_type) {
            case 0: {
                List<NotificationHintDTO> lst = mServerHint.get(memberId);
                if(lst != null && !lst.isEmpty()) {
                    return lst.get(0);
                }
                if(mOtherHint != null && !mOtherHint.isEmpty()) {
                    return mOtherHint.get(0);
                }
                break;
            }
            case 2: {
                NotificationHintDTO hint = new NotificationHintDTO(known_type);
                hint.message = Global.getString(R.string.scanning2);
                hint.color = "#585858";
                hint.persistent = true;
                hint.is_local = true;
                hint.hideArrow = true;
                hint.button_name = Global.getString(R.string.stop);
                return hint;
            }
            case 10: {
                NotificationHintDTO hint = new NotificationHintDTO(known_type);
                hint.message = Global.getString(R.string.upload_timecapsule_success);
                hint.iconResID = R.drawable.icon_notification_bar_upload_success;
                hint.color = "#585858";
                hint.persistent = false;
                hint.hideArrow = true;
                hint.is_local = true;
                hint.hintType = known_type;
                hint.path = String.format(Locale.getDefault(), "%1$s://%2$s", SwitchToUriHelper.SCHEME_SOLTEFEN, "uploading");
                return hint;
            }
            case 6: {
                NotificationHintDTO hint = new NotificationHintDTO(known_type);
                hint.message = THUploadNotificationManager.getInstance().getUploadStateInfo().getContent();
                hint.iconResID = R.drawable.uploading_icon;
                hint.color = "#585858";
                hint.persistent = true;
                hint.is_local = true;
                hint.path = String.format(Locale.getDefault(), "%1$s://%2$s", SwitchToUriHelper.SCHEME_SOLTEFEN, "uploading");
                return hint;
            }
            case 7:{
                NotificationHintDTO hint = new NotificationHintDTO(known_type);
                hint.message = Global.getString(R.string.label_upload_queue_upload_paused);
                hint.iconResID = R.drawable.icon_notification_bar_upload;
                hint.color = "#585858";
                hint.persistent = true;
                hint.is_local = true;
                hint.hintType = known_type;
                hint.path = String.format(Locale.getDefault(), "%1$s://%2$s", SwitchToUriHelper.SCHEME_SOLTEFEN, "uploading");
                return hint;
            }
            case 8: {
                NotificationHintDTO notify = new NotificationHintDTO(known_type);
                notify.message = Global.getString(R.string.upload_timecapsule_failed);
                notify.iconResID = R.drawable.icon_notification_bar_upload_failed;
                notify.color = "#FF725D";
                notify.persistent = true;
                notify.is_local = true;
                notify.hintType = known_type;
                notify.path = String.format(Locale.getDefault(), "%1$s://%2$s", SwitchToUriHelper.SCHEME_SOLTEFEN, "uploading");
                return notify;
            }
            case 9: {
                NotificationHintDTO hint = new NotificationHintDTO(known_type);
                hint.message = Global.getString(R.string.prompt_network_only_wifi);
                hint.iconResID = R.drawable.icon_notification_bar_upload_failed;
                hint.color = "#FF725D";
                hint.persistent = true;
                hint.is_local = true;
                hint.hintType = known_type;
                hint.path = String.format(Locale.getDefault(), "%1$s://%2$s", SwitchToUriHelper.SCHEME_SOLTEFEN, "uploading");
                return hint;
            }
            case -1: {
                if(mOtherHint != null && !mOtherHint.isEmpty()) {
                    return mOtherHint.get(0);
                }
            }
        }

        return null;
    }

}
