/*
 * Holds one family member plus a lazily built child list, and checks through MemberProvider
 * whether that member or any listed child has no stored entry. `user` must be set before any
 * method here is called, since each one reads it.
 */
package com.seltanex.soltefen.views.familytree.management.beans;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.model.UserEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FindChildrenServerBean {
    public List<UserEntity> babies;

    /*
    * 家庭成员
    * */
    public UserEntity user;

    public HashSet<String> l_SelectedBabies;
    public boolean l_isFamily;

    public IMember getOwner() {
        return user;
    }

    public boolean isBaby() {
        return user.isChild();
    }

    /**
     * The list is created only when `babies` is still null and the owner is a child, and it then
     * holds just the owner. In every other case `babies` is returned as it is, so it can be null.
     */
    public List<UserEntity> getChildren() {
        if(isBaby())
            if(babies == null){
                babies = new ArrayList<>();
                babies.add(user);
            }
        return babies;
    }

    /**
     * Returns true as soon as one listed child has no entry from `getMemberById`. Only when none
     * is found, or `babies` is null, does it fall back to checking the owner's own id.
     */
    public boolean canAdd() {
        boolean canAdd = false;
        if(babies!=null) {
            for (IMember it : babies) {
                if (MemberProvider.getInstance().getMemberById(it.getMId())==null) {
                    canAdd = true;
                    break;
                }
            }
        }

        if(!canAdd)
            canAdd = (MemberProvider.getInstance().getMemberById(user.getMId())==null);

        return canAdd;
    }
}
