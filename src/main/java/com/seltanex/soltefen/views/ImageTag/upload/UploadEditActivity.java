/*
 * Lets the user page through a batch of photo and video moments and edit each one's caption, tags,
 * privacy, taken-at time and uploaders. The caller posts a sticky EnterBean and starts the
 * activity. The activity takes that bean, builds a pager list that runs parallel to the moment
 * list, and refreshAll rebinds every editor to the moment on the current page. Edits are written
 * straight into the NMoment objects and marked with hasEditedSeparated. Done, or back, posts a
 * SingleEventEditEvent carrying the list and the moments whose time changed, then finishes; while
 * the activity is registered, results from child screens arrive as EventBus events.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.action.TagChangedListener;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.SelectedUploaderAdapter;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.UploadEditPhotoShowerAdapter;
import com.seltanex.soltefen.views.ImageTag.upload.bean.ImageSourceWithTag;
import com.seltanex.soltefen.views.ImageTag.upload.event.EditMomentEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.MemberReselectEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.SingleEventEditEvent;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the tag view's change listener itself. Every handler here reads or writes mMoment, the
 * moment on the page currently shown.
 */
public class UploadEditActivity extends ActivityBase implements View.OnClickListener, TagChangedListener {
    @BindView(R.id.tv_add_tips)
    TextView addTipsTv;
    @BindView(R.id.upload_tag_list_horizontal)
    TagFlowView tagListView;
    @BindView(R.id.tag_layout)
    ViewGroup tagLayout;
    @BindView(R.id.vpBigShow)
    ViewPager mVP;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnRotate)
    View btnRotate;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.RVMembers)
    RecyclerView RVMembers;
    @BindView(R.id.btnPrivacy)
    TextView btnPrivacy;
    @BindView(R.id.tvTakenAt)
    TextView tvTakenAt;
    @BindView(R.id.btnDone)
    TextView btnDone;
    @BindView(R.id.layoutUploadTo)
    ViewGroup uploadToLayout;
    @BindView(R.id.bottom_divide)
    View bottomDivide;

    private boolean mIsFinishing;
    private boolean isTagMode;
    private long babyId;
    /**
     * Taken from the sticky bean; stays null when no bean was posted.
     */
    private EnterBean enterBean;
    /**
     * mIndex is the current page, used for both mMoments and mShower; mItemPosition is only echoed
     * back as headerPosition when done is pressed.
     */
    private int mIndex, mItemPosition;
    private NMoment mMoment;
    SelectedUploaderAdapter mUploaderAdapter;
    UploadEditPhotoShowerAdapter mAdapter;
    /**
     * mMoments and mShower stay index-aligned: entry i of mShower wraps moment i, so a removal
     * must touch both lists at the same index.
     */
    private List<NMoment> mMoments;
    /**
     * Moments whose taken-at time was set through the date dialog, each held once; the list is
     * handed back with the done event.
     */
    private List<NMoment> timeChangedMoments;
    private List<IBigPhotoShower> mShower;
    /**
     * The list handed to mUploaderAdapter; refreshTo refills it in place.
     */
    private List<IMember> toMembers;
    private DateSelectDialog dlgTakenAt;

    /**
     * Reads dlgTakenAt, so it can only run after the layoutTakenAt click has created that dialog.
     * The contains check keeps a moment from being listed twice when its date is changed again.
     */
    private final View.OnClickListener onDateSet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMoment.taken_at_gmt = dlgTakenAt.getDateSelected().getTime();
            mMoment.hasEditedSeparated = true;
            if (!timeChangedMoments.contains(mMoment)) {
                timeChangedMoments.add(mMoment);
            }
            refreshTakenAt();
            dlgTakenAt.dismiss();
        }
    };
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // "flag" carries isCardPage from launchActivity; in that mode refreshAll hides the caption
        // and tag areas.
        isTagMode = getIntent().getBooleanExtra("flag", false);
        babyId = getIntent().getLongExtra("baby_id", -1L);
        // Removing the sticky bean consumes it, so a later launch cannot pick up a stale batch.
        // Without a bean there is nothing to edit and the activity finishes.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
        if (enterBean == null) {
            finish();
        } else {
            mItemPosition = enterBean.itemPosition;
            mIndex = enterBean.position;
            mMoments = enterBean.moments;
            timeChangedMoments = new ArrayList<>();
            mShower = new ArrayList<>();
            toMembers = new ArrayList<>();
            // One ImageSourceWithTag is built per moment, in the same order, which keeps mShower
            // aligned with mMoments.
            for (NMoment nMoment : mMoments) {
                mShower.add(new ImageSourceWithTag(nMoment.getSelectedId(), nMoment.local_res_path, nMoment.service, nMoment.getOriginalPhotoOnline(ImageLoaderHelper.IMG_WIDTH_MIDDLE), nMoment.getOriginalVideoOnline(), nMoment.getOriginalVideoOnline(), nMoment.isVideo(), nMoment.getTags(), nMoment));
            }
        }
    }

    @Override
    protected void initActivityBaseView() {
        hideToolbar();
        setStatucBarColor(R.color.white);
        showTips();
        // Registered here and unregistered in onDestroy, so member choices and edit events are
        // received only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The preference is written before the animation starts, so the swipe tip plays at most once
     * while it stays set; on later entries tvTips simply stays at alpha 0. The tip fades in after
     * 800 ms over 300 ms, then after another 1000 ms fades out over 800 ms.
     */
    private void showTips() {
        tvTips.setAlpha(0);
        if (SharedPreferenceProvider.getInstance().getAppSPBoolean("UPLOAD_EDIT_SWIPE_TIP", false)) {
            return;
        }
        SharedPreferenceProvider.getInstance().putAppSPBoolean("UPLOAD_EDIT_SWIPE_TIP", true);
        tvTips.animate().setStartDelay(800).alpha(1).setDuration(300).setListener(new THAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvTips.animate().setStartDelay(1000).alpha(0).setDuration(800).start();
            }
        }).start();
    }

    @Override
    protected void loadDataOnCreate() {
        // Catches the case where getIntentDataInActivityBase found no EnterBean and has already
        // called finish.
        if (mMoments == null) {
            finish();
            return;
        }
        mUploaderAdapter = new SelectedUploaderAdapter(toMembers);
        mUploaderAdapter.setExpand(false);
        RVMembers.setLayoutManager(new LinearLayoutManager(UploadEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        RVMembers.setAdapter(mUploaderAdapter);
        ViewUtils.blockRV(RVMembers, (View) RVMembers.getParent());

        mAdapter = new UploadEditPhotoShowerAdapter(UploadEditActivity.this, mVP, mIndex, mShower);
        mVP.setAdapter(mAdapter);
        mVP.addOnPageChangeListener( new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int index) {
                refreshAll(index);
            }
        });
        mVP.setCurrentItem(mIndex);
        // Only text that differs from content is saved, and null content counts as empty. When
        // refreshDesc sets the moment's own text, it matches and is not flagged as
        // an edit.
        etDesc.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(!s.toString().equals(mMoment.content == null ? "" : mMoment.content)) {
                    mMoment.content = s.toString();
                    mMoment.hasEditedSeparated = true;
                }
            }
        });
        // Binds the starting moment even when setCurrentItem dispatched no page change, as happens
        // for a start index of 0. For other indexes onPageSelected may already have bound the same
        // moment once.
        refreshAll(mIndex);
    }

    /**
     * Switches mIndex and mMoment to page i, then rebinds each editor, so no edit can land on the
     * wrong moment. For i = 2 in a batch of 7 moments the title reads "3/7".
     */
    private void refreshAll(int i) {
        hideSoftInput();
        mIndex = i;
        mMoment = mMoments.get(i);

        tvTitle.setText((i + 1) + "/" + mMoments.size());
        etDesc.clearFocus();
        refreshDesc();
        refreshTag();
        refreshPrivacy();
        refreshTakenAt();
        refreshTo();
        if(isTagMode) {
            etDesc.setVisibility(View.INVISIBLE);
            tagLayout.setVisibility(View.INVISIBLE);
            uploadToLayout.setVisibility(View.INVISIBLE);
            bottomDivide.setVisibility(View.GONE);
        }

        // Whatever the mode, the upload-to row ends up GONE here, after the tag-mode block has
        // run.
        uploadToLayout.setVisibility(View.GONE);
    }

    private void refreshDesc() {
        // Rotation is offered only for photos; both branches set the same hint.
        if (mMoment.isVideo()) {
            btnRotate.setVisibility(View.GONE);
            etDesc.setHint(R.string.hint_moment_add_caption);
        } else {
            btnRotate.setVisibility(View.VISIBLE);
            etDesc.setHint(R.string.hint_moment_add_caption);
        }
        // An empty or null caption clears the field, so text from the previously shown page never
        // carries over.
        if (TextUtils.isEmpty(mMoment.content)) {
            etDesc.setText(null);
        } else {
            etDesc.setText(mMoment.content);
        }
    }

    private void refreshTag() {
        tagListView.setFromUploadSinglePage();
        tagListView.setMoment(this, mMoment);
        // A positive babyId from the intent wins; the default -1, or 0, falls back to the moment's
        // own baby_id.
        tagListView.setBabyId(babyId > 0 ? babyId : mMoment.baby_id);
        tagListView.setDatas(mMoment.getTags());
        tagListView.setShowTagIcon(true);
        tagListView.setOnTagChangeListener(this);
        addTipsTv.setText(Global.getString(R.string.hint_moment_add_tag));
        // The "add tag" hint shows only while the moment has no tags.
        addTipsTv.setVisibility(tagListView.getTags().size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshTo() {
        // Refilled in place because this is the list given to the adapter; a null uploaders list
        // leaves it empty.
        toMembers.clear();
        if (mMoment.uploaders != null) {
            toMembers.addAll(mMoment.uploaders);
        }
        mUploaderAdapter.notifyDataSetChanged();
    }

    private void refreshPrivacy() {
        // Only "private", "public" and "myself" update the label. A null or any other value leaves
        // the text from the previous binding on screen.
        String p = mMoment.getPrivacy();
        if (p != null) {
            switch (p) {
                case "private":
                    btnPrivacy.setText(PrivacyAdapter.getPrivacyName("private", mMoment.user_id + ""));
                    break;
                case "public":
                    btnPrivacy.setText(PrivacyAdapter.getPrivacyName("public", mMoment.user_id + ""));
                    break;
                case "myself":
                    btnPrivacy.setText(PrivacyAdapter.getPrivacyName("myself", mMoment.user_id + ""));
                    break;
            }
        }
    }

    private void refreshTakenAt() {
        // taken_at_gmt holds epoch milliseconds, which DateHelper turns into display text.
        tvTakenAt.setText(DateHelper.prettifyDate(new Date(mMoment.taken_at_gmt)));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the done path, so leaving by back still posts the edits.
        btnDone.performClick();
    }

    @OnClick({R.id.btnDelete, R.id.btnRotate, R.id.btnDone, R.id.layoutPrivacy, R.id.layoutTakenAt, R.id.layoutUploadTo})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btnDelete:
                // Runs only on confirm. It removes the page at mIndex from both lists and redraws
                // the pager. If no moments remain it finishes through done; otherwise it rebinds
                // the nearest page, so deleting index 2 of 3 leaves 2 moments and shows index 1.
                View.OnClickListener l = view -> {
                        mMoments.remove(mIndex);
                        mShower.remove(mIndex);
                        mAdapter.recyclerNotifyDataSetChanged();
                        if (mMoments.size() == 0) {
                            btnDone.performClick();
                        } else {
                            refreshAll(Math.min(mIndex, mMoments.size() - 1));
                        }
                    };
                SimpleDialogTwoBtn dlg = new SimpleDialogTwoBtn(this, l);
                dlg.setFullScreen(true);
                dlg.setTitle(Global.getString(R.string.delete));
                // The message is set only for the types "video" and "picture"; any other type
                // keeps the dialog's default text.
                if (mMoment.type.equals("video"))
                    dlg.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_video));
                else if (mMoment.type.equals("picture"))
                    dlg.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_photo));
                dlg.show();
                break;
            case R.id.btnDone:
                // headerPosition echoes the caller's itemPosition, and dayMoments is the list the
                // caller put in the EnterBean, now with deletions and edits applied.
                SingleEventEditEvent event = new SingleEventEditEvent();
                event.headerPosition = mItemPosition;
                event.dayMoments = mMoments;
                event.timeChangedMoments = this.timeChangedMoments;
                EventBus.getDefault().post(event);
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.btnRotate:
                // Rotation happens in another activity, which receives the wrapper for the current
                // page.
                UploadEditRotateActivity.launchActivity(this, mShower.get(mIndex));
                break;
            case R.id.layoutPrivacy:
                if (mMoment == null) return;
                long momentOwner = mMoment.user_id;
                long selfId = UserProvider.getUserId();
                // The second argument is true when the moment belongs to another user. Public is
                // then hidden from the choices.
                final PrivacyAdapter privacyAdapter = new PrivacyAdapter(null, momentOwner != selfId);
                privacyAdapter.setIsMyselfUploadFlag(mMoment.user_id == UserProvider.getUserId());
                privacyAdapter.initData();
                privacyAdapter.setHidePublic(true);
                final AlertDialog privacyDlg = new AlertDialog.Builder(UploadEditActivity.this)
                        .setAdapter(privacyAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, mapped to a privacy value by the same adapter.
                        // hasEditPrivacy records that privacy in particular was changed.
                        mMoment.setPrivacy(privacyAdapter.getPrivacy(which));
                        mMoment.hasEditedSeparated = true;
                        mMoment.hasEditPrivacy = true;
                        refreshPrivacy();
                        }}).show();
                // Copies the shown dialog's window attributes and changes only the width, 300 dp
                // converted to pixels.
                WindowManager.LayoutParams params= new WindowManager.LayoutParams();
                params.copyFrom(privacyDlg.getWindow().getAttributes());
                params.width = DeviceUtils.dpToPx(300);
                privacyDlg.getWindow().setAttributes(params);
                break;
            case R.id.layoutTakenAt:
                Calendar c = Calendar.getInstance();
                // The picker opens on the moment's current taken-at time; onDateSet applies the
                // choice.
                c.setTime(new Date(mMoment.taken_at_gmt));
                dlgTakenAt = new DateSelectDialog(this, R.style.theme_dialog_transparent2, c, onDateSet, false, 0);
                dlgTakenAt.show();
                break;
            case R.id.layoutUploadTo:
                // The chosen members come back as a MemberReselectEvent.
                MemberChooseActivity.launchActivity(this, mMoment.uploaders);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberReselectEvent event) {
        if (mMoment.uploaders == null) {
            mMoment.uploaders = new ArrayList<>();
        }
        mMoment.uploaders.clear();
        mMoment.uploaders.addAll(event.members);
        refreshTo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditMomentEvent event) {
        // Redraws the pager after an EditMomentEvent is received.
        mAdapter.recyclerNotifyDataSetChanged();
    }

    @Override
    public void tagDeleted(TagEntity tagEntity) {
        // Recomputes the hint from the tags the view still holds, then marks the moment edited.
        addTipsTv.setVisibility(tagListView.getTags().size() > 0 ? View.GONE : View.VISIBLE);
        mMoment.hasEditedSeparated = true;
    }


    @Override
    public void tagModified(TagEntity tagEntity) {

    }

    @Override
    public void tagAdded(TagEntity tagEntity) {
        // Same handling as tagDeleted, run after an addition.
        addTipsTv.setVisibility(tagListView.getTags().size() > 0 ? View.GONE : View.VISIBLE);
        mMoment.hasEditedSeparated = true;
    }

    @Override
    public void onClick(View v) {
        UploadEditRotateActivity.launchActivity(UploadEditActivity.this, mShower.get(mIndex));
    }

    /**
     * The moments travel in a sticky EnterBean, not in the intent, and are posted before the
     * activity starts so it can read them. context is cast to Activity, the result returns under
     * request code 309, and isCardPage turns on tag mode.
     */
    public static void launchActivity(Context context, int itemPosition, int position, List<NMoment> moments, Bundle options, boolean isCardPage, long currentBabyId) {
        Intent mIntent = new Intent(context, UploadEditActivity.class);
        mIntent.putExtra("flag", isCardPage);
        mIntent.putExtra("baby_id", currentBabyId);
        EventBus.getDefault().postSticky(new EnterBean(itemPosition, position, moments));
        ActivityCompat.startActivityForResult((Activity) context, mIntent, 309, options);
    }

    /**
     * Carries the header position, the starting page and the moment list; the activity reads it
     * once, from the sticky event.
     */
    public static class EnterBean {
        int itemPosition;
        int position;
        List<NMoment> moments;
        EnterBean(int itemPosition, int position, List<NMoment> moments) {
            this.itemPosition = itemPosition;
            this.position = position;
            this.moments = moments;
        }
    }

    @Override
    public int onCreateBase() {
        // Layout resource that holds every view bound for this screen.
        return R.layout.activity_upload_edit;
    }
}
