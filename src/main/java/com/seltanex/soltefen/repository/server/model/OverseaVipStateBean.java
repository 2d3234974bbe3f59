/*
 * Serves VIP state from three RelationshipModel lists: all, binded and unbinded. A null list is
 * treated as empty by every count method. Position lookups return null past the end of a list. The
 * three baby-list getters build their list once, cache it in the inherited allBabies, bindedBabies
 * or unbindedBabies field, and return that same cached list on later calls, so later changes to
 * the source lists are not seen.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.RelationshipModel;

import java.util.ArrayList;
import java.util.List;

public class OverseaVipStateBean extends VipStateBean {
    public List<RelationshipModel> all;
    public List<RelationshipModel> binded;
    public List<RelationshipModel> unbinded;

    @Override
    public int getAllCount() {
        return all==null?0:all.size();
    }

    @Override
    public int getBindedCount() {
        return binded==null?0:binded.size();
    }

    @Override
    public boolean isUnbindedEmpty() {
        return unbinded==null||unbinded.isEmpty();
    }

    @Override
    public int getUnbindedCount() {
        return unbinded==null?0:unbinded.size();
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
        return positionLessBindedCount(position)?binded.get(position).baby:null;
    }

    @Override
    public Baby getUnbindedBabyByPosition(int position) {
        // Only the upper bound is checked: with two entries, position 2 returns null.
        return (unbinded==null||position>=unbinded.size())?null:unbinded.get(position).baby;
    }

    @Override
    public Baby getAllBabyByPosition(int position) {
        return (all==null||position>=all.size())?null:all.get(position).baby;
    }

    @Override
    public List<Baby> getAllBabies() {
        if(allBabies==null) {
            allBabies = new ArrayList<>();
            if(all!=null) {
                for(RelationshipModel rm : all) {
                    allBabies.add(rm.baby);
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
                for(RelationshipModel rm : binded) {
                    bindedBabies.add(rm.baby);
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
                for(RelationshipModel rm : unbinded) {
                    unbindedBabies.add(rm.baby);
                }
            }
        }
        return unbindedBabies;
    }
}
