/*
 * Provides the editor screen for a time-capsule letter. It takes the capsule from a sticky
 * EventBus event or creates a new one, lets the user add recorded audio, photos and videos to the
 * rich editor and pick a letter paper, then saves a draft or moves on to LetterUploadActivity.
 * mLastSaveContent holds the content snapshot that checkNull and onBackPressed compare against to
 * detect edits, and btnSaveDraft's label doubles as the switch between deleting and saving. The
 * EventBus registration made in initActivityBaseView is undone in onDestroy, and a
 * PostTimeCapsuleEvent closes the screen with RESULT_OK.
 */
package com.seltanex.soltefen.views.letter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Constants;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.LocationHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.adapter.SpaceItemDecoration;
import com.seltanex.soltefen.views.baby.SelectBabyDialog;
import com.seltanex.soltefen.views.diary.model.BigCircleImage;
import com.seltanex.soltefen.views.letter.adapter.FutureLetterPaperAdapter;
import com.seltanex.soltefen.views.letter.adapter.OnPaperSelectListener;
import com.seltanex.soltefen.views.letter.beans.EventBus.PostTimeCapsuleEvent;
import com.seltanex.soltefen.views.letter.beans.FutureLetterPaper;
import com.seltanex.soltefen.views.letter.contracts.FutureLetterWriteContract;
import com.seltanex.soltefen.views.letter.event.ClickFutureLetterChooseBabyEvent;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.views.letter.presenter.FutureLetterWritePresenter;
import com.seltanex.soltefen.views.letter.upload.LetterUploadActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.MediaUtils;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.SinglePhotoSelectActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.audioRecord.BlurAudioRecordActivity;
import com.seltanex.soltefen.widgets.border.drawable.GradientBorderBuilder;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.media.videos.VideoInfoBean;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import velvenor.freedom.media.recorder.GetMediaContent.helper.GetContentHelper;
import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pers.zy.borderlib.drawable.GradientBorderDrawable;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view side of the write contract and as the paper adapter's selection callback, so
 * tapping a paper in the panel ends up in select.
 */
public class FutureLetterWriteActivity extends FutureLetterBaseActivity implements FutureLetterWriteContract.View, OnPaperSelectListener {

