/*
 * Keeps the account's Baby records in memory, split into own babies and buddies, each map keyed by
 * id in insertion order, and tracks which id is current. Server lists arrive through
 * resetBabiesAndBuddiesFromServer, which rebuilds both maps and picks a fallback current id. It
 * then, on an IO thread, marks the provider loaded and restores the saved id. Several lookups
 * (getBabies, getBabyById, the current baby, the baby count) go through MemberProvider first, so
 * it and these maps must agree. A switch of current id saves the VIP flag and posts a
 * BabySwitchEvent.
 */
package com.seltanex.soltefen.repository.provider;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.BabyBuddyOrder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.event.BabySwitchEvent;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BabyProvider {
    public static final long BABY_DEFAULT_ID = -1L;

    /**
     * Volatile so isLoaded() can be read without the lock; set true only by the IO task after a
     * server reset, and back to false by clear().
     */
    private volatile boolean isLoaded;
    /**
     * Only setCurrentBabyId and the reset logic use this field; getCurrentBabyId instead asks
     * MemberProvider for the selected member.
     */
    private long mCurrentBabyId;
    private LinkedHashMap<Long, Baby> babyCache;
    private LinkedHashMap<Long, Baby> buddyCache;

    private static final class HolderClass {
        private static final BabyProvider INSTANCE = new BabyProvider();
    }

    public static BabyProvider getInstance() {
        return HolderClass.INSTANCE;
    }

    public BabyProvider() {
        isLoaded = false;
        mCurrentBabyId = BABY_DEFAULT_ID;
        // Load factor 2 lets each map hold up to eight entries before resizing; insertion order
        // decides which id getFirstBuddyId returns.
        babyCache = new LinkedHashMap<>(4, 2);
        buddyCache = new LinkedHashMap<>(4, 2);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Once loaded, an unknown id falls back to the first baby, then the first buddy, else -1. For
     * example, asking for 42 when neither map has it and babies exist selects getFirstBabyId(). If
     * the result equals the current id, nothing is persisted or posted.
     */
    public synchronized void setCurrentBabyId(long id) {
        long newId = BABY_DEFAULT_ID;
        // Before loading, the id is stored unchecked and no event is sent; the later reset
        // corrects it.
        if (!isLoaded()) {
            mCurrentBabyId = id;
        } else {
            boolean flag = false;
            if(babyCache.containsKey(id) || buddyCache.containsKey(id)) {
                newId = id;
                flag = true;
            } else {
                newId = BABY_DEFAULT_ID;
                flag = false;
            }

            if(!flag) {
                if(getBabyCount() > 0) {
                    newId = getFirstBabyId();
                } else if(getBuddyCount() > 0) {
                    newId = getFirstBuddyId();
                }
            }

            if(mCurrentBabyId == newId) {
                return;
            }

            mCurrentBabyId = newId;

            // Only own babies are remembered across sessions; buddy ids are never saved as the
            // last id.
            if(isMyBaby(mCurrentBabyId)) {
                setLastMyBabyId(mCurrentBabyId);
            }

            boolean isVip = isVIPAccount();

            // The flag is stored per user id and is true when any own baby has a VIP account.
            SharedPreferenceProvider.getInstance()
                    .getBoostSP()
                    .edit()
                    .putBoolean("VIP_" + UserProvider.getUserId(), isVip).apply();
            StatisticsProcessor.getInstance().setIsVIPAccount(isVip);
            EventBus.getDefault().post(new BabySwitchEvent(mCurrentBabyId));
        }
    }

    /**
     * A null or empty list goes through clear(), which also resets the current id and isLoaded.
     * Otherwise fresh maps replace the old ones. A repeated id keeps its first position but takes
     * the later Baby.
     */
    private void resetMemoryCache(List<Baby> babies) {
        if (babies != null && babies.size() > 0) {
            List<Baby> myBabyList = new ArrayList<>();
            List<Baby> myBuddyList = new ArrayList<>();
            for (Baby user : babies) {
                if (user.isBuddy()) {
                    myBuddyList.add(user);
                } else {
                    myBabyList.add(user);
                }
            }

            BabyBuddyOrder orderResult = Global.getBabyAndBuddyOrder();
            if(orderResult != null) {
                Global.setBabyAndBuddyOrder(myBabyList, orderResult.babyOrder);
                Global.setBabyAndBuddyOrder(myBuddyList, orderResult.buddyOrder);
            }

            LinkedHashMap<Long, Baby> myBabyMap = new LinkedHashMap<>(4, 2);
            LinkedHashMap<Long, Baby> myBuddyMap = new LinkedHashMap<>(4, 2);
            for (Baby u : myBabyList) {
                myBabyMap.put(u.getId(), u);
            }
            for (Baby u : myBuddyList) {
                myBuddyMap.put(u.getId(), u);
            }
            babyCache = myBabyMap;
            buddyCache = myBuddyMap;
        } else {
            clear();
        }
    }

    /**
     * Not synchronized; does nothing when Global holds no order, otherwise rebuilds both maps in
     * that order.
     */
    public void dataResort(){
        BabyBuddyOrder orderResult = Global.getBabyAndBuddyOrder();
        if(orderResult != null){
            List<Baby> myBabyList = new ArrayList<>(babyCache.values());
            List<Baby> myBuddyList = new ArrayList<>(buddyCache.values());
            Global.setBabyAndBuddyOrder(myBabyList, orderResult.babyOrder);
            Global.setBabyAndBuddyOrder(myBuddyList, orderResult.buddyOrder);

            LinkedHashMap<Long, Baby> myBabyMap = new LinkedHashMap<>(4, 2);
            LinkedHashMap<Long, Baby> myBuddyMap = new LinkedHashMap<>(4, 2);
            for (Baby u : myBabyList) {
                myBabyMap.put(u.getId(), u);
            }
            for (Baby u : myBuddyList) {
                myBuddyMap.put(u.getId(), u);
            }
            babyCache = myBabyMap;
            buddyCache = myBuddyMap;
        }
    }

    public synchronized void resetBabiesAndBuddiesFromServer(final List<Baby> babies, int fromWhereTag) {
        resetMemoryCache(babies);
        // Current id is kept if it is still an own baby. Otherwise it becomes the first baby if
        // any exist, stays if it is a buddy, or else becomes -1.
        if (!isMyBaby(mCurrentBabyId)) {
            if (hasMyBaby()) {
                mCurrentBabyId = getFirstBabyId();
            }else if(!isMyBuddy(mCurrentBabyId)) {
                mCurrentBabyId = BABY_DEFAULT_ID;
            }
        }
        // The stored count uses the full list size, buddies included.
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                if (babies!=null&&babies.size()>0){
                    Global.setCurrentUserBabyCount(babies.size());
                }else{
                    Global.clearCurrentUserBabyCount();
                }
                // Inside the lock, the saved id is passed to setCurrentBabyId, which now validates
                // it because isLoaded is already true; the nested synchronized call reuses the
                // same monitor.
                synchronized (BabyProvider.this) {
                    isLoaded = true;
                    if (mCurrentBabyId == BABY_DEFAULT_ID){
                        setCurrentBabyId(BabyProvider.getLastMyBabyId());
                    }
                }
            }
        });
    }

    /**
     * Prefers the babies of MemberProvider's direct-line family. An exception while iterating is
     * printed and the partial list returned. The fallback returns the cache's live values view.
     */
    public Collection<Baby> getBabies() {
        Collection<IMember> myFamily = MemberProvider.getInstance().getMyDirectLineFamily();
        if(myFamily != null && !myFamily.isEmpty()) {
            List<Baby> list = new ArrayList<>();
            try {
                for(IMember member : myFamily) {
                    Baby baby = member.getBaby();
                    if (baby != null) {
                        list.add(baby);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }else {
            return babyCache.values();
        }
    }

    public Collection<Baby> getBuddies() {
        return buddyCache.values();
    }

    /**
     * Looks only in MemberProvider, so an id present in the caches but unknown there returns null;
     * null and -1 return null.
     */
    public Baby getBabyById(Long id) {
        Baby baby = null;
        if(id != null && id != -1) {
            IMember user = MemberProvider.getInstance().getMemberByBabyId(id);
            if(user != null) {
                baby = user.getBaby();
            }
        }
        return baby;
    }

    public Baby getCurrentBaby() {
        IMember user =  MemberProvider.getInstance().getCurrentSelectedMember();
        return user != null ? user.getBaby() : null;
    }

    public long getCurrentBabyId() {
        IMember user =  MemberProvider.getInstance().getCurrentSelectedMember();
        return user != null ? user.getBabyId() : BABY_DEFAULT_ID;
    }

    public boolean isMyBaby(Long babyId) {
        return babyCache.containsKey(babyId);
    }

    public boolean isMyBuddy(Long buddyId) {
        return buddyCache.containsKey(buddyId);
    }

    public void addBaby(Baby baby) {
        addBaby(baby, true);
    }
    /**
     * The existing record comes from MemberProvider. If it changes between baby and buddy, the id
     * is removed from its old map so it lives in only one.
     */
    public synchronized void addBaby(final Baby baby, boolean setToCurBaby) {
        if(baby == null) {
            return;
        }
        Baby curBaby = getBabyById(baby.getId());
        if(curBaby != null) {
            if(curBaby.isBuddy() != baby.isBuddy()) {
                if(curBaby.isBuddy()) {
                    buddyCache.remove(baby.getId());
                } else {
                    babyCache.remove(baby.getId());
                }
            }
        }
        if(baby.isBuddy()) {
            buddyCache.put(baby.getId(), baby);
        } else {
            babyCache.put(baby.getId(), baby);
        }

        // With no current id, setCurrentBabyId(-1) picks the first baby or buddy once loaded.
        if (mCurrentBabyId == BabyProvider.BABY_DEFAULT_ID) {
            setCurrentBabyId(BabyProvider.BABY_DEFAULT_ID);
        }

        if (setToCurBaby) {
            setCurrentBabyId(baby.getId());
        }
    }

    /**
     * Never switches to the added babies; only the -1 fallback in addBaby can change the current
     * id.
     */
    public void addBabies(List<Baby> babies) {
        if (babies != null) {
            for (Baby baby : babies) {
                addBaby(baby, false);
            }
        }
    }

    public void updateBaby(Baby baby) {
        addBaby(baby, false);
    }

    /**
     * Counts MemberProvider's direct-line family, not babyCache, so it can differ from the cache
     * size.
     */
    public int getBabyCount() {
        return MemberProvider.getInstance().getMyDirectLineFamilyCount();
    }

    public int getBuddyCount() {
        return buddyCache.size();
    }

    public boolean hasMyBaby() {
        return getBabyCount() > 0;
    }

    public boolean isVIPAccount() {
        for (Baby baby : babyCache.values()) {
            if (baby.isVipAccount()) {
                return true;
            }
        }
        return false;
    }

    public static String getVIPState(long bId) {
        Baby baby = BabyProvider.getInstance().getBabyById(bId);

        // Results: "vip" when expiration is above the threshold and not yet past now in seconds;
        // "expired" when past; else "overflow" if space_overflow; "normal" otherwise or for an
        // unknown baby. Overflow is only checked when expiration is at or below the threshold.
        if (baby != null && baby.getId() != -1) {
            // expiration times (in seconds) at or below this threshold don't count as VIP
            if (baby.vip_expiration > 1472688000L) {
                if (baby.vip_expiration < System.currentTimeMillis() / 1000) {
                    return "expired";
                }
                return "vip";
            }
            if (baby.space_overflow) {
                return "overflow";
            }
        }

        return "normal";
    }

    public long getFirstBabyId() {
        // Each getBabies() call may rebuild the list from MemberProvider, so this can build it up
        // to three times.
        if (getBabies() != null && !getBabies().isEmpty()) {
            return getBabies().iterator().next().getId();
        }

        return BABY_DEFAULT_ID;
    }

    public long getFirstBuddyId() {
        if (getBuddyCount() > 0) {
            return getBuddies().iterator().next().getId();
        }

        return BABY_DEFAULT_ID;
    }

    public static long getLastMyBabyId(){
        long result;
        try{
            // Saved as a string; any exception from that read or parse falls back to reading an
            // int under the same key, both defaulting to -1.
            result = Long.valueOf(SharedPreferenceProvider.getInstance().getUserSP().getString("current_baby","-1"));
        }catch (Exception e){
            result = SharedPreferenceProvider.getInstance().getUserSP().getInt("current_baby",-1);
        }
        return result;
    }

    public static void setLastMyBabyId(long id){
        // Removing the key makes getLastMyBabyId return its default of -1.
        if (id == BABY_DEFAULT_ID){
            SharedPreferenceProvider.getInstance().removeUserSP("current_baby");
        }else{
            SharedPreferenceProvider.getInstance().putUserSPString("current_baby", String.valueOf(id));
        }
    }

    public synchronized void clear() {
        mCurrentBabyId = BABY_DEFAULT_ID;
        babyCache.clear();
        buddyCache.clear();
        isLoaded = false;
    }
}
