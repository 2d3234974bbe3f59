package com.seltanex.soltefen.views.home.list.presenters;

import android.text.TextUtils;

import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NotificationHintDBA;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hints of the home screen. System hints (those of no baby) that every hint reply may carry
 * are shown once each, unless already read, next to the member hints THHintManager fetches;
 * refresh fetches the current member's hints again.
 */
public class HomeNotificationHintPresenter {

    private static final HomeNotificationHintPresenter sInstance = new HomeNotificationHintPresenter();

    /** Ids of the system hints already handed to THHintManager. */
    private final Set<String> mShownIds = new HashSet<>();

    public static HomeNotificationHintPresenter getInstance() {
        return sInstance;
    }

    private HomeNotificationHintPresenter() {
    }

    /**
     * Runs on a background thread (it reads which hints were read); the new hints are shown on the
     * UI thread. Hints of a baby are left to THHintManager.
     */
    public void addSystemHints(List<NotificationHintDTO> hints) {
        if (hints == null || hints.isEmpty()) {
            return;
        }
        final List<NotificationHintDTO> fresh = new ArrayList<>();
        OfflineDataCacheHelperOrm helper = null;
        try {
            helper = OfflineDataCacheHelperOrm.getHelper();
            for (NotificationHintDTO hint : hints) {
                if (hint == null || hint.baby_id > 0 || TextUtils.isEmpty(hint.id)) {
                    continue;
                }
                synchronized (mShownIds) {
                    if (mShownIds.contains(hint.id)) {
                        continue;
                    }
                }
                if (NotificationHintDBA.getInstance().isReaded(helper.getHintDao(), hint.id, hint.baby_id)) {
                    continue;
                }
                synchronized (mShownIds) {
                    if (!mShownIds.add(hint.id)) {
                        continue;
                    }
                }
                fresh.add(hint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        ThreadHelper.runOnUI(() -> {
            for (NotificationHintDTO hint : fresh) {
                THHintManager.getInstance().addOtherHint(hint);
            }
        });
    }

    /**
     * Fetches the hints of the member shown now, e.g. after an upload changed them.
     */
    public void refresh() {
        String memberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        if (TextUtils.isEmpty(memberId)) {
            THHintManager.getInstance().dispatchHintEvent();
            return;
        }
        THHintManager.getInstance().queryServerHint(memberId, null);
    }
}
