/*
 * Gathers the data for a family letter list: special, draft and server time capsules, plus banner
 * and tip settings from a TimeCapsuleAccidents. Sent and received capsules are appended to one
 * shared server list, and each one is initialised first. Received capsules are dropped when their
 * baby_id equals the baby id MemberProvider maps from their user_id. clear empties the lists but
 * keeps the banner settings, and the two append methods never remove entries, so callers should
 * clear before refilling.
 */
package com.seltanex.soltefen.views.letter.beans;

import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.provider.MemberProvider;

import java.util.ArrayList;
import java.util.List;

public class FamilyLetterCollectionServerBean {
    private TimeCapsuleAccidents mTCAccidents;
    /**
     * Starts empty, but setSpecialTCs can replace it with null; that is why hasSpecialTCs checks
     * for null.
     */
    private List<TimeCapsule> mSpecialTCs = new ArrayList<>();
    /**
     * Stays null until setDraftTCs is called, so callers of getDraftTCs must handle null.
     */
    private List<TimeCapsule> mDraftTCs;
    /**
     * Final, so getServerTCs always hands out this same live list.
     */
    private final List<TimeCapsule> mServerTCs = new ArrayList<>();

    /**
     * The special and draft lists are the caller's own objects, because the setters store the
     * references, so clearing them also empties the caller's lists.
     */
    public void clear() {
        mSpecialTCs.clear();
        mServerTCs.clear();
        if(mDraftTCs != null) {
            mDraftTCs.clear();
        }
    }

    /**
     * isMySelf is not used. The result is true when there are no drafts (null or empty) and no
     * server capsules; special capsules do not count. For example, 0 drafts, 2 special and 0
     * server gives true.
     */
    public boolean showNormalEmpty(boolean isMySelf) {
        return (mDraftTCs == null || mDraftTCs.size() == 0) && mServerTCs.size() == 0;
    }

    public void setTCAccidents(TimeCapsuleAccidents tCAccidents) {
        this.mTCAccidents = tCAccidents;
    }

    public void setSpecialTCs(List<TimeCapsule> tcs) {
        this.mSpecialTCs = tcs;
    }

    public void setDraftTCs(List<TimeCapsule> draftTCs) {
        this.mDraftTCs = draftTCs;
    }

    /**
     * Appends rather than replaces: passing the same list twice adds each capsule twice. Null
     * entries are skipped.
     */
    public void setSendTCs(List<TimeCapsule> tcs) {
        if(tcs != null) {
            for (TimeCapsule tc : tcs) {
                if(tc == null) continue;
                tc.init();
                mServerTCs.add(tc);
            }
        }
    }

    public void setReceiveTCs(List<TimeCapsule> tcs) {
        if(tcs != null){
            for (TimeCapsule tc : tcs) {
                if(tc == null) continue;
                //自己发送的信件不放到收件箱里去
                tc.init();
                if(tc.baby_id == MemberProvider.getInstance().getBabyIdByMemberId(tc.user_id + "") ) continue;
                mServerTCs.add(tc);
            }
        }
    }

    public List<TimeCapsule> getSpecialTCs() {
        return mSpecialTCs;
    }

    public List<TimeCapsule> getDraftTCs() {
        return mDraftTCs;
    }

    public boolean hasSpecialTCs() {
        return mSpecialTCs != null && !mSpecialTCs.isEmpty();
    }

    public List<TimeCapsule> getServerTCs() {
        return mServerTCs;
    }

    /**
     * The empty-state getters read blank_page. They return null or 0 when either the settings or
     * blank_page is missing.
     */
    public String getEmptyBannerUrl() {
        return mTCAccidents != null && mTCAccidents.blank_page != null ? mTCAccidents.blank_page.picture : null;
    }

    public String getEmptyBannerOpenUrl() {
        return mTCAccidents != null && mTCAccidents.blank_page != null ? mTCAccidents.blank_page.open_url : null;
    }

    public int getEmptyBannerWidth() {
        return mTCAccidents != null && mTCAccidents.blank_page != null ? mTCAccidents.blank_page.width : 0;
    }

    public int getEmptyBannerHidth() {
        return mTCAccidents != null && mTCAccidents.blank_page != null ? mTCAccidents.blank_page.height : 0;
    }

    /**
     * The list banner getters read list_page and fall back to null or 0 in the same way.
     */
    public String getBannerUrl() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.picture : null;
    }

    public int getBannerWidth() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.width : 0;
    }

    public int getBannerHeight() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.height : 0;
    }

    public String getBannerOpenUrl() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.open_url : null;
    }

    /**
     * Both tip texts also come from list_page, not from blank_page.
     */
    public String getSpecialTips() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.accident_description : null;
    }

    public String getNormalTips() {
        return mTCAccidents != null && mTCAccidents.list_page != null ? mTCAccidents.list_page.normal_descriptiion : null;
    }
}
