package com.seltanex.soltefen.views.notification;

import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.repository.server.model.ServerError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the recent visits (baby_foots) from the server, for all babies or for one baby, one page
 * at a time. The listener is called on the main thread; a failed load reports null.
 */
public class RecentVisitManager {

    public interface RecentVisitManagerListener {
        void onRecentVisitLoadDone(RecentVisitServerBean data);

        void onRecentVisitUnreadCountGet(int count);
    }

    private static RecentVisitManager instance;

    /**
     * The request of the per-baby list still running; a new one or clearData cancels it.
     */
    private Subscription mBabyTask;

    public static synchronized RecentVisitManager getInstance() {
        if (instance == null) {
            instance = new RecentVisitManager();
        }
        return instance;
    }

    private RecentVisitManager() {
    }

    public void loadData(int page, final RecentVisitManagerListener listener) {
        NormalServerFactory.getAllRecentVisitData(page, new THDataCallback<RecentVisitServerBean>() {
            @Override
            public void dataLoadSuccess(int code, RecentVisitServerBean data) {
                if (listener != null) listener.onRecentVisitLoadDone(data);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                if (listener != null) listener.onRecentVisitLoadDone(null);
            }
        });
    }

    public void loadBabyRecentData(long babyId, int page, final RecentVisitManagerListener listener) {
        if (mBabyTask != null && !mBabyTask.isUnsubscribed()) {
            mBabyTask.unsubscribe();
        }
        mBabyTask = NormalServerFactory.getBabyRecentVisitData(babyId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (listener != null) listener.onRecentVisitLoadDone(data);
                }, throwable -> {
                    if (listener != null) listener.onRecentVisitLoadDone(null);
                });
    }

    /**
     * Drops the request still running, so its answer no longer reaches the list that was cleared.
     */
    public void clearData() {
        if (mBabyTask != null && !mBabyTask.isUnsubscribed()) {
            mBabyTask.unsubscribe();
        }
        mBabyTask = null;
    }
}
