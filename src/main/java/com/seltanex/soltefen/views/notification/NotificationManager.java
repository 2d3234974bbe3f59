package com.seltanex.soltefen.views.notification;

import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.NotificationV2ServerModel;
import com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The notifications of the signed-in user. loadData asks the server for what came after the last
 * time asked (user preference NOTIFICATION_V2_SINCE), keeps it in the local database
 * (NotificationV2DBA), then tells the listeners and posts NotifyLoadFinishEvent. The lists and the
 * unread count are read from the database.
 */
public class NotificationManager {

    public static final String NOTIFICATION_V2_SINCE = "NOTIFICATION_V2_SINCE";

    public interface NotificationManagerListener {
        void onNotificationV2LoadDone(NotificationManagerListener who, List<NotificationV2Model> items, boolean hasNext);
    }

    /** -1 once the user's very first check (nothing asked before) has been seen. */
    public int isReallyFirstLoadData = 0;

    private final List<NotificationManagerListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean isLoading = false;
    private volatile boolean isFirstLoadData = true;
    private volatile int unReadCount = 0;

    private static final class HolderClass {
        private static final NotificationManager INSTANCE = new NotificationManager();
    }

    public static NotificationManager getInstance() {
        return HolderClass.INSTANCE;
    }

    /** True until the first answer of the server has been kept in this process. */
    public boolean isFirstLoadData() {
        return isFirstLoadData;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void addListener(NotificationManagerListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(NotificationManagerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Gets the new notifications from the server; the listener (optional) is told once it is done.
     * Only one request runs at a time; more pages follow by themselves while the server says next.
     */
    public void loadData(boolean isTop, NotificationManagerListener listener) {
        addListener(listener);
        if (isLoading || !THNetworkHelper.isLogin()) {
            return;
        }
        isLoading = true;
        final long since = SharedPreferenceProvider.getInstance().getUserSPLong(NOTIFICATION_V2_SINCE, 0L);
        NormalServerFactory.getNotificationV2DataFromServer(isTop, since)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<NotificationV2ServerModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NotificationV2ServerModel model) {
                        List<NotificationV2Model> items = model != null && model.list != null ? model.list : new ArrayList<>();
                        for (NotificationV2Model item : items) {
                            item.init();
                        }
                        if (!items.isEmpty()) {
                            NotificationV2DBA.getInstance().addDataList(items);
                        }
                        boolean hasNext = model != null && model.next && !items.isEmpty();
                        long newSince = model != null && model.since > 0 ? model.since : since;
                        SharedPreferenceProvider.getInstance().putUserSPLong(NOTIFICATION_V2_SINCE, newSince);
                        refreshUnReadCount();
                        isFirstLoadData = false;
                        isLoading = false;

                        ThreadHelper.runOnUI(() -> {
                            for (NotificationManagerListener l : mListeners) {
                                l.onNotificationV2LoadDone(l, items, hasNext);
                            }
                            EventBus.getDefault().post(new NotifyLoadFinishEvent(since, hasNext));
                        });
                        if (hasNext) {
                            loadData(isTop, null);
                        }
                    }
                });
    }

    private void refreshUnReadCount() {
        int count = 0;
        List<NotificationV2Model> all = NotificationV2DBA.getInstance().getAllNotification(-1);
        if (all != null) {
            for (NotificationV2Model m : all) {
                if (!m.read) count++;
            }
        }
        unReadCount = count;
    }

    /**
     * One page (from 1) of the notifications kept on the device, as rows of the list. Read on an
     * IO thread, answered on the UI thread.
     */
    public void getAllNotifications(final int page, final DataCallback<List<NotifyVM>> callback) {
        ThreadHelper.runOnIO(() -> {
            List<NotifyVM> result = new ArrayList<>();
            List<NotificationV2Model> list = NotificationV2DBA.getInstance().getAllNotification(page);
            if (list != null) {
                for (NotificationV2Model m : list) {
                    if (m == null || m.category == null) continue;
                    result.add(new NotifyVM(m));
                }
            }
            ThreadHelper.runOnUI(() -> {
                if (callback != null) callback.dataLoadSuccess(result, page);
            });
        });
    }

    /** The newest notifications kept on the device. */
    public List<NotificationV2Model> getLastNotifications(int count) {
        return NotificationV2DBA.getInstance().getLastNotifications(count);
    }

    /** The notification was opened: it counts as read here and on the server. */
    public void setAllNotificationRead(String id) {
        ThreadHelper.runOnIO(() -> {
            NotificationV2DBA.getInstance().setNotificationRead(id);
            refreshUnReadCount();
            NormalServerFactory.targetRead(id);
        });
    }

    /** Forgets the notifications of the user who leaves: database and the time asked from. */
    public void clearAllData() {
        NotificationV2DBA.getInstance().deleteAllNotification();
        SharedPreferenceProvider.getInstance().removeUserSP(NOTIFICATION_V2_SINCE);
        unReadCount = 0;
        isFirstLoadData = true;
        isReallyFirstLoadData = 0;
    }
}
