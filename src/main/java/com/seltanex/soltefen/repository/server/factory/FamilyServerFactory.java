/*
 * Forwards family-tree requests to the service from ServerServiceFactory.getFamilyTreeService().
 * Most methods build a Retrofit call and enqueue it with a THRetrofitCallback that reports to the
 * caller's THDataCallback, while getFamilyDetailById(String), getInvitations() and getRecommends()
 * block and return the body. getFamilyListById and create override onResponse to update the
 * MemberProvider cache and post EventBus events before handing the response to the base callback.
 * The invite(...) overloads and create set the app preference FAMILY_TREE_ONCE_INVITE,
 * getFamilyListById can write the per-user HAS_PENDING_SENT_REQUEST flag, and preAccepted keeps
 * the last invite key in a static field to drop repeats.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.event.FamilyRelationRefreshSuccessEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.helper.ServerHelper;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyInvitation;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.views.invite.model.PostRecommendBean;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestAcceptObj;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyServerFactory {

    public static void getFamilyListById(String userId, String fromUserId, boolean withFamilyInvitation, final THDataCallback<UserRelationsServerModel> callback) {
        // A null, empty or "-1" userId makes the method return at once: no request is sent and
        // callback is never called, so a caller waiting on it gets no reply.
        if ("-1".equals(userId) || TextUtils.isEmpty(userId)) {
            return;
        }
        ServerServiceFactory.getFamilyTreeService().getFamilyListById(userId, fromUserId, withFamilyInvitation)
                .enqueue(new THRetrofitCallback<UserRelationsServerModel>(false, callback) {
                    @Override
                    public void onResponse(Call<UserRelationsServerModel> call, Response<UserRelationsServerModel> response) {
                        // Any exception from the cache, preference or event work is swallowed so
                        // that super.onResponse below still runs and the caller's callback is
                        // still reached.
                        try {
                            if (response != null && response.isSuccessful() && response.body() != null) {
                                // The current user's id is turned into a string by concatenation
                                // before comparing. Only a list loaded for the current user
                                // replaces the direct-line cache; any other user's list is passed
                                // to refreshMemberCache instead.
                                if (userId.equals(UserProvider.getUserId() + "")) {
                                    MemberProvider.getInstance().setMyDirectLineMemberCache(response.body().list);
                                    if(withFamilyInvitation) {
                                        // The flag is recomputed on every such load. It is true if
                                        // any non-null invitation has status "pending", and false
                                        // when the list is null, empty or has none pending, so an
                                        // earlier true is cleared.
                                        boolean has_pending = false;
                                        if (response.body().familyInvitations != null) {
                                            for(FamilyInvitation fi:response.body().familyInvitations) {
                                                if(fi != null && "pending".equals(fi.status)){
                                                    has_pending = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // Stored per user, and only when the current user's list
                                        // was requested with invitations included; all other loads
                                        // leave the flag as it was.
                                        SharedPreferenceProvider.getInstance().putUserSPBoolean("HAS_PENDING_SENT_REQUEST", has_pending);
                                    }
                                } else
                                    MemberProvider.getInstance().refreshMemberCache(response.body().list);
                                // Posted for the current user and for other users, but only for a
                                // successful response with a body. It is posted before
                                // super.onResponse, so subscribers may react before the caller's
                                // callback runs.
                                EventBus.getDefault().post(new FamilyRelationRefreshSuccessEvent());
                            }
                        } catch (Throwable e) {
                        }

                        super.onResponse(call, response);
                    }
                });

    }

    public static void getFamilyDetailById(String userId, THDataCallback<FamilyRelation> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .getFamilyDetailById(userId).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Blocking variant that runs on the calling thread. It throws IOException on a network failure
     * and returns null for an unsuccessful response, because Retrofit's body() is null then.
     */
    public static FamilyRelation getFamilyDetailById(String userId) throws IOException {
        return ServerServiceFactory.getFamilyTreeService().getFamilyDetailById(userId).execute().body();
    }

    public static void getFamilyDetailById(String userId, String with_user_id, THDataCallback<FamilyRelation> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .getFamilyDetailById(userId, with_user_id).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Sends null as the third argument and true as the fourth. Unlike the invite overloads, it
     * does not set the FAMILY_TREE_ONCE_INVITE preference.
     */
    public static void inviteRelative2Family(String mainUserId, String userId, THDataCallback<MemberInvitationBean> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .invite(mainUserId, userId, null, true)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void invite(String userId, String relation, THDataCallback<MemberInvitationBean> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .invite(userId, relation, true)
                .enqueue(new THRetrofitCallback<>(callback));
        // The flag is written as soon as the request is queued, whether or not the request later
        // succeeds. The other invite overloads and create do the same.
        SharedPreferenceProvider.getInstance().getAppSP().edit().putBoolean("FAMILY_TREE_ONCE_INVITE", true).apply();
    }

    /**
     * Passes a null note and family=true; the overload below lets the caller choose both.
     */
    public static void invite(String mainUserId, String phone, String phoneCode, String relation, String source, THDataCallback<MemberInvitationBean> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .invite(relation, phone, phoneCode, mainUserId, source, null, true, null)
                .enqueue(new THRetrofitCallback<>(false, callback));
        SharedPreferenceProvider.getInstance().getAppSP().edit().putBoolean("FAMILY_TREE_ONCE_INVITE", true).apply();
    }

    public static void invite(PostInvitationBean bean, THDataCallback<MemberInvitationBean> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .invite(bean)
                .enqueue(new THRetrofitCallback<>(false, callback));
        SharedPreferenceProvider.getInstance().getAppSP().edit().putBoolean("FAMILY_TREE_ONCE_INVITE", true).apply();
    }

    public static void invite(String mainUserId, String phone, String phoneCode, String relation, String source, String note, boolean family, final THDataCallback<MemberInvitationBean> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .invite(relation, phone, phoneCode, mainUserId, source, note, family, null)
                .enqueue(new THRetrofitCallback<>(false, callback));
        SharedPreferenceProvider.getInstance().getAppSP().edit().putBoolean("FAMILY_TREE_ONCE_INVITE", true).apply();
    }

    public static void deleteInvitation(String id, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService()
                .deleteInvitation(id)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Sends the member as a new relation under mainUserId. If peer_relation is empty, the member's
     * own relationship and remarks name are sent; otherwise both are sent as null and
     * peer_relation carries the relation.
     */
    public static void create(final String mainUserId, IMember member, String peer_relation, final THDataCallback<UserRelation> callback) {
        // The time zone is sent as the raw offset in seconds: 28800000 ms for UTC+8 gives "28800",
        // and getRawOffset ignores daylight saving. A set birthday is turned into a Date from its
        // long value and formatted by DateHelper.formatDate2Server. The avatar goes as a part
        // named user[profile_picture].
        ServerServiceFactory.getFamilyTreeService().create(
                TextUtils.isEmpty(peer_relation) ? member.getMRelationship() : null, TextUtils.isEmpty(peer_relation) ? member.getRemarksName() : null,
                member.getMName(), member.getMaritalStatus(), peer_relation, member.getGroupType(),
                String.valueOf(TimeZone.getDefault().getRawOffset() / 1000), member.getMGender(),
                member.getMPhone(), member.getMPhoneCode(),
                ServerHelper.getPartFromPath(member.getMAvatar(), "user[profile_picture]"),
                member.getMBirthday() != null ? DateHelper.formatDate2Server(new Date(member.getMBirthday())) : null,
                member.getMNickName(), mainUserId)
                .enqueue(new THRetrofitCallback<UserRelation>(false, callback) {
                    @Override
                    public void onResponse(Call<UserRelation> call, Response<UserRelation> response) {
                        // Exceptions from the cache and event work are swallowed so that
                        // super.onResponse still runs.
                        try {
                            if (response.isSuccessful()) {
                                IMember model = response.body();
                                // The new member goes into the local cache only when it was added
                                // to the current user's own tree, meaning mainUserId is empty or
                                // equals the current user id. Both events are posted for every
                                // successful response.
                                if (TextUtils.isEmpty(mainUserId) || mainUserId.equals(UserProvider.getUserId() + ""))
                                    MemberProvider.getInstance().addMemberToCache(model);

                                EventBus.getDefault().post(new MemberAddEvent(model));
                                EventBus.getDefault().post(new TimelineMemberChangeEvent(model.getMId()));
                            }
                        } catch (Throwable e) {
                        }

                        super.onResponse(call, response);
                    }
                });
        SharedPreferenceProvider.getInstance().getAppSP().edit().putBoolean("FAMILY_TREE_ONCE_INVITE", true).apply();
    }

    /**
     * Sends the full editable profile with op "update" and the fixed value "checked". The avatar
     * is uploaded as a user[profile_picture] part only when THUploadTask.isTHServerUri returns
     * false for it; otherwise null is sent in its place.
     */
    public static void update(IMember member, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().update(
                "update",
                member.getMId(),
                member.getMaritalStatus(),
                member.getRemarksName(),
                member.getMRelationship(),
                "checked",
                member.getMPhone(),
                member.getMPhoneCode(),
                member.getMBirthday() != null ? DateHelper.formatDate2Server(new Date(member.getMBirthday())) : null,
                !THUploadTask.isTHServerUri(member.getMAvatar()) ? ServerHelper.getPartFromPath(member.getMAvatar(), "user[profile_picture]") : null,
                member.getMNickName(),
                member.getMGender(),
                member.getMName()
        ).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Uploads a local image file as the user[background] part. updateBackgroundUrl below sends an
     * existing URL instead, through an overload that takes "update" first and the member id
     * second.
     */
    public static void updateBackground(String memberId, String bgLocalPath, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateBackground(memberId, "update", ServerHelper.getPartFromPath(bgLocalPath, "user[background]")).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateBackgroundUrl(String memberId, String url, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateBackground("update", memberId, url).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Follows the same avatar rule as update: a value for which isTHServerUri is true is sent as
     * null rather than uploaded.
     */
    public static void updateAvatar(String memberId, String avatar, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateAvatar(
                "update", memberId, !THUploadTask.isTHServerUri(avatar) ? ServerHelper.getPartFromPath(avatar, "user[profile_picture]") : null
        ).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateName(String memberId, String name, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateName("update", memberId, name).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateGender(String memberId, String gender, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateGender("update", memberId, gender).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateBirthday(String memberId, String birthday, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().updateBirthday("update", memberId, birthday).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Uses op "delete" and passes clearData through to the service unchanged.
     */
    public static void delete(String id, String ownerMemberId, boolean clearData, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService().delete(id, ownerMemberId, "delete", clearData).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void modifyRelationPermission(String withUserId, String userId, String permission, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().modifyRelationPermission("update", withUserId, userId, permission)
                .enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void resend4Pending(String targetUserId, String contentUserId, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService().resend4Pending(targetUserId, contentUserId).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void getGeoMomentsByUserId(String userId, THDataCallback<MapMomentsServerModel> callback) {
        ServerServiceFactory.getFamilyTreeService().getGeoMomentsByUserId(userId).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void getInvitations(THDataCallback<InvitationForFamiHouse> callback) {
        ServerServiceFactory.getFamilyTreeService().getInvitations().enqueue(new THRetrofitCallback<>(false, callback));
    }

    /**
     * Blocking variant for use off the main thread. It returns null both on an IOException, which
     * is only logged, and on an unsuccessful response.
     */
    public static InvitationForFamiHouse getInvitations() {
        try {
            return ServerServiceFactory.getFamilyTreeService().getInvitations().execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getRecommends(THDataCallback<UserRelationsServerModel> callback) {
        ServerServiceFactory.getFamilyTreeService().getRecommends().enqueue(new THRetrofitCallback<>(false, callback));
    }

    /**
     * Uses the same blocking pattern as getInvitations(): it returns null on an IOException or on
     * an unsuccessful response.
     */
    public static UserRelationsServerModel getRecommends() {
        try {
            return ServerServiceFactory.getFamilyTreeService().getRecommends().execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The numeric request id is sent as its decimal string, so 105 becomes "105". peer_relation,
     * peer_permission and op are passed as given.
     */
    public static void replyFollowRequestNew(long id, String peer_relation, String peer_permission, String op, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService().replyFollowRequestNew(String.valueOf(id), peer_relation, peer_permission, op)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void replyFollowRequestNew2(long userId, RequestAcceptObj newRequestAcceptObj, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService().replyFollowRequestNew2(String.valueOf(userId), newRequestAcceptObj)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void replayFamilyRecommend(PostRecommendBean recommendBean, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getFamilyTreeService().replyFamilyRecommend(recommendBean)
                .enqueue(new THRetrofitCallback<>(false, callback));
    }

    /**
     * Uses op "change_relation" rather than "update". family is a boxed Boolean, so null can be
     * passed through.
     */
    public static void updateRelation(String userId, String mainUserId, String relation, Boolean family, THDataCallback<UserRelation> callback){
        ServerServiceFactory.getFamilyTreeService().updateRelation(userId,mainUserId, "change_relation", relation, family)
                .enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void updateRemarkName(String userId, String mainUserId, String remark_name, THDataCallback<UserRelation> callback){
        ServerServiceFactory.getFamilyTreeService().updateRemarkName(userId,mainUserId, "update", remark_name)
                .enqueue(new THRetrofitCallback<>(false, callback));
    }

    /**
     * Holds the last key handed to preAccepted; it is shared across all callers and never reset
     * here. Calls with keys A, A, B, A send three requests (A, B, A), because only a repeat of the
     * immediately previous key is dropped.
     */
    public static String gLatestInviteKey;
    public static void preAccepted(final String key, final THDataCallback<InvitationForFamiHouse> callback){
        // Skip repeated requests for the same invite key
        if(key == null || key.equals(gLatestInviteKey))
            return;

        // The key is recorded before the request is queued. A repeat that arrives while the first
        // request is in flight is therefore also dropped, and a key whose request failed is not
        // retried until another key has been used. A dropped or null key never calls callback.
        gLatestInviteKey = key;

        ServerServiceFactory.getFamilyTreeService().preAccepted(key).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static class ReservedPhonesToServerSubBean{
        List<String> reserved_phones;
    }
    /**
     * Request body with op fixed to "update", the target user_id, and the phones nested one level
     * down in user.reserved_phones. The constructor builds the nested object, so user is non-null
     * after construction.
     */
    public static class ReservedPhonesToServerBean{
        String op = "update";
        String user_id;
        ReservedPhonesToServerSubBean user;

        public ReservedPhonesToServerBean(String user_id, List<String> phones) {
            this.user = new ReservedPhonesToServerSubBean();
            this.user_id = user_id;
            this.user.reserved_phones = phones;
        }
    }

    /**
     * Sends enable with op "update" for userId, and the response comes back to callback as a
     * UserRelation.
     */
    public static void changeBabyNotifyEnable(String userId, boolean enable, THDataCallback<UserRelation> callback) {
        ServerServiceFactory.getFamilyTreeService().changeBabyNotifyEnable(userId, enable, "update").enqueue(new THRetrofitCallback<>(false, callback));
    }
}
