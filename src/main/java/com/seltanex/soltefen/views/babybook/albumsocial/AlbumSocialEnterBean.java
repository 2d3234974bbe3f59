/*
 * Carries what the album social screen needs on entry: an event id, an optional moment id, and a
 * window of timeline events the user can page through, with a current index into it. Setters
 * return this so calls can be chained. The permission checks all start from getCurrentEvent(),
 * which reads timelineAllEvents at timelineAllDataIndex. It yields null when the list is absent or
 * the index is past its end. With no event, isAdmin and isUploader give false, isOnlyCanView gives
 * true, and getEventsBaby falls back to the current baby.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumSocialEnterBean {
    private final String enterEventId;
    // The moment the screen is opened for; may be null
    private String enterMomentId;
    //当前可左右切换的event列表（最多取进入位置前后各30个）
    private List<NEvents> timelineAllEvents;
    private boolean showKeyboard;
    /**
     * Starts true, so isNeedReloadFromServer() reports true unless a caller passes false to
     * setNeedReloadFromServer.
     */
    private boolean isNeedReloadFromServer = true;
    /**
     * Both flags are final and true, so canEditCaption depends only on isOnlyCanView.
     */
    private final boolean isShowOptionMenu =true;
    private final boolean isShowSocialFunction =true;

    private Bundle mBundle;


    //当前从哪个页面进入的
    private String fromWhere;

    /**
     * The list starts with just this event and the index defaults to 0, so getCurrentEvent returns
     * it.
     */
    public AlbumSocialEnterBean(NEvents currentEvent) {
        this.enterEventId =currentEvent.id;
        timelineAllEvents = new ArrayList<>();
        timelineAllEvents.add(currentEvent);
    }

    /**
     * timelineAllEvents stays null until refreshEvent or setTimelineAllData fills it; until then
     * getCurrentEvent returns null.
     */
    public AlbumSocialEnterBean(String enter_album_id) {
        this.enterEventId =enter_album_id;
    }

    /**
     * The id-only form that also names the moment the screen is opened for.
     */
    public AlbumSocialEnterBean(String enter_album_id, String enter_moment_id) {
        this(enter_album_id);
        this.enterMomentId = enter_moment_id;
    }

    public boolean isNeedReloadFromServer() {
        return isNeedReloadFromServer;
    }

    public AlbumSocialEnterBean setNeedReloadFromServer(boolean needReloadFromServer) {
        isNeedReloadFromServer = needReloadFromServer;
        return this;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public AlbumSocialEnterBean setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        return this;
    }

    public Bundle getBundle() {
        // The stored bundle is returned only when the network is available or
        // DeviceUtils.isUpAsO() is true; otherwise this gives null.
        return NetworkUtils.isNetAvailable()||DeviceUtils.isUpAsO()?mBundle:null;
    }

    public AlbumSocialEnterBean setBundle(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    public AlbumSocialEnterBean setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getEnterEventId() {
        return enterEventId;
    }

    public NEvents getCurrentEvent() {
        return timelineAllEvents!=null&&timelineAllDataIndex<timelineAllEvents.size()?timelineAllEvents.get(timelineAllDataIndex):null;
    }

    /**
     * The index into timelineAllEvents, not into the caller's full list; setTimelineAllData
     * rebases it to the window it keeps.
     */
    public int timelineAllDataIndex;

    //获取这个event所属baby对应的成员
    public IMember getEventsMember(){
        NEvents e = getCurrentEvent();
        if(e!=null){
            return MemberProvider.getInstance().getMemberByBabyId(e.baby_id);
        }
        return null;
    }

    //获取这个event所在的baby，没有event时取当前baby
    public Baby getEventsBaby(){
        NEvents e = getCurrentEvent();
        if(e!=null) {
            return BabyProvider.getInstance().getBabyById(e.baby_id);
        }
        else return BabyProvider.getInstance().getCurrentBaby();
    }

    //这个event，你是否有管理员权限
    public boolean isAdmin(){
        IMember member = getEventsMember();
        return member!=null&&(member.isMyself()||member.isAdmin());
    }

    //这个event，你是否是uploader
    public boolean isUploader(){
        // moments is checked first; layout_detail is scanned only when moments is null or empty.
        NEvents e = getCurrentEvent();
        if(e!=null) {
            if(e.moments!=null&& !e.moments.isEmpty()) {
                for (NMoment moment : e.moments) {
                    if (moment.user_id == UserProvider.getUserId()) {
                        return true;
                    }
                }
            }else if (e.layout_detail!=null){
                for (NMoment moment : e.layout_detail) {
                    if (moment.user_id == UserProvider.getUserId()) {
                        return true;
                    }
                }
            }
            return false;
        }else {
            return false;
        }
    }

    //这个event，你是否只有查看权限
    public boolean isOnlyCanView() {
        IMember member = getEventsMember();
        // A missing member counts as view-only.
        return member==null||member.isOnlyCanView();
    }

    public boolean isShowOptionMenu() {
        return isShowOptionMenu;
    }


    //是否可以编辑album的文字描述
    public boolean canEditCaption(){
        return isShowOptionMenu()&&!isOnlyCanView();
    }

    public boolean isShowSocialFunction() {
        return isShowSocialFunction;
    }

    public List<NEvents> getTimelineAllEvents() {
        return timelineAllEvents;
    }

    public AlbumSocialEnterBean setCurrentDataIndex(int index) {
        this.timelineAllDataIndex = index;
        return this;
    }

    /**
     * Replaces the entry only when the id at that index matches, ignoring case, and silently keeps
     * the old one otherwise. An index at or past the end appends at the end: with 3 events, index
     * 5 lands at position 3.
     */
    public AlbumSocialEnterBean refreshEvent(int index,NEvents refreshED) {
        if(timelineAllEvents==null){
            timelineAllEvents=new ArrayList<>();
        }
        if(index<timelineAllEvents.size()) {
            if (timelineAllEvents.get(index).id.equalsIgnoreCase(refreshED.id)) {
                timelineAllEvents.set(index, refreshED);
            }
        }else {
            timelineAllEvents.add(refreshED);
        }
        return this;
    }

    public NEvents getEvents(int index){
        return timelineAllEvents!=null&&!timelineAllEvents.isEmpty()?timelineAllEvents.get(index):null;
    }
    /**
     * Keeps at most 30 events before the entry and 29 after it, because end is exclusive, clamped
     * to the list; null input leaves the bean unchanged.
     */
    public AlbumSocialEnterBean setTimelineAllData(int currentAlbumIndex, List<NEvents> timelineAllData) {
        if(timelineAllData==null){
            return this;
        }
        int start = currentAlbumIndex-30;
        if(start<0){
            start=0;
        }
        int end = currentAlbumIndex+30;
        if(end>timelineAllData.size()){
            end=timelineAllData.size();
        }
        // Entry index 40 in a list of 50 gives start 10, end 50 and a window index of 30.
        this.timelineAllDataIndex =currentAlbumIndex-start;
        // subList is a view over the caller's list, not a copy, so changes through either one show
        // in the other.
        this.timelineAllEvents = timelineAllData.subList(start,end);
        return this;
    }

    public void recycle(){
        // Drops the list; afterwards getCurrentEvent returns null and the permission checks give
        // their no-event results.
        timelineAllEvents=null;
    }

    public boolean isInputDataError() {
        // Input counts as bad only when there is no event id and no events either.
        return TextUtils.isEmpty(enterEventId)&&(timelineAllEvents==null||timelineAllEvents.isEmpty());
    }
}
