/*
 * Holds one shared registry of the signed-in user's family members, keyed by member id, plus a
 * separate map of pending family invitations, and derives from them the member lists the screens
 * need (timeline, uploaders, children and pets). Server member lists enter through
 * setMyDirectLineMemberCache, are merged entry by entry by updateMemberCache, saved as JSON in
 * per-user preferences and announced with an EventBus event. On construction that JSON is reloaded
 * on a computation thread. The timeline order is a separate list of ids: saveServerTimelineSort
 * sets and persists it, and getServerTimelineSort reads it back lazily. The selected member id is
 * persisted too and re-checked whenever the order changes.
 */
package com.seltanex.soltefen.repository.provider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.models.event.GetTimelineFamilyMembersEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.BabyAndBuddy.MemberSortHelper;
import com.seltanex.soltefen.views.auth.login.area.CountryCodeUtil;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiHelper;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyInvitation;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Normally reached through getInstance; the holder class builds the shared instance on first use.
 */
public class MemberProvider {
    /**
     * Restored from the ASSISTANT_CACHE preference as a UserEntity; stays null until that
     * succeeds.
     */
    public IMember assistant;
    /**
     * Ordered member ids for the timeline. Null means no order is known yet from the server or
     * preferences; an empty list means an order was received and it is empty.
     */
    private List<String> mTimelineMemberSortCache;
    private List<String> mPrimeMemberSortCache;
    /**
     * Set once a server order has been saved. After that getServerTimelineSort no longer rereads
     * preferences, and isServerTimelineSortNull can tell "never loaded" from "loaded but empty".
     */
    private boolean loadServerTimelineSortFromServer;
    /**
     * Three states: null before the first server order, true while a GetTimelineFamilyMembersEvent
     * is still due, false once it has been posted or judged unneeded.
     */
    Boolean needNotifyToRefresh;
    /**
     * Read from the UI and written from the computation worker in loadDataFromCache, hence a
     * concurrent map; keys are getMId values and must not be null.
     */
    private final ConcurrentHashMap<String,IMember> myDirectLineMemberCache = new ConcurrentHashMap<>();
    /**
     * Filled only by refreshFromServerDebounce. Keys are the member id, or the invitation id when
     * the member id is empty.
     */
    private final ConcurrentHashMap<String,IMember> inviteMemberCache = new ConcurrentHashMap<>();//等待对方同意的，但有效
    private String currentSelectedMemberId;

    /**
     * Created on the first debounced refresh and reused after that, so every later slack refresh
     * feeds the same one-second debounce.
     */
    private PublishSubject refreshFromServerPS;

    /**
     * Holder idiom: the JVM's class initialisation makes the first call create the instance
     * exactly once, without locking.
     */
    public static MemberProvider getInstance(){
        return HolderClass.INSTANCE;
    }

    /**
     * The map field was created just before this body runs, so it is always empty here and the
     * cache load is always scheduled.
     */
    public MemberProvider(){
        currentSelectedMemberId = getDefaultSelectedMemberId();
        if( CollectionUtils.isEmpty(myDirectLineMemberCache) ){
            loadDataFromCache();
        }
    }

    /**
     * Runs on an Rx computation worker, so callers that arrive earlier see an empty cache and can
     * use checkCache to load it synchronously. inited turns true only after both the members and
     * the assistant have been read.
     */
    private void loadDataFromCache() {
        Schedulers.computation().createWorker().schedule(() -> {
            loadMemberFromCacheSync();
            loadAssistantFromCacheSync();

            inited = true;
        });
    }

    /**
     * Goes through getMemberById, which returns a fresh UserEntity for the user's own id when no
     * cached member has that id.
     */
    public IMember getMe() {
        return getMemberById(""+UserProvider.getUserId());
    }

    public String getCurrentSelectedMemberId() {
        // An empty selection falls back to the user's own id through the setter, so the fallback
        // is also persisted and may fire the first-load event.
        if( TextUtils.isEmpty(currentSelectedMemberId) ){
            setCurrentSelectedMemberId(""+ UserProvider.getUserId());
        }

        return currentSelectedMemberId;
    }

    public void setCurrentSelectedMemberId(String mId) {
        this.currentSelectedMemberId = mId;

        // An empty id or "-1" deletes the saved key instead of storing it, so
        // getDefaultSelectedMemberId later falls back to the user's own id.
        if( TextUtils.isEmpty(mId) || mId.equals("-1") ){
            SharedPreferenceProvider.getInstance().removeUserSP("LASTEST_CURRENT_MEMBER_ID");
        }
        else {
            SharedPreferenceProvider.getInstance().putUserSPString("LASTEST_CURRENT_MEMBER_ID", mId);
        }

        // Called after every change, so the pending GetTimelineFamilyMembersEvent fires as soon as
        // the selected id resolves to a member.
        firstLoadBabyData();
    }

    public String getLatestCurrentMemberId(){
        return SharedPreferenceProvider.getInstance().getUserSPString("LASTEST_CURRENT_MEMBER_ID", null);
    }

    public IMember getCurrentSelectedMember() {
        // Falls back to the user's own member when the selected id is not found in either cache.
        IMember member = getMemberById(currentSelectedMemberId);
        if( member == null )
            member = getInstance().getMemberById(""+UserProvider.getUserId());
        return member;
    }

