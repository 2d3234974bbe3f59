/*
 * Maps each subscriber class to a prebuilt SimpleSubscriberInfo that lists its event-handling
 * methods. With this table EventBus can find subscriber methods without scanning the class by
 * reflection when an object is registered. The static initializer builds all 43 entries once
 * through putIndex into one private map, and getSubscriberInfo only reads that map afterwards.
 * Each entry names the subscriber class, passes true as the second argument, and lists one
 * SubscriberMethodInfo per handled event type, giving the method name "onEvent", the event class
 * and, in all but one case, a thread mode. EventBus consults an index only when it has been added
 * to its builder.
 */
package com.seltanex.soltefen.eventbus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's SubscriberInfoIndex contract: given a subscriber class, return its
 * descriptor or null. The table is static, so every instance of this class answers from the same
 * data.
 */
public class SimpleBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, and the value's getSubscriberClass() returns
     * that same key. The map is written only inside the static initializer, through putIndex.
     * After class initialization, which the JVM completes before any instance method can run, it
     * is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be assigned before the first putIndex call below, because putIndex writes into this
        // map. Moving it after any putIndex would throw a NullPointerException during class
        // initialization, which surfaces as an ExceptionInInitializerError.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // One handler, for LoginFinishEvent on the main thread. LoginWithPhoneActivity lists the
        // same event type further down, so one post reaches both when both are registered. Each
        // SubscriberMethodInfo becomes a real Method only when needed, by looking up a method
        // declared in the listed class with this name and this single parameter type. Renaming
        // onEvent or changing its parameter makes registration throw an EventBusException.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.auth.loading.LoadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent.class, ThreadMode.MAIN),
        }));

        // Six onEvent overloads, all MAIN. Java tells the overloads apart by parameter type, and
        // EventBus does the same because each SubscriberMethodInfo carries its event class. Four
        // of the six, the three milestone tag events and UploadTaskFinishEvent, are also handled
        // by MiceTagFragment.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagDetails.events.TagDetailInsertTagsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.ImageUploadInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelOneDayMomentsInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent.class, ThreadMode.MAIN),
        }));

        // NotifyLoadFinishEvent is shared with Mice2020NotifyFragment below, and both handlers are
        // invoked on the main thread for each post.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.notify.NotifyListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent.class, ThreadMode.MAIN),
        }));

        // Seven MAIN handlers whose event classes come from several packages. DiaryUploadedEvent
        // is also handled by MiceCalendarFragment and MiceAlbumFragment, and
        // CommentCountChangeEvent by AlbumSocialPresenter, so changing either event class touches
        // those subscribers too.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.diary.DiaryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.FutureLetterWriteShowDateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.ClickCmtsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.FeedOrTimelineLikeAndCmtRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.ReplyCmtsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.DiarySocialLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.event.CommentCountChangeEvent.class, ThreadMode.MAIN),
        }));

        // Four MAIN handlers. ScrollToTopEvent is handled by four classes in this table and
        // FinishPhotoGridEvent by five, so changing either event class affects all of those
        // subscribers.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.timeline.calendar.MiceCalendarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.event.ScrollToTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent.class, ThreadMode.MAIN),
        }));

        // MemberUpdateEvent has the most subscribers in this table, seven classes, and
        // RequestProcessEvent has four. Both run here on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.familytree.views.MemberDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for PiggyBankTxEvent on the main thread; no other class in the table
        // subscribes to that event.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankTxActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankTxEvent.class, ThreadMode.MAIN),
        }));

        // Only MemberUpdateEvent. MemberDetailActivity above handles it too, so both receive the
        // same post if both are registered.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.familytree.views.MemberEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
        }));

        // A single FinishPhotoGridEvent handler, one of the five subscribers to that event.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.upload.LocalGallery.widget.SinglePhotoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent.class, ThreadMode.MAIN),
        }));

        // ScrollToLoadEvent appears only here, while SyncMomentEvent is shared with
        // NAlbumBigPhotoActivity.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.event.ScrollToLoadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent.class, ThreadMode.MAIN),
        }));

        // The same NotifyLoadFinishEvent as NotifyListActivity, plus ScrollToTopEvent; both run on
        // the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.notify.Mice2020NotifyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.event.ScrollToTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent.class, ThreadMode.MAIN),
        }));

        // The largest entry: 37 handlers, all MAIN, so each runs on the main thread and a slow one
        // holds it up. Position in this array plays no part in lookup, because EventBus matches
        // handlers by event class. Several types are also listed elsewhere, for example
        // UpdateMomentContentEvent, which NAlbumBigPhotoActivity receives in the background
        // instead. Once the index supplies a class's info, only the methods listed here are
        // registered for it, so a new onEvent overload needs its own line here.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.cow2021.beans.CloseTimelinAIEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.cow2021.beans.AIScanFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.GetTimelineFamilyMembersEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.events.RefreshTimelineHeaderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.events.ShowUploadMenuEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.RefreshMainBadgeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper.Pig2019InviteAndRecommendUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.ChatBadgeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.ReqFamilyApplyImmediately.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.UpdateMomentContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.RefreshAndToTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.THServerHintNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.MyInfo.event.UserRatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.uploader.helpers.GetSTSTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.SwitchTimelineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.NotifyNewUploadsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.IMNotifyToRefreshInviteStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.FamilyRelationRefreshSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.ad.event.ADHomeListGetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.ToBabyDateJumpDialog.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.ToBabyScrollToEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.event.ScrollToTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.list.beans.eventbus.HomeListJumpToEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.RefreshAlbumNavEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.timeline.calendar.event.CalendarClickEvent.class, ThreadMode.MAIN),
        }));

        // A single handler; FeedAlbumSocialAdapterRefreshEvent appears nowhere else in the table.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.album.feed.FeedAlbumSocialActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.feed.FeedAlbumSocialAdapterRefreshEvent.class, ThreadMode.MAIN),
        }));

        // MemberAddEvent and PurchaseEvent, both MAIN. PurchaseEvent has five subscribers in this
        // table, and VIP_PolicyV2_DetailPresenter is the only one that lists it without a thread
        // mode.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIPSelectBabyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent.class, ThreadMode.MAIN),
        }));

        // A view holder rather than an activity or fragment: any object whose class is listed can
        // be registered, and this one handles only OnViewDestroyEvent. Lookup uses the exact
        // class, so a subclass of it is not found here, and EventBus scans that subclass by
        // reflection before moving up to this entry.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichVoiceViewHolder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.OnViewDestroyEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for ShowBarAvatarEvent, which appears nowhere else in the table.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.timeline.MiceTimelineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.timeline.album.event.ShowBarAvatarEvent.class, ThreadMode.MAIN),
        }));

        // Six MAIN handlers. ScrollPhotoGridEvent, SelectNewlyPhotoEvent and MediaPerviewEvent
        // come from the upload package itself, not its event subpackage. Every qualified name in
        // these class literals must resolve at compile time, so moving an event class breaks the
        // build here.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.upload.LocalGallery.event.LegoScanFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.upload.LocalGallery.event.SimplePhotoLocalGridSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.ScrollPhotoGridEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.SelectNewlyPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.MediaPerviewEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for FinishAddBabyForRegisterActivityEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.create.event.FinishAddBabyForRegisterActivityEvent.class, ThreadMode.MAIN),
        }));

        // The same two event types as TagOperateHelper below, SendSelectedTagEvent and
        // DelAllMomentInTagEvent, both MAIN.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for PiggyBankSelectedEvent, which no other class lists.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankCoinSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankSelectedEvent.class, ThreadMode.MAIN),
        }));

        // Mirrors LoadingActivity, with the same LoginFinishEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.auth.login.LoginWithPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.auth.login.event.LoginFinishEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for SystemShareClickedEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.SystemShareClickedEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for RefCmtListEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.album.albumComment.CommentListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.albumComment.RefCmtListEvent.class, ThreadMode.MAIN),
        }));

        // Mixes thread modes: MomentDownloadEvent and UpdateMomentContentEvent use BACKGROUND, and
        // the other five use MAIN. With BACKGROUND, EventBus calls the handler on the posting
        // thread when that is not the main thread, and otherwise hands it to its background
        // thread, so those two handlers cannot update views directly. The mode belongs to each
        // subscriber method, so the same UpdateMomentContentEvent reaches MiceAlbumFragment on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.event.MomentDownloadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.UpdateMomentContentEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.BigPhotoClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.BigPhotoLongClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.VideoFinishActivityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent.class, ThreadMode.MAIN),
        }));

        // PiggyBankCreatedEvent goes to four activities in this table: this one,
        // PiggyBankMainActivity, PiggyBankBackupActivity and PiggyBankBackupConfirmActivity.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankStartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent.class, ThreadMode.MAIN),
        }));

        // Eight MAIN handlers. The first five match PigTimelineMemberSortFragment's list in the
        // same order, and the last three add the resort, cache-refresh and red-point events.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineSwitchBabyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.SwitchTimelineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.home.event.FamilyRedPointRefreshEvent.class, ThreadMode.MAIN),
        }));

        // EditMomentEvent is shared with UploadEditActivity, and FinishPhotoGridEvent with four
        // other subscribers.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.upload.AddTagActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.EditMomentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent.class, ThreadMode.MAIN),
        }));

        // Twenty MAIN handlers, the second largest entry. It repeats the tag events handled by
        // NTagDetailActivity, the member events handled by PigTimelineSwitchBabyFragment and
        // PigTimelineMemberSortFragment, and the PurchaseEvent and ScrollToTopEvent also handled
        // by MiceAlbumFragment. Each overload must stay declared in this class with exactly the
        // listed parameter type.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.mice2020.tag.MiceTagFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.GetTimelineFamilyMembersEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagmanager.event.AddNewTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.ChangeTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelOneDayMomentsInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.AddRemoteMomentsToTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagDetails.events.FlashbackDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.event.ScrollToTopEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.SwitchTimelineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.events.THUploadHintNotifyEvent.class, ThreadMode.MAIN),
        }));

        // Not an activity: registering this helper uses the same two handlers that are listed for
        // SearchImageTagForFamilyTreeActivity.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.tagmanager.TagOperateHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are BACKGROUND. Posts of MomentDBEvent and EventDBEvent made from the main
        // thread are queued to EventBus's background thread and run there one after another, away
        // from the main thread. AlbumSocialPresenter also handles MomentDBEvent, but on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.moment.NEventsFactory.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.MomentDBEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.EventDBEvent.class, ThreadMode.BACKGROUND),
        }));

        // Three MAIN handlers; ListExpandEvent, ListCollapsEvent and SingleEventEditEvent appear
        // only in this entry.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.upload.AddTagHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.ListExpandEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.ListCollapsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.SingleEventEditEvent.class, ThreadMode.MAIN),
        }));

        // Eight MAIN handlers, mostly member events. IMNotifyToRefreshInviteStateEvent is shared
        // with MiceAlbumFragment.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.familytree.management.presenters.FamilyMemberManagementPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberInviteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.circle.event.NodeRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.ChatMemberResortEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.FamilyMemberManageRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.IMNotifyToRefreshInviteStateEvent.class, ThreadMode.MAIN),
        }));

        // The same PiggyBankCreatedEvent handler as PiggyBankStartActivity.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent.class, ThreadMode.MAIN),
        }));

        // The last line uses the two-argument SubscriberMethodInfo constructor, which gives
        // ThreadMode.POSTING. That PurchaseEvent handler therefore runs on whichever thread posted
        // the event, while the other three here and the other four PurchaseEvent subscribers use
        // MAIN. Like the three-argument form, it leaves priority at 0 and sticky false.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus.VIPM2YAutoFixEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.vipDetail.event.QuarterToAnnualConfirmEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent.class),
        }));

        // MemberReselectEvent is handled only here, and EditMomentEvent also by AddTagActivity.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.ImageTag.upload.UploadEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.MemberReselectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.ImageTag.upload.event.EditMomentEvent.class, ThreadMode.MAIN),
        }));

        // One of the four PiggyBankCreatedEvent subscribers.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankBackupActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent.class, ThreadMode.MAIN),
        }));

        // RefreshMapMomentEvent is BACKGROUND while the other two are MAIN, so that one handler
        // cannot assume it runs on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.map.SimpleMapFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.map.event.UpdateMapMomentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.pig2019.map.event.RefreshMapMomentEvent.class, ThreadMode.BACKGROUND),
        }));

        // Six MAIN handlers. This MomentDBEvent handler runs on the main thread while
        // NEventsFactory's runs in the background, so one post reaches the two on different
        // threads.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.uploader.helpers.GetSTSTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.AlbumSocialRefreshSortTypeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.babybook.event.ChangeMomentTakenAtGMTEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.models.event.MomentDBEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.album.event.CommentCountChangeEvent.class, ThreadMode.MAIN),
        }));

        // One PurchaseEvent handler, on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.VideoSpace.vipDetail.q2a.QuarterToAnnualActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent.class, ThreadMode.MAIN),
        }));

        // Five MAIN member and request events, the same five that begin
        // PigTimelineSwitchBabyFragment's list.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineMemberSortFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberAddEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.SwitchTimelineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent.class, ThreadMode.MAIN),
        }));

        // One handler, for FillRequestDescDoneEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.familytree.management.FindChildrenActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.familytree.management.event.FillRequestDescDoneEvent.class, ThreadMode.MAIN),
        }));

        // The fourth PiggyBankCreatedEvent subscriber.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.blockchain.piggybank.PiggyBankBackupConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent.class, ThreadMode.MAIN),
        }));

        // The event class is nested inside the subscriber itself. This is the last of the 43
        // entries.
        putIndex(new SimpleSubscriberInfo(com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity.FaceDetectionClickEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Uses the descriptor's own subscriber class as the key, so a class and its handler list can't
     * be filed under different keys. HashMap.put replaces an earlier value for the same key, so
     * listing a class twice would keep only the later array; each class in the initializer above
     * appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus's method finder with a registering object's class, then with each of its
     * superclasses in turn. It returns the stored descriptor, the same object on every call, or
     * null. Null is a normal answer, and EventBus then scans that class by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An exact-class lookup, so a subclass of a listed class misses here even though its
        // superclass is present.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Non-null only for the 43 classes put by the static initializer.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
