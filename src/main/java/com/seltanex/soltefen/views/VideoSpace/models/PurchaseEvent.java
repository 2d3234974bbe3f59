/*
 * Carries a baby id and updates hint state when it is built. If a member exists for the baby, it
 * clears the baby's need-money state, when a baby is present, and removes that member's VIP hint.
 * Otherwise it re-dispatches hints.
 */
package com.seltanex.soltefen.views.VideoSpace.models;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;

public class PurchaseEvent {
    public long babyId;
    public PurchaseEvent(long baby_id) {
        babyId = baby_id;
        IMember m = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        if(m != null) {
            if(m.getBaby() != null) {
                m.getBaby().clearVIPNeedMoneyState();
            }
            THHintManager.getInstance().removeVipHint(m.getMId());
        }else {
            THHintManager.getInstance().dispatchHintEvent();
        }
    }
}
