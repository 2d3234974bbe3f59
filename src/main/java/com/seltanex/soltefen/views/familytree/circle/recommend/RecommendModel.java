/*
 * A recommendation list item that wraps either a family member or an invitation. Clicking it opens
 * FamilyRecommendActivity with an EnterBean built around this whole model.
 */
package com.seltanex.soltefen.views.familytree.circle.recommend;

import android.content.Context;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;

public class RecommendModel {

    /**
     * Each constructor sets only its own field, so the other of member and invitation stays null.
     */
    public RecommendModel(IMember member) {
        this.member = member;
    }

    public RecommendModel(InvitationForFamiHouse.Invitation invitation) {
        this.invitation = invitation;
    }

    public void onClick(Context context) {
        FamilyRecommendActivity.launchActivity(context, new FamilyRecommendActivity.EnterBean(this));
    }

    //一个模型只用可能是成员，也可能是邀请
    public IMember member;
    public InvitationForFamiHouse.Invitation invitation;

    public static final String RECOMMEND_ACCEPT = "checked";
    public static final String RECOMMEND_REJECT = "unchecked";

}
