/*
 * Shows, writes and edits one rich-text diary entry for a baby, and shows its likes and comments.
 * Each launcher posts a sticky DiaryEnterBean, which getIntentDataInActivityBase removes;
 * loadDataOnCreate then chooses read mode or write mode. In read mode it fetches the event or
 * moment from the server if needed, then its likes and comments. In write mode it loads a stored
 * draft or makes a new moment. mode_type decides which header buttons, media bar and comment bar
 * are visible. A new diary is saved as a draft and passed to UploadSettingActivity; an edited one
 * goes through a THDiaryUploadTask whose callbacks push the changed moment with updateTimeCapsule.
 */
package com.seltanex.soltefen.views.diary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.EventDBEvent;
import com.seltanex.soltefen.models.event.FutureLetterWriteShowDateEvent;
import com.seltanex.soltefen.models.event.OnViewDestroyEvent;
import com.seltanex.soltefen.models.event.UpdateMomentContentEvent;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.DiaryDraftDBA;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabybookHomeService;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.CapsuleServerModel;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THDiaryUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.ImageTag.upload.UploadSettingActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.album.event.CommentCountChangeEvent;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithDiary;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.diary.events.ClickCmtsEvent;
import com.seltanex.soltefen.views.diary.events.DiaryPostEvent;
import com.seltanex.soltefen.views.diary.events.DiaryScrollEvent;
import com.seltanex.soltefen.views.diary.events.DiarySocialLoadedEvent;
import com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent;
import com.seltanex.soltefen.views.diary.events.LongClickCmtsEvent;
import com.seltanex.soltefen.views.diary.events.ReplyCmtsEvent;
import com.seltanex.soltefen.views.diary.model.BigCircleImage;
import com.seltanex.soltefen.views.familytree.events.FeedOrTimelineLikeAndCmtRefreshEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.home.list.beans.eventbus.HomeListGetDataDoneEvent;
import com.seltanex.soltefen.views.home.list.beans.eventbus.HomeListJumpToEvent;
import com.seltanex.soltefen.views.notify.event.SocialReplyEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.MediaUtils;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.SinglePhotoSelectActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichHeaderDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.audioRecord.BlurAudioRecordActivity;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.media.videos.VideoInfoBean;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.ViewUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;
import velvenor.freedom.tools.KeyboardUtil;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DiaryActivity extends BaseActivityV2 implements AdapterView.OnItemSelectedListener, UploadDiaryDialog.UploadCancelController, ITHUploadTaskListener {

    public static final int MODE_WRITE = 0;//新建日记
    private static final int MODE_READ = 1;//日记读取
    private static final int MODE_EDIT = 2;//日记修改

    /**
     * Starts as MODE_WRITE. loadDataOnCreate switches to MODE_READ for any bean not flagged as
     * writing, editDiary moves to MODE_EDIT, and rebackToRead returns to MODE_READ. saveDraft does
     * nothing outside MODE_WRITE, and the layout listeners act only in MODE_READ.
     */
    private int mode_type = MODE_WRITE;
    private final boolean isTakePhoto = false;
    /**
     * Holds everything about how the screen was opened and what it shows. If it is still null when
     * loadDataOnCreate runs, the activity shows a load failure and finishes.
     */
    public DiaryEnterBean mEnterBean;
    /**
     * Comment that the next posted comment replies to. It is sent with postEventCmts, cleared
     * after a successful post or when the comment bar clears the reply, and set by replaySb.
     */
    private CommentModel replySomeone;

    /************************************  UI  ******************************************************/
    @BindView(R.id.diary_activity_backBtn)
    PressTextView backBtn;
    @BindView(R.id.diary_activity_backBtn_iv)
    ImageView backIv;
    @BindView(R.id.diary_activity_avatarIV)
    ImageView babyAvatarIV;
    @BindView(R.id.diary_activity_doneBtn)
    TextView mDoneBtn;
    @BindView(R.id.diary_activity_editBtn)
    PressImageView mEditBtn;
    @BindView(R.id.diary_activity_moreBtn)
    PressImageView mMoreBtn;

    @BindView(R.id.diary_activity_richEV)
    RichEditorView mRichEV;
    @BindView(R.id.diary_activity_photoBtn)
    ImageView mPhotoBtn;
    @BindView(R.id.diary_activity_audioBtn)
    ImageView mAudioBtn;
    @BindView(R.id.diary_activity_videoBtn)
    ImageView mVideoBtn;

    @BindView(R.id.diary_activity_cmb_bar)
    BabyBookCmtBar mCmtBar;
    @BindView(R.id.diary_activity_cmb_bar_root)
    ViewGroup mCmtBarRoot;

    PopupMenu popupMenu;

    /**
     * Becomes true once a post starts through postDiary. While it is true, saveDraft neither
     * writes nor deletes the draft row but still reports success. It is reset by a cancelled
     * upload-settings result, by result code 8003, and by an upload error in the 600 to 699 range.
     */
    public boolean mSendedDiary = false;

    private DateSelectDialog dlgTakenAt;
    private SimpleDialogTwoBtn dlgDelete;

    /**
     * Progress dialog for an edit upload; a new one is made on each showResetDiaryDialog call.
     */
    UploadDiaryDialog uploadDialog;
    /**
     * Upload task for the latest edit; this activity listens to it, and a replaced task is marked
     * deleted before a new one is queued.
     */
    private THDiaryUploadTask mUploadTask;
    /**
     * Gets the first chance to handle the back key outside edit mode.
     */
    public DragToOffHelper mDTOHelper;


    /**
     * Describes how the screen was opened. Its constructors cover four cases: writing a new diary,
     * opening by event or moment id, opening a family-tree timeline item, and opening an already
     * loaded event. Most getters derive their value on each call from timelineBean, events and
     * moment, in that order of preference.
     */
    public static class DiaryEnterBean {
        /**
         * Applied to a moment only in setMoment, and only when the moment is kept as the
         * standalone moment (no event present).
         */
        private Long writeTime;
        public String thirdShareText;
        public List<RichVoiceDataModel> voiceDataModelList;

        private NEvents events;
        private NMoment moment;

        private boolean isFeed;//是否是家庭树请求,如果不是则走时光轴
        private String eventId;
        private String momentId;

        private boolean isFromCircle;
        private boolean isWriteDiary;//写日记
        private boolean isWriteFromAV;//是否来自AV的写日记按钮
        /**
         * Defaults to true, so only the family-tree constructor can skip the full server reload in
         * loadDataOnCreate.
         */
        private boolean isNeedReloadFromServer = true;//需要从服务器刷新整个event下所有内容
        /**
         * -1 means unset; getBabyId then derives the id from the event, the moment or the current
         * baby.
         */
        private long babyId = -1L;//在写日记的时候赋值
        /**
         * Comment count kept here only while getEvent() is null; once an event exists, the
         * counters act on its comments_count instead.
         */
        private int tmpCommentCount = 0;//没有event时使用的评论数

        private boolean isNeedShowKeyboard;//是否显示键盘
        private TimelineItemWithDiary timelineBean;

        public void setBabyId(long babyId) {
            this.babyId = babyId;
        }

        public DiaryEnterBean(boolean isWriteDiary, boolean isWriteFromAV){
            this.isWriteDiary = isWriteDiary;
            this.isWriteFromAV = isWriteFromAV;
        }

        public DiaryEnterBean(boolean isFromCircle, String eventId, String momentId) {
            this.isFromCircle = isFromCircle;
            this.eventId = eventId;
            this.momentId = momentId;
        }

        public DiaryEnterBean(boolean isFeed, boolean isNeedReloadFromServer, TimelineItemWithDiary timelineBean, boolean isNeedShowKeyboard) {
            this.isFeed = isFeed;
            this.isNeedReloadFromServer = isNeedReloadFromServer;
            this.timelineBean = timelineBean;
            this.isNeedShowKeyboard = isNeedShowKeyboard;
        }

        public DiaryEnterBean(NEvents events, boolean isNeedShowKeyboard) {
            this.events = events;
            this.isNeedShowKeyboard = isNeedShowKeyboard;
        }

        //是否为创建初始化
        public boolean isWriteDiary() {
            return isWriteDiary;
        }

        public boolean isWriteFromAV() {
            return isWriteFromAV;
        }

        //是否是家庭树，若不是则是baby time line
        public boolean isFamilyTreeMode() {
            // Also becomes true after setEvent runs with no event present, because that path wraps
            // the event in a new TimelineItemWithDiary.
            return timelineBean != null;
        }

        public boolean isFeed() {
            return isFeed;
        }

        public boolean isNeedReloadFromServer() {
            return isNeedReloadFromServer;
        }

        public boolean isNeedShowKeyboard() {
            return isNeedShowKeyboard;
        }

        public boolean isFromCircle() {
            return isFromCircle;
        }

        public TimelineItemWithDiary getTimelineDiary() {
            return timelineBean;
        }
        public NEvents getEvent(){
            // The timeline item's event wins over the events field, so a bean built from a
            // timeline item never reads events here.
            return getTimelineDiary() != null ? getTimelineDiary().getData() : events;
        }
        public NMoment getMoment(){
            // Starts from the standalone moment and replaces it with the first event moment, or
            // else the first cover moment. Example: an event with an empty moments list and one
            // cover moment returns that cover moment, even when a standalone moment was also set.
            NMoment tmpMoment = moment;
            if(getEvent() != null){
                if(getEvent().moments != null && getEvent().moments.size() > 0){
                    tmpMoment = getEvent().moments.get(0);
                }else if(getEvent().getCoverMoments() != null && getEvent().getCoverMoments().size() > 0){
                    tmpMoment = getEvent().getCoverMoments().get(0);
                }
            }

            //在家庭圈需要设置移动端上传者id
            if(moment != null && tmpMoment != null && getEvent() != null && tmpMoment.user_id == 0){
                // Runs only when a standalone moment exists alongside an event and the chosen
                // moment has user_id 0. The event is cast to FamilyFeedsBean and its user_id
                // string is parsed into the moment.
                tmpMoment.user_id = Long.valueOf(((FamilyFeedsServerBean.FamilyFeedsBean)getEvent()).user_id);
            }

            return tmpMoment;
        }
        public long getBabyId(){
            // Fallback order: explicit babyId, then the event's baby id, then the moment's, then
            // the current baby from BabyProvider. When an event exists its value is returned
            // whatever it is.
            if(babyId != -1L){
                return babyId;
            }else {
                if (getEvent() != null) {
                    return getEvent().getBabyId();
                } else if (getMoment() != null) {
                    return getMoment().getBabyId();
                }
            }

            return BabyProvider.getInstance().getCurrentBabyId();
        }
        public String getBabyName(){
            // Family-tree mode looks the baby up as a member; otherwise BabyProvider is used. Both
            // paths return null when the id is -1 or the lookup fails.
            long babyId = getBabyId();
            if(babyId == -1)
                return null;

            if(isFamilyTreeMode()){
                IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                return member != null ? member.getMDisplayName() : null;
            }else{
                Baby baby = BabyProvider.getInstance().getBabyById(babyId);
                return baby != null ? baby.getDisplayName() : null;
            }
        }
        public String getBabyRelation(){
            long babyId = getBabyId();
            if(babyId == -1)
                return null;

            if(isFamilyTreeMode()){
                IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                return member != null ? member.getMRelationship() : null;
            }else{
                Baby baby = BabyProvider.getInstance().getBabyById(babyId);
                return baby != null ? baby.getRelation() : null;
            }
        }
        public void showBabyAvatar(ImageView imageView){
            // Draws nothing when the id is -1 or no member or baby is found, so the view keeps
            // whatever it showed before.
            long babyId = getBabyId();
            if(babyId == -1)
                return;

            if(isFamilyTreeMode()){
                IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                if (member != null) {
                    member.showMemberAvatar(imageView);
                }
            }else{
                Baby baby = BabyProvider.getInstance().getBabyById(babyId);
                if(baby != null){
                    ViewHelper.showBabyCircleAvatar(baby, imageView);
                }
            }
        }
        public String getFeedId(){
            // A feed id exists only when the event is a FamilyFeedsBean; other events return null.
            if(getEvent() instanceof FamilyFeedsServerBean.FamilyFeedsBean){
                return getEvent().id;
            }else{
                return null;
            }
        }
        public String getEventId() {
            // Precedence: the moment's non-empty event id, then the event's id, then the id given
            // to the constructor. Example: no event and a moment with an empty event id gives the
            // constructor's eventId.
            String tmpEventId = eventId;
            if(getMoment() != null && !TextUtils.isEmpty(getMoment().getEventId())){
                tmpEventId = getMoment().getEventId();
            }else if(getEvent() != null){
                tmpEventId = getEvent().id;
            }

            return tmpEventId;
        }
        public String getFeedLikeAndCmtId(){
            // Feeds key their likes and comments by user_upload_id rather than by the event id.
            if(getEvent() != null && getEvent() instanceof FamilyFeedsServerBean.FamilyFeedsBean){
                return getEvent().user_upload_id;
            }else{
                return null;
            }
        }
        public String getMomentId() {
            return momentId;
        }
        public void setMoment(NMoment moment){
            // With an event, the moment replaces slot 0 of moments or of cover moments in place
            // and the method returns early. writeTime is applied, and the standalone field set,
            // only when neither list has an entry. Example: in write mode there is no event, so
            // the draft gets taken_at_gmt = writeTime.
            NEvents tempEvent = getEvent();
            if(tempEvent != null){
                if(tempEvent.moments != null && tempEvent.moments.size() > 0){
                    tempEvent.moments.set(0, moment);
                    return;
                }else if(tempEvent.getCoverMoments() != null && tempEvent.getCoverMoments().size() > 0){
                    tempEvent.getCoverMoments().set(0, moment);
                    return;
                }
            }
            if(writeTime != null){
                moment.taken_at_gmt = writeTime;
            }
            this.moment = moment;
        }
        //点赞数或评论数有变化时发ChangeAlbumDescEvent
        public void setEvent(NEvents events){
            // With an existing event, the new data is merged into it through change(), and
            // ChangeAlbumDescEvent is posted only if likes_count or comments_count differs.
            // Without one, the event is wrapped in a new TimelineItemWithDiary, which also turns
            // on isFamilyTreeMode.
            NEvents tempEvent = getEvent();
            boolean isChangeCount;
            if(tempEvent != null){
                isChangeCount = tempEvent.likes_count != events.likes_count || tempEvent.comments_count != events.comments_count;
                tempEvent.change(events);
                if(isChangeCount){
                    EventBus.getDefault().post(new ChangeAlbumDescEvent());
                }
            }else {
                timelineBean = new TimelineItemWithDiary(events);
            }
        }
        public String getSmartEventId(){
            // Feeds use the feed id and the user_upload_id; timeline diaries use the event id for
            // both.
            return isFeed() ? getFeedId() : getEventId();
        }
        public String getSmartLikeAndCmtId(){
            return isFeed() ? getFeedLikeAndCmtId() : getEventId();
        }

        public void setWriteTime(Long writeTime) {
            this.writeTime = writeTime;
        }

        public boolean isCreateByMyself() {
            // Compares uploader_id with the current user id as a string when it is present;
            // otherwise it uses the first moment's user_id. With no event it asks the standalone
            // moment.
            if (getEvent() != null) {
                if (!TextUtils.isEmpty(getEvent().uploader_id)) {
                    return getEvent().uploader_id.equals("" + UserProvider.getUserId());
                } else {
                    if (getEvent().moments != null) {
                        return getEvent().moments.get(0).user_id == UserProvider.getUserId();
                    }
                }
            }
            if (moment != null) {
                return moment.isUploader();
            }
            return false;
        }

        //单日记是否有删除权限
        public boolean isAdmin() {
            // Decides whether edit and more are shown. A non-empty uploader_id makes it the
            // uploader member's admin flag. Otherwise the first of moments, or else layout_detail,
            // is checked: admin posts are excluded, and the rest pass for the uploader, a user
            // manager or an editable moment. The standalone moment's uploader membership is the
            // last fallback.
            if (getEvent() != null) {
                if (!TextUtils.isEmpty(getEvent().uploader_id)) {
                    IMember member = MemberProvider.getInstance().getMemberById(getEvent().uploader_id);
                    return member != null && member.isAdmin();
                } else {
                    List<NMoment> tempList = getEvent().moments;
                    if(tempList == null || tempList.isEmpty()){
                        tempList = getEvent().layout_detail;
                    }
                    if(tempList != null && !tempList.isEmpty()) {
                        boolean isUserUpload = tempList.get(0).user_id == UserProvider.getUserId();
                        return !tempList.get(0).isSoltefenAdminPost() && (isUserUpload || tempList.get(0).isUserManager() || tempList.get(0).canEditByUser());
                    }
                }
            }
            if (moment != null) {
                IMember member = MemberProvider.getInstance().getMemberById("" + moment.user_id);
                return member != null && member.isAdmin();
            }
            return false;
        }

        public int getCommentCount(){
            // Reads from the event when one exists; otherwise it reads the temporary count, which
            // commentCountAddOne and commentCountCutOne adjust in the same way.
            if(getEvent() != null) {
                return getEvent().comments_count;
            }else{
                return tmpCommentCount;
            }
        }
        public void commentCountAddOne(){
            if(getEvent() != null) {
                getEvent().comments_count++;
            }else{
                tmpCommentCount++;
            }
        }
        public void commentCountCutOne(){
            if(getEvent() != null) {
                getEvent().comments_count--;
            }else{
                tmpCommentCount--;
            }
        }
    }

    /**
     * 准备界面数据
     * @param savedInstanceState
     */
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky bean consumes it, so a later launch can't pick up this one. If none
        // was posted, a "moment_ids" extra builds a from-circle bean keyed by moment id.
        mEnterBean = EventBus.getDefault().removeStickyEvent(DiaryEnterBean.class);
        if (mEnterBean == null) {
            if (getIntent().hasExtra("moment_ids")) {
                mEnterBean = new DiaryEnterBean(true, null, getIntent().getStringExtra("moment_ids"));
            }
        }

        // A pending reply target from notifications; loadDataOnCreate applies it about a second
        // after setup.
        SocialReplyEvent e = EventBus.getDefault().removeStickyEvent(SocialReplyEvent.class);
        if (e != null) {
            replySomeone = e.commentModel;
        }
    }

    /**
     * 初始化界面元素的一些动作，绑定监听器等
     */
    @Override
    protected void initActivityBaseView() {
        hideActionBar();

        // Registered here and unregistered in onDestroy; the @Subscribe handlers below depend on
        // it.
        EventBus.getDefault().register(this);
        mRichEV.setActivity(this);

        mDTOHelper = new DragToOffHelper(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In read mode the current screen is closed and a fresh one is started with the new sticky
        // bean. In write mode the share text, voice list and write flag are copied into the
        // current bean and appended to the open draft.
        if (mode_type == MODE_READ) {
            //阅读模式下重新打开日记
            finish();
            DiaryEnterBean bean = EventBus.getDefault().removeStickyEvent(DiaryEnterBean.class);
            if (bean != null) {
                reLaunch(this, bean);
            }
        } else {
            //写日记时追加分享进来的内容
            DiaryEnterBean bean = EventBus.getDefault().removeStickyEvent(DiaryEnterBean.class);
            if (mEnterBean == null) {
                mEnterBean = bean;
            }
            if (bean != null) {
                mEnterBean.thirdShareText = bean.thirdShareText;
                mEnterBean.voiceDataModelList = bean.voiceDataModelList;
                mEnterBean.isWriteDiary = bean.isWriteDiary;
            }
            appendShareData(mEnterBean);
        }
    }

    /**
     * 从服务器加载所需的数据
     */
    @Override
    protected void loadDataOnCreate() {
        // Re-entered after each server fetch below: the fetched data goes in through setEvent, and
        // the second pass finds a moment and takes the later branches.
        if(mEnterBean == null){
            THToast.show(R.string.load_failed);
            finish();
            return;
        }

        // Diaries opened from the circle are read-only, with no edit, more or media controls.
        // Feeds also hide the comment bar.
        if(mEnterBean.isFromCircle()){
            mEditBtn.setVisibility(View.GONE);
            mMoreBtn.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.GONE);
            mCmtBarRoot.setVisibility(mEnterBean.isFeed() ? View.GONE : View.VISIBLE);
        }

        listenerBottomHeight();
        THStatisticsUtils.recordDebugEventOnlyToOurServer("Diary_Enter_Data", "is_write_diary:"+mEnterBean.isWriteDiary());
        if(!mEnterBean.isWriteDiary()){
            mode_type = MODE_READ;
            if(mEnterBean.isFeed()) {
                mRichEV.setFeedLikeAndCmtId(mEnterBean.getSmartLikeAndCmtId());
            }
            initCmtBar();

            // A cached event is shown at once, before any network access, so the screen has
            // content while offline.
            NEvents tmpEvent = mEnterBean.getEvent();
            if(tmpEvent != null) {
                showEvent(tmpEvent);

                //显示键盘处理
                if(mEnterBean.getMoment() != null && !mEnterBean.getMoment().isLocal && mEnterBean.isNeedShowKeyboard()){
                    mRichEV.scrollToBottom();
                    mCmtBar.requestFocus4Edit(50);
                }

            }

            // Offline: keep what the cached event shows and just warn; finish only when there was
            // nothing to show.
            if(!NetworkUtils.isNetAvailable()){
                if(tmpEvent == null) {
                    finish();
                }
                THToast.show(R.string.prompt_network_off);
                return;
            }

            // No moment yet: fetch by event id first, else by moment id. An event counts only if
            // it is active and has at least one moment; otherwise its local row is deleted and the
            // screen closes.
            if(mEnterBean.getMoment() == null){
                if(!TextUtils.isEmpty(mEnterBean.getEventId())) {
                    showDataLoadProgressDialog();
                    Single.just(mEnterBean.getEventId()).map(momentId -> NEventsFactory.getInstance().getEventFromServer(momentId))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRxSubscriber<NEvents>() {
                                @Override
                                public void onNext(NEvents nEvents) {
                                    if(nEvents != null && nEvents.active && nEvents.getMomentCount() >= 1){
                                        mEnterBean.setEvent(nEvents);
                                        loadDataOnCreate();
                                    }else{
                                        NEventsFactory.getInstance().deleteNEventsInDBById(mEnterBean.getEventId());
                                        THToast.show(R.string.prompt_diary_empty);
                                        finish();
                                    }
                                }
                            });
                }else if(!TextUtils.isEmpty(mEnterBean.momentId)) {
                    showDataLoadProgressDialog();
                    NMomentFactory.getInstance().getMomentFromServer(mEnterBean.momentId, new THDataCallback<NMoment>() {
                        @Override
                        public void dataLoadSuccess(int code, NMoment data) {
                            if (data == null) {
                                finish();
                            } else {
                                // A lone moment is wrapped in a synthetic event; setEvent then
                                // turns it into a timeline item before re-entry.
                                NEvents e4Moment = new NEvents();
                                e4Moment.moments = new ArrayList<>();
                                e4Moment.moments.add(data);
                                mEnterBean.setEvent(e4Moment);
                                loadDataOnCreate();
                            }
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {
                            hideProgressDialog();
                            errorToLoad();
                        }
                    });
                }else{
                    THToast.show(R.string.prompt_diary_empty);
                    finish();
                }

                return;
            }

            // With no reload requested, an empty relation is filled from the timeline author and
            // only likes and comments are fetched.
            if(!mEnterBean.isNeedReloadFromServer()) {
                if (TextUtils.isEmpty(mEnterBean.getMoment().relation)) {
                    mEnterBean.getMoment().relation = this.mEnterBean.getTimelineDiary().getAuthor();
                }
                loadSocialData(mEnterBean.getSmartLikeAndCmtId());
                return;
            }else{
                asyncLoadDiaryDataFromServer();
            }
        }else{
            // Write mode: the draft is read on a computation thread. The DiaryDraftDBA made here
            // is the one saveDraft uses and onDestroy closes. Without a draft a new rich-text
            // moment is created, using the last privacy the user chose or "private".
            Schedulers.computation().createWorker().schedule(() -> {
                mDiaryDraftDBA = new DiaryDraftDBA(getBaseContext());
                NMoment dairyDraft = mDiaryDraftDBA.getRichTextDiaryDraft(mEnterBean.getBabyId(), UserProvider.getUserId());
                if (dairyDraft == null) {
                    String privacy = SharedPreferenceProvider.getInstance().getUserSP().getString("DIARY_LAST_PRIVACY", "private");
                    dairyDraft = NMomentFactory.getInstance().createNewRichTextMoment(mEnterBean.getBabyId(), mEnterBean.getBabyRelation(), privacy);
                }
                dairyDraft.visible_for_ids = PigUploadPermissionActivity.EnterBean.getPrivacyCustomMemberIds(dairyDraft.id);
                mEnterBean.setMoment(dairyDraft);
                showMoment(dairyDraft);
            });
        }

        refreshBottomMenuMode();

        // Waits 1000 ms before applying the reply target from getIntentDataInActivityBase, after
        // the comment bar has been set up.
        mRichEV.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (replySomeone != null) {
                    replaySb(replySomeone);
                }
            }
        }, 1000);
    }
    private void showEvent(NEvents data){
        // Callers such as asyncLoadDiaryDataFromServer run on worker threads, so the view update
        // is moved to the main thread. The passed event is not read; setDiaryData reads
        // mEnterBean.
        Single.just(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<NEvents>() {
                @Override
                public void onNext(NEvents nEvents) {
                    setDiaryData();
                    refreshUIStateByData();
                }
            });
    }
    private void showMoment(NMoment data){
        Single.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NMoment>() {
                    @Override
                    public void onNext(NMoment nEvents) {
                        THStatisticsUtils.recordDebugEventOnlyToOurServer("Diary_Enter_Data", "setDiaryData");
                        setDiaryData();
                        refreshUIStateByData();
                    }
                });
    }
    private void refreshUIStateByData(){
        // Edit and more buttons follow isAdmin, but only once a moment is known.
        if(mEnterBean.getMoment() != null) {
            mEditBtn.setVisibility(mEnterBean.isAdmin() ? View.VISIBLE : View.GONE);
            mMoreBtn.setVisibility(mEnterBean.isAdmin() ? View.VISIBLE : View.GONE);
        }
        refreshBottomMenuMode();
    }
    private void asyncLoadDiaryDataFromServer(){
        // Shows a loading state, then fetches on a new thread. On every path that doesn't finish
        // the screen, the progress dialog is hidden and content shown on the UI thread at the end.
        THLoadingHelper.Holder holder = THLoadingHelper.getDefault().wrap(this);
        holder.showLoading();

        Schedulers.newThread().createWorker().schedule(() -> {
            if(!TextUtils.isEmpty(mEnterBean.getSmartEventId())) {
                NEvents data = NEventsFactory.getInstance().getEventFromServer(mEnterBean.getSmartEventId(), mEnterBean.isFeed());
                if(data == null){
                    THToast.show(R.string.prompt_loading_failed);
                }else{
                    if(!data.active){
                        // Skips the local delete only for a family-tree feed. The expression
                        // reduces to "not (family-tree mode and feed)": a family-tree timeline
                        // diary or a non-family-tree diary is deleted.
                        if(!mEnterBean.isFamilyTreeMode() || mEnterBean.isFamilyTreeMode() && !mEnterBean.isFeed()){
                            NEventsFactory.getInstance().deleteNEventsInDBById(mEnterBean.getEventId());
                        }
                        hideUploadingDialog();
                        THToast.show(R.string.prompt_deleted_content2);
                        finish();
                        return;
                    }else {
                        if(data.moments == null || data.moments.isEmpty()){
                            if(!mEnterBean.isFamilyTreeMode() || mEnterBean.isFamilyTreeMode() && !mEnterBean.isFeed()){
                                NEventsFactory.getInstance().deleteNEventsInDBById(mEnterBean.getEventId());
                            }
                            hideUploadingDialog();
                            THToast.show(R.string.prompt_deleted_content2);
                            finish();
                            return;
                        }else {
                            // Each moment is initialised before setEvent merges it, so showEvent
                            // renders prepared data.
                            for (NMoment moment : data.moments) {
                                moment.init();
                            }
                            mEnterBean.setEvent(data);
                            showEvent(mEnterBean.getEvent());
                        }
                    }
                }
            }else if(!TextUtils.isEmpty(mEnterBean.getMomentId())){
                // Moment path: the local database is tried first, then the server, and a server
                // copy is stored locally. An inactive moment deletes its moment and event rows and
                // closes the screen.
                boolean isNotExistEvent = TextUtils.isEmpty(mEnterBean.getSmartEventId());
                NMoment moment = NMomentFactory.getInstance().getMomentById(mEnterBean.getMomentId());
                if (moment == null) {
                    moment = NMomentFactory.getInstance().getMomentFromServer(mEnterBean.getMomentId());
                    if (moment != null) {
                        NMomentFactory.getInstance().updateMomentFromServer(moment, false);
                    }
                }
                if (moment == null) {
                    errorToLoad();
                    return;
                } else if (moment != null && !moment.active) {
                    NMomentFactory.getInstance().deleteMoment(moment.id);

                    NEventsFactory.getInstance().deleteNEventsInDBById(moment.event_id);
                    hideUploadingDialog();
                    THToast.show(R.string.prompt_deleted_content2);
                    finish();
                    return;
                }
                mEnterBean.setMoment(moment);

                showMoment(mEnterBean.getMoment());
                if(isNotExistEvent){
                    loadSocialData(mEnterBean.getSmartLikeAndCmtId());
                }
            }else{
                errorToLoad();
                return;
            }

            // Likes and comments are loaded after the content is set, so their footer attaches to
            // the rendered diary.
            loadSocialData(mEnterBean.getSmartLikeAndCmtId());
            runOnUiThread(() -> {
                hideProgressDialog();
                holder.showContent();
            });

        });
    }

    private void initCmtBar() {
        // On send: empty text and offline are rejected first, and the send button stays disabled
        // until the request fails or a later state resets it. On success the editor gets the new
        // comment, the reply target is cleared, the timeline and event counts go up by one, and
        // the new count is written to the database.
        mCmtBar.showCurrentUserAvatar();
        mCmtBar.setCmtBarListener(new BabyBookCmtBar.BabyBookCmtBarListener() {
            @Override
            public void onCmtBarSendBtnClicked(String cmtContent) {
                if (TextUtils.isEmpty(cmtContent)) {
                    THToast.show(R.string.prompt_content_empty);
                    return;
                }

                if (!NetworkUtils.isNetAvailable()) {
                    THToast.show(R.string.prompt_network_off);
                    return;
                }

                // The comment bar's context is this activity, which provides the progress-dialog
                // methods.
                ActivitySolteFenInterface activitySolteFenInterface = (ActivitySolteFenInterface) mCmtBar.getContext();

                activitySolteFenInterface.showDataLoadProgressDialog();
                mCmtBar.setSendBtnEnable(false);
                NEventsFactory.getInstance().postEventCmts(mEnterBean.isFeed(), mEnterBean.getSmartLikeAndCmtId(), cmtContent, replySomeone, new THDataCallback<CommentModel>() {
                    @Override
                    public void dataLoadSuccess(int code, CommentModel data) {
                        mCmtBar.clearContent();
                        mRichEV.freshCmts(data, false);
                        replySomeone = null;
                        activitySolteFenInterface.hideProgressDialog();
                        if(mEnterBean.isFamilyTreeMode()) {
                            mEnterBean.getTimelineDiary().onlyAddCmtsCount();
                        }
                        mEnterBean.commentCountAddOne();

                        NEventsFactory.getInstance().syncUpdateCmtState(mEnterBean.getEventId(), mEnterBean.getCommentCount(), mEnterBean.getEvent().comment_likes_str);
                        ThreadHelper.runOnBG(new Runnable() {
                            @Override
                            public void run() {
                                // The cached notification for this event gets the new comment
                                // appended to its first feed, creating the feed list or feed when
                                // missing. The list is then reserialised into feedsStr and saved.
                                List<NotificationV2Model> model = NotificationV2DBA.getInstance().getNotificationByFeedId(mEnterBean.getEventId());
                                if(model != null && !model.isEmpty()){
                                    NotificationV2Model item = model.get(0);
                                    List<FamilyFeedsServerBean.FamilyFeedsBean> userFeeds = item.getUserFeeds();
                                    if(userFeeds == null){
                                        userFeeds = new ArrayList<>();
                                        item.user_feeds = userFeeds;
                                    }

                                    if(userFeeds.isEmpty()){
                                        FamilyFeedsServerBean.FamilyFeedsBean feedsBean = new FamilyFeedsServerBean.FamilyFeedsBean();
                                        feedsBean.comments = new ArrayList<>();
                                        feedsBean.comments.add(data);

                                        userFeeds.add(feedsBean);
                                    } else {
                                        FamilyFeedsServerBean.FamilyFeedsBean feedsBean = userFeeds.get(0);
                                        if(feedsBean.comments == null){
                                            feedsBean.comments = new ArrayList<>();
                                        }
                                        feedsBean.comments.add(data);
                                    }
                                    item.feedsStr = new Gson().toJson(item.getUserFeeds());
                                    NotificationV2DBA.getInstance().updateNotification(item);

                                }
                            }
                        });
                        EventBus.getDefault().post(new AlbumEventsChangeEvent(mEnterBean.getEventId()));

                        mRichEV.scrollToBottom();
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                        THToast.show(R.string.prompt_add_fail);
                        mCmtBar.setSendBtnEnable(true);
                        activitySolteFenInterface.hideProgressDialog();
                    }
                });
            }

            @Override
            public void clearReplay() {
                replySomeone = null;

            }
        });
    }
    /**
     * Last comment-bar height applied as the editor's bottom margin, used to skip repeated margin
     * updates.
     */
    int lastBottomMargin;

    private void listenerBottomHeight() {
        // The layout listener removes itself on its first call, so the margin is set at most once
        // per registration. In read mode the editor gets a 58dp top margin and a bottom margin
        // equal to the comment bar height, then scrolls to the end.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if(mode_type != MODE_READ)
                    return;

                int commentBarHeight = mCmtBar.getMeasuredHeight();

                if (commentBarHeight != lastBottomMargin) {
                    ViewUtils.setViewMargin(mRichEV, 0, DeviceUtils.dpToPx(58), 0, commentBarHeight);
                    lastBottomMargin = commentBarHeight;
                    mRichEV.scrollToBottom();
                }
            }
        };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Keeps isKeyboardShown current for startAudioRecording. In read mode an opening keyboard
        // scrolls the editor to the end so the comment bar stays next to the last content.
        KeyboardUtil.setKeyboardListerToView(this, rootLayout, (isOpen, keyboardHeight) -> {
            isKeyboardShown = isOpen;

            if(mode_type != MODE_READ)
                return;

            if (isOpen) {
                mRichEV.scrollToBottom();
            }
        });

    }
    private boolean isKeyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
    protected void onStop() {
        super.onStop();
        rootLayout.requestLayout();
    }

    private void errorToLoad(){
        // Shared failure exit: toast, then finish. finish is overridden to run safely from worker
        // threads.
        THToast.show(R.string.load_failed);
        finish();
    }
    @BindView(R.id.diary_activity_root)
    RelativeLayout rootLayout;

    @BindView(R.id.media_layout)
    ViewGroup mediaLayout;

    /**
     * 刷新底部菜单
     */
    private void refreshBottomMenuMode() {
        // Read mode hides the media bar and done button and shows the comment bar unless there is
        // no event or the event is a diary guide. Write and edit modes hide edit, more and the
        // comment bar, and show the media bar unless the moment is plain text.
        if (mode_type == MODE_READ) {
            mEditBtn.setVisibility(mEnterBean.isAdmin() ? View.VISIBLE : View.GONE);
            mMoreBtn.setVisibility(mEnterBean.isAdmin() ? View.VISIBLE : View.GONE);

            //baby book 相关
            mediaLayout.setVisibility(View.GONE);
            mCmtBarRoot.setVisibility(mEnterBean.isFeed() ? View.GONE : View.VISIBLE);
            mCmtBarRoot.setVisibility(View.VISIBLE);
            if(mEnterBean.getEvent() == null || mEnterBean.getEvent().isDiaryGuide()){
                mCmtBarRoot.setVisibility(View.GONE);
            }
            mDoneBtn.setVisibility(View.GONE);
            backIv.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
        } else{
            mEditBtn.setVisibility(View.GONE);
            mMoreBtn.setVisibility(View.GONE);

            if(mEnterBean.getMoment() != null && mEnterBean.getMoment().isText()){
                mediaLayout.setVisibility(View.GONE);
            }else{
                mediaLayout.setVisibility(View.VISIBLE);
            }

            //baby book 相关
            mCmtBarRoot.setVisibility(View.GONE);
            // Example: a draft with an empty event id, or one that isUUID accepts, shows "post";
            // any other existing event id shows "save".
            if (TextUtils.isEmpty(mEnterBean.getEventId()) || StringHelper.isUUID(mEnterBean.getEventId())) {
                mDoneBtn.setText(R.string.post);
            } else {
                mDoneBtn.setText(R.string.save);
            }
            mDoneBtn.setEnabled(true);
            mDoneBtn.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
        }

        // Dragging the list closes the keyboard.
        mRichEV.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput();
                }
            }
        });
    }
    private void setDiaryData(){
        // A text moment without rich fields gets a single text block built from its plain content;
        // with fields, it is initialised from them.
        if(mEnterBean.getMoment().isText()){
            if(mEnterBean.getMoment().fields == null) {
                mEnterBean.getMoment().fields = new CapsuleServerModel();
                mEnterBean.getMoment().fields.moments = new ArrayList<>();
                RichTextDataModel diaryTextContent = new RichTextDataModel(mEnterBean.getMoment().content);
                mEnterBean.getMoment().fields.moments.add(diaryTextContent);
            }else{
                mEnterBean.getMoment().initRichText();
            }
        }

        // The editor keeps its own copies of event id, privacy, custom members and relation, and
        // its header uses them.
        mRichEV.eventId = mEnterBean.getMoment().event_id;
        mRichEV.defaultPrivacy = mEnterBean.getMoment().getPrivacy();
        mRichEV.customPrivacyMembers = mEnterBean.getMoment().visible_for_ids;
        mRichEV.relation = mEnterBean.getMoment().relation;

        if(mode_type != MODE_READ) {
            IMember member = MemberProvider.getInstance().getMemberByBabyId(mEnterBean.babyId);
            String editHint = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.babybookDiaryGuideTips2, member.getMDisplayName()));
            Long birthday = member.getMBirthday();
            if (birthday != null) {
                Date birthDate = new Date(birthday);
                // Example: a gap of -200 picks the first before-birth hint, a gap of -30 picks the
                // second, and any gap of 0 or more keeps the member-name hint.
                int diff = DateHelper.getGapCount(birthDate, new Date());
                if (diff < 0) {
                    if (diff < -140) {
                        editHint = Global.getString(R.string.diary_add_hint_before_birth_1);
                    } else {
                        editHint = Global.getString(R.string.diary_add_hint_before_birth_2);
                    }
                }
            }
            mRichEV.setEditHint(editHint);
        }
        mRichEV.setBabyId(mEnterBean.getBabyId());

        // Moments that only carry serialized fields_str are parsed here so that data below isn't
        // null.
        if(mEnterBean.getMoment().fields == null && !TextUtils.isEmpty(mEnterBean.getMoment().fields_str)){
            mEnterBean.getMoment().initRichText();
        }

        List<RichMetaDataModel> data = mEnterBean.getMoment().fields != null ? mEnterBean.getMoment().fields.moments : null;
        // Only the bean's own events field can supply the taken time; a timeline item's event is
        // ignored and the moment's time is used.
        long taken_at_gmt = mEnterBean.events != null && mEnterBean.events.taken_at_gmt > 0 ? mEnterBean.events.taken_at_gmt : mEnterBean.getMoment().taken_at_gmt;

        String agestr = mEnterBean.timelineBean != null ? mEnterBean.timelineBean.getBirthdayAgeStr() : null;
        THStatisticsUtils.recordDebugEventOnlyToOurServer("mode_type", "mode_type:"+mode_type);
        if(data != null && data.size() > 0){
            THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_content", data.get(0).content);
        }
        // The third argument makes the editor editable in every mode except read.
        mRichEV.setData(1, true, mode_type != MODE_READ, taken_at_gmt, agestr, data, mEnterBean.getEvent());

        //显示键盘处理
        if(mode_type == MODE_READ){
            if(mEnterBean.getMoment() != null && !mEnterBean.getMoment().isLocal && mEnterBean.getEvent() != null && mEnterBean.isNeedShowKeyboard()){
                mRichEV.scrollToBottom();
                mCmtBar.requestFocus4Edit(50);
            }
        }

        // Runs after setData, so shared text and voice clips go after any restored draft content.
        appendShareData(mEnterBean);
    }
    private void appendShareData(DiaryEnterBean bean){
        // Only write beans take shared content: the text becomes one text block, and each non-null
        // voice model is appended in list order.
        if(bean.isWriteDiary()) {
            if (bean.thirdShareText != null && !TextUtils.isEmpty(bean.thirdShareText)) {
                RichTextDataModel model = new RichTextDataModel(bean.thirdShareText);
                mRichEV.appendMediaData(model);
            }
            if (bean.voiceDataModelList != null && !bean.voiceDataModelList.isEmpty()) {
                for (int i = 0; i < bean.voiceDataModelList.size(); i++) {
                    RichVoiceDataModel model = bean.voiceDataModelList.get(i);
                    if (model != null) {
                        mRichEV.appendMediaData(model);
                    }
                }
            }
        }
    }
    private void refreshHeaderDate(long date, String relationStr){
        // Header item 0 is rebuilt with the new date and relation.
        mRichEV.refreshHeaderView(new RichHeaderDataModel(date, relationStr), 0);
    }
    /**
     * In edit mode the editor content is compared with the stored moment: no change returns to
     * read mode, while a change asks before discarding. Other modes give the drag helper, then the
     * comment bar, a chance to use the key before closing.
     */
    @Override
    public void onBackPressed() {
        if(mode_type == MODE_EDIT){
            saveDiaryChange(new DiaryUpdateModifyListener() {
                @Override
                public void onDiaryUpdated(boolean isModified) {
                    if(!isModified){
                        rebackToRead();
                    }else{
                        SimpleDialogTwoBtn dlg = new SimpleDialogTwoBtn(DiaryActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rebackToRead();
                            }
                        });
                        dlg.setConfirmContent(getString(R.string.discard));
                        dlg.setCancelContent(getString(R.string.cancel));
                        dlg.setTitle(getString(R.string.tips));
                        dlg.setDefMsgContent(getString(R.string.dlg_warn_edit_diary));
                        dlg.show();
                    }
                }
            });
        }else{
            if(mDTOHelper == null || !mDTOHelper.handleBackPressed()) {
                if(mCmtBar.isCanBack()) {
                    super.onBackPressed();
                }
            }
        }
    }
    /**
     * The draft is saved on every pause; saveDraft returns at once outside write mode.
     */
    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().post(new OnViewDestroyEvent());

        saveDraft(null);
    }

    /**
     * Header 各种事件处理函数
     *
     * @param view
     */
    @OnClick({R.id.diary_activity_backBtn, R.id.diary_activity_backBtn_iv, R.id.diary_activity_audioBtn, R.id.diary_activity_photoBtn, R.id.diary_activity_videoBtn, R.id.diary_activity_doneBtn, R.id.diary_activity_editBtn, R.id.diary_activity_moreBtn})
    void onClick(View view){
        // Closes the keyboard before any header or media action.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.diary_activity_editBtn:
                editDiary();
                break;
            case R.id.diary_activity_moreBtn:
                showMoreDialogNew();
                break;
            case R.id.diary_activity_backBtn:
            case R.id.diary_activity_backBtn_iv:
                onBackPressed();
                break;
            case R.id.diary_activity_doneBtn:
                if(!NetworkUtils.isNetAvailable()){
                    THToast.show(R.string.diary_no_network);
                    return;
                }

                // When uploads are set to Wi-Fi only and the device is online without Wi-Fi, the
                // post goes ahead only after the user confirms.
                if(Global.getUploadWifi() && NetworkUtils.isNetAccessInternet() && !NetworkUtils.isWifiAvailable()){
                    SimpleDialogTwoBtn dlg = new SimpleDialogTwoBtn(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postDiary();
                        }
                    });
                    dlg.setTitle(Global.getString(R.string.tips));
                    dlg.setDefMsgContent(Global.getString(R.string.diary_can_not_upload_with_network));
                    dlg.show();
                    return;
                }
                postDiary();
                break;
            case R.id.diary_activity_photoBtn:
                SinglePhotoSelectActivity.launchActivity(this, true, MimeType.ofImage(), "diary_photo");
                break;
            case R.id.diary_activity_audioBtn:
                requestPermission(new DataCallback<Boolean>() {
                    @Override
                    public void dataLoadSuccess(Boolean data, Object... objs) {
                        startAudioRecording();
                    }

                    @Override
                    public void dataLoadFail(Object... objs) {
                        THToast.show(R.string.no_permission_record_content);
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.diary_activity_videoBtn:
                SinglePhotoSelectActivity.launchActivity(this, false, MimeType.ofVideo(), "diary_video");
                break;
        }
    }
    private void showMoreDialogNew(){
        // The menu is built once and reused. Reflection reaches the private mPopup to force icons;
        // if that fails, only the icons are lost. Delete is the only item acted on.
        if(popupMenu == null) {
            popupMenu = new PopupMenu(this, mMoreBtn);
            popupMenu.getMenuInflater().inflate(R.menu.menu_diary_header, popupMenu.getMenu());
            try {
                Field mFieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                MenuPopupHelper mPopup = (MenuPopupHelper) mFieldPopup.get(popupMenu);
                mPopup.setForceShowIcon(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            popupMenu.setOnMenuItemClickListener(item -> {

                int id = item.getItemId();

                if(id == R.id.tv_delete){
                    deleteDiary();
                }

                return false;
            });
        }
        popupMenu.show();
    }
    private void deleteDiary(){
        // Offline deletes are refused. A moment still marked local is not deleted here; the user
        // is pointed to the upload list. Otherwise the server delete runs first, and the local
        // event row is removed only after it succeeds.
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.offline_edit_tip);
        }else{
            dlgDelete = new SimpleDialogTwoBtn(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mEnterBean.getMoment().isLocal){
                        THToast.show(R.string.delete_to_uploadList);
                    }else{
                        showWaitingUncancelDialog();
                        NMomentFactory.getInstance().deleteMomentOnServer(mEnterBean.getMoment().id, new THDataCallback<ResponseBody>() {
                            @Override
                            public void dataLoadSuccess(int code, ResponseBody data) {
                                NEventsFactory.getInstance().deleteNEventsInDBById(mEnterBean.getMoment().getEventId());
                                EventBus.getDefault().post(new AlbumEventsChangeEvent(mEnterBean.getMoment(), mEnterBean.getMoment().getEventId()));
                                THToast.show(R.string.prompt_deleted_content2);
                                finish();
                            }

                            @Override
                            public void dataLoadFail(int code, ServerError error) {
                                hideProgressDialog();
                                THToast.show(R.string.prompt_deleted_fail);
                            }
                        });
                    }
                }
            });
            dlgDelete.setTitle(Global.getString(R.string.delete));
            dlgDelete.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_diary));
            dlgDelete.show();
        }
    }
    private void editDiary() {
        // The mode changes first, so the header switches at once while the content is parsed.
        mode_type = MODE_EDIT;
        refreshBottomMenuMode();

        Single.just(mEnterBean.getMoment())
            .map(bean -> {
                List<RichMetaDataModel> returnList = new ArrayList<>();
                if (bean == null || bean.fields == null) {
                    return returnList;
                }

                if(TextUtils.isEmpty(bean.fields_str)){
                    bean.fields_str = NMoment.parseCapsuleServerModelForTimeCapsule(bean.fields);
                }
                returnList = NMoment.parseStringToCapsuleServerModel(bean.fields_str).moments;
                return returnList;
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<List<RichMetaDataModel>>() {
                @Override
                public void onNext(List<RichMetaDataModel> richMetaDataModels) {
                    mRichEV.eventId = mEnterBean.getEventId();
                    mRichEV.defaultPrivacy = mEnterBean.getMoment().getPrivacy();
                    mRichEV.customPrivacyMembers = mEnterBean.getMoment().visible_for_ids;
                    mRichEV.relation = mEnterBean.getMoment().relation;

                    mRichEV.setEditHint(Global.getString(R.string.babybookDiaryGuideTips));
                    mRichEV.setData(1, mEnterBean.getMoment().taken_at_gmt, richMetaDataModels);
                }
            });
    }


    /**
     * Receives whether the editor content differs from the stored moment.
     */
    interface DiaryUpdateModifyListener{
        void onDiaryUpdated(boolean isModified);
    }
    /**
     * Receives whether the draft held any content worth keeping.
     */
    public interface SaveDiaryListener{
        void onDiaryDraftSaved(boolean isValid);
    }
    private void saveDiaryChange(final DiaryUpdateModifyListener listener){
        // The comparison runs on a computation thread. An error counts as "not modified", so the
        // caller takes the no-change path.
        Single.just(mRichEV.getData())
            .map(bean -> isUnmodified(bean))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    if(listener != null)
                        listener.onDiaryUpdated(false);
                }

                @Override
                public void onNext(Boolean isUnmodified) {
                    if(listener != null)
                        listener.onDiaryUpdated(!isUnmodified);
                }

            });
    }
    //检测是否修改内容，无修改返回true，有修改返回false
    private boolean isUnmodified(List<RichMetaDataModel> newDatas){
        // Returns true when nothing differs. Header date and privacy are checked before the
        // blocks; a privacy change is recorded in mEditPrivacy before returning false.
        List<RichMetaDataModel> originalDatas = null;
        if(mEnterBean.getMoment().fields != null){
            originalDatas = mEnterBean.getMoment().fields.moments;
        }
        List<RichMetaDataModel> headerDatas = mRichEV.getHeaderData();
        if(headerDatas != null && headerDatas.size() > 0){
            if(headerDatas.get(0).getTaken_at_gmt() != mEnterBean.getMoment().taken_at_gmt){
                return false;
            }
            if(!headerDatas.get(0).getPrivacy().equalsIgnoreCase(mEnterBean.getMoment().getPrivacy())){
                mEditPrivacy = headerDatas.get(0).getPrivacy();
                return false;
            }
        }

        // The same list instance, or both null, counts as unchanged; only one side null, or
        // different sizes, counts as changed.
        if(originalDatas == newDatas){
            return true;
        }

        if(originalDatas == null && newDatas != null){
            return false;
        }

        if(newDatas == null && originalDatas != null){
            return false;
        }

        if(originalDatas != null && newDatas != null) {
            //原始数据和最新数据不一致就是false
            if(originalDatas.size() != newDatas.size()){
                return false;
            }
            // Blocks are compared by position. A text block must stay text with equal content;
            // other blocks must match in picture, audio path and video path. Example: original
            // [text "a", image p1] and new [text "a", image p2] differ at index 1, so the result
            // is false.
            for(int i=0; i<newDatas.size(); i++){
                RichMetaDataModel oldData = originalDatas.get(i);
                RichMetaDataModel newData = newDatas.get(i);
                if (oldData instanceof RichTextDataModel) {
                    if (!(newData instanceof RichTextDataModel) || !oldData.content.equals(newData.content)) {
                        return false;
                    }
                }else if(oldData instanceof RichMetaDataModel){
                    if (!(newData instanceof RichMetaDataModel)) {
                        return false;
                    }
                    if((newData.getPicture(null, null) == null && oldData.getPicture(null, null) != null)||
                            (newData.getPicture(null, null) != null && !newData.getPicture(null, null).equals(oldData.getPicture(null, null)))){
                        return false;
                    }
                    if((newData.getAudioPath() == null && oldData.getAudioPath() != null)||
                            (newData.getAudioPath() != null && !newData.getAudioPath().equals(oldData.getAudioPath()))){
                        return false;
                    }
                    if((newData.getVideoPath() == null && oldData.getVideoPath() != null)||
                            (newData.getVideoPath() != null && !newData.getVideoPath().equals(oldData.getVideoPath()))){
                        return false;
                    }
                }else if(oldData instanceof RichHeaderDataModel){
                    if(!(newData instanceof RichHeaderDataModel) || newData.taken_at_gmt != oldData.taken_at_gmt){
                        return false;
                    }
                }else if(oldData instanceof RichFooterDataModel){
                    if(!(newData instanceof RichFooterDataModel)){
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public void rebackToRead(){
        // Refills the editor from the stored moment fields, so unsaved edits are dropped, and
        // reloads likes and comments for the footer.
        mode_type = MODE_READ;
        refreshBottomMenuMode();

        mRichEV.eventId = mEnterBean.getEventId();
        mRichEV.defaultPrivacy = mEnterBean.getMoment().getPrivacy();
        mRichEV.customPrivacyMembers = mEnterBean.getMoment().visible_for_ids;
        mRichEV.relation = mEnterBean.getMoment().relation;
        mRichEV.setData(1, !mEnterBean.isFeed(), mode_type != MODE_READ, mEnterBean.getMoment().taken_at_gmt, mEnterBean.timelineBean != null ? mEnterBean.timelineBean.getBirthdayAgeStr() : null, mEnterBean.getMoment().fields != null ? mEnterBean.getMoment().fields.moments : null);

        loadSocialData(mEnterBean.getSmartLikeAndCmtId());
    }


    private void startAudioRecording(){
        // With the keyboard open it is closed, then again after 300 ms, before the recorder opens.
        if(isKeyboardShown){
            hideSoftInput();
            ThreadHelper.postOnUIDelayed(() -> {
                hideSoftInput();
                BlurAudioRecordActivity.launchActivity(this);
            }, 300);
        }else{
            BlurAudioRecordActivity.launchActivity(this);
        }
    }

    public void saveDraft(final SaveDiaryListener listener){
        // Only write mode keeps a draft. The work runs on the io scheduler and the result is
        // delivered on the main thread; a null listener still saves.
        if (mode_type != MODE_WRITE)
            return;

        Single.just(listener)
            .map(new Func1<SaveDiaryListener, Boolean>() {
                @Override
                public Boolean call(SaveDiaryListener bean) {
                    // The header's privacy is copied to the moment and remembered as the default
                    // for the next new diary.
                    if (mRichEV.getHeaderData() != null && mRichEV.getHeaderData().get(0) != null) {
                        mEnterBean.getMoment().setPrivacy(mRichEV.getHeaderData().get(0).getPrivacy());
                    }

                    if (!TextUtils.isEmpty(mEnterBean.getMoment().getPrivacy())) {
                        SharedPreferenceProvider.getInstance().putUserSPString("DIARY_LAST_PRIVACY", mEnterBean.getMoment().getPrivacy());
                    }

                    List<RichMetaDataModel> data = mRichEV.getData();

                    List<RichMetaDataModel> tempList = new ArrayList<>();
                    for(int i=0; i<data.size(); i++){
                        // Text blocks with no visible characters are left out of the saved
                        // content. Example: [" \n", image] keeps only the image.
                        if("text".equals(data.get(i).type) && !hasValidWord(data.get(i).content)){
                            continue;
                        }
                        tempList.add(data.get(i));
                    }
                    mEnterBean.getMoment().content = mEnterBean.getMoment().getRichTextContent(tempList);

                    // Empty content still counts as data if any block that isn't text remains. So
                    // an image-only draft is kept, while an all-blank one deletes the stored draft
                    // and returns false.
                    boolean isAnyData = true;
                    if (TextUtils.isEmpty(mEnterBean.getMoment().content)) {
                        isAnyData = false;
                        for(RichMetaDataModel tempItem : tempList){
                            if(!tempItem.isText()){
                                isAnyData = true;
                                break;
                            }
                        }
                    }

                    // After a post has started, the draft row is left alone and true is still
                    // returned.
                    if (!mSendedDiary) {
                        if(!isAnyData) {//这里判定真的没有
                            mDiaryDraftDBA.deleteDiaryDarftInDB(mEnterBean.getMoment().getBabyId(), mEnterBean.getMoment().user_id);
                            return false;
                        }

                        // The moment's fields, fields_str and fields_version are rebuilt from the
                        // kept blocks before the draft row is written.
                        CapsuleServerModel model = new CapsuleServerModel(tempList);
                        String newStr = NMoment.parseCapsuleServerModelForTimeCapsule(model);
                        mEnterBean.getMoment().fields_str = newStr;
                        mEnterBean.getMoment().fields_version = model.version;
                        mEnterBean.getMoment().fields = model;
                        mDiaryDraftDBA.addOrUpdateDiaryDraftToDB(mEnterBean.getMoment());
                    }

                    return true;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean flag) {
                    if(listener != null){
                        listener.onDiaryDraftSaved(flag);
                    }
                }
            });
    }

    public boolean hasValidWord(String input) {
        // Only spaces, \n, \r and \t are stripped; other whitespace counts as content. Example:
        // "\t \n" gives false, and "a " gives true.
        if(input == null)
            return false;
        String result = input.replaceAll(" ", "").replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");
        return !TextUtils.isEmpty(result);
    }
    private void postDiary(){
        //修改已有日记
        if(mode_type == MODE_EDIT){
            // Edit mode: with no content change, only a privacy change is pushed, and it is rolled
            // back on failure. With a content change, the done button is disabled, a progress
            // dialog shown, and a new upload task queued; its callbacks finish the edit.
            saveDiaryChange(new DiaryUpdateModifyListener() {
                @Override
                public void onDiaryUpdated(boolean isModified) {
                    if(!isModified){
                        // mEditPrivacy comes from showUploadDialog or isUnmodified. The new
                        // privacy is set on the moment before the request and restored if the
                        // server refuses it.
                        if(mEditPrivacy != null && !mEditPrivacy.equals(mEnterBean.getMoment().getPrivacy())){
                            final String oldPrivacy = mEnterBean.getMoment().getPrivacy();
                            mEnterBean.getMoment().setPrivacy(mEditPrivacy);
                            NMomentFactory.getInstance().updateMomentPrivateToServer(mEnterBean.getMoment().id, mEnterBean.getMoment().getPrivacy(), mEnterBean.getMoment().visible_for_ids_str, new THDataCallback<NMoment>() {
                                @Override
                                public void dataLoadSuccess(int code, final NMoment data) {
                                    ThreadHelper.runOnIO(new Runnable() {
                                        @Override
                                        public void run() {
                                            NMomentFactory.getInstance().updateMomentFromServer(data);
                                        }
                                    });
                                }

                                @Override
                                public void dataLoadFail(int code, ServerError error) {
                                    mEnterBean.getMoment().setPrivacy(oldPrivacy);
                                    THToast.show(R.string.prompt_modify_fail);
                                    ThreadHelper.runOnUI(() -> rebackToRead());
                                }
                            });
                        }
                        // Returns to read mode at once without waiting for the privacy request.
                        rebackToRead();
                    }else{
                        mDoneBtn.setEnabled(false);
                        showResetDiaryDialog();
                        ThreadHelper.runOnBG(()->{
                            // Any earlier task is marked deleted so only the newest edit reports
                            // back.
                            if (mUploadTask != null) {
                                mUploadTask.setState(THUploadTask.UPLOAD_TASK_STATE_DELETE);
                            }
                            List<RichMetaDataModel> datas = mRichEV.getData();
                            mUploadTask = new THDiaryUploadTask(datas);
                            mUploadTask.addUploadTaskListener(DiaryActivity.this);
                            THUploadTaskManager.getInstance().addDiaryTask(mUploadTask);
                        });
                    }
                }
            });
            return;
        }

        //保存日记草稿
        saveDraft(new SaveDiaryListener() {
            // Write mode: the draft is saved first; only real content sets mSendedDiary and opens
            // the upload settings.
            @Override
            public void onDiaryDraftSaved(boolean isValid) {
                if(!isValid) {//没有数据
                    THToast.show(R.string.prompt_content_empty);
                }else {
                    mSendedDiary = true;

                    showUploadDialog(false);
                }
            }
        });
    }

    /**
     * Privacy chosen for the post. It is built lazily in showUploadDialog, replaced by the privacy
     * screen result, and read by updateTimeCapsule and by result 8003, which expects it to be set
     * already.
     */
    public PigUploadPermissionActivity.EnterBean mPigEditPrivacy;
    private static final int RESULT_FROM_UPLOAD_DIALOG = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // On OK, an edit returns to read mode and refreshes the home list, while a new diary
            // asks the home list to jump, sets RESULT_OK and closes. On cancel, mSendedDiary is
            // cleared so pausing saves the draft again.
            case RESULT_FROM_UPLOAD_DIALOG://上传设置界面返回
                if (resultCode == RESULT_OK) {
                    if(mode_type == MODE_EDIT){
                        rebackToRead();
                        EventBus.getDefault().post(new HomeListGetDataDoneEvent(mEnterBean.getMoment() != null ? mEnterBean.getMoment().getBabyId() : BabyProvider.getInstance().getCurrentBabyId()));
                    }else {
                        EventBus.getDefault().post(new HomeListJumpToEvent(true));
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if(resultCode == RESULT_CANCELED){
                    mSendedDiary = false;
                }
                break;
            // The privacy screen returns its choice as a sticky bean, which is copied into the
            // editor and header item 0 before redrawing. Any failure here is only logged.
            case PigUploadPermissionActivity.REQUEST_COED://隐私设置返回
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        mPigEditPrivacy = EventBus.getDefault().removeStickyEvent(PigUploadPermissionActivity.EnterBean.class);
                        mRichEV.defaultPrivacy = mPigEditPrivacy.getPrivacy();
                        mRichEV.customPrivacyMembers = mPigEditPrivacy.customSelectedMembersId;
                        mRichEV.getHeaderData().get(0).setPrivacy(mPigEditPrivacy);
                        mRichEV.recyclerView.getAdapter().notifyDataSetChanged();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            // A recording is inserted and saved to the draft right away.
            case BlurAudioRecordActivity.BLUR_AUDIO_RECORD://录音返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    insertAudio(data.getStringExtra("path"), data.getLongExtra("duration", 0l));

                    //点击语音直接保存到草稿
                    saveDraft(null);
                }
                break;
            // Clears the post flag and puts the kept privacy back into the editor header.
            case 8003:
                mSendedDiary = false;

                mRichEV.defaultPrivacy = mPigEditPrivacy.getPrivacy();
                mRichEV.customPrivacyMembers = mPigEditPrivacy.customSelectedMembersId;
                mRichEV.getHeaderData().get(0).setPrivacy(mPigEditPrivacy);
                if(mRichEV.recyclerView.getAdapter() != null) {
                    mRichEV.recyclerView.getAdapter().notifyDataSetChanged();
                }

                break;
            // The photo comes from the last temp file GetContentHelper recorded; with none, the
            // result is ignored.
            case Global.REQUEST_TAKE_PHOTO: {//拍照返回
                String cameraPathTemp = GetContentHelper.getLastTempPic();
                if (TextUtils.isEmpty(cameraPathTemp))
                    return;
                chooseImage(cameraPathTemp);
            }
            break;
            // A recorded file path is turned into a content Uri; if that fails, the user is told
            // the recording failed.
            case 8009://录像返回
                if (data != null) {
                    String outputPath = data.getStringExtra("output");
                    if (!TextUtils.isEmpty(outputPath)) {
                        Uri videoUri = GetContentHelper.getVideoContentUri(this, outputPath);
                        if (videoUri != null) {
                            chooseVideo(videoUri);
                        } else {
                            THToast.show(R.string.record_failed);
                        }
                    }
                }
                break;
            // For video, a content Uri is tried first, then the raw path with the width, height
            // and duration extras. Duration is divided by 1000: 12500 gives 12.
            case 9100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String selectedPhotos = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
                    if (!TextUtils.isEmpty(selectedPhotos)) {
                        String type = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE");
                        if ("video".equals(type)) {
                            Uri downId = GetContentHelper.getVideoContentUri(this, selectedPhotos);
                            if (downId != null) {
                                chooseVideo(downId);
                            } else {
                                chooseVideo(selectedPhotos, data.getIntExtra("width", 0), data.getIntExtra("height", 0), data.getLongExtra("duration", 0l) / 1000);
                            }
                        } else {
                            chooseImage(selectedPhotos);
                        }
                    }
                }
                break;
            // When a Uri is given, its size is read, and width and height are swapped for
            // orientation 90 or 270 (1920x1080 becomes 1080x1920). Any width or height extra still
            // overrides them.
            case 9101:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");

                    String type = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE");
                    if (type.equals("video")) {

                        String uri = data.getStringExtra("uri");
                        if(TextUtils.isEmpty(uri)) {
                            if (!TextUtils.isEmpty(path)) {
                                chooseVideo(path, data.getIntExtra("width", 0), data.getIntExtra("height", 0), data.getLongExtra("duration", 0) / 1000);
                            }
                        }else {
                            int orientation = VideoInfoHelper.Companion.getVideoOrientation(uri);
                            VideoInfoBean info = VideoInfoHelper.Companion.getVideoInfo(uri);
                            int width = info.getVideoWidth();
                            int height = info.getVideoHeight();
                            if (orientation == 90 || orientation == 270) {
                                int temp = width;
                                width = height;
                                height = temp;
                            }

                            chooseVideo(uri, data.getIntExtra("width", width), data.getIntExtra("height", height), info.getDurationS());
                        }
                    } else {
                        if (!TextUtils.isEmpty(path)) {
                            chooseImage(path);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void insertAudio(String path, long duration){
        // Missing files are skipped. A duration of 0 or less is read with MediaPlayer, which is
        // released whatever happens. The stored value is the duration divided by 1000: 4500 gives
        // 4.
        if (!PhotoTools.Companion.checkPhotoExistsBG(path)) {
            return;
        }
        if(duration <= 0){
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
                duration = player.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                player.release();
            }
        }
        RichVoiceDataModel voice = new RichVoiceDataModel(path, duration /1000);
        voice.baby_id = mEnterBean.getBabyId();
        mRichEV.insertMediaData(voice);
    }


    @Override
    protected void onDestroy() {
        // The upload task loses this activity as listener but is not cancelled; the draft database
        // opened in loadDataOnCreate is closed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mUploadTask != null){
            mUploadTask.removeUploadTaskListener(this);
        }
        if(mDiaryDraftDBA != null){
            mDiaryDraftDBA.close();
        }

        KeyboardUtil.recycleKeyboardListener(rootLayout, mLayoutListener);
    }
    /**
     * Privacy taken from the editor header when the upload screen opens, or from isUnmodified;
     * updateTimeCapsule and postDiary compare it with the stored moment.
     */
    public String mEditPrivacy;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FutureLetterWriteShowDateEvent e) {
        showCalendarDialog(e.currentDate);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickCmtsEvent event) {
        mCmtBar.requestFocus4Edit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedOrTimelineLikeAndCmtRefreshEvent event) {
        // A refresh without comments is a like change; it updates the timeline item's likes and
        // the current user's like flag.
        if (mEnterBean.isFamilyTreeMode()) {
            if (event.cmts == null) {//喜欢操作
                mEnterBean.getTimelineDiary().setLikes(event.likes);
                mEnterBean.getTimelineDiary().setMyLiked(event.isMeLike);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyCmtsEvent event) {
        if(event == null || event.cmt == null)
            return;
        replaySb(event.cmt);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongClickCmtsEvent event) {
        if(event == null || event.cmt == null)
            return;

        final CommentModel data = event.cmt;

        // Deletion is offered when the event can be edited or the comment is the user's own. After
        // the server delete, the editor, both counters, the event's comment list and like string,
        // and the database are updated, and AlbumEventsChangeEvent is posted.
        if(mEnterBean.getEvent().canEditIt() || data.user_id == UserProvider.getUserId()){
            new THTwoDialog.Builder()
                    .setTitle(Global.getString(R.string.delete))
                    .setContent(Global.getString(R.string.delete_comment))
                    .setRightBtnTxt(Global.getString(R.string.confirm))
                    .setCancelable(false)
                    .setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {
                        @Override
                        public void onBtnClicked(BaseDialog dialog, View view) {
                            showDataLoadProgressDialog();
                            NormalServerFactory.deleteComment(String.valueOf(data.id))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseRxSubscriber<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            hideProgressDialog();
                                            THToast.show(R.string.prompt_deleted);
                                            mRichEV.freshCmts(data, true);
                                            if(mEnterBean.isFamilyTreeMode()) {
                                                mEnterBean.getTimelineDiary().onlyCutCmtsCount();
                                            }
                                            mEnterBean.commentCountCutOne();

                                            NEvents eventData = mEnterBean.getEvent();
                                            eventData.comments.remove(data);
                                            eventData.resetCommentLike();
                                            NEventsFactory.getInstance().syncUpdateCmtState(mEnterBean.getEventId(), mEnterBean.getCommentCount(), eventData.comment_likes_str);
                                            EventBus.getDefault().post(new AlbumEventsChangeEvent(mEnterBean.getMoment(), mEnterBean.getEventId()));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            hideProgressDialog();
                                            THToast.show(R.string.prompt_deleted_fail);
                                        }
                                    });
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiaryUploadedEvent event) {
        // Upload results posted on the bus go through the same path as the upload screen result.
        onActivityResult(RESULT_FROM_UPLOAD_DIALOG, event.result, event.intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiarySocialLoadedEvent event) {
        // Consumes a pending scroll request and scrolls 300 ms later, once the social footer has
        // been laid out.
        DiaryScrollEvent event1 = EventBus.getDefault().removeStickyEvent(DiaryScrollEvent.class);
        if(mRichEV != null && event1 != null){
            mRichEV.postDelayed(() -> mRichEV.scrollToBottom(), 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentCountChangeEvent e) {
        // Only the bean's own events field is matched by id. The count is adjusted by the change
        // and header item 0 redrawn; timeline-item events are not touched.
        if(mEnterBean.events != null && mEnterBean.events.id.equals(e.id)) {
            mEnterBean.events.comments_count += e.change;
            mRichEV.mAdapter.notifyItemChanged(0);
            EventBus.getDefault().post(new ChangeAlbumDescEvent());
        }
    }
    public DiaryDraftDBA mDiaryDraftDBA;

    private void showCalendarDialog(Date currentDate) {
        // The dialog is created once with the first date passed in; later calls reuse it without
        // resetting it.
        if (dlgTakenAt == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            dlgTakenAt = new DateSelectDialog(this, R.style.theme_dialog_transparent2, calendar, onDateSet, mEnterBean.getBabyId());
        }
        dlgTakenAt.show();
    }

    private final View.OnClickListener onDateSet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dlgTakenAt.dismiss();

            // The header always shows the chosen date. Only write mode also stores it on the
            // moment; in edit mode isUnmodified and updateTimeCapsule pick up the header value.
            long taken_time = dlgTakenAt.getDateSelected().getTime();
            refreshHeaderDate(taken_time, mEnterBean.getMoment().relation);
            if (mode_type == MODE_WRITE) {
                mEnterBean.getMoment().taken_at_gmt = taken_time;
            }
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Read by other classes that need the current mode constant.
     */
    public int getModeType() {
        return mode_type;
    }

    //打开上传设置页面发布日记
    private void showUploadDialog(boolean editMode){
        // Records the header's taken time and privacy before handing off. A default privacy bean
        // is built for the baby's member when none was chosen; with an unset baby id it gets a
        // null member id.
        List<RichMetaDataModel> headerCollection = mRichEV.getHeaderData();

        Long taken = null;
        if(headerCollection != null && mRichEV.getHeaderData().size() > 0) {
            taken = mRichEV.getHeaderData().get(0).getTaken_at_gmt();
            mEditPrivacy = mRichEV.getHeaderData().get(0).getPrivacy();
        }
        if(mPigEditPrivacy == null){
            IMember member = null;
            if(mEnterBean != null && mEnterBean.babyId != -1L){
                member = MemberProvider.getInstance().getMemberByBabyId(mEnterBean.babyId);
            }
            mPigEditPrivacy = new PigUploadPermissionActivity.EnterBean(member != null ? member.getMId() : null);
        }
        UploadSettingActivity.launchActivity(this, new DiaryPostEvent(mEnterBean.getMoment(), mRichEV.getData(), taken, mPigEditPrivacy));
    }

    public void showResetDiaryDialog() {
        // The old dialog's data is cleared before a new dialog is made for the current moment with
        // cancel support.
        if(uploadDialog != null) {
            uploadDialog.setData(null);
        }
        uploadDialog = new UploadDiaryDialog(this);
        uploadDialog.setUploadCancelController(this);
        uploadDialog.setData(mEnterBean.getMoment());
        uploadDialog.show();
    }

    @Override
    public boolean cancelUpload() {
        if (mUploadTask == null) {
            return false;
        }
        mUploadTask.deleteTask();
        if(mDoneBtn != null)
            mDoneBtn.setEnabled(true);
        return true;
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, final double progress, int state, String extraInfo) {
        switch (state) {
            case THUploadTask.UPLOAD_TASK_STATE_UPLOADING://上传中
                Single.just((int)progress)
                    .map(new Func1<Integer, Object>() {
                        @Override
                        public Object call(Integer data) {
                            if (uploadDialog != null) {
                                uploadDialog.updateProgress(data);
                            }
                            return null;
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber());
                break;
            case THUploadTask.UPLOAD_TASK_STATE_TH_DONE://全部上传成功
                if(updateTimeCapsule()){
                    return;
                }

                break;
            default:
                //本地错误
                if (state != THUploadTask.UPLOAD_TASK_STATE_DELETE && state >= 600 && state <= 699) {
                    // States from 600 to 699, other than delete, are handled as the local errors
                    // the code labels them: the post flag is reset and the dialog closed after the
                    // message.
                    mSendedDiary = false;
                    THToast.show(THUploadTask.getErrorInfo(state, mEnterBean.babyId));
                    hideUploadingDialog();
                }
                break;
        }
    }

    private void hideUploadingDialog(){
        // Upload callbacks and worker threads call this, so the dialog and button updates are
        // posted to the UI thread.
        ThreadHelper.runOnUI(new Runnable() {
            @Override
            public void run() {
                if(uploadDialog != null)
                    uploadDialog.finishUpload();
                if(mDoneBtn != null)
                    mDoneBtn.setEnabled(true);
            }
        });
    }

    private boolean updateTimeCapsule(){
        List<RichMetaDataModel> headerData = mRichEV.getHeaderData();
        // The time counts as changed when header item 0 differs from the moment's time. The
        // permission counts as changed when mEditPrivacy is non-empty and differs from the
        // moment's privacy.
        boolean isTimeChanged = headerData != null && headerData.size() > 0 && headerData.get(0).taken_at_gmt != mEnterBean.getMoment().getTaken_at_gmt();
        boolean isPermissionChanged = !TextUtils.isEmpty(mEditPrivacy) && !mEditPrivacy.equals(mEnterBean.getMoment().getPrivacy());

        NMoment tmp = null;
        try {
            // A clone is edited so the stored moment stays unchanged if the server call fails; if
            // cloning is refused, an empty moment is used.
            tmp = mEnterBean.getMoment().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            tmp = new NMoment(null);
        }

        if (isTimeChanged) {
            tmp.taken_at_gmt = headerData.get(0).taken_at_gmt;
        }
        if (isPermissionChanged) {
            tmp.setPrivacy(mPigEditPrivacy);
        }

        // Fields come from the editor, and the rich text is regenerated from them before sending.
        tmp.fields = new CapsuleServerModel(mRichEV.getData());
        //需要重新生成富文本内容
        tmp.resetRichText();

        NMomentFactory.getInstance().updateRichTextToServer(tmp, new THDataCallback<NMoment>() {
            @Override
            public void dataLoadSuccess(int code, NMoment data) {
                // A changed date deletes the old local moment and creates an event from the
                // returned moment. The bean, database and listeners are then updated, and the
                // screen returns to read mode on the UI thread.
                if (isTimeChanged) {
                    NMomentFactory.getInstance().deleteMoment(data.id);
                    NEventsFactory.getInstance().createEvent(data);
                }

                mEnterBean.setMoment(data);
                NMomentFactory.getInstance().addOrUpdateData(data);
                if(mEnterBean.getEvent() != null) {
                    EventBus.getDefault().post(new EventDBEvent(2, mEnterBean.getEvent()));
                }
                EventBus.getDefault().post(new UpdateMomentContentEvent(data));
                EventBus.getDefault().post(new HomeListGetDataDoneEvent(data.getBabyId()));
                Global.saveLastUploadPhotoTime(data.getBabyId());
                hideUploadingDialog();

                THToast.show(R.string.upload_timecapsule_success);

                ThreadHelper.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        rebackToRead();
                    }
                });
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                hideUploadingDialog();
                THToast.show(R.string.prompt_modify_fail);
            }
        });

        // Always returns true after sending, so the caller always returns early.
        return true;
    }


    public void replaySb(CommentModel commentModel) {
        // Comments by the current user are ignored. A stale reply target is dropped when the bar
        // is empty or lost its reply label, and picking the current target again does nothing. The
        // label and focus are set only when a relationship is present.
        if (commentModel.user_id != UserProvider.getUserId()) {
            if (TextUtils.isEmpty(mCmtBar.getText()) || !mCmtBar.hasReplySB())
                replySomeone = null;

            if (replySomeone != null && commentModel.id == replySomeone.id) return;

            replySomeone = commentModel;
            String relationship = commentModel.getRelationship();
            if (!TextUtils.isEmpty(relationship)) {
                relationship = StringHelper.getMemberInternationalizingRelation(null, null, relationship, false);
                mCmtBar.setReplySB(Global.getString(R.string.replyBaby_to, relationship));
                mCmtBar.requestFocus4Edit(0);
            }
        }
    }


    private void selectFromCamera() {
        // Camera permission is asked first, then the permission under tag 112; refusing either one
        // finishes the screen.
        requestPermission(new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean data, Object... objs) {
                requestPermissionByTag(112, new DataCallback<Boolean>() {
                    @Override
                    public void dataLoadSuccess(Boolean data, Object... objs) {
                        Global.startTakePhotoActivity(DiaryActivity.this);
                    }

                    @Override
                    public void dataLoadFail(Object... objs) {
                        THToast.show(R.string.no_permission_storage_content);
                        finish();
                    }
                });
            }

            @Override
            public void dataLoadFail(Object... objs) {
                THToast.show(R.string.no_permission_camera_content);
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    private void chooseVideo(final Uri downId) {
        // On the io scheduler, the Uri becomes an image holder and a cover frame is written and
        // moved to permanent storage. The video is inserted only if both files exist, but the
        // draft is saved in every case.
        showDataLoadProgressDialog();

        Single.just(downId)
            .map(new Func1<Uri, BigCircleImage>() {
                @Override
                public BigCircleImage call(Uri uri) {
                    BigCircleImage image = GetContentHelper.getBigCircleImageFromURI(downId);
                    if (image != null && !TextUtils.isEmpty(image.video_local_path)) {
                        image.originPath = ImageHelper.createVideoFrameFile(image.video_local_path);
                        image.originPath = ImageHelper.moveVideoFrameToForever(image.video_local_path, image.originPath);
                        if (!PhotoTools.Companion.checkPhotoExistsBG(image.originPath) || !PhotoTools.Companion.checkPhotoExistsBG(image.video_local_path)) {
                            return null;
                        }
                        return image;
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<BigCircleImage>() {
                @Override
                public void onNext(BigCircleImage image) {
                    if (image != null) {
                        RichVideoDataModel richVideoDatas = new RichVideoDataModel(image.video_local_path, image.originPath);
                        richVideoDatas.picture_width = image.picture_width;
                        richVideoDatas.picture_height = image.picture_height;
                        richVideoDatas.duration = image.duration;
                        mRichEV.insertMediaData(richVideoDatas);
                    }
                    saveDraft(null);
                    hideProgressDialog();
                }
            });
    }

    private void chooseVideo(String path, int w, int h, long duration) {
        // The file check runs on the calling thread. The cover is then made on the io scheduler
        // and stored as local_res_path_2, and a failure there only hides the progress dialog.
        if (!PhotoTools.Companion.checkPhotoExistsBG(path)) {
            return;
        }

        RichVideoDataModel richVideoDatas = new RichVideoDataModel(path, null);
        richVideoDatas.baby_id = mEnterBean.getBabyId();
        richVideoDatas.picture_width = w;
        richVideoDatas.picture_height = h;
        richVideoDatas.duration = duration;

        showDataLoadProgressDialog();
        Single.just(richVideoDatas)
            .map(new Func1<RichVideoDataModel, RichVideoDataModel>() {
                @Override
                public RichVideoDataModel call(RichVideoDataModel richVideoDatas) {
                    String cover = ImageHelper.createVideoFrameFile(richVideoDatas.local_res_path);
                    cover = ImageHelper.moveVideoFrameToForever(richVideoDatas.local_res_path, cover);
                    richVideoDatas.local_res_path_2 = cover;

                    return richVideoDatas;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<RichVideoDataModel>() {
                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }

                @Override
                public void onNext(RichVideoDataModel image) {
                    if (image != null) {
                        mRichEV.insertMediaData(image);
                    }
                    saveDraft(null);
                    hideProgressDialog();
                }
            });
    }

    private void chooseImage(String path) {
        showDataLoadProgressDialog();

        // Size and orientation are read on the io scheduler for existing files; a missing file
        // inserts nothing and saves no draft.
        Single.just(path)
            .subscribeOn(Schedulers.io())
            .map(new Func1<String, RichImageDataModel>() {
                @Override
                public RichImageDataModel call(String path) {
                    if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
                        int[] wh = MediaUtils.getImageSize(path);
                        int orientation = PhotoTools.Companion.getPhotoOrientationBG(path);
                        RichImageDataModel image = new RichImageDataModel(path, wh[0], wh[1]);
                        image.baby_id = mEnterBean.getBabyId();
                        image.orientation = orientation;
                        return image;
                    }
                    return null;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseRxSubscriber<RichImageDataModel>() {
                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }

                @Override
                public void onNext(RichImageDataModel image) {
                    if (image != null) {
                        mRichEV.insertMediaData(image);
                        saveDraft(null);
                    }
                    hideProgressDialog();
                }
            });
    }

    private void loadSocialData(String eventId) {
        // An empty id loads nothing. The feed flag is sent only in family-tree mode for feeds.
        // Failures are ignored and the footer stays as it was.
        if(TextUtils.isEmpty(eventId)) {
            return;
        }
        BabybookHomeService.loadCmtAndLikesDataFromServerByEventId(eventId, mEnterBean.isFamilyTreeMode() && mEnterBean.isFeed(), new THDataCallback<List<CommentModel>>() {
            @Override
            public void dataLoadSuccess(int code, List<CommentModel> cmts) {
                if (cmts != null) {
                    List<LikesModel> likes = new ArrayList<>();
                    List<CommentModel> cmt = new ArrayList<>();
                    boolean isMeLike = false;
                    String isMeLikeType = null;
                    // Items that are not comments become likes, and an active like by the current
                    // user sets the like flag and type. Example: two likes and one comment give
                    // likes_count 2 and comments_count 1.
                    for (CommentModel dc : cmts) {
                        if (!dc.isTypeComment()) {
                            LikesModel l = new LikesModel();
                            l.init(dc);
                            likes.add(l);
                            if (dc.user_id == UserProvider.getUserId() && dc.active) {
                                isMeLike = true;
                                isMeLikeType = dc.getType();
                            }
                        } else {
                            cmt.add(dc);
                        }
                    }
                    BabybookHomeService.BabybookLikesModel likeModel = new BabybookHomeService.BabybookLikesModel();
                    likeModel.eventId = eventId;
                    likeModel.list = likes;
                    likeModel.isMeLiked = isMeLike;
                    // The event's counts, likes, comments and like string are overwritten with the
                    // server's lists and saved to the database.
                    if(mEnterBean.getEvent() != null) {
                        mEnterBean.getEvent().likes_count = likes.size();
                        mEnterBean.getEvent().setIsLike(isMeLike);
                        mEnterBean.getEvent().like_type = isMeLikeType;
                        mEnterBean.getEvent().comments_count = cmt.size();
                        mEnterBean.getEvent().likes = likes;
                        mEnterBean.getEvent().comments = cmt;
                        mEnterBean.getEvent().resetCommentLike();
                        NEventsFactory.getInstance().addOrUpdateDataToDB(mEnterBean.getEvent());
                    }

                    RichFooterDataModel tempFooterModel = new RichFooterDataModel();
                    tempFooterModel.event_id = eventId;
                    tempFooterModel.relation = mEnterBean.getMoment() != null ? mEnterBean.getMoment().relation : null;
                    tempFooterModel.cmtsModel = cmt;
                    tempFooterModel.mLikeModel = likeModel;
                    tempFooterModel.babyName = mEnterBean.getBabyName();
                    tempFooterModel.postAt = mEnterBean.getMoment() != null ? mEnterBean.getMoment().taken_at_gmt : 0;
                    mRichEV.refreshFooterView(tempFooterModel, 0);

                    // Position 0 is expected to be the header item; it gets the new counts and is
                    // redrawn.
                    mRichEV.getDataByPosition(0).likes_count = likes.size();
                    mRichEV.getDataByPosition(0).comments_count = cmt.size();
                    mRichEV.refreshHeaderView((RichHeaderDataModel)mRichEV.getDataByPosition(0), 0);

                    EventBus.getDefault().post(new DiarySocialLoadedEvent());

                    if(mEnterBean.isNeedShowKeyboard){
                        mRichEV.scrollToBottom();
                    }

                    ThreadHelper.runOnBG(new Runnable() {
                        @Override
                        public void run() {
                            // The cached notification's first feed gets the fresh likes and
                            // comments and is reserialised, and AlbumEventsChangeEvent is posted
                            // from this background thread.
                            List<NotificationV2Model> model = NotificationV2DBA.getInstance().getNotificationByFeedId(eventId);
                            if(model != null && !model.isEmpty()){
                                NotificationV2Model item = model.get(0);
                                List<FamilyFeedsServerBean.FamilyFeedsBean> userFeeds = item.getUserFeeds();
                                if(userFeeds == null){
                                    userFeeds = new ArrayList<>();
                                    item.user_feeds = userFeeds;
                                }

                                if(userFeeds.isEmpty()){
                                    FamilyFeedsServerBean.FamilyFeedsBean feedsBean = new FamilyFeedsServerBean.FamilyFeedsBean();
                                    feedsBean.likes = likes;
                                    feedsBean.comments = cmt;

                                    userFeeds.add(feedsBean);
                                } else {
                                    FamilyFeedsServerBean.FamilyFeedsBean feedsBean = userFeeds.get(0);
                                    feedsBean.likes = likes;
                                    feedsBean.comments = cmt;

                                }
                                item.feedsStr = new Gson().toJson(item.getUserFeeds());
                                NotificationV2DBA.getInstance().updateNotification(item);

                            }
                            EventBus.getDefault().post(new AlbumEventsChangeEvent(eventId));
                        }
                    });
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {

            }
        });
    }
    @Override
    public void finish() {
        // Worker threads in loading and upload code call finish, so the call is moved to the main
        // thread when needed. The statistics event is recorded on every call.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            super.finish();
        }else{
            runOnUiThread(() -> super.finish());
        }
        THStatisticsUtils.recordEventOnlyToOurServer("timeline_diary_show", null);
    }

    @Override
    public int onCreateBase() {
        // Layout inflated by the base activity before the bound views are used.
        return R.layout.activity_diary;
    }

    public static void writeDiary(Context context, long babyId, boolean isFromAV){
        // Overloads fill the missing share text, voice list and write time with null.
        writeDiary(context, babyId, isFromAV, null, null, null);
    }
    public static void writeDiary(Context context, long babyId, boolean isFromAV, Long writeTime) {
        writeDiary(context, babyId, isFromAV, null, null, writeTime);
    }
    public static void writeDiary(Context context, long babyId, boolean isFromAV, String thirdShareText, List<RichVoiceDataModel> voiceDataModelList){
        writeDiary(context, babyId, isFromAV, thirdShareText, voiceDataModelList, null);
    }
    public static void writeDiary(Context context, long babyId, boolean isFromAV, String thirdShareText, List<RichVoiceDataModel> voiceDataModelList, Long writeTime) {
        // A null context does nothing. Baby id -1 is resolved from the current user's member, and
        // an unknown baby does nothing. A baby that needs payment opens the VIP page instead. The
        // bean is posted sticky before the start, so getIntentDataInActivityBase finds it.
        if (context == null) {
            return;
        }

        if (babyId == -1) {
            babyId = MemberProvider.getInstance().getBabyIdByMemberId("" + UserProvider.getUserId());
        }

        Baby curBaby = BabyProvider.getInstance().getBabyById(babyId);
        if (curBaby == null){
            return;
        }

        if (curBaby.isNeedMoney()) {
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(context, curBaby.getId(), "post_diary");
            return;
        }

        GlobalData.gDefaultToUploaderMemberId = MemberProvider.getInstance().getMemberIdByBabyId(babyId);

        Intent intent = new Intent(context, DiaryActivity.class);
        DiaryEnterBean enterBean = new DiaryEnterBean(true, isFromAV);
        enterBean.isWriteDiary = true;
        enterBean.setBabyId(babyId);
        enterBean.setWriteTime(writeTime);
        if(!TextUtils.isEmpty(thirdShareText)){
            enterBean.thirdShareText = thirdShareText;
        }
        if(voiceDataModelList != null && !voiceDataModelList.isEmpty()){
            enterBean.voiceDataModelList = voiceDataModelList;
        }
        EventBus.getDefault().postSticky(enterBean);
        context.startActivity(intent);
    }
    //用于重启日記
    private static void reLaunch(Context context, DiaryEnterBean bean){
        // Used by onNewIntent to open a fresh read screen for the new bean.
        Intent intent = new Intent(context, DiaryActivity.class);
        EventBus.getDefault().postSticky(bean);
        context.startActivity(intent);
    }
    public static void launchActivityByMomentId(Context context, String momentId){
        // Marks the bean as from the circle, so the diary opens read-only.
        Intent intent = new Intent(context, DiaryActivity.class);
        EventBus.getDefault().postSticky(new DiaryEnterBean(true, null, momentId));
        context.startActivity(intent);
    }
    public static void launchActivityByEventId(Context context, String eventId, boolean fromCircle){
        // The fromCircle flag decides whether edit, more and media controls are hidden.
        Intent intent = new Intent(context, DiaryActivity.class);
        EventBus.getDefault().postSticky(new DiaryEnterBean(fromCircle, eventId, null));
        context.startActivity(intent);
    }

    public static void launchActivity4FamilyTree(Context context, boolean isFeed, boolean isNeedReloadFromServer, TimelineItemWithDiary timelineBean, boolean isNeedShowKeyboard){
        // From an Activity, the screen is started for a result with request code 326; otherwise it
        // is a plain start.
        Intent intent = new Intent(context, DiaryActivity.class);
        EventBus.getDefault().postSticky(new DiaryEnterBean(isFeed, isNeedReloadFromServer, timelineBean, isNeedShowKeyboard));
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, 326);
        }else {
            context.startActivity(intent);
        }
    }

    public static void launchActivity4Pig2019(Context context, NEvents diary, boolean isNeedShowKeyboard){
        // Opens an already loaded event, with the same start rule and request code as the
        // family-tree launcher.
        Intent intent = new Intent(context, DiaryActivity.class);
        EventBus.getDefault().postSticky(new DiaryEnterBean(diary, isNeedShowKeyboard));
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, 326);
        }else {
            context.startActivity(intent);
        }
    }
}
