package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.Baby;

import java.util.List;

/**
 * The user's VIP plan as the server answers it: whether it is running, the messages to show, the
 * baby asked about, and how many babies can still be bound. The lists of babies (all, bound,
 * unbound) are kept by the two kinds of answer (PigVipStateBean, OverseaVipStateBean).
 */
public abstract class VipStateBean {

    public boolean current_vip;
    public String current_user_message;
    public String message;
    public int rest_binded_count;
    public Baby baby;

    /** The babies of all / binded / unbinded, built on first use by the getters below. */
    public List<Baby> allBabies;
    public List<Baby> bindedBabies;
    public List<Baby> unbindedBabies;

    public abstract int getAllCount();

    public abstract int getBindedCount();

    public abstract int getUnbindedCount();

    public abstract boolean isUnbindedEmpty();

    public abstract boolean isUnbindedNull();

    public abstract List getBinded();

    public abstract boolean positionLessBindedCount(int position);

    public abstract Baby getBindedBabyByPosition(int position);

    public abstract Baby getUnbindedBabyByPosition(int position);

    public abstract Baby getAllBabyByPosition(int position);

    public abstract List<Baby> getAllBabies();

    public abstract List<Baby> getBindedBabies();

    public abstract List<Baby> getUnbindedBabies();
}
