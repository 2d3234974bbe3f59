/*
 * Same VIP-state contract as the RelationshipModel variant, but backed by UserRelation lists whose
 * babies come from getBaby(). Null lists count as empty, and position lookups return null past the
 * end. When a baby list is first built, each relation's current_baby_message is copied onto its
 * Baby before the Baby is added. This changes the Baby objects the relations hand out, and it
 * happens only once per list because the result is cached in the inherited field.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.familytree.model.UserRelation;

import java.util.ArrayList;
import java.util.List;

public class PigVipStateBean extends VipStateBean {
    public List<UserRelation> all;
    public List<UserRelation> binded;
    public List<UserRelation> unbinded;

    @Override
    public int getAllCount() {
        return all==null?0:all.size();
    }

    @Override
    public int getBindedCount() {
        return binded==null?0:binded.size();
    }

    @Override
    public int getUnbindedCount() {
        return unbinded==null?0:unbinded.size();
    }

    @Override
    public boolean isUnbindedEmpty() {
        return unbinded==null||unbinded.isEmpty();
    }

    @Override
    public boolean isUnbindedNull() {
        return unbinded==null;
    }

    @Override
    public List getBinded() {
        return binded;
    }

    @Override
    public boolean positionLessBindedCount(int position) {
        return binded!=null&&position<binded.size();
    }

    @Override
    public Baby getBindedBabyByPosition(int position) {
        return positionLessBindedCount(position)?binded.get(position).getBaby():null;
    }

    @Override
    public Baby getUnbindedBabyByPosition(int position) {
        // Only the upper bound is checked, so a size of 3 makes position 3 return null.
        return (unbinded==null||position>=unbinded.size())?null:unbinded.get(position).getBaby();
    }

    @Override
    public Baby getAllBabyByPosition(int position) {
        return (all==null||position>=all.size())?null:all.get(position).getBaby();
    }

    @Override
    public List<Baby> getAllBabies() {
        // Cached after the first call; a null all yields a cached empty list.
        if(allBabies==null) {
            allBabies = new ArrayList<>();
            if(all!=null) {
                for(IMember rm : all) {
                    // The loop variable is IMember, so it is cast back to UserRelation to reach
                    // current_baby_message; each element of all is declared as UserRelation.
                    rm.getBaby().current_baby_message = ((UserRelation)rm).current_baby_message;
                    allBabies.add(rm.getBaby());
                }
            }
        }
        return allBabies;
    }

    @Override
    public List<Baby> getBindedBabies() {
        if(bindedBabies==null) {
            bindedBabies = new ArrayList<>();
            if(binded!=null) {
                for(IMember rm : binded) {
                    // The message is copied again only if the cache is empty, so later edits to
                    // the relation are not carried over.
                    rm.getBaby().current_baby_message = ((UserRelation)rm).current_baby_message;

                    bindedBabies.add(rm.getBaby());
                }
            }
        }
        return bindedBabies;
    }

    @Override
    public List<Baby> getUnbindedBabies() {
        if(unbindedBabies==null) {
            unbindedBabies = new ArrayList<>();
            if(unbinded!=null) {
                for(IMember rm : unbinded) {
                    // Same copy as in the other two getters, which keeps each returned Baby
                    // carrying its relation's current message.
                    rm.getBaby().current_baby_message = ((UserRelation)rm).current_baby_message;

                    unbindedBabies.add(rm.getBaby());
                }
            }
        }
        return unbindedBabies;
    }
}
