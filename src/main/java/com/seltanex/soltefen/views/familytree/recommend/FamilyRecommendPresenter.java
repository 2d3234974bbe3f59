/*
 * Drives a screen that works through a queue of pending family invitations and recommendations,
 * kept in the activity's enterBean.data and handled head first. loadData shows the head item. When
 * the queue is empty it closes the screen instead, and on register paths it may launch the main
 * activity first. ignore and confirm send the head item to the server, through processInvitation
 * for invitations or processRecommend for recommendations. After a successful reply, processToNext
 * drops the head and calls loadData again. loadInviteData and loadRecommendData fetch lists off
 * the main thread and return them to a callback on the main thread.
 */
package com.seltanex.soltefen.views.familytree.recommend;

import android.app.Activity;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.event.IMNotifyToRefreshInviteStateEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.events.FamilyMemberManageRefreshEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.views.invite.model.PostRecommendBean;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FamilyRecommendPresenter extends BaseUIHelper<FamilyRecommendActivity> {

    /**
     * Set by processInvitation and processRecommend. When the queue runs empty, loadData refreshes
     * members and posts a refresh event only if at least one item was answered on this screen.
     */
    private boolean hasProcessedData;

    public FamilyRecommendPresenter(FamilyRecommendActivity activity) {
        super(activity);
    }

    @Override
    public void destory() {
    }

    /**
     * getInvitations runs synchronously inside map on the computation scheduler. Each invitation
     * becomes a RecommendModel. A null response or null list gives an empty list rather than a
     * failure. Exceptions thrown in map reach onError, which calls dataLoadFail. A null callback
     * is ignored.
     */
    public void loadInviteData(DataCallback<List<RecommendModel>> callback) {
        // just(null) serves only as a trigger, so that the map body runs on the background
        // scheduler.
        Observable.just(null)
                .map(o -> {
                    List<RecommendModel> modelList = new ArrayList<>();
                    InvitationForFamiHouse serverModel = FamilyServerFactory.getInvitations();
                    if (serverModel != null && serverModel.family_invitations != null) {
                        List<InvitationForFamiHouse.Invitation> list = serverModel.family_invitations;
                        for (InvitationForFamiHouse.Invitation bean : list) {
                            RecommendModel model = new RecommendModel(bean);
                            modelList.add(model);
                        }
                    }
                    return modelList;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<RecommendModel>>() {
                    @Override
                    public void onNext(List<RecommendModel> recommendModels) {
                        if (callback != null) {
                            callback.dataLoadSuccess(recommendModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.dataLoadFail();
                        }
                    }
                });
    }

    /**
     * From register, the queued enterBean.data is returned at once on the calling thread, so
     * callback must be non-null on that path. Otherwise recommendations are fetched on the io
     * scheduler, with the same empty-list and failure handling as loadInviteData.
     */
    public void loadRecommendData(DataCallback<List<RecommendModel>> callback) {
        if (getUI().isFromRegister()) {
            callback.dataLoadSuccess(getUI().enterBean.data);
        } else {
            Observable.just(null)
                    .map(o -> {
                        List<RecommendModel> modelList = new ArrayList<>();
                        UserRelationsServerModel serverModel = FamilyServerFactory.getRecommends();
                        if (serverModel != null && serverModel.list != null) {
                            List<UserRelation> list = serverModel.list;
                            for (UserRelation bean : list) {
                                RecommendModel model = new RecommendModel(bean);
                                modelList.add(model);
                            }
                        }
                        return modelList;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<List<RecommendModel>>() {
                        @Override
                        public void onNext(List<RecommendModel> recommendModels) {
                            if (callback != null) {
                                callback.dataLoadSuccess(recommendModels);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.dataLoadFail();
                            }
                        }
                    });
        }
    }

    /**
     * Empty or null queue: refresh if anything was answered, then launch the main activity when
     * fromWhere is "register", or when coming from register and the main activity is not running
     * yet, then finish. Non-empty queue: the confirm button reads accept_invitation when fromWhere
     * is "normal" or when coming from register, and otherwise keeps its text. Then the head item
     * is shown.
     */
    public void loadData() {

        if(getUI().enterBean.data == null || getUI().enterBean.data.isEmpty()) {
            if(hasProcessedData) {
                MemberProvider.getInstance().refreshFromServerSlack("FamilyRecommend");
                EventBus.getDefault().post(new FamilyMemberManageRefreshEvent());
            }

            if("register".equals(getUI().enterBean.fromWhere)) {
                Global.fastLaunchPigMainActivity(getUI());
            } else if(getUI().isFromRegister() && !GlobalData.gIsMainActivityLaunched) {
                Global.fastLaunchPigMainActivity(getUI());
            }
            getUI().finish();
        } else {

            if("normal".equals(getUI().enterBean.fromWhere)) {
                getUI().mConfirmBtn.setText(R.string.accept_invitation);
            }else{
                if (getUI().isFromRegister()) {
                    getUI().mConfirmBtn.setText(R.string.accept_invitation);
                }
            }

            getUI().showWithData(getCurrentRecommendModel());
        }
    }

    public void reload() {
        loadData();
    }

    /**
     * The head of the queue is index 0, and processToNext removes that same index. Returns null if
     * the UI, enterBean or data is null or empty.
     */
    public RecommendModel getCurrentRecommendModel() {
        if(null != getUI() && null != getUI().enterBean && null != getUI().enterBean.data && !getUI().enterBean.data.isEmpty()) {
            return getUI().enterBean.data.get(0);
        }
        return null;
    }

    /**
     * An invitation is rejected; otherwise the recommendation is declined. Statistics are recorded
     * only when a head item exists.
     */
    public void ignore() {
        RecommendModel model = getCurrentRecommendModel();
        if(model == null) {
            return;
        }

        if(model.invitation != null) {
            processInvitation(false, model.invitation);
        } else {
            processRecommend(false, false, model.member);
        }

        // 统计
        if (getUI().isFromRegister()) {
            THStatisticsUtils.recordEventOnlyToFB("login_register_request_ignore");
        }
        // The type is "invitation" or "recommend", depending on whether the head item carries an
        // invitation.
        THStatisticsUtils.recordEventOnlyToFB("family_invitation_ignore_tap", "from", (getUI().enterBean != null ? 
                getUI().enterBean.fromWhere : null), "type", model.invitation != null ? "invitation" : "recommend");
    }

    /**
     * The shared-preference flag and the register statistic are written before the null check, so
     * they happen even when the queue is empty.
     */
    public void confirm(boolean isFamily) {

        SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);

        if (getUI().isFromRegister()) {
            THStatisticsUtils.recordEventOnlyToFB("login_register_request_accept");
        }

        RecommendModel model = getCurrentRecommendModel();
        if(model == null) {
            return;
        }

        // relations comes only from an invitation's first baby and stays null for recommendations.
        String relations = null;
        if(model.invitation != null) {
            processInvitation(true, model.invitation);
            if(model.invitation.babies != null && !model.invitation.babies.isEmpty())
                relations = model.invitation.babies.get(0).relation;
        } else {
            processRecommend(true, isFamily, model.member);
        }
        THStatisticsUtils.recordEventOnlyToFB("family_invitation_accept_tap", "from", (getUI().enterBean != null ?
                getUI().enterBean.fromWhere : null), "relation", relations);
    }

    /**
     * Marks the screen as having answered something, shows progress and sends the reply. The
     * permission sent is mDefaultPermission when it is non-empty, otherwise the invitation's album
     * permission with me. The state is "accepted" or "rejected".
     */
    private void processInvitation(boolean accept, final InvitationForFamiHouse.Invitation invitation) {
        hasProcessedData = true;
        getUI().showDataLoadProgressDialog();
        THStatisticsUtils.recordEventOnlyToFB("family_apply_req");
        FamilyServerFactory.replyFollowRequestNew(invitation.id, invitation.peer_relation,
                TextUtils.isEmpty(getUI().mDefaultPermission) ? invitation.getAlbumPermissionWithMe() : getUI().mDefaultPermission,
                accept ? "accepted" : "rejected",
                new THDataCallback<ResponseBody>() {
                    @Override
                    public void dataLoadSuccess(int code, ResponseBody responseBody) {
                        THStatisticsUtils.recordEventOnlyToFB("family_apply_req_ed", "state", "ok");
                        if(accept) {
                            getUI().setResult(Activity.RESULT_OK);

                            // When isRegisterCodeToAI returns true it has already finished the
                            // screen or advanced the queue, so returning here avoids a second
                            // processToNext.
                            if(isRegisterCodeToAI(invitation))
                                return;

                            if (invitation.permission_nil && invitation.invitee_babies != null) {
                                final int topicCount = invitation.invitee_babies.size();
                                int timelineCount = MemberProvider.getInstance().getMyChildrenAndPets().size();
                            }

                            if(invitation.babies != null && !invitation.babies.isEmpty()) {
                                // With exactly one baby and one direct-line family member, the
                                // family detail is fetched and cached. The early return means the
                                // queue advances here only in the detail callbacks.
                                if(invitation.babies.size() == 1 && MemberProvider.getInstance().getMyDirectLineFamilyCount() == 1) {
                                    getUI().showDataLoadProgressDialog();
                                    FamilyServerFactory.getFamilyDetailById(invitation.babies.get(0).id + "",
                                            new THDataCallback<FamilyRelation>() {
                                        @Override
                                        public void dataLoadSuccess(int code, FamilyRelation data) {
                                            MemberProvider.getInstance().addMemberToCache(data);
                                            getUI().hideProgressDialog();
                                            processToNext();
                                        }

                                        @Override
                                        public void dataLoadFail(int code, ServerError error) {
                                            getUI().hideProgressDialog();
                                            processToNext();
                                        }
                                    });
                                    return;
                                } else {
                                    // In all other baby cases, each baby id is added to the server
                                    // timeline sort before the queue advances.
                                    for (InviteBabyPermissionBean bean : invitation.babies) {
                                        MemberProvider.getInstance().addServerTimelineSort(bean.id + "");
                                    }
                                }
                            }
                        } else {
                            // A rejection sets RESULT_CANCELED and then falls through to
                            // processToNext.
                            getUI().setResult(Activity.RESULT_CANCELED);
                        }
                        processToNext();
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                        THStatisticsUtils.recordEventOnlyToFB("family_apply_req_ed", "state", "err");
                        getUI().hideProgressDialog();
                    }
                });
    }

    /**
     * Posts a TimelineMemberChangeEvent for the id; a null or empty id posts nothing.
     */
    private void toSbTimeline(String mId) {
        if(TextUtils.isEmpty(mId))
            return;

        EventBus.getDefault().post(new TimelineMemberChangeEvent(mId));
    }

    /**
     * Accepting sends an invitation built from the member's phone, relation, id and permission. On
     * success it shows the processed view and advances one second later. Declining sends an
     * "update" to the recommendation. Both paths hide progress on failure without advancing.
     */
    private void processRecommend(boolean accept, boolean isFamily, final IMember member) {
        hasProcessedData = true;
        getUI().showDataLoadProgressDialog();
        if(accept) {
            PostInvitationBean bean = new PostInvitationBean();
            bean.user_id = "" + UserProvider.getUserId();
            bean.phone = member.getMPhone();
            bean.phone_code = member.getMPhoneCode();
            bean.from = "frelation_recommend";
            bean.family_invitation = new PostInvitationBean.InnerFamilyInvitation();
            // A family relation id is sent only when the member is a FamilyRelation; other members
            // send null.
            bean.family_invitation.family_relation_id = member instanceof FamilyRelation ? ((FamilyRelation)member).id : null;
            bean.family_invitation.relation = member.getMRelationship();
            bean.family_invitation.invitee_id = member.getMId();
            bean.family_invitation.permission = member.getPermission();
            // isFamily true sends null, false sends false.
            bean.family_invitation.family = isFamily ? null : false;
            bean.family_invitation.permission_nil = true;
            THStatisticsUtils.recordEventOnlyToFB("family_invite_req");
            FamilyServerFactory.invite(bean, new THDataCallback<MemberInvitationBean>() {
                @Override
                public void dataLoadSuccess(int code, MemberInvitationBean data) {
                    THStatisticsUtils.recordEventOnlyToFB("family_invite_req_ed", "state", "ok");
                    getUI().hideProgressDialog();
                    // Members with a known age below 14 are added to the timeline sort; for
                    // example, age 5 is added and age 14 is not.
                    if (null != member && null != member.getMAge() && member.getMAge() < 14) {
                        MemberProvider.getInstance().addServerTimelineSort(member.getMId());
                    }
                    getUI().showRecommendProcessedView();
                    // The one-second delay keeps the processed view visible before the next item
                    // replaces it.
                    ThreadHelper.postOnUIDelayed(() -> processToNext(), 1000);
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    THStatisticsUtils.recordEventOnlyToFB("family_invite_req_ed", "state", "err");
                    getUI().hideProgressDialog();
                }
            });
        } else {
            PostRecommendBean bean = new PostRecommendBean();
            bean.op = "update";
            bean.user_id = member.getMId();
            bean.family_relation = new PostRecommendBean.InnerFamilyRelation();
            // accept is false in this branch, so the status sent is "unchecked".
            bean.family_relation.status = accept ? "checked" : "unchecked";
            bean.family_relation.relation = member.getMRelationship();
            bean.family_relation.permission = member.getPermission();
            FamilyServerFactory.replayFamilyRecommend(bean, new THDataCallback<ResponseBody>() {
                @Override
                public void dataLoadSuccess(int code, ResponseBody data) {
                    if (null != member && null != member.getMAge() && member.getMAge() < 14) {
                        MemberProvider.getInstance().addServerTimelineSort(member.getMId());
                    }
                    if(accept)
                        toFuckRecommendToPage();
                    // The progress dialog shown at the start is hidden by processToNext, not by
                    // this callback.
                    processToNext();
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    getUI().hideProgressDialog();
                }
            });
        }
    }

    private void toFuckRecommendToPage() {
        if(getUI().enterBean.data.size() == 1
                && (getUI().mRV.getAdapter() == null || getUI().mRV.getAdapter().getItemCount() < 1)) {
            RecommendModel model = getCurrentRecommendModel();
            if(model.invitation != null) {
                UserEntity from = new UserEntity(model.invitation.from_user);
                from.with_user_family_relation_ids = model.invitation.user_family_relation_ids;
                boolean isFamily = model.invitation.isFamily();
                boolean isBaby = model.invitation.invitee.is_baby;
            } else {
                IMember member = model.member;
                model.member.isOurFamily();
                member.isAdopted();
            }
        }
    }

    /**
     * Returns true when it takes over what happens after an accepted invitation. For "normal",
     * members are refreshed, the first baby's timeline is opened on success, and the screen
     * finishes on success or failure. From register, the size still includes the current item, so
     * a size of 2 means one more is waiting and the queue simply advances. With one item left,
     * members are refreshed, then the main activity is launched and the screen finishes. Other
     * sources return false, and the caller continues.
     */
    private boolean isRegisterCodeToAI(InvitationForFamiHouse.Invitation data) {
        if("normal".equals(getUI().enterBean.fromWhere)) {
            MemberProvider.getInstance().refreshFromServer(getClass().getSimpleName(), new DataCallback() {
                @Override
                public void dataLoadSuccess(Object o, Object... ext) {
                    if(null != data && null != data.babies && !data.babies.isEmpty())
                        toSbTimeline(data.babies.get(0).id + "");
                    getUI().finish();
                }

                @Override
                public void dataLoadFail(Object... ext) {
                    getUI().finish();
                }
            });
            return true;
        } else if(getUI().isFromRegister()) {
            if(getUI().enterBean.data.size() > 1) {
                processToNext();
                return true;
            }
            MemberProvider.getInstance().refreshFromServer(getClass().getSimpleName(), new DataCallback() {
                @Override
                public void dataLoadSuccess(Object o, Object... ext) {
                    Global.fastLaunchPigMainActivity(getUI());
                    getUI().finish();
                }

                @Override
                public void dataLoadFail(Object... ext) {
                    Global.fastLaunchPigMainActivity(getUI());
                    getUI().finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * The head is removed before loadData, so loadData sees the next item or an empty queue.
     * Clearing mDefaultPermission makes the next invitation use its own album permission unless a
     * new one is chosen.
     */
    public void processToNext() {
        if (getUI().enterBean.data.size() > 0) {
            getUI().enterBean.data.remove(0);
        }
        getUI().hideProgressDialog();
        getUI().mDefaultPermission = null;
        loadData();
        EventBus.getDefault().post(new IMNotifyToRefreshInviteStateEvent(2));
    }
}
