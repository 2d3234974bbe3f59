/*
 * Turns a batch of locally picked photos into stored moments for one baby, hands them to the
 * background uploader, then closes itself. The caller passes the photo batch as a sticky
 * AddTagActivityEnterEvent plus a baby_id extra. The activity consumes that event while reading
 * its intent data and starts the upload as soon as data loading begins. Moment building, database
 * inserts and upload-time records run on an IO thread inside postUpload. The result comes back on
 * the main thread, which finishes the activity and, shortly after, tells the photo grid to close.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.StatisticsKeys;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.monitor.THMonitorUtils;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.uploader.THUploadService;
import com.seltanex.soltefen.views.ImageTag.upload.event.AddTagActivityEnterEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.ImageUploadInTagEvent;
import com.seltanex.soltefen.views.home.list.presenters.HomeNotificationHintPresenter;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class FastUploadActivity extends BaseActivityV2 {

    /**
     * Member resolved from the baby_id extra; it decides the privacy value and is the only entry
     * of members.
     */
    private IMember member;
    /**
     * Sticky event consumed once on entry; while it is null, photos and members stay null.
     */
    private AddTagActivityEnterEvent mEnterBean;
    List<NMoment> moments;
    List<MediaEntity> photos;
    List<IMember> members;
    @Override
    protected void initActivityBaseView() {

    }
    @Override
    protected void getIntentDataInActivityBase(Bundle intent) {
        // -1 is used when the extra is absent, and the member lookup then receives -1.
        long baby_id = getIntent().getLongExtra("baby_id", -1);
        member = MemberProvider.getInstance().getMemberByBabyId(baby_id);

        // Removing the sticky event, rather than only reading it, means a later subscriber cannot
        // pick up the same batch again.
        mEnterBean = EventBus.getDefault().removeStickyEvent(AddTagActivityEnterEvent.class);
        if (mEnterBean != null) {
            moments = new ArrayList<>();
            photos = mEnterBean.localPhotos;
            members = new ArrayList<>();
            members.add(member);
        }
    }
    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }
    @Override
    public int onCreateBase() {
        return R.layout.a_fast_upload;
    }
    @Override
    protected void loadDataOnCreate() {
        doUpload();
    }

    /**
     * Yields "myself" when the field member is the user's own member and "private" otherwise; it
     * always reads the field, never the loop variable of the same name inside postUpload.
     */
    private String getPrivacy() {
        if (member.isMyself()) return "myself";
        return "private";
    }
    private List<IMember> getSelectedMember() {
        return members;
    }
    private void doUpload(){
        // Analytics only: number is the count of selected members, which is one here, and privacy
        // comes from getPrivacy.
        THStatisticsUtils.Builder.newInstance()
                .setBabyId(-1)
                .setEventName("upload_set_click_upload")
                .addParameter("number", ""+getSelectedMember().size())
                .addParameter("privacy", getPrivacy())
                .setPostTo(3, GlobalData.postStatisticsDataToOurServer && StatisticsKeys.isNeedPostToServer("upload_set_click_upload"))
                .build()
                .post();

        if (GlobalData.isFromMyselfTimeAIGuide) {
            THStatisticsUtils.recordEvent("upload_self_preview_set_click_upload");
        }

        // The result is set before the upload starts, so a caller using request code 309 sees
        // RESULT_OK while the work continues in the background.
        setResult(Activity.RESULT_OK);
        postUpload();
    }
    public void postUpload(){
        MiceFaceDetectHelper.Companion.setAIRead(member.getMId());
        // The waiting dialog cannot be cancelled; it goes away through finish in onNext or
        // hideProgressDialog in onError.
        showWaitingUncancelDialog();
        // Observable.just(0) only serves to run the map body on the IO scheduler; the emitted
        // integer is ignored.
        Observable.just(0).map(new Func1<Integer, Boolean>() {
            @Override public Boolean call(Integer integer) {
                List<NMoment> newMoments = new ArrayList<>();
                Lnglat l;
                // Each photo has its GPS position read from the file at most once, then becomes
                // one NMoment carrying the privacy from getPrivacy.
                for(MediaEntity p : photos) {
                    if (!p.isQueryLocation) {//防止重复处理
                        p.isQueryLocation = true;
                        l = ViewHelper.getGPSInfoByFilePath(p.getLocalPath());
                        if (l != null) {
                            p.setLatitude(l.lat);
                            p.setLongitude(l.lng);
                        }
                    }
                    NMoment moment = NMoment.createByMediaEntity(p);
                    moment.setPrivacy(getPrivacy());
                    newMoments.add(moment);
                }

                THStatisticsUtils.recordEventOnlyToFB("A_create_m_count", newMoments.size());

                OfflineDataCacheHelperOrm helper = OfflineDataCacheHelperOrm.getHelper();
                NMomentUploadedHelperOrm uploaded_helper = NMomentUploadedHelperOrm.getHelper();
                boolean isUploadForMyself = false;
                try {
                    long now = System.currentTimeMillis();
                    long latestMoment = 0;
                    int maxTagLen = 0;

                    for (NMoment moment : newMoments) {
                        // Tags are pruned and serialized to tag_str before cloning, so every copy
                        // made below inherits the same tag string.
                        moment.clearNeedTags();
                        moment.tag_str = Global.getGson().toJson(moment.tags);
                        if (moment.taken_at_gmt > latestMoment) {
                            latestMoment = moment.taken_at_gmt;
                        }
                        if (moment.getNotNullTags().size() > maxTagLen) {
                            maxTagLen = moment.tags.size();
                        }

                        // A moment without uploaders falls back to the selected members, so with
                        // the single member each photo normally yields one copy.
                        if (moment.uploaders == null || moment.uploaders.size() == 0) {
                            moment.uploaders = getSelectedMember();
                        }

                        if (moment.uploaders == null) continue;
                        // One copy is inserted per uploader, each with a fresh random UUID used as
                        // both id and client_id and with that uploader's baby id. For example, two
                        // photos with two uploaders each give four rows, all stamped with the same
                        // now.
                        for (IMember member : moment.uploaders) {
                            NMoment moveToBaby = moment.clone();
                            moveToBaby.id = "" + UUID.randomUUID();
                            moveToBaby.client_id = moveToBaby.id;
                            moveToBaby.baby_id = member.getBabyId();

                            moveToBaby.setDateToMoment();
                            // The default privacy overwrites the copy's privacy unless the user
                            // edited it and it is non-empty.
                            if(!moment.hasEditPrivacy || TextUtils.isEmpty(moment.getPrivacy())){
                                moveToBaby.setPrivacy(getPrivacy());
                            }

                            MomentPostOffice.insertSimpleMoment(helper, uploaded_helper, moveToBaby);

                            // Keyed by the copy's client_id and the loop member's baby id, not the
                            // activity's member.
                            recordUploadTime(member, moveToBaby, now);

                            if (!isUploadForMyself && (UserProvider.getUserId() + "").equals(member.getMId())) {
                                isUploadForMyself = true;
                            }
                        }
                    }

                    // The tag event carries the original moments, not the per-uploader copies that
                    // were inserted.
                    if (mEnterBean.tagEntity != null) {
                        ImageUploadInTagEvent event = new ImageUploadInTagEvent(mEnterBean.tagEntity, newMoments);
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception ex) {
                    LogHelper.e("ERROR:" + ex);
                } finally {
                    if (helper != null) {
                        helper.close();
                    }
                    if (uploaded_helper != null) {
                        uploaded_helper.close();
                    }

                    THUploadService.start();
                    HomeNotificationHintPresenter.getInstance().refresh();

                    new THMonitorUtils().reportUserUpload(newMoments.size());
                }
                return true;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseRxSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The map body returns true whenever it completes, so the last upload time is
                // saved for BabyProvider's current baby, not for the baby_id extra.
                if(aBoolean != null) {
                    Global.saveLastUploadPhotoTime(BabyProvider.getInstance().getCurrentBabyId());
                } else {
                    onError(null);
                }
                // Resets the global default uploader member id after each completed upload.
                GlobalData.gDefaultToUploaderMemberId = null;

                finish();

                // The grid-closing event is posted 200 ms after finish, through a Handler on the
                // main looper because onNext runs on the main thread.
                new Handler().postDelayed(() -> {
                    FinishPhotoGridEvent event = new FinishPhotoGridEvent();
                    EventBus.getDefault().post(event);
                }, 200);
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
            }
        });
    }
    /**
     * Writes one UploadTimeDTO per inserted copy; all copies from one postUpload call share the
     * same time.
     */
    private void recordUploadTime(IMember member, NMoment moveToBaby, long now) {
        UploadTimeDTO uploadTimeDTO = new UploadTimeDTO();
        uploadTimeDTO.client_id = moveToBaby.client_id;
        uploadTimeDTO.baby_id = member.getBabyId();
        uploadTimeDTO.time = now;
        UploadTimeDBA.getInstance().addData(uploadTimeDTO);
    }
    /**
     * Hands the batch over through a sticky EventBus post rather than the intent, and
     * getIntentDataInActivityBase removes it. Only AppCompatActivity callers start it for a result
     * with request code 309; other contexts start it plainly and get no result.
     */
    public static void launchActivity(Context context, AddTagActivityEnterEvent enterBean,long baby_id) {
        Intent i = new Intent(context, FastUploadActivity.class);

        EventBus.getDefault().postSticky(enterBean);
        i.putExtra("baby_id",baby_id);
        if (context instanceof AppCompatActivity) {
            ((Activity) context).startActivityForResult(i, 309);
        } else {
            context.startActivity(i);
        }
    }
}