    /**
     * Merges the server list into the direct-line cache and then drops cached ids the list no
     * longer holds. Example: cache {a, b} and newData [b, c] leave b merged, c added and a
     * removed. Errors in either loop are swallowed, so a failure partway leaves a partial merge.
     * Saving to preferences and updating IM locations happen later on a computation thread.
     */
    public void setMyDirectLineMemberCache(List<UserRelation> newData){
        Set<String> dataRelation = new HashSet<>();
        try {
            for (int i = 0; newData!=null && i < newData.size(); i++) {
                IMember baby = newData.get(i);
                if (baby == null) {
                    continue;
                }
                // Only ids collected here survive the clean-up below, so a null entry, which is
                // skipped, never keeps an old cached member alive.
                dataRelation.add(baby.getMId());
                updateMemberCache(baby);
                CaptionAiHelper.acceptPendingFamilyConfig(baby);
            }
        } catch (Throwable e){}

        try {
            //清除已经不存在的数据
            if (myDirectLineMemberCache != null && myDirectLineMemberCache.size() > 0) {
                // Iterates a copy of the key set so removing entries cannot disturb the loop.
                ArrayList<String> keys = new ArrayList<>(myDirectLineMemberCache.keySet());
                for (String k : keys) {
                    if (!dataRelation.contains(k)) {
                        myDirectLineMemberCache.remove(k);
                    }
                }
            }
        } catch (Throwable e) {}

        Single.just(newData).subscribeOn(Schedulers.computation()).subscribe(new BaseRxSubscriber<List<UserRelation>>(){
            @Override
            public void onNext(List<UserRelation> userRelations) {
                String memberCache = Global.getGson().toJson(userRelations);
                // This JSON is what loadMemberFromCacheSync parses on the next start.
                SharedPreferenceProvider.getInstance().putUserSPString("MEMBER_CACHE", memberCache);

                for (int i = 0; userRelations != null && i < userRelations.size(); i++) {
                    UserRelation ur = userRelations.get(i);
                    if (ur == null || ur.withUser == null) continue;
                    User user = ur.withUser;
                    // Both the peer location and the user's own location are filed under the
                    // user's IM name.
                    THLocation.putMap(user.im_username, ur.peer_im_location, false);
                    THLocation.putMap(user.im_username, user.im_location, false);
                    // When the entry is the signed-in user, its location also becomes the global
                    // serverLocation.
                    if(user.id==UserProvider.getUserId())
                        THLocation.serverLocation = user.im_location;
                }

                // Posted after the preference write, so listeners that reload from the saved JSON
                // see the new list.
                EventBus.getDefault().post(new MemberCacheRefreshEvent());
            }
        });
    }

