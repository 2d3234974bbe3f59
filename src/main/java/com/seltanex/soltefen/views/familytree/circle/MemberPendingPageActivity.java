package com.seltanex.soltefen.views.familytree.circle;

import android.content.Context;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;

/**
 * The page of a member who was invited and has not joined yet: it is the invite guide of the
 * current baby, set to that member's relation, so the invitation can be sent again.
 */
public class MemberPendingPageActivity {

    public static void launchActivity(Context context, IMember member) {
        InviteFamilyGuideActivity.launchActivity(context,
                MemberProvider.getInstance().getCurrentSelectedMemberId(), null,
                member.getMRelationship(), MemberPendingPageActivity.class.getSimpleName());
    }
}
