/*
 * Declares the Retrofit calls for family relations, invitations and edits to related users, all
 * returning Call objects. Most edits PUT multipart data to the single family_relations/refresh URL
 * and differ only in the parts they send and the op value the caller passes. family_invitations is
 * reached through four form overloads of invite and one overload that takes a JSON body, each
 * sending a different set of fields.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.views.invite.model.PostRecommendBean;
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestAcceptObj;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FamilyTreeService {
    /**
     * with_family_invitation is primitive and always sent. A null userId or fromUserId just drops
     * that query parameter.
     */
    @GET("family_relations")
    Call<UserRelationsServerModel> getFamilyListById(@Query("user_id") String userId,
                                        @Query("from_user_id") String fromUserId,
                                        @Query("with_family_invitation") boolean with_family_invitation);
    /**
     * Two overloads share user_info. The one-argument form sends only user_id, which is the same
     * request this one makes when withId is null.
     */
    @GET("family_relations/user_info")
    Call<FamilyRelation> getFamilyDetailById(@Query("user_id") String userId, @Query("with_user_id") String withId);
    @GET("family_relations/user_info")
    Call<FamilyRelation> getFamilyDetailById(@Query("user_id") String userId);
    @GET("family_relations/recommends")
    Call<UserRelationsServerModel> getRecommends();
    /**
     * The string is sent unchanged under the ids query key.
     */
    @GET("user_feeds/moments")
    Call<MapMomentsServerModel> getGeoMomentsByUserId(@Query("ids") String userId);
    /**
     * connect_id goes as a form field in a PUT, and the reply is decoded into the same invitations
     * model that getInvitations returns.
     */
    @FormUrlEncoded
    @PUT("family_invitations/connect")
    Call<InvitationForFamiHouse> preAccepted(@Field("connect_id") String connect_id);

    /**
     * family is a primitive boolean and always sent, while any null String field is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("family_invitations")
    Call<MemberInvitationBean> invite(@Field("family_invitation[relation]") String relation,
                          @Field("phone") String phone,
                          @Field("phone_code") String phone_code,
                          @Field("user_id") String userId,
                          @Field("family_invitation[source]") String source,
                          @Field("family_invitation[family]") boolean family,
                          @Field("family_invitation[invitee_id]") String invitee_id,
                          @Field("from") String from);

    @POST("family_invitations")
    Call<MemberInvitationBean> invite(@Body PostInvitationBean body);

    /**
     * This is the smallest invite form. The next overload adds user_id in front of the same
     * fields, and Java picks between them by argument count, three here and four there.
     */
    @FormUrlEncoded
    @POST("family_invitations")
    Call<MemberInvitationBean> invite(@Field("family_invitation[invitee_id]") String invitee_id,
                          @Field("family_invitation[relation]") String relation,
                          @Field("family_invitation[family]") boolean family);

    @FormUrlEncoded
    @POST("family_invitations")
    Call<MemberInvitationBean> invite(@Field("user_id") String user_id,
                          @Field("family_invitation[invitee_id]") String invitee_id,
                          @Field("family_invitation[relation]") String relation,
                          @Field("family_invitation[family]") boolean family);

    /**
     * This one adds note and del_user_id. Like the first phone overload it has eight parameters,
     * so Java separates them only by where the boolean sits: seventh here, sixth there.
     */
    @FormUrlEncoded
    @POST("family_invitations")
    Call<MemberInvitationBean> invite(@Field("family_invitation[relation]") String relation,
                          @Field("phone") String phone,
                          @Field("phone_code") String phone_code,
                          @Field("user_id") String user_id,
                          @Field("family_invitation[source]") String source,
                          @Field("family_invitation[note]") String note,
                          @Field("family_invitation[family]") boolean family,
                          @Field("del_user_id") String del_user_id);
    @GET("family_invitations")
    Call<InvitationForFamiHouse> getInvitations();
    @DELETE("family_invitations/{id}")
    Call<ResponseBody> deleteInvitation(@Path("id") String id);

    /**
     * Form reply carrying peer_relation, peer_permission and status. replyFollowRequestNew2 PUTs
     * to the same URL with a RequestAcceptObj body instead.
     */
    @FormUrlEncoded
    @PUT("family_invitations/{id}")
    Call<ResponseBody> replyFollowRequestNew(@Path("id") String invitationId,
                                          @Field("family_invitation[peer_relation]") String peer_relation,
                                          @Field("family_invitation[peer_permission]") String peer_permission,
                                          @Field("family_invitation[status]") String status);

    @PUT("family_invitations/{id}")
    Call<ResponseBody> replyFollowRequestNew2(@Path("id") String invitationId,
                                              @Body RequestAcceptObj accept_obj);

    /**
     * One multipart request mixes family_relation[...] parts, user[...] parts and an optional
     * avatar file. Null Strings and a null avatar are skipped, so callers fill in only what they
     * have.
     */
    @Multipart
    @POST("family_relations")
    Call<UserRelation> create(@Part("family_relation[relation]") String relation,
                              @Part("family_relation[name]") String name,
                              @Part("user[name]") String user_name,
                              @Part("family_relation[partner]") String partner,
                              @Part("family_relation[peer_relation]") String peer_relation,
                              @Part("user[group_type]") String group_type,
                              @Part("user[utc_offset]") String utc_offset,
                              @Part("user[gender]") String gender,
                              @Part("user[phone]") String phone,
                              @Part("user[phone_code]") String phoneCode,
                              @Part MultipartBody.Part avatar,
                              @Part("user[birthday]") String birthday,
                              @Part("user[nickname]") String nickname,
                              @Part("user_id") String userId
    );

    /**
     * This is the only refresh call that sends a JSON body instead of multipart parts.
     */
    @PUT("family_relations/refresh")
    Call<ResponseBody> replyFamilyRecommend(@Body PostRecommendBean postRecommendBean);

    /**
     * updateBirthday, updateName and updateGender each send op, user_id and one user[...] part.
     * Only that part name and the op value tell them apart, because the URL and verb are shared.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateBirthday(@Part("op") String op,
                              @Part("user_id") String userId,
                              @Part("user[birthday]") String birthday);

    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateName(@Part("op") String op,
                                  @Part("user_id") String userId,
                                  @Part("user[name]") String name);

    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateGender(@Part("op") String op,
                                    @Part("user_id") String userId,
                                    @Part("user[gender]") String gender);

    /**
     * The two updateBackground overloads differ by the type of their third argument. This one
     * sends user[background] as a text part, and the next uploads a file part with user_id first.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateBackground(@Part("op") String op,
                              @Part("user_id") String userId,
                              @Part("user[background]") String bg);

    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateBackground(@Part("user_id") String userId,
                              @Part("op") String op,
                              @Part MultipartBody.Part background);

    /**
     * The avatar file arrives in a parameter named background. The name set inside the
     * MultipartBody.Part decides which field it fills.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateAvatar(@Part("op") String op,
                              @Part("user_id") String userId,
                              @Part MultipartBody.Part background);

    @Multipart
    @POST("family_relations/resend")
    Call<ResponseBody> resend4Pending(@Part("user_id") String userId,
                              @Part("with_user_id") String withUserId);

    /**
     * Removal also goes through refresh, with the caller supplying op. clear_data is primitive, so
     * it is always present.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<ResponseBody> delete(@Part("user_id") String userId,
                           @Part("with_user_id") String withUserId,
                           @Part("op") String op,
                           @Part("clear_data") boolean clear_data);

    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateRemarkName(@Part("user_id") String userId,
                              @Part("with_user_id") String withUserId,
                              @Part("op") String op,
                              @Part("family_relation[name]") String name);

    /**
     * The part order here is op, with_user_id, user_id, unlike updateRemarkName. Because all three
     * are Strings, swapping arguments compiles and silently sends the wrong values.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> modifyRelationPermission(@Part("op") String op,
                                                @Part("with_user_id") String withUserId,
                                                @Part("user_id") String userId,
                                                @Part("family_relation[permission]") String permission);

    /**
     * family is a boxed Boolean, so null leaves the family_relation[family] part out of the
     * request.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> updateRelation(@Part("user_id") String userId,
                                      @Part("with_user_id") String withUserId,
                                      @Part("op") String op,
                                      @Part("family_relation[relation]") String relation,
                                      @Part("family_relation[family]") Boolean family);

    /**
     * Sends up to twelve named text parts plus an avatar file. Any null argument is skipped, so
     * one call can change any subset of fields.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> update(@Part("op") String op,
                              @Part("user_id") String userId,
                              @Part("family_relation[partner]") String partner,
                              @Part("family_relation[name]") String name,
                              @Part("family_relation[relation]") String relation,
                              @Part("family_relation[status]") String status,
                              @Part("user[phone]") String phone,
                              @Part("user[phone_code]") String phoneCode,
                              @Part("user[birthday]") String birthday,
                              @Part MultipartBody.Part avatar,
                              @Part("user[nickname]") String nickname,
                              @Part("user[gender]") String gender,
                              @Part("user[name]") String user_name
    );

    /**
     * can_chat is primitive, so every call states the chat permission explicitly.
     */
    @Multipart
    @PUT("family_relations/refresh")
    Call<UserRelation> changeBabyNotifyEnable(@Part("user_id") String userId,
                                              @Part("family_relation[can_chat]") boolean can_chat,
                                              @Part("op") String op);
}
