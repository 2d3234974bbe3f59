/*
 * Presenter for the family member management screen that loads recommended members, invitations
 * and the direct-line family, and reacts to member change events from EventBus by asking its view
 * to reload. Family member lists come first from the local MemberProvider cache and then from a
 * server refresh, which all callers share through one debounced subject, so bursts of refresh
 * requests collapse into a single server call. The constructor links the presenter to its view and
 * registers it on EventBus, and destory must later be called to unregister it. The remaining
 * methods open detail, recommendation and invite pages using the view's context.
 */
package com.seltanex.soltefen.views.familytree.management.presenters;

import android.text.TextUtils;

import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.event.IMNotifyToRefreshInviteStateEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.circle.MemberPendingPageActivity;
import com.seltanex.soltefen.views.familytree.circle.event.NodeRefreshEvent;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.ChatMemberResortEvent;
import com.seltanex.soltefen.views.familytree.events.FamilyMemberManageRefreshEvent;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent;
import com.seltanex.soltefen.views.familytree.events.MemberInviteEvent;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.followlist.model.UserFollowServerModel;
import com.seltanex.soltefen.views.familytree.management.contract.FamilyMemberManagementContract;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class FamilyMemberManagementPresenter extends BaseUIHelper<FamilyMemberManagementContract.View> {

    /**
     * Created lazily on the first server refresh request and kept for the presenter's lifetime, so
     * every later request feeds the same debounced pipeline.
     */
    private PublishSubject refreshFromServerPS;

    /**
     * Registering here means event handlers can run as soon as construction finishes, and they
     * call getUI() directly.
     */
    public FamilyMemberManagementPresenter(FamilyMemberManagementContract.View view) {
        super(view);
        view.setPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the server result or error to the caller's callback; a null callback still sends
     * the request but drops the outcome.
     */
    public void getRecommendMembers(DataCallback<UserRelationsServerModel> callback) {
        FamilyServerFactory.getRecommends(new THDataCallback<UserRelationsServerModel>() {
            @Override
            public void dataLoadSuccess(int requestType, UserRelationsServerModel result) {
                if (callback != null) {
                    callback.dataLoadSuccess(result);
                }
            }

            @Override
            public void dataLoadFail(int requestType, ServerError serverError) {
                if (callback != null) {
                    callback.dataLoadFail(serverError);
                }
            }
        });
    }

    public void getFans(DataCallback<UserFollowServerModel> callback) {
    }

    public void getInviteMembers(DataCallback<InvitationForFamiHouse> callback) {
        FamilyServerFactory.getInvitations(new THDataCallback<InvitationForFamiHouse>() {
            @Override
            public void dataLoadSuccess(int requestType, InvitationForFamiHouse result) {
                if (callback != null) {
                    callback.dataLoadSuccess(result);
                }
            }

            @Override
            public void dataLoadFail(int requestType, ServerError serverError) {
                if (callback != null) {
                    callback.dataLoadFail(serverError);
                }
            }
        });
    }

    /**
     * Delivers in two steps: the cached direct-line family at once, then a second delivery after
     * the server refresh, so the callback can fire twice. A null callback skips both the cache
     * read and the refresh.
     */
    public void getAllFamilyMembers(DataCallback<Collection<IMember>> callback) {
        if (callback != null) {
            callback.dataLoadSuccess(MemberProvider.getInstance().getMyDirectLineFamily());
            getAllFamilyMembersFromServer(callback);
        }
    }

    /**
     * Only the callback from the last request in a one-second quiet window runs. For example, if
     * two requests arrive 0.5 s apart, one server refresh happens and only the second callback
     * receives the members, while the first is never called.
     */
    public void getAllFamilyMembersFromServer(DataCallback<Collection<IMember>> callback) {
        if (refreshFromServerPS == null) {
            refreshFromServerPS = PublishSubject.create();

            // Debouncing throttles server refreshes when several events arrive close together.
            // observeOn moves the refresh start and callback handling to the main thread.
            refreshFromServerPS.debounce(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<DataCallback<Collection<IMember>>>() {
                        @Override
                        public void onNext(DataCallback<Collection<IMember>> latestCallback) {
                            MemberProvider.getInstance().refreshFromServer(getClass().getSimpleName(), new DataCallback() {
                                @Override
                                public void dataLoadSuccess(Object result, Object... args) {
                                    // Reads the members from the provider after the refresh
                                    // succeeds, rather than using the refresh result, so callers
                                    // get the same direct-line view as the cached path.
                                    Collection<IMember> members = MemberProvider.getInstance().getMyDirectLineFamily();
                                    latestCallback.dataLoadSuccess(members);
                                }

                                @Override
                                public void dataLoadFail(Object... args) {

                                }
                            });
                        }
                    });
        }
        // Pushes the callback into the subject; the work runs about one second later if no newer
        // callback follows.
        refreshFromServerPS.onNext(callback);
    }

    public void toMemberDetail(String memberId) {
        MemberDetailActivity.launchActivity(getUI().getContext(), memberId);
    }

    /**
     * The member must actually be a UserRelation, or the cast throws ClassCastException before
     * anything opens. It is marked read before the recommendation page opens.
     */
    public void addRecommendMember(IMember member) {
        Pig2019InviteMsgHelper.getInstance().setUserRelationMemberInfoRead((UserRelation) member);
        new RecommendModel(member).onClick(getUI().getContext());
    }

    public void toApplyMemberDetail(InvitationForFamiHouse.Invitation invite) {
        Pig2019InviteMsgHelper.getInstance().setInvitationMemberInfoRead(invite);
        new RecommendModel(invite).onClick(getUI().getContext());
    }

    /**
     * Does nothing unless the view is an ActivityBase and memberId is non-empty. If the provider
     * has no inviting-state member for that id, the create-member page opens instead of the
     * pending page.
     */
    public void toInviteMember(String memberId, boolean isQRCodeOnly) {
        if (getUI() != null && getUI() instanceof ActivityBase) {
            if (!TextUtils.isEmpty(memberId)) {//邀请已有成员
                IMember member = MemberProvider.getInstance().getInvitingStateMember(memberId);
                if (member != null) {
                    MemberPendingPageActivity.launchActivity(getUI().getContext(), member);
                } else {
                    CreateMemberActivity.launchActivity(getUI().getContext(), false, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberInviteEvent event) {
        // Waits three seconds before reloading, then checks that the view still exists, because it
        // may be gone by then.
        Single.just(1).delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber() {
            @Override
            public void onCompleted() {
                if (getUI() != null) {
                    getUI().loadData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NodeRefreshEvent event) {
        // Goes through the debounced server refresh, so this reload can be merged with one
        // triggered by an invite-state notification that arrives within the same second.
        getAllFamilyMembersFromServer(new DataCallback<Collection<IMember>>() {
            @Override
            public void dataLoadSuccess(Collection<IMember> result, Object... args) {
                getUI().loadData();
            }

            @Override
            public void dataLoadFail(Object... args) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberDeleteEvent event) {
        getUI().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberUpdateEvent event) {
        // A member update only reloads family data with false, unlike the add, delete and
        // manage-refresh events, which reload the whole view.
        getUI().loadFamilyData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddEvent event) {
        getUI().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMemberResortEvent event) {
        getUI().refreshHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyMemberManageRefreshEvent event) {
        getUI().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMNotifyToRefreshInviteStateEvent event) {
        getAllFamilyMembersFromServer(new DataCallback<Collection<IMember>>() {
            @Override
            public void dataLoadSuccess(Collection<IMember> data, Object... args) {
                getUI().loadData();
            }

            @Override
            public void dataLoadFail(Object... args) {

            }
        });
    }

}
