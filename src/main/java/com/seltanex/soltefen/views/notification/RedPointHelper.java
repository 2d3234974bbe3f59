package com.seltanex.soltefen.views.notification;

import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.home.event.FamilyRedPointRefreshEvent;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The red dot a baby gets in the member list while requests to join its family are unseen
 * (GlobalData.bbRequest). A request counts as seen once its flag "REQ_memberId_invitationId" is
 * set in the user's preferences.
 */
public class RedPointHelper {

    private static final RedPointHelper sInstance = new RedPointHelper();

    public static RedPointHelper getInstance() {
        return sInstance;
    }

    private RedPointHelper() {
    }

    /**
     * Marks every pending request to the baby's family as seen; when that changes anything, the
     * member lists are told to redraw (FamilyRedPointRefreshEvent).
     */
    public void removeBadge(long babyId) {
        String memberId = MemberProvider.getInstance().getMemberIdByBabyId(babyId);
        if (TextUtils.isEmpty(memberId) || GlobalData.bbRequest == null) {
            return;
        }
        List<InvitationForFamiHouse.Invitation> invitations = GlobalData.bbRequest.get(memberId);
        if (invitations == null || invitations.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (InvitationForFamiHouse.Invitation inv : invitations) {
            String key = "REQ_" + memberId + "_" + inv.id;
            if (!SharedPreferenceProvider.getInstance().getUserSPBoolean(key, false)) {
                SharedPreferenceProvider.getInstance().putUserSPBoolean(key, true);
                changed = true;
            }
        }
        if (changed) {
            EventBus.getDefault().post(new FamilyRedPointRefreshEvent());
        }
    }
}