    /**
     * Set in loadData to true when the capsule is local or blocked.
     */
    boolean isEditMode = false;
    /**
     * One gradient border drawable is shared by every paper adapter built here, so the selected
     * paper is framed the same way wherever the adapter is created.
     */
    GradientBorderDrawable borderDrawable;
    @BindView(R.id.fl_bg_root)
    ViewGroup mFlBgRoot;
    @BindView(R.id.futuer_letter_write_root)
    ViewGroup mRootView;
    private FutureLetterPaperAdapter paperAdapter;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Updated by the keyboard layout listener; startAudioRecording reads it to decide whether to
     * wait for the keyboard to close.
     */
    private boolean isKeyboardShown;
    /**
     * Stays null until the paper ViewStub is inflated on the first toggle, so null also means
     * "panel not inflated yet".
     */
    private ViewGroup mChoosePaperRoot;
    /**
     * The left action view of the two-button menu, or null when the single-button menu is shown;
     * onViewClick reads its text to choose between delete and save.
     */
    private TextView btnSaveDraft;
    /**
     * Content snapshot taken when the letter loads; checkNull and onBackPressed treat the letter
     * as unchanged while the current content string equals it.
     */
    private String mLastSaveContent;
    /**
     * Assigned only through setPresenter; the presenter built in initActivityBaseView is not
     * stored anywhere else here.
     */
    FutureLetterWriteContract.Presenter mPresenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_future_letter_write;
    }

    /**
     * The menu items use custom TextView action views, so their clicks are routed through this
     * listener and dispatched by view id in onViewClick.
     */
    View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };

    @OnClick(R.id.future_letter_paper)
    void choosePaper() {
        THStatisticsUtils.recordEvent(babyId, "choose_letter_paper");
        hideSoftInput();
        // Opens or closes the paper panel once the keyboard has been asked to hide, since the
        // panel and keyboard are not meant to be shown together.
        toggleChoosePaper();
    }

    @Override
    protected boolean onCreateNewTimeCapsule() {
        //===== 先从EventBus里面捞TimeCapsule
        mTimeCapsule = EventBus.getDefault().removeStickyEvent(TimeCapsule.class);
        // Taking the sticky event off the bus means a later launch without a capsule will not pick
        // up this one again; with none posted, a blank capsule is built from typeName and babyId.
        if( mTimeCapsule == null ) {
            mTimeCapsule = TimeCapsule.createNewTimeCapsule(typeName, babyId);
        }
        return true;
    }

    @Override
    protected void initActivityBaseView() {
        // Registration happens before the null check so that onDestroy's unregister is always
        // paired with it, even on the early finish path.
        EventBus.getDefault().register(this);

        setTitle("");

        // Without a capsule nothing in the editor can work, so the user is told loading failed and
        // the screen closes.
        if( mTimeCapsule == null ) {
            THToast.show(R.string.data_load_failed);
            finish();
            return ;
        }

        int[] borderColors = {ContextCompat.getColor(this, R.color.letter_choose_border_start_color), ContextCompat.getColor(this, R.color.letter_choose_border_end_color)};
        // Border width is 1 dp, raised to 2 dp when DeviceUtils.isJapan() reports true.
        float width = 1f;
        if( DeviceUtils.isJapan() ){
            width = 2;
        }
        // The two zero background colours leave the inside of the border transparent, so only the
        // 6 dp-rounded gradient frame is drawn over the paper.
        borderDrawable = new GradientBorderBuilder()
                .setBorderColors(borderColors)
                .setBgColors(new int[]{0, 0})
                .setBorderWidth(DeviceUtils.dpToPx(width))
                .setRadius(DeviceUtils.dpToPx(6.0))
                .setBorderAngle(1)
                .build();

        // The constructor's result is not kept; mPresenter is filled only when setPresenter is
        // called.
        new FutureLetterWritePresenter(this);

        // The adapter is seeded with the capsule's current paper key so that paper starts out
        // selected; it is kept in paperAdapter so toggleChoosePaper can reuse it.
        FutureLetterPaperAdapter adapter = new FutureLetterPaperAdapter(mTimeCapsule.letter_paper, this);
        adapter.setSelectDrawable(borderDrawable);
        paperAdapter = adapter;

        // Dragging the editor list hides the keyboard, through scrollListener.
        richEditorView.recyclerView.addOnScrollListener(scrollListener);
        // Every editor change re-evaluates the draft button; the null check covers the time before
        // the menu exists and the single-button menu, where btnSaveDraft is null.
        richEditorView.setRichEditorListener(() -> {
            if( btnSaveDraft != null ) {
                checkNull();
            }
        });
        // The null case returned above, so at this point the editor is always set to show the
        // keyboard automatically.
        richEditorView.autoShowKeyboard = mTimeCapsule != null ? true : false;
        //===== 监听键盘弹出和隐藏
        mLayoutListener = KeyboardUtil.setKeyboardListerToView(this, mRootView, (isKeyboardOpen, keyboardHeight) -> {
            // Remembered for startAudioRecording; when the keyboard opens while the paper panel is
            // visible, the panel is toggled closed.
            isKeyboardShown = isKeyboardOpen;
            if( isKeyboardShown ) {
                if( mChoosePaperRoot != null && mChoosePaperRoot.getVisibility() == View.VISIBLE ) {
                    toggleChoosePaper();
                }
            }
        });
    }

    /**
     * Starts from the generic hint naming the baby and narrows it by member: myself, then "it" for
     * an empty gender, "him" for male or boy, "her" for female or girl. Any other non-empty
     * gender, such as "other", keeps the generic hint. The hint is applied only when a capsule
     * exists.
     */
    private void refreshEditHint() {
        String hint = Global.getString(R.string.hint_time_capsule_edit_mail_sb, Global.getString(R.string.baby));
        if( mTimeCapsule != null ) {
            IMember baby = mTimeCapsule.getBaby();
            if( baby != null ) {
                if( baby.isMyself() ) {
                    hint = Global.getString(R.string.hint_time_capsule_edit_mail_myself);
                } else {
                    String gender = baby.getMGender();
                    if( TextUtils.isEmpty(gender) ) {
                        hint = Global.getString(R.string.hint_time_capsule_edit_mail_it);
                    }
                    if( "male".equals(gender) || "boy".equals(gender) ) {
                        hint = Global.getString(R.string.hint_time_capsule_edit_mail_him);
                    }
                    if( "female".equals(gender) || "girl".equals(gender) ) {
                        hint = Global.getString(R.string.hint_time_capsule_edit_mail_her);
                    }
                }
            }
            richEditorView.setEditHint(hint);
        }
    }

    @Override
    protected void loadData() {
        // Local capsules and blocked ones (saved as drafts by publishTimeCapsule(true)) count as
        // edit mode.
        isEditMode = mTimeCapsule != null && (mTimeCapsule.isLocal || mTimeCapsule.blocked);
        refreshEditHint();
        super.loadData();

        // This snapshot becomes the baseline for the delete-versus-save label and for the
        // discard-changes dialog.
        mLastSaveContent = mTimeCapsule.getContentStr();

        // refreshTakenAt only forwards to refreshHeaderView, which refreshes the hint again before
        // the base header.
        refreshTakenAt();
    }

    /**
     * Handles the toolbar buttons bound through the annotation and the menu action views forwarded
     * by menuListener. The keyboard is hidden first, and nothing happens without a capsule.
     */
    @OnClick({R.id.future_letter_audioBtn, R.id.future_letter_photoBtn, R.id.future_letter_videoBtn})
    void onViewClick(View v) {
        hideSoftInput();
        if( mTimeCapsule == null )
            return;
        switch (v.getId()) {
            case R.id.future_letter_audioBtn:
                // Recording starts only after RECORD_AUDIO is granted; a refusal shows a toast and
                // leaves the editor unchanged.
                requestPermission(new DataCallback<Boolean>() {
                    @Override
                    public void dataLoadSuccess(Boolean bData, Object... exs) {
                        startAudioRecording();
                    }

                    @Override
                    public void dataLoadFail(Object... exs) {
                        THToast.show(R.string.no_permission_record_content);
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            // The only button of the single-button menu shown for non-local, non-blocked capsules;
            // it proceeds straight to upload.
            case R.id.textView:
                publishTimeCapsule(false);
                break;
            case R.id.future_letter_photoBtn:
                // Opens the single-item picker limited to images; the video button below uses the
                // same picker limited to videos.
                SinglePhotoSelectActivity.launchActivity(this, true, MimeType.ofImage(), "letter_photo");
                break;
            case R.id.future_letter_videoBtn:
                SinglePhotoSelectActivity.launchActivity(this, true, MimeType.ofVideo(), "letter_video");
                break;
            case R.id.textView1:
                // checkNull sets the label to "delete" only while the content still equals the
                // last snapshot, so an unchanged letter is deleted and an edited one is saved as a
                // draft.
                if(btnSaveDraft != null && TextUtils.equals(Global.getString(R.string.delete), btnSaveDraft.getText().toString())) {
                    delete();
                } else {
                    THStatisticsUtils.recordEvent(babyId, "save_draft", "from", "edit_page");
                    publishTimeCapsule(true);
                }
                break;
            // "Next" in the two-button menu proceeds to upload without marking the capsule as a
            // draft.
            case R.id.textView2:
                publishTimeCapsule(false);
                break;
            default:
                break;
        }
    }

    /**
     * New or local capsules, a null capsule, and blocked drafts get the two-button menu (save
     * draft or delete, and next). Any other capsule gets only a next button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();// 获取该Activity的menu充气机
        if (mTimeCapsule == null || mTimeCapsule.isLocal) {
            inflater.inflate(R.menu.actionbar_menu_two_tvs, menu);
            // checkNull runs only after btnSaveDraft is assigned, because it writes the button's
            // label, colour and enabled state.
            btnSaveDraft = ( (TextView)menu.findItem(R.id.textView1).getActionView() );
            btnSaveDraft.setOnClickListener(menuListener);
            checkNull();
            TextView btnSend = ((TextView)menu.findItem(R.id.textView2).getActionView());
            btnSend.setText(R.string.next);
            btnSend.setOnClickListener(menuListener);
        } else if (mTimeCapsule.blocked) {
            inflater.inflate(R.menu.actionbar_menu_two_tvs, menu);
            btnSaveDraft = ( (TextView)menu.findItem(R.id.textView1).getActionView() );
            btnSaveDraft.setOnClickListener(menuListener);
            checkNull();
            TextView btnSend2 = ((TextView)menu.findItem(R.id.textView2).getActionView());
            btnSend2.setText(R.string.next);
            btnSend2.setOnClickListener(menuListener);
        } else {
            inflater.inflate(R.menu.actionbar_menu_tv, menu);
            TextView btnSend = ((TextView)menu.findItem(R.id.textView).getActionView());
            btnSend.setText(R.string.next);
            btnSend.setOnClickListener(menuListener);
            // Clearing the reference makes the editor listener skip checkNull while the
            // single-button menu is shown.
            btnSaveDraft = null;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setPresenter(FutureLetterWriteContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Rejects an empty letter with a toast. Otherwise it saves through the presenter and then sets
     * blocked to the draft flag, so the presenter sees the capsule's previous blocked value.
     * Finally it opens the upload screen with the capsule.
     */
    private void publishTimeCapsule(boolean saveDraft) {
        if (isTCNullContent()) {
            THToast.show(R.string.prompt_content_empty);
            return;
        }
        mPresenter.saveDraft(mTimeCapsule, isTCNullContent());
        mTimeCapsule.blocked = saveDraft;
        LetterUploadActivity.launchActivity(this, mTimeCapsule);
    }

    /**
     * Capsules that are not fresh local ones (remote, or loaded from the database) keep the button
     * enabled and show "delete" while the content matches the snapshot, and "save draft" after any
     * edit. A fresh local capsule always shows "save draft" and is enabled only when
     * isTCNullContent is false; for example, one empty text block leaves it grey and disabled.
     */
    private void checkNull() {
        if( mTimeCapsule == null || !mTimeCapsule.isLocal || mTimeCapsule.fromDB ) {
            btnSaveDraft.setEnabled(true);
            btnSaveDraft.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
            if( StringHelper.equal(mLastSaveContent, mTimeCapsule.getContentStr()) ) {
                btnSaveDraft.setText(R.string.delete);
            } else {
                btnSaveDraft.setText(R.string.label_time_capsule_edit_action_save_draft);
            }
            return ;
        }

        btnSaveDraft.setText(R.string.label_time_capsule_edit_action_save_draft);
        if( isTCNullContent() ) {
            btnSaveDraft.setEnabled(false);
            btnSaveDraft.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
        } else {
            btnSaveDraft.setEnabled(true);
            btnSaveDraft.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
        }
    }

    private void refreshTakenAt() {
        refreshHeaderView();
    }

    /**
     * Refreshes the hint before the base header, so a change of baby also updates the pronoun in
     * the hint.
     */
    @Override
    public void refreshHeaderView() {
        refreshEditHint();
        super.refreshHeaderView();
    }

    /**
     * Makes the given capsule's content the new baseline and shows a grey, disabled "save" label;
     * a null capsule changes nothing.
     */
    private void recordLastDraft(TimeCapsule tc) {
        if( tc == null )
            return ;
        mLastSaveContent = tc.getContentStr();
        btnSaveDraft.setText(R.string.save);
        btnSaveDraft.setEnabled(false);
        btnSaveDraft.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
    }

    /**
     * While the keyboard is up it is hidden twice, once now and once after 300 ms, before the
     * recorder opens; otherwise the recorder opens at once.
     */
    private void startAudioRecording() {
        if( isKeyboardShown ) {
            hideSoftInput();
            ThreadHelper.postOnUIDelayed(() -> {
                hideSoftInput();
                BlurAudioRecordActivity.launchActivity(this);
            }, 300);
        } else {
            BlurAudioRecordActivity.launchActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BlurAudioRecordActivity.BLUR_AUDIO_RECORD) {
            // recorded audio
            if( resultCode == Activity.RESULT_OK && data != null ) {
                String filePath = data.getStringExtra("path");
                // The duration extra is divided by 1000 with integer division, so 4500 becomes 4
                // and anything under 1000 becomes 0.
                long duration = data.getLongExtra("duration", 0);
                if( !TextUtils.isEmpty(filePath) ) {
                    richEditorView.insertMediaData(new RichVoiceDataModel(filePath, duration/1000));
                }
            }
        } else if( requestCode == 9100 ) {
            if( resultCode == Activity.RESULT_OK && data != null ) {
                String local_path = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
                if( !TextUtils.isEmpty(local_path) ) {
                    String local_type = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE");
                    if( "video".equals(local_type) ) {
                        Uri uri = GetContentHelper.getVideoContentUri(this, local_path);
                        if (uri == null) {
                            chooseVideo(local_path
                                    , data.getIntExtra("width", 0)
                                    , data.getIntExtra("height", 0)
                                    , data.getLongExtra("duration", 0) / 1000);
                        } else {
                            chooseVideo(uri);
                        }
                    } else {
                        chooseImage(local_path);
                    }
                }
            }
            // Handled request codes return here without calling super.
            return;
        } else if( requestCode == SinglePhotoSelectActivity.SIMPLE_PHOTO_LOCAL_GRID_REQUEST ) {
            // The result's type and path are read without checking data for null.
            if( resultCode == Activity.RESULT_OK ) {
                String local_path = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
                String local_type = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_TYPE");
                if( local_type.equals("video") ) {
                    String uri = data.getStringExtra("uri");
                    if (!TextUtils.isEmpty(uri)) {
                        // Width and height are swapped for videos rotated 90 or 270 degrees, so a
                        // 1920x1080 clip with rotation 90 becomes 1080x1920. Width and height
                        // extras in the result still take precedence over these computed defaults.
                        int mOrientation = VideoInfoHelper.Companion.getVideoOrientation(uri);
                        final VideoInfoBean videoInfo = VideoInfoHelper.Companion.getVideoInfo(uri);
                        int mDstWidth = videoInfo.getVideoWidth();
                        int mDstHeight = videoInfo.getVideoHeight();
                        if (mOrientation == 90 || mOrientation == 270) {
                            int temp = mDstWidth;
                            mDstWidth = mDstHeight;
                            mDstHeight = temp;
                        }
                        chooseVideo(uri
                                , data.getIntExtra("width", mDstWidth)
                                , data.getIntExtra("height", mDstHeight)
                                , videoInfo.getDurationS());
                    } else {
                        if( !TextUtils.isEmpty(local_path) ) {
                            chooseVideo(local_path
                                    , data.getIntExtra("width", 0)
                                    , data.getIntExtra("height", 0)
                                    , data.getLongExtra("duration", 0) / 1000);
                        }
                    }
                } else {
                    if( !TextUtils.isEmpty(local_path) ) {
                        chooseImage(local_path);
                    }
                }
            }
            return;
        }
        // Other request codes go to the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the paper key on the capsule and saves it through Global as the paper choice, then
     * applies the paper's background to both the root layout and the editor.
     */
    @Override
    public void select(FutureLetterPaper bean) {
        mTimeCapsule.letter_paper = bean.getKey();
        Global.saveWriteLetterPaperType(bean.getKey());
        mFlBgRoot.setBackgroundResource(bean.getBgResId());
        richEditorView.setBackgroundResId(bean.getBgResId());
    }

    /**
     * Local capsules are saved silently as a local draft, passing the empty-content flag, and the
     * screen closes. Other capsules whose content differs from the snapshot ask for confirmation;
     * confirming resets the content before leaving. Unchanged capsules close directly.
     */
    @Override
    public void onBackPressed() {
        if( mTimeCapsule != null && mTimeCapsule.isLocal ) {
            TimeCapsuleHelper.INSTANCE.saveLocalDraft(mTimeCapsule, isTCNullContent());
            super.onBackPressed();
        } else if( mTimeCapsule != null && !StringHelper.equal(mLastSaveContent, mTimeCapsule.getContentStr()) ) {
            new THTwoDialog()
                    .setTitle(Global.getString(R.string.label_time_capsule_edit_dialog_title))
                    .setContent(Global.getString(R.string.label_time_capsule_edit_give_up_dialog_content))
                    .setBtnsTxt(Global.getString(R.string.cancel), Global.getString(R.string.label_time_capsule_edit_give_up_dialog_confirm))
                    .setCanCancel(true)
                    .setConfirmClickListener((BaseDialog dialog, View v)->{
                        mTimeCapsule.resetContent();
                        super.onBackPressed();
                    })
                    .show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base header refresh directly, bypassing this class's override, so the hint is
        // not recomputed on resume.
        super.refreshHeaderView();
    }

    @Override
    protected void onDestroy() {
        // Clears location listeners, unregisters from EventBus, and removes the keyboard layout
        // listener that was added in initActivityBaseView.
        super.onDestroy();
        LocationHelper.clearListener();
        EventBus.getDefault().unregister(this);
        KeyboardUtil.recycleKeyboardListener(mRootView, mLayoutListener);
    }

    /**
     * 监听滑动隐藏键盘
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the start of a user drag hides the keyboard; fling settling and the idle state
            // do not.
            if( newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                hideSoftInput();
            }
        }
    };

    /**
     * Returns true when the capsule, its content or its moments list is null, or when the only
     * moment is an empty text block. Two or more moments, or an empty list, return false.
     */
    private boolean isTCNullContent() {
        if( mTimeCapsule == null || mTimeCapsule.getContent() == null || mTimeCapsule.getContent().moments == null ) {
            return true;
        } else if( mTimeCapsule.getContent().moments.size() == 1 ) {
            RichMetaDataModel model = mTimeCapsule.getContent().moments.get(0);
            return model.isText() && TextUtils.isEmpty(model.content);
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostTimeCapsuleEvent bean) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickFutureLetterChooseBabyEvent bean) {
        // The dialog starts on the member mapped from the capsule's current baby_id. A pick stores
        // the new baby id and refreshes the header and hint, so the pronoun follows the new
        // member.
        new SelectBabyDialog(MemberProvider.getInstance().getMemberIdByBabyId(mTimeCapsule.baby_id), false, (member, dialog) ->{
            mTimeCapsule.baby_id = member.getBabyId();
            refreshHeaderView();
            dialog.dismiss();
        }).show(getSupportFragmentManager());
    }

    /**
     * Starts a fresh letter from a type and baby id. Only an Activity context can receive a
     * result, so other contexts fall back to startActivity and get none.
     */
    public static void launchEditActivity(Context activity, String type, long babyId) {
        Intent intent = new Intent(activity, FutureLetterWriteActivity.class);
        intent.putExtra("baby_id", babyId);
        intent.putExtra("type", type);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, Constants.ACTIVITY_TO_TC_WRITE);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The capsule is posted as a sticky event before the activity starts, so
     * onCreateNewTimeCapsule can take it off the bus; a null capsule leads to a new blank one.
     */
    public static void launchEditActivity(Context activity, TimeCapsule tc, long babyId) {
        Intent intent = new Intent(activity, FutureLetterWriteActivity.class);
        intent.putExtra("baby_id", babyId);
        if( tc != null ) {
            EventBus.getDefault().postSticky(tc);
            intent.putExtra("id", tc.getId());
        }
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, Constants.ACTIVITY_TO_TC_WRITE);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * On the io scheduler, builds an image block with its size and orientation only if the file
     * exists, and yields null otherwise. Back on the main thread, a non-null block is inserted.
     * The progress dialog is hidden on both success and error.
     */
    private void chooseImage(final String photoString) {
        showDataLoadProgressDialog();
        Single.just(photoString)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, RichImageDataModel>() {
                    @Override
                    public RichImageDataModel call(String str) {
                        if(PhotoTools.Companion.checkPhotoExistsBG(str)) {
                            int[] wh = MediaUtils.getImageSize(str);
                            int orientation = PhotoTools.Companion.getPhotoOrientationBG(str);
                            RichImageDataModel model = new RichImageDataModel(str, wh[0], wh[1]);
                            model.orientation = orientation;
                            return model;
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<RichImageDataModel>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(RichImageDataModel model) {
                        if( model != null ) {
                            richEditorView.insertMediaData(model);
                        }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * subscribeOn takes effect wherever it appears in the chain, so the map below runs on the io
     * scheduler like the other pickers.
     */
    private void chooseVideo(final Uri photoUri) {
        showDataLoadProgressDialog();
        Single.just(photoUri)
                .map(new Func1<Uri, BigCircleImage>() {
                    @Override
                    public BigCircleImage call(Uri str) {
                        // A grab-frame file is made from the video and then moved to a lasting
                        // location, with the moved path replacing the first one. The image is
                        // dropped if the Uri yields no local video path or if either file is
                        // missing.
                        BigCircleImage circleImage = GetContentHelper.getBigCircleImageFromURI(photoUri);
                        if (circleImage != null
                                && !TextUtils.isEmpty(circleImage.video_local_path)) {
                            circleImage.originPath = ImageHelper.createVideoFrameFile(circleImage.video_local_path);
                            circleImage.originPath = ImageHelper.moveVideoFrameToForever(circleImage.video_local_path, circleImage.originPath);

                            if (!FileUtils.isFileExists(circleImage.originPath)
                                    || !FileUtils.isFileExists(circleImage.video_local_path)) {
                                circleImage = null;
                            }
                        } else {
                            circleImage = null;
                        }

                        return circleImage;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<BigCircleImage>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(BigCircleImage circleImage) {
                        if (circleImage != null) {
                            // Copies the picture size and duration from the resolved image into
                            // the video block, with the moved frame as its cover path.
                            RichVideoDataModel model = new RichVideoDataModel(circleImage.video_local_path, circleImage.originPath);
                            model.picture_width = circleImage.picture_width;
                            model.picture_height = circleImage.picture_height;
                            model.duration = circleImage.duration;
                            richEditorView.insertMediaData(model);
                        }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Returns before any progress dialog when the file does not exist. Only fields still zero are
     * filled from VideoInfoHelper, so width 720 with height 0 takes only the height from it. A
     * cover frame is always produced into local_res_path_2.
     */
    private void chooseVideo(String video_url, int width, int height, final long duration) {
        if (!FileUtils.isFileExists(video_url))
            return;

        RichVideoDataModel model = new RichVideoDataModel(video_url, null);
        model.picture_width = width;
        model.picture_height = height;
        model.duration = duration;

        showDataLoadProgressDialog();
        Single.just(model)
                .subscribeOn(Schedulers.io())
                .map(new Func1<RichVideoDataModel, RichVideoDataModel>() {
                    @Override
                    public RichVideoDataModel call(RichVideoDataModel model) {
                        if (model.picture_width == 0 || model.picture_height == 0 || model.duration == 0) {
                            VideoInfoBean videoInfo = VideoInfoHelper.Companion.getVideoInfo(model.local_res_path);
                            if (model.picture_width == 0) {
                                model.picture_width = videoInfo.getVideoWidth();
                            }
                            if (model.picture_height == 0) {
                                model.picture_height = videoInfo.getVideoHeight();
                            }
                            if (model.duration == 0) {
                                model.duration = videoInfo.getDurationS();
                            }
                        }

                        String frame_path = ImageHelper.createVideoFrameFile(model.local_res_path);
                        model.local_res_path_2 = ImageHelper.moveVideoFrameToForever(model.local_res_path, frame_path);
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<RichVideoDataModel>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(RichVideoDataModel model) {
                        if (model != null) {
                            richEditorView.insertMediaData(model);
                        }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * The first call inflates the ViewStub 100 ms later and slides the panel up from 160 dp; the
     * null recheck inside the runnable means two quick taps inflate it only once. Later calls hide
     * it at once, or show it again sliding up from its own height.
     */
    private void toggleChoosePaper() {
        if (mChoosePaperRoot == null) {
            hideSoftInput();
            richEditorView.postDelayed(()->{
                if (mChoosePaperRoot != null) return;
                ((ViewStub)findViewById(R.id.vs_choose_paper)).inflate();
                mChoosePaperRoot = findViewById(R.id.view_stub_choose_paper_root);
                mChoosePaperRoot.findViewById(R.id.btn_close).setOnClickListener(view -> {
                    toggleChoosePaper();
                });
                final RecyclerView recyclerView = mChoosePaperRoot.findViewById(R.id.rv_paper);
                recyclerView.addItemDecoration(new SpaceItemDecoration(0, DeviceUtils.dpToPx(14)));
                if (paperAdapter == null) {
                    // Reuses the adapter built at setup; a new one is made only if none exists,
                    // with the shared border when that is available.
                    FutureLetterPaperAdapter adapter = new FutureLetterPaperAdapter(mTimeCapsule.letter_paper, this);
                    if( borderDrawable != null ) {
                        adapter.setSelectDrawable(borderDrawable);
                    }
                    paperAdapter = adapter;
                }
                recyclerView.setAdapter(paperAdapter);

                ObjectAnimator.ofFloat(mChoosePaperRoot, "translationY", DeviceUtils.dpToPx(160), 0).start();
            }, 100);
        } else {
            if (mChoosePaperRoot.getVisibility() == View.VISIBLE) {
                mChoosePaperRoot.setVisibility(View.GONE);
            } else {
                hideSoftInput();
                mChoosePaperRoot.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(mChoosePaperRoot, "translationY", mChoosePaperRoot.getHeight(), 0).start();
            }
        }
    }
}
