/*
 * Header row data for the rich editor, built either from a time capsule with a member or an
 * explicit baby, or from a send time with a birthday text or a relation. getBaby and getMember
 * resolve the baby and member from baby_id through the shared providers each time they are called.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;

public class RichHeaderDataModel extends RichMetaDataModel {
    public NEvents miceEvent;
    public String birthdayStr;
    public TimeCapsule mTimeCapsule;
    public IMember mMember;
    public String babyName;

    public RichHeaderDataModel()
    {
        super();
        type = "header";
    }

    /**
     * With a null member, baby_id keeps the current baby's id from the base constructor and
     * babyName stays null.
     */
    public RichHeaderDataModel(TimeCapsule bean, IMember mMember) {
        this();
        this.mTimeCapsule = bean;
        this.mMember = mMember;

        if(mMember != null) {
            baby_id = mMember.getBabyId();
            babyName = mMember.getMDisplayName();
        }
    }

    public RichHeaderDataModel(TimeCapsule bean, long current_baby_id,
                               String current_baby_name) {
        this();
        this.mTimeCapsule = bean;
        this.baby_id = current_baby_id;
        this.babyName = current_baby_name;
    }

    /**
     * Replaces the current-time default of taken_at_gmt with the send time.
     */
    public RichHeaderDataModel(long diarySendTime, String birthdayStr, String diary) {
        this();
        taken_at_gmt = diarySendTime;
        this.birthdayStr = birthdayStr;
    }

    public RichHeaderDataModel(long diarySendTime, String relation) {
        this();
        taken_at_gmt = diarySendTime;
        this.relation = relation;
    }

    /**
     * Looks up baby_id only when it is positive and otherwise falls back to the current baby; for
     * example, baby_id 0, or an id the provider doesn't find, yields the current baby.
     */
    public Baby getBaby()
    {
        Baby baby = null;
        if(baby_id > 0) {
            baby = BabyProvider.getInstance().getBabyById(baby_id);
        }
        if(baby == null) {
            baby = BabyProvider.getInstance().getCurrentBaby();
        }
        return baby;
    }

    public IMember getMember() {
        return MemberProvider.getInstance().getMemberByBabyId(baby_id);
    }
}