    /**
     * Reverse of the save in setMyDirectLineMemberCache: parses MEMBER_CACHE and merges each entry
     * through updateMemberCache, which skips nulls. A parse failure is only logged and leaves the
     * cache as it was.
     */
    private void loadMemberFromCacheSync(){
        String memberCache = SharedPreferenceProvider.getInstance().getUserSPString("MEMBER_CACHE", null);
        if (!TextUtils.isEmpty(memberCache)) {
            try {
                List<UserRelation> memberList = Global.getGson().fromJson(memberCache, new TypeToken<List<UserRelation>>() {
                }.getType());
                if(CollectionUtils.isEmpty(memberList)) return;
                for (int i = 0; i < memberList.size(); i++) {
                    updateMemberCache(memberList.get(i));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void loadAssistantFromCacheSync(){
        // Parsed with its own Gson instance; a bad value leaves assistant unchanged.
        String assistantCache = SharedPreferenceProvider.getInstance().getUserSPString("ASSISTANT_CACHE", null);
        if( !TextUtils.isEmpty(assistantCache) ){
            Gson gson = new Gson();
            try {
                assistant = gson.fromJson(assistantCache, UserEntity.class);
            }catch(Exception e){
                //解析失败时忽略缓存
            }
        }
    }

    public boolean inited = false;

    /**
     * Synchronous fallback for callers that run before the background load has finished. Members
     * are reloaded only when the map is empty, and the assistant only when it is null.
     */
    public void checkCache(){
        if( myDirectLineMemberCache == null || myDirectLineMemberCache.size() < 1 ){
            loadMemberFromCacheSync();
        }
        checkAssistantCache();
    }

    private void checkAssistantCache(){
        if( assistant == null ){
            loadAssistantFromCacheSync();
        }
    }

    /**
     * Updates only members that are already cached and whose relationship is unchanged. New ids,
     * changed or null relationships are ignored; this never adds or removes members.
     */
    public void refreshMemberCache(List<UserRelation> newData){
        if(newData == null)
            return;
        for(IMember member : newData) {
            if (myDirectLineMemberCache.containsKey(member.getMId())) {
                IMember imember = getMemberById(member.getMId());
                if (member.getMRelationship() != null && member.getMRelationship().equals(imember.getMRelationship()))
                    updateMemberCache(member);
            }
        }
    }

    public void refreshFromServerImmediately(final String fromTag){
        // A non-null no-op callback sends refreshFromServer down its immediate path, skipping the
        // debounce.
        refreshFromServer(fromTag, new DataCallback() {
            @Override
            public void dataLoadSuccess(Object object, Object... messages) {

            }

            @Override
            public void dataLoadFail(Object... messages) {

            }
        });
    }

    public void refreshFromServerSlack(final String fromTag){
        // A null callback selects the debounced path in refreshFromServer.
        refreshFromServer(fromTag, null);
    }

    public void refreshFromServer(final String fromTag, DataCallback callback){
        // With no signed-in user nothing is requested and a given callback is never called.
        if( !UserProvider.hasUser() )
            return;

        if( callback != null ) {//有DataCallback时立即加载，否则防抖
            refreshFromServerDebounce(fromTag, callback);
        }
        else {

            if (refreshFromServerPS == null) {
                refreshFromServerPS = PublishSubject.create();
                // debounce passes on only the last tag after one quiet second. Example: calls at
                // 0, 0.4 and 0.8 s send one request at about 1.8 s, carrying the third tag.
                refreshFromServerPS.debounce(1, TimeUnit.SECONDS).subscribe(new BaseRxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        refreshFromServerDebounce(s, null);
                    }
                });
            }

            refreshFromServerPS.onNext(fromTag);
        }
    }

    private void refreshFromServerDebounce(final String fromTag, final DataCallback callback){
        // Requests the family list for the signed-in user. On success the user model is updated
        // and the invitation cache is rebuilt, then the callback gets null. On failure nothing
        // changes and the callback is never called.
        FamilyServerFactory.getFamilyListById("" + UserProvider.getUserId(), null, true, new THDataCallback<UserRelationsServerModel>() {
            @Override
            public void dataLoadSuccess(int code, UserRelationsServerModel model) {
                if (model != null && model.user != null){
                    // Replacing a null list with an empty one lets later code read
                    // timeline_family_ids without a null check.
                    if (model.user.timeline_family_ids == null){
                        model.user.timeline_family_ids = new ArrayList<>();
                    }
                    UserProvider.setUser(model.user);
                }
                if (model != null && model.familyInvitations != null){
                    // Cleared only when the response carries invitations, so a reply without that
                    // field keeps the previous ones.
                    inviteMemberCache.clear();
                    for (FamilyInvitation userRelation : model.familyInvitations){
                        // family is a Boolean; null or false invitations are left out.
                        if (userRelation.family != null && userRelation.family){
                            IMember member = userRelation.convert();
                            String key = member.getMId();
                            if(TextUtils.isEmpty(key)){
                                key = userRelation.id;
                            }
                            // Marks the converted member so that getMemberById returns it in the
                            // inviting state.
                            member.setMemberState("member_state_inviting");
                            inviteMemberCache.put(key, member);
                        }
                    }
                }
                if (callback != null){
                    callback.dataLoadSuccess(null);
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {

            }
        });
    }

    /**
     * Merge rule: the incoming object replaces the cached one, but fields it lacks are copied from
     * the cached entry with the same id (baby, relation id, IM id and account, peer relation,
     * phones). Because getMemberById is used, that entry may also be an invitation or the user's
     * own fallback entity. Null members are ignored.
     */
    public void updateMemberCache(IMember member) {
        if (member==null)return;
        IMember fromCache = getMemberById(member.getMId());
        if(fromCache!=null){
            if(member.getBaby()==null) member.setBaby(fromCache.getBaby());
            // show is only carried over when the cached entry is shown, so a merge can turn it on
            // but never off.
            if(fromCache.isShow())
                member.setShow(fromCache.isShow());
            if(TextUtils.isEmpty(member.getRelationId()))
                member.setRelationId(fromCache.getRelationId());
            if(TextUtils.isEmpty(member.getIMId()))
                member.setIMId(fromCache.getIMId());
            if(TextUtils.isEmpty(member.getIMAccount()))
                member.setIMAccount(fromCache.getIMAccount());
            // The cached accept flag always wins. Example: cached true and incoming false stores
            // true; cached false and incoming true stores false.
            if( fromCache.isInviteAccepted() != member.isInviteAccepted() )
                member.setInvitedAccepted(fromCache.isInviteAccepted());

            if( TextUtils.isEmpty(member.getPeerRelation()) )
                member.setPeerRelation(fromCache.getPeerRelation());

            if( member.getMultiPhones() == null )
                member.setMultiPhones(fromCache.getMultiPhones());
        }
        // Stores the incoming object itself, so later changes to it by the caller show up in the
        // cache.
        myDirectLineMemberCache.put(member.getMId(), member);
    }

    public void addMemberToCache(IMember member){
        if( member == null )
            return;

        // Only our-family members join the timeline order, at the end and only if not already
        // there.
        if( member.isOurFamily() ){
            addServerTimelineSort(member.getMId());
        }

        updateMemberCache(member);

        // The first member added while nothing is selected becomes the selection and is persisted.
        if (TextUtils.isEmpty(currentSelectedMemberId)){
            setCurrentSelectedMemberId(member.getMId());
        }
    }

    /**
     * mid must not be null: it is used in equals calls and as a map key.
     */
    public void removeMemberFromCache(String mid){
        myDirectLineMemberCache.remove(mid);

        if( mTimelineMemberSortCache != null ){
            for(String memberId : mTimelineMemberSortCache){
                if( mid.equals(memberId) ){
                    // Breaking right after the removal stops the for-each loop from touching the
                    // changed list again, which would throw ConcurrentModificationException.
                    mTimelineMemberSortCache.remove(memberId);
                    break;
                }
            }
        }
        // When the removed member was selected, the first remaining timeline id takes over, or the
        // selection is cleared when the order is empty or unknown.
        if (mid.equals(getCurrentSelectedMemberId())) {
            if (mTimelineMemberSortCache == null || mTimelineMemberSortCache.isEmpty()) {
                setCurrentSelectedMemberId(null);
            } else {
                setCurrentSelectedMemberId(mTimelineMemberSortCache.get(0));
            }
        }
    }

    public Collection<IMember> getMyDirectLineFamily(){
        if( myDirectLineMemberCache != null ){
            // Returns the map's live values view, not a copy, so it reflects later cache changes.
            return myDirectLineMemberCache.values();
        }

        return null;
    }

    /**
     * 获取被管理者列表（BabyList含Pets）
     */
    public List<IMember> getMyChildrenAndPets(){
        // Keeps members that are in our family, not adopted and not the user. The user's own
        // children are inserted at index 0, so they come first, in reverse iteration order, ahead
        // of the rest such as pets.
        List<IMember> children = new ArrayList<>();
        Collection<IMember> members = getMyDirectLineFamily();
        if( members != null ){
            for(IMember member : members) {
                if( !member.isAdopted() && !member.isMyself() && member.isOurFamily() ){
                    if( member.isMyChild() ){
                        children.add(0, member);
                    }
                    else {
                        children.add(member);
                    }
                }
            }

        }
        return children;
    }

    /**
     * 获取Timeline所有可见成员
     */
    public List<IMember> getTimelineShowMembers(){
        List<IMember> l = new ArrayList<>();
        Set<String> loadedSet = new HashSet<>();
        // Called for its side effect too: it restores the order from preferences, so the loop
        // below can read the field directly.
        List<String> sort = getServerTimelineSort();
        if( !CollectionUtils.isEmpty(sort) ){
            for(String memberId : mTimelineMemberSortCache){
                IMember member = getInstance().getMemberById(memberId);
                // Members with cannot_view or can_view_latest permission are left out, along with
                // unresolvable ids and repeated ids.
                if( member != null && !"cannot_view".equals(member.getPermissionTo())
                        && !"can_view_latest".equals(member.getPermissionTo())
                        && !loadedSet.contains(member.getMId()) ) {
                    l.add(member);
                    loadedSet.add(member.getMId());
                }
            }
        }

        return l;
    }

    public List<IMember> getTimelineShowAllMembers(){
        // Two passes: first the timeline order, limited to the user and the user's children or
        // pets with viewing permission; then any such cached members the order lacks, appended in
        // map iteration order. Unlike getTimelineShowMembers, this reads the field and never
        // restores the order from preferences.
        List<IMember> l = new ArrayList<>();
        Set<String> loadedSet = new HashSet<>();
        if( mTimelineMemberSortCache != null && mTimelineMemberSortCache.size() > 0 ){
            for(String memberId : mTimelineMemberSortCache){
                IMember member = getInstance().getMemberById(memberId);
                if( member != null && (member.isMyself() || member.isMyChildOrPet()) && !"cannot_view".equals(member.getPermissionTo())
                        && !"can_view_latest".equals(member.getPermissionTo()) ) {
                    l.add(member);
                    loadedSet.add(member.getMId());
                }
            }
        }

        Collection<IMember> members = myDirectLineMemberCache.values();
        if( members != null ){
            for(IMember member : members){
                if( !loadedSet.contains(member.getMId()) && (member.isMyself() || member.isMyChildOrPet()) && !"cannot_view".equals(member.getPermissionTo())
                        && !"can_view_latest".equals(member.getPermissionTo()) ){
                    l.add(member);
                }
            }
        }

        return l;
    }

    /**
     * 获取可上传图片、视频的成员
     * @param bPutMeFirst 是否包含自己
     */
    public List<IMember> getCanUploadMembers(boolean bPutMeFirst){
        // Starts from the visible timeline members and keeps those that canUpload. Passing false
        // leaves out the user's own member, and MemberSortHelper.reOrder sets the final order.
        List<IMember> l = new ArrayList<>();
        Collection<IMember> members = getTimelineShowMembers();
        if( members != null ){
            for(IMember member : members){
                if( member.canUpload() )
                    if(bPutMeFirst || !member.isMyself())
                        l.add(member);
            }
        }

        MemberSortHelper.reOrder(l);

        return l;
    }

    public List<IMember> getCanUploadMembers(){
        return getCanUploadMembers(true);
    }

    public List<IMember> getMapMomentsMembers() {
        // Loads the cache synchronously if the background load has not filled it yet.
        checkCache();
        Collection<IMember> collectionMembers = myDirectLineMemberCache.values();
        List<IMember> member = new ArrayList<>();
        for(IMember member1 : collectionMembers){
            // Only members whose invitation was accepted count, and then only those with a reader,
            // uploader or manager role according to Role.
            if ( !member1.isInviteAccepted() ){
                continue;
            }
            String role = member1.getPermissionTo();
            if (Role.isReader(role) || Role.isUploader(role) || Role.isManager(role)){
                member.add(member1);
            }
        }

        return member;
    }

    public int getMyDirectLineFamilyCount(){
        // Counts every cached direct-line member, the user included when present; invitations are
        // not counted.
        if( myDirectLineMemberCache != null ){
            return myDirectLineMemberCache.size();
        }
        return 0;
    }

    /**
     * 判断是否有伴侣(先生，太太)
     */
    public boolean hasPartner(){
        Collection<IMember> list = getMyDirectLineFamily();
        if( list == null )
            return false;

        for(IMember member : list){
            // Null or empty relationships are skipped before the switch, which cannot take a null
            // string.
            if( !TextUtils.isEmpty(member.getMRelationship()) ) {
                switch (member.getMRelationship()) {
                    case "husband":
                    case "wife":
                    case "partner":
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否有孩子
     */
    public boolean hasChild(){
        Collection<IMember> list = getMyDirectLineFamily();
        // Stops at the first member for which isMyChild is true.
        for(IMember member : list){
            if( member.isMyChild() ){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有爸爸
     */
    public boolean hasDad() {
        Collection<IMember> list = getMyDirectLineFamily();

        for (IMember member : list) {
            if ("dad".equals(member.getMRelationship())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有妈妈
     */
    public boolean hasMom() {
        Collection<IMember> list = getMyDirectLineFamily();

        for (IMember member : list) {
            if ("mom".equals(member.getMRelationship())) {
                return true;
            }
        }
        return false;
    }

    public IMember getMemberById(String mid){
        // Lookup order: the direct-line cache, then the invitation cache, then, for the user's own
        // id only, a new UserEntity built from the current user on each call, so changes made to
        // that object are not kept.
        if (!TextUtils.isEmpty(mid)) {
            if( myDirectLineMemberCache != null && myDirectLineMemberCache.containsKey(mid) ){
                IMember member = myDirectLineMemberCache.get(mid);

                // Lookup has a side effect: a cached member that is not adopted and has a phone is
                // marked member_state_claim on the shared object each time it is read.
                if( member != null && !member.isAdopted() && !TextUtils.isEmpty(member.getMPhone())){//未adopted且有电话,为Claim状态
                    member.setMemberState("member_state_claim");
                }
                return member;
            }
            else if( inviteMemberCache != null && inviteMemberCache.containsKey(mid) ){
                return inviteMemberCache.get(mid);
            }

            if (UserProvider.hasUser() && mid.equals(""+UserProvider.getUserId())){
                return new UserEntity(UserProvider.getUser());
            }
        }
        return null;
    }

    /**
     * The member whose baby has this identifier (as in shared links), else the member of this id.
     */
    public IMember getMemberByIdentifier(String identifier){
        // A linear scan matches the baby identifier first; if no baby carries it, the string is
        // tried as a member id.
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        if( myDirectLineMemberCache != null ){
            for(IMember m : myDirectLineMemberCache.values()){
                if( m != null && m.getBaby() != null && identifier.equals(m.getBaby().identifier) ){
                    return m;
                }
            }
        }
        return getMemberById(identifier);
    }

    /**
     * 根据宝宝ID获取关联的Member
     */
    public IMember getMemberByBabyId(long bid){
        // Linear scan that returns the first member whose baby id matches, or null.
        if( myDirectLineMemberCache != null ){
            Collection<IMember> list = myDirectLineMemberCache.values();
            for(IMember m : list){
                if( m != null && m.getBabyId() == bid ){
                    return m;
                }
            }
        }
        return null;
    }

    public long getBabyIdByMemberId(String mid){
        IMember imember = getMemberById(mid);
        // The user's own id without a cached baby falls back to the user's linked_baby_id; -1
        // means no member, or no signed-in user in that branch.
        if( (imember == null || imember.getBaby() == null)
                && !TextUtils.isEmpty(mid) && mid.equals(""+UserProvider.getUserId()) ){
            return UserProvider.getUser() != null ? UserProvider.getUser().linked_baby_id : -1;
        }
        return imember != null ? imember.getBabyId() : -1;
    }

    public String getMemberIdByBabyId(long bid){
        IMember imember = getMemberByBabyId(bid);
        return imember != null ? imember.getMId() : null;
    }

    /**
     * Prefills a new member from a relationship tag: it sets the relationship and a gender, and
     * derives a birthday from menber, or from the user's own member when menber is null. Child
     * tags get a later birthday, parent tags an earlier one, and the other listed tags the same
     * birthday. Unlisted tags only set the relationship, and every path sets the phone code from
     * the device's country.
     */
    public static IMember createMemberByRelation(IMember member, IMember menber, String relationshipTag){
        switch (relationshipTag){
            case "pet":
                member.setMRelationship("pet");
                member.setMGender("unknown");
                break;
            case "child":
                member.setMGender("female");
                member.setMRelationship("child");
                initMemberAge(menber, member,true);
                break;
            case "son":
                member.setMGender("male");
                member.setMRelationship("son");
                initMemberAge(menber, member,true);
                break;
            case "daughter":
                member.setMGender("female");
                member.setMRelationship("daughter");
                initMemberAge(menber, member,true);
                break;

            // The partner gets the opposite gender of menber, or of the signed-in user when menber
            // is null, which then needs a signed-in user.
            case "partner":
                member.setMRelationship("partner");
                if( menber != null )
                    member.setMGender(("male".equals(menber.getMGender())?"female":"male"));
                else
                    member.setMGender((UserProvider.getUser().isMale() ? "female" : "male"));
                initMemberAge(menber, member);
                break;
            case "sister":
                member.setMGender("female");
                member.setMRelationship("sister");
                initMemberAge(menber, member);
                break;
            case "brother":
                member.setMGender("male");
                member.setMRelationship("brother");
                initMemberAge(menber, member);
                break;
            // No gender is set for sibling, so the member keeps whatever gender it had.
            case "sibling":
                member.setMRelationship("sibling");
                initMemberAge(menber, member);
                break;
            case "dad":
                member.setMGender("male");
                member.setMRelationship("dad");
                initMemberAge(menber, member,false);
                break;
            case "mom":
                member.setMGender("female");
                member.setMRelationship("mom");
                initMemberAge(menber, member,false);
                break;

            case "grandma":
                member.setMGender("female");
                member.setMRelationship("grandma");
                initMemberAge(menber, member);
                break;
            case "grandpa":
                member.setMGender("male");
                member.setMRelationship("grandpa");
                initMemberAge(menber, member);
                break;
            case "grandson":
                member.setMGender("male");
                member.setMRelationship("grandson");
                initMemberAge(menber, member,true);
                break;
            case "granddaughter":
                member.setMGender("female");
                member.setMRelationship("granddaughter");
                initMemberAge(menber, member,true);
                break;

            case "grandpa_law":
                member.setMGender("male");
                member.setMRelationship("grandpa_law");
                initMemberAge(menber, member);
                break;
            case "grandma_law":
                member.setMGender("female");
                member.setMRelationship("grandma_law");
                initMemberAge(menber, member);
                break;
            case "son_law":
                member.setMGender("male");
                member.setMRelationship("son_law");
                initMemberAge(menber, member);
                break;
            case "daughter_law":
                member.setMGender("female");
                member.setMRelationship("daughter_law");
                initMemberAge(menber, member);
                break;

            case "dad_law_yuefu":
                member.setMGender("male");
                member.setMRelationship("dad_law_yuefu");
                initMemberAge(menber, member);
                break;
            case "mom_law_yuemu":
                member.setMGender("female");
                member.setMRelationship("mom_law_yuemu");
                initMemberAge(menber, member);
                break;

            default:
                member.setMRelationship(relationshipTag);
        }

        member.setMPhoneCode(CountryCodeUtil.GetCountryZipCode(SolteFenApplication.getInstance()));
        return member;
    }

    /**
     * Peer form: the new member gets exactly the reference member's birthday.
     */
    private static void initMemberAge(IMember menber, IMember member){
        initMemberAge(menber, member, false, true);
    }

    /**
     * Offset form: 30 years later for a child, 24 years earlier otherwise.
     */
    private static void initMemberAge(IMember menber, IMember member, boolean isChild){
        initMemberAge(menber, member, isChild, false);
    }

    private static void initMemberAge(IMember menber, IMember member, boolean isChild, boolean sameAge){
        // Nothing changes when neither menber nor the user's own member has a birthday.
        if( menber == null ){
            menber = getInstance().getMemberById(""+UserProvider.getUserId());
        }
        if( menber != null && menber.getMBirthday() != null ){
            if( sameAge ){
                member.setMBirthday(menber.getMBirthday());
            }
            else {
                Calendar cal_now = Calendar.getInstance();
                // The current year, month and day are kept before cal_now is moved to the
                // reference birthday, to limit the result below.
                int bYear = cal_now.get(Calendar.YEAR);
                int bMonth = cal_now.get(Calendar.MONTH);
                int bDay = cal_now.get(Calendar.DAY_OF_MONTH);

                // Birthdays are epoch milliseconds, as Date(long) and getTimeInMillis use.
                cal_now.setTime(new Date(menber.getMBirthday()));
                cal_now.add(Calendar.YEAR, (isChild? 30 : -24));
                int y = cal_now.get(Calendar.YEAR);
                // A shifted year at or past the current year is pulled back to the current year;
                // if its month is then at or after the current month, it becomes today's month
                // with the smaller day. Example: shifted to month 7 day 20 while today is month 3
                // day 15 gives month 3 day 15, that is today.
                if( y >= bYear ){
                    cal_now.set(Calendar.YEAR, bYear);
                    int m = cal_now.get(Calendar.MONTH);
                    if( m >= bMonth ){
                        int d = cal_now.get(Calendar.DAY_OF_MONTH);
                        cal_now.set(Calendar.DAY_OF_MONTH, Math.min(d, bDay));
                        cal_now.set(Calendar.MONTH, bMonth);
                    }
                }
                member.setMBirthday(cal_now.getTimeInMillis());
            }
        }
    }

    public static void inviteSomebody(String userId, String relation, THDataCallback<MemberInvitationBean> callback) {
        FamilyServerFactory.invite(userId, relation, callback);
    }

    /**
     * Whether the family's choice for an AI feature of a baby (field: "allow_baby_avatar_timeline",
     * "allow_baby_sticker") is still to be taken from the server for the signed-in user.
     */
    public boolean needsAIConfig(long babyId, String field) {
        // The key joins the baby id and the field; with no stored value the default false makes
        // the feature count as still needed.
        return !SharedPreferenceProvider.getInstance().getUserSPBoolean("AI_CONFIG_ACCEPTED_" + babyId + "_" + field, false);
    }

    /**
     * The family's choice for an AI feature of the member's baby is known: it is kept, and the
     * feature is no longer pending.
     */
    public void acceptAIConfig(IMember member, String field, boolean value, Boolean configuredValue) {
        if (member == null) return;
        // Writes the same two keys as cacheAISetting, using the member's baby id; the accepted
        // flag is what needsAIConfig reads.
        SharedPreferenceProvider.getInstance().putUserSPBoolean("AI_CONFIG_ACCEPTED_" + member.getBabyId() + "_" + field, true);
        SharedPreferenceProvider.getInstance().putUserSPBoolean("AI_CONFIG_VALUE_" + member.getBabyId() + "_" + field, value);
    }

    /**
     * The user's own choice for an AI feature of a baby, saved on the server, is kept as the
     * accepted one, so the feature is no longer pending.
     */
    public void cacheAISetting(long babyId, String field, boolean value) {
        // After this write, needsAIConfig returns false for the same baby and field.
        SharedPreferenceProvider.getInstance().putUserSPBoolean("AI_CONFIG_ACCEPTED_" + babyId + "_" + field, true);
        SharedPreferenceProvider.getInstance().putUserSPBoolean("AI_CONFIG_VALUE_" + babyId + "_" + field, value);
    }

    public void logout(){
        // Resets only in-memory state, so the next getServerTimelineSort reads preferences again
        // and needNotifyToRefresh starts again from null.
        exit();
        loadServerTimelineSortFromServer = false;
        needNotifyToRefresh = null;
        mTimelineMemberSortCache = null;
        myDirectLineMemberCache.clear();
        inviteMemberCache.clear();
    }

    public void exit(){
    }

    private static final class HolderClass {
        private static final MemberProvider INSTANCE = new MemberProvider();
    }

    /**
     * The saved id is used only while a user is signed in; otherwise, or when nothing is saved,
     * the user id is returned as a string.
     */
    public String getDefaultSelectedMemberId(){
        String id = getLatestCurrentMemberId();

        if( !UserProvider.hasUser() )
            id = null;
        return TextUtils.isEmpty(id) ? (""+UserProvider.getUserId()) : id;
    }

    /**
     * 直接重置为默认成员，不写入SP，也不触发刷新
     */
    public void forceSetCurrentMemberIdToMyself(){
        // Sets the field directly, so nothing is persisted and firstLoadBabyData is not run.
        currentSelectedMemberId = getDefaultSelectedMemberId();
    }

    public void saveServerChatSort(List<String> close_family_ids) {
        // Keeps the caller's list itself; it is stored here and not read anywhere else in this
        // class.
        mPrimeMemberSortCache = close_family_ids;
    }

    public void saveServerTimelineSort(List<String> timeline_family_ids) {
        if( timeline_family_ids == null )
            return;

        // The first server order turns the flag on. While it is on, it goes off if the old order
        // was empty and the new one is empty too, or if old and new have the same size while
        // members are already cached. Otherwise it stays as it was.
        if( needNotifyToRefresh == null ){
            needNotifyToRefresh = true;
        }
        if( needNotifyToRefresh ){
            if( mTimelineMemberSortCache != null ){
                if( mTimelineMemberSortCache.isEmpty() ){
                    if( !CollectionUtils.isEmpty(timeline_family_ids) )
                        needNotifyToRefresh = true;
                    else
                        needNotifyToRefresh = false;
                }
                else {
                    if( timeline_family_ids != null && mTimelineMemberSortCache.size() == timeline_family_ids.size() ) {
                        if (myDirectLineMemberCache.isEmpty())
                            needNotifyToRefresh = true;
                        else {
                            needNotifyToRefresh = false;
                        }
                    }
                }
            }
        }

        // The caller's list becomes the cache itself; the snapshot below is a copy, so the
        // background write does not share it.
        mTimelineMemberSortCache = timeline_family_ids;
        loadServerTimelineSortFromServer = true;

        final List<String> sortSnapshot = new ArrayList<>(timeline_family_ids);
        ThreadHelper.runOnBG(() -> {
            String sortString = null;

            if( !CollectionUtils.isEmpty(sortSnapshot) ) {
                sortString = sortSnapshot.toString();
                // Turns the list into a comma-joined string. Example: [12, 34] prints as "[12,
                // 34]", becomes "12, 34]", then "12,34". An empty order is saved as "".
                sortString = sortString.substring(1).replace("]", "").replaceAll(" ", "");
            }
            SharedPreferenceProvider.getInstance().putUserSPString("TIMELINE_FAMILY_IDS", !TextUtils.isEmpty(sortString) ? sortString : "");
        });

        // Keeps the selection valid for the new order: with nothing selected the first id is
        // taken; a selection still in the order is kept; otherwise the first id is taken, or the
        // selection is cleared when the order is empty.
        if( TextUtils.isEmpty(currentSelectedMemberId) ){
            if( timeline_family_ids != null && !timeline_family_ids.isEmpty() ){
                setCurrentSelectedMemberId(timeline_family_ids.get(0));
            }
        }
        else {
            if( timeline_family_ids != null && !timeline_family_ids.isEmpty() ){
                for(String member_id : timeline_family_ids){
                    if( currentSelectedMemberId.equals(member_id) ){
                        return;
                    }
                }
                setCurrentSelectedMemberId(timeline_family_ids.get(0));
            }
            else {
                setCurrentSelectedMemberId(null);
            }
        }
    }

    private void firstLoadBabyData() {
        // Posts the event only while the flag is on and the selected id resolves, and turns the
        // flag off first, so it fires once per time it is switched on.
        if (null != needNotifyToRefresh && needNotifyToRefresh && getMemberById(currentSelectedMemberId) != null) {
            needNotifyToRefresh = false;
            EventBus.getDefault().post(new GetTimelineFamilyMembersEvent());
        }
    }

    /**
     * null = 从未收到服务器数据且没有本地缓存
     * true = 排序列表为空
     * false = 排序列表不为空
     */
    public Boolean isServerTimelineSortNull() {
        List<String> list = getServerTimelineSort();

        if (list != null) {
            // Removes one "" entry from the cached list itself, not from a copy.
            list.remove("");
        }

        // Null only when no server order has arrived and no order was saved in preferences.
        if(!loadServerTimelineSortFromServer && list == null){
            return null;
        }

        return CollectionUtils.isEmpty(list);
    }

    public List<String> getServerTimelineSort(){
        // Restores only when nothing is in memory and no server order has arrived. A missing key
        // leaves the cache null, "" gives an empty list, and "a,b" gives [a, b] in a mutable
        // ArrayList.
        if( mTimelineMemberSortCache == null && !loadServerTimelineSortFromServer ){
            try {
                String sortString = SharedPreferenceProvider.getInstance().getUserSPString("TIMELINE_FAMILY_IDS", null);
                if (sortString != null) {
                    mTimelineMemberSortCache = new ArrayList<>();
                    if (!TextUtils.isEmpty(sortString)) {
                        String[] sortArr = sortString.split(",");
                        mTimelineMemberSortCache.addAll(Arrays.asList(sortArr));
                    }
                }
            }catch (Throwable t){}
        }
        return mTimelineMemberSortCache;
    }

    public void addServerTimelineSort(String mid){
        if( mTimelineMemberSortCache == null ){
            mTimelineMemberSortCache = new ArrayList<>();
        }

        // Appends only ids not already present, so repeated adds keep one entry and the original
        // position.
        if( !mTimelineMemberSortCache.contains(mid) ){
            mTimelineMemberSortCache.add(mid);
        }
    }

    /**
     * 按关系获取邀请中的成员
     */
    public IMember getInvitingStateMember(String relationType) {
        // Returns the first invitation with that relationship, in map iteration order, or null.
        if (TextUtils.isEmpty(relationType)) {
            return null;
        }
        Collection<IMember> members = inviteMemberCache.values();
        for (IMember member : members) {
            String relation = member.getMRelationship();
            if (relationType.equals(relation)) {
                return member;
            }
        }
        return null;
    }

    public void removeInvitingStateMember(String id) {
        if (inviteMemberCache != null) {
            // id is the invitation map's key: the member id, or the invitation id when that was
            // empty.
            inviteMemberCache.remove(id);
        }
    }

    public List<IMember> getTimelineUnShowMembers(){
        // Collects cached members with viewing permission whose ids are missing from the timeline
        // order; the list is empty while the order is unknown.
        List<IMember> l = new ArrayList<>();
        if( mTimelineMemberSortCache == null )
            return l;

        Collection<IMember> members = getMyDirectLineFamily();
        if( members != null ){
            for(IMember member : members){
                member.getMId();
                if( !"cannot_view".equals(member.getPermissionTo())
                        && !"can_view_latest".equals(member.getPermissionTo())
                        && !mTimelineMemberSortCache.contains(member.getMId()) ){
                    l.add(member);
                }
            }
        }

        return l;
    }

    public IMember[] convert2MemberList(String[] ids) {
        List<IMember> arr = new ArrayList<>();
        for(String id : ids){
            // Each id goes through getMemberById, so invitations and the user's own id resolve
            // too; unresolved ids are dropped and the array can be shorter than ids.
            IMember m = MemberProvider.getInstance().getMemberById(String.valueOf(id));
            if( m != null )
                arr.add(m);
        }
        IMember[] temp = new IMember[arr.size()];
        arr.toArray(temp);
        return temp;
    }

    public boolean isAdminOfMember(){
        Collection<IMember> directLineFamilyList = myDirectLineMemberCache.values();
        // True if any cached member other than the user reports isAdmin.
        for(IMember member : directLineFamilyList){
            if( member != null && !member.isMyself() ){
                if( member.isAdmin() ){
                    return true;
                }
            }
        }
        return false;
    }
}
