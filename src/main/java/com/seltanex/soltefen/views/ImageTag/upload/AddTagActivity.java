/*
 * Shows the photos and videos a user picked, grouped by day, so they can be reviewed, tagged and
 * given a privacy before they are uploaded. The entry data arrives as a sticky EventBus event
 * posted by launchActivity and removed in getIntentDataInActivityBase. If raw media were passed,
 * loadDataOnCreate turns them into moments on an IO thread, reads GPS, applies the saved default
 * privacy and may start auto-tagging, then fills the adapter through setData and freshNum. When a
 * tag is present, the screen switches to a tag layout whose button sends the moments to the tag
 * upload flow. Otherwise the normal button opens the upload settings screen.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.NewUploadWithTagAdapter;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadBaseModel;
import com.seltanex.soltefen.views.ImageTag.upload.event.AddTagActivityEnterEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.EditMomentEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.ImageUploadInTagEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.PrivacySpinner;
import com.seltanex.soltefen.widgets.adapter.AdapterCrashLLM;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTagActivity extends BaseActivityV2 {

    @BindView(R.id.album_rv)
    RecyclerView albumRV;
    @BindView(R.id.upload_normal_btn)
    TextView uploadBtn;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.tvLocationCount)
    TextView tvLocationCount;
    @BindView(R.id.add_tag_activity_bottom_menu_4_family_tree)
    ViewGroup mBottomMenu4FamilyTree;
    @BindView(R.id.tag_title_layout)
    ViewGroup tagTitleLayout;
    @BindView(R.id.tag_layout)
    ViewGroup tagLayout;
    @BindView(R.id.iv_tag_icon)
    ImageView tagIconIv;
    @BindView(R.id.tv_tag_name)
    TextView tagNameTv;
    @BindView(R.id.add_tag_fake_privacy_spinner)
    TextView privacyTV;
    @BindView(R.id.privacy_spinner)
    PrivacySpinner permissionPS;

    /**
     * The list that is shown, counted and uploaded. It comes from the entry event, or it is
     * rebuilt from photos in loadDataOnCreate.
     */
    List<NMoment> moments;
    List<Baby> babies;
    List<MediaEntity> photos;
    List<IMember> members;
    private TagEntity tagEntity;
    private long babyId;
    AddTagHelper mHelper;
    LinearLayoutManager mLM;
    NewUploadWithTagAdapter mAdapter;
    private AddTagActivityEnterEvent mEnterBean;
    /**
     * Extras from the detail screen on re-entry. The shared element callback reads them once and
     * then clears them.
     */
    private Bundle mReenterState;
    /**
     * Default privacy for every moment whose privacy the user has not edited. It is created in
     * initPrivacy and replaced by the result from the permission screen.
     */
    PigUploadPermissionActivity.EnterBean mPrivacyBean;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Holds -1 when the launcher gave no baby id.
        babyId = getIntent().getLongExtra("baby_id", -1);

        // Removing the sticky event both reads the payload and clears it, so a later launch cannot
        // pick up stale data.
        mEnterBean = EventBus.getDefault().removeStickyEvent(AddTagActivityEnterEvent.class);
        if (mEnterBean != null) {
            moments = mEnterBean.nMoments;
            babies = mEnterBean.babies;
            photos = mEnterBean.localPhotos;
            members = mEnterBean.members;
            tagEntity = mEnterBean.tagEntity;
        }
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.edit);

        // add variation transition
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names,
                                            Map<String, View> sharedElements) {
                if (mReenterState != null) {
                    int startingPosition = mReenterState.getInt("start_position");
                    int currentPosition = mReenterState.getInt("current_position");
                    if (startingPosition != currentPosition) {
                        // Current element has changed. We now need to update the
                        // shared elements map with the
                        // new view at the applicable position.
                        int idx = (currentPosition / 3) + 1;

                        View newSharedElement = albumRV.getLayoutManager().findViewByPosition(idx);

                        sharedElements.clear();
                        if (newSharedElement != null) {
                            ImageView[] imageViews = new ImageView[]{newSharedElement.findViewById(R.id.imageView1), newSharedElement.findViewById(R.id.imageView2), newSharedElement.findViewById(R.id.imageView3)};
                            ImageView imageView = imageViews[currentPosition % 3];
                            if (imageView != null) {
                                // replace sharedElements data. that moves from detail activity to grid activity.
                                sharedElements.put(imageView.getTransitionName(), imageView);
                            }
                        }
                    }
                    // Cleared after one use, so later transitions keep their default mapping.
                    mReenterState = null;
                }
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        mLM = new AdapterCrashLLM(this);
        albumRV.setItemAnimator(new DefaultItemAnimator());
        albumRV.setLayoutManager(mLM);
        mAdapter = new NewUploadWithTagAdapter(this, tagEntity);
        // The adapter is given the babies before it is attached to the list.
        mAdapter.mUpladBabies = babies;
        albumRV.setAdapter(mAdapter);

        mHelper = new AddTagHelper(this);
        mBottomMenu4FamilyTree.setVisibility(View.VISIBLE);

        // Counts are shown at once for moments that came straight from the entry event; the async
        // branch refreshes them again later.
        reallyFreshNum();

        if (photos != null) {
            showDataLoadProgressDialog();
            // The conversion runs on the IO thread with a progress dialog, because each item may
            // need its file read for GPS.
            Subscription s = Single.just(photos)
                    .map(list -> {
                        List<NMoment> ret = new ArrayList<>();
                        String privacy = "private";

                        SharedPreferenceProvider spp = SharedPreferenceProvider.getInstance();
                        String privacySP = spp.getUserSPString("PrivacySpinner_privacy", "private");

                        // A saved value that is empty or the literal text "null" falls back to
                        // "private".
                        if (TextUtils.isEmpty(privacySP) || "null".equalsIgnoreCase(privacySP))
                            privacy = "private";
                        else
                            privacy = privacySP;

                        for (MediaEntity item : photos) {
                            // The isQueryLocation flag makes sure a file's GPS data is read at
                            // most once, even if the same entity is converted again.
                            if (!item.isQueryLocation) {
                                item.isQueryLocation = true;

                                Lnglat gps = ViewHelper.getGPSInfoByFilePath(item.getLocalPath());
                                if (gps != null) {
                                    item.setLatitude(gps.lat);
                                    item.setLongitude(gps.lng);
                                }
                            }

                            NMoment moment = NMoment.createByMediaEntity(item);
                            moment.setPrivacy(privacy);
                            ret.add(moment);

                            // Auto-tagging is started only for small batches. 19 items are
                            // queried, 20 or more are not.
                            if(photos.size() < 20){
                                asyncAutoAddTag(moment);
                            }
                        }
                        return ret;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<List<NMoment>>() {
                        @Override
                        public void onNext(List<NMoment> o) {
                            moments = o;
                            setData();
                            hideProgressDialog();
                        }
                    });
            // The subscription is handed to the base activity's task list.
            addRxTask(s);
        } else {
            setData();
        }

        // Registers for the EditMomentEvent and FinishPhotoGridEvent handlers below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initTagLayout();
    }

    /**
     * Skips null and video moments. A successful query adds the tag built from the returned string
     * for the moment's baby.
     */
    private void asyncAutoAddTag(NMoment m){
        if (m == null || m.isVideo())   return;
        AutoImgTagHelper.Companion.asyncQuery4Single(m.local_res_path, new DataCallback<String>() {
            @Override
            public void dataLoadSuccess(String item, Object... objects) {
                m.addTag(AutoImgTagHelper.Companion.getTagEntityWithString(m.baby_id, item));
            }

            @Override
            public void dataLoadFail(Object... objects) {
            }
        });
    }

    public void setData() {
        if (mHelper != null) {
            if (moments != null && moments.size() > 0) {
                // getListData must run first, because it fills headerData. More than one header
                // means the moments span more than one day.
                List<UploadBaseModel> list = mHelper.getListData(moments);
                mAdapter.setMoreThanOneDay(mHelper.headerData.size() > 1);
                mAdapter.setData(list);
                mAdapter.setAllData(moments);
            }
        }
        freshNum();
    }

    public void freshNum() {
        // When every item has been removed, posts an empty selection so the picker starts over,
        // then closes.
        if (moments == null || moments.size() == 0) { // 选择全部删除，需要再选择
            EventBus.getDefault().post(new SelectNewlyPhotoEvent(new ArrayList<>()));
            finish();
        }
        reallyFreshNum();
        // Upload stays disabled while there is nothing to upload.
        uploadBtn.setEnabled(moments != null && moments.size() != 0);
        int locationCount = 0;
        // Counts items that carry a location. Converted moments are used when present; otherwise
        // raw media with any nonzero coordinate are counted.
        if (moments != null) {
            for (NMoment nMoment : moments) {
                if (nMoment.getLatlng() != null) {
                    locationCount += 1;
                }
            }
        } else if (photos != null) {
            for (MediaEntity media : photos) {
                if (media.getLongitude() != 0 || media.getLatitude() != 0) {
                    locationCount++;
                }
            }
        }
        tvLocationCount.setVisibility(View.VISIBLE);
        tvLocationCount.setText(Global.getString(R.string.moment_has_location_count, locationCount));
    }

    /**
     * Counts pictures and videos separately and builds text such as the one-photo form plus " + "
     * plus the plural video form for 1 photo and 3 videos. With neither, the text is cleared.
     */
    private void reallyFreshNum() {
        int photoNum = 0;
        int videoNum = 0;
        if (moments != null) {
            for (NMoment nMoment : moments) {
                if (nMoment.isVideo()) {
                    videoNum += 1;
                } else if (nMoment.isPicture()) {
                    photoNum += 1;
                }
            }
        }

        if (photoNum > 0 && videoNum > 0) {
            String numPhoto = Global.getString(photoNum >= 2 ? R.string.photos_count_2 : R.string.photos_count_1, photoNum);
            String numVideo = Global.getString(videoNum >= 2 ? R.string.videos_count_2 : R.string.videos_count_1, videoNum);
            numTv.setText(numPhoto + " + " + numVideo);
        } else if (photoNum > 0) {
            String numPhoto = Global.getString(photoNum >= 2 ? R.string.photos_count_2 : R.string.photos_count_1, photoNum);
            numTv.setText(numPhoto);
        } else if (videoNum > 0) {
            String numVideo = Global.getString(videoNum >= 2 ? R.string.videos_count_2 : R.string.videos_count_1, videoNum);
            numTv.setText(numVideo);
        } else {
            numTv.setText(null);
        }
    }

    public void listExpandOrCollapse(int index, boolean isTodayHeader) {
        mAdapter.listExpandOrCollapse(index, isTodayHeader);
    }

    /**
     * With a tag, the action bar is hidden and a tag header and bar are shown, so the list keeps
     * 95dp of bottom padding above that bar. Without a tag, it keeps 50dp for the family-tree
     * menu.
     */
    private void initTagLayout() {
        if (tagEntity != null) {
            hideActionBar();
            tagTitleLayout.setVisibility(View.VISIBLE);
            albumRV.setPadding(0, 0, 0, DeviceUtils.dpToPx(95));
            mBottomMenu4FamilyTree.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
            freshColor(tagEntity);
            initPrivacy();
        } else {
            albumRV.setPadding(0, 0, 0, DeviceUtils.dpToPx(50));
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void freshColor(TagEntity tag) {
        if (!TextUtils.isEmpty(tag.tag_color)) {
            // tag_color must be a string that Color.parseColor accepts, such as #RRGGBB, or the
            // call throws.
            tagNameTv.setTextColor(Color.parseColor(tag.tag_color));
        }

        if (!TextUtils.isEmpty(tag.tag_icon)) {
            ImageLoaderHelper.getInstance().show(tag.tag_icon, tagIconIv, R.drawable.icon_tag_default_yellow, null);
        } else {
            tagIconIv.setImageResource(R.drawable.icon_tag_default_yellow);
        }

        tagNameTv.setText(tag.tag_name);
    }

    private void initPrivacy() {
        // Built once from the member linked to babyId, with a null id when no member is found. A
        // bean already chosen by the user is kept.
        if (mPrivacyBean == null) {
            IMember curM = MemberProvider.getInstance().getMemberByBabyId(babyId);
            mPrivacyBean = new PigUploadPermissionActivity.EnterBean(curM != null ? curM.getMId() : null);
        }
        privacyTV.setText(mPrivacyBean.getSimpleDesc());
        privacyTV.setVisibility(View.VISIBLE);
        // A plain text view stands in for the spinner. Tapping it opens the permission screen
        // instead.
        permissionPS.setVisibility(View.GONE);
    }

    private void updateMomentsForTag() {
        if (moments == null || moments.size() == 0 || tagEntity == null) {
            finish();
        }

        // The tag is reset first, so day descriptions from an earlier pass do not carry over.
        tagEntity.reset();

        boolean haveCaption = false;
        for (NMoment item : moments) {
            if (!item.hasEditPrivacy) {// 用户未选择时，直接应用默认privacy
                item.setPrivacy(mPrivacyBean);
            }

            if (!TextUtils.isEmpty(item.event_caption)) {
                // Moves each caption into the tag, keyed by the year-month-day of the moment's GMT
                // time, and clears it on the moment so it is not uploaded twice.
                tagEntity.putDayDesc(DateHelper.formatYMDDate(new Date(item.taken_at_gmt)), item.event_caption);
                item.event_caption = null;
                haveCaption = true;
            }
        }

        if (haveCaption) {
            THStatisticsUtils.recordEvent("tag_selected_photos_add_caption");
        }
    }

    @OnClick({R.id.back_btn, R.id.upload_normal_btn, R.id.upload_4_tag_btn, R.id.add_tag_fake_privacy_spinner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                super.onBackPressed();
                break;
            case R.id.upload_4_tag_btn: {
                Baby curBaby = MemberProvider.getInstance().getMemberByBabyId(babyId).getBaby();
                // Babies that need payment are sent to the VIP screen instead, and nothing is
                // uploaded.
                if (curBaby.isNeedMoney()) {
                    VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, curBaby.getId(), "post_photos");
                    return;
                }

                THStatisticsUtils.recordEvent(null, "tag_slected_photos_add_done");
                updateMomentsForTag();
                // This activity also subscribes to FinishPhotoGridEvent, so posting it closes this
                // screen along with the grid. The tag and moments are posted next for the upload.
                EventBus.getDefault().post(new FinishPhotoGridEvent());
                EventBus.getDefault().post(new ImageUploadInTagEvent(tagEntity, moments));
            }
            break;
            case R.id.upload_normal_btn: {
                Set<Object> tagIdSet = new HashSet<>();

                if (moments != null) {
                    for (NMoment m : moments) {
                        m.isPicture();

                        if (!m.hasEditPrivacy) {// 用户未选择时，直接应用默认privacy
                            m.setPrivacy(mPrivacyBean);
                        }

                        // Privacy still empty or "null" after the default has been applied is
                        // forced to "private".
                        if (TextUtils.isEmpty(m.getPrivacy()) || "null".equalsIgnoreCase(m.getPrivacy())) {
                            m.setPrivacy("private");
                        }

                        if (m.tags != null) {
                            for (TagEntity te : m.tags) {
                                tagIdSet.add(te.tag_id);
                            }
                        }
                    }
                }

                // The moments are passed as they are, with privacy already settled.
                UploadSettingActivity.launchActivity(this, moments);
            }
            break;
            case R.id.add_tag_fake_privacy_spinner:
                PigUploadPermissionActivity.launchActivity(this, mPrivacyBean);
                break;
        }
    }

    // add variation transition
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the detail screen's extras so onMapSharedElements can remap the returning image.
        mReenterState = new Bundle(data.getExtras());
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_add_tag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditMomentEvent event) {
        // Redraws the list after a moment was edited elsewhere.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPhotoGridEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHelper != null)
            mHelper.destory();
    }

    @Override
    public void onBackPressed() {
        // Returns the adapter's current pick from the original photos to the picker before
        // closing.
        EventBus.getDefault().post(new SelectNewlyPhotoEvent(mAdapter.getChoosePhotoSelectList(photos)));
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8003: // 上传页回调
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                }
                break;
            case PigUploadPermissionActivity.REQUEST_COED:
                if (resultCode == Activity.RESULT_OK) {
                    // The permission screen hands back its choice as a sticky event. Removing it
                    // updates the default privacy and its label.
                    mPrivacyBean = EventBus.getDefault().removeStickyEvent(PigUploadPermissionActivity.EnterBean.class);
                    privacyTV.setText(mPrivacyBean.getSimpleDesc());
                }
                break;
            case 309:
                if (resultCode == RESULT_OK) {
                    // A result for request code 309 redraws the list.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public static void launchActivity(Context context, AddTagActivityEnterEvent event, long babyId) {
        Intent intent = new Intent(context, AddTagActivity.class);
        // The payload is posted as sticky before the start, so getIntentDataInActivityBase can
        // find it.
        EventBus.getDefault().postSticky(event);
        intent.putExtra("baby_id", babyId);
        // Only AppCompatActivity callers start this screen for a result, with code 309; other
        // contexts start it without one.
        if (context instanceof AppCompatActivity) {
            ((Activity) context).startActivityForResult(intent, 309);
        } else {
            context.startActivity(intent);
        }
    }
}
