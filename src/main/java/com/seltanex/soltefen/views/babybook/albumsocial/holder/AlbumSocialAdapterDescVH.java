/*
 * Shows an event's caption as one row of the album social list, folds long captions to three lines
 * behind a toggle, and lets users with edit rights open an edit dialog. bindData draws one of
 * three things: the caption, an edit hint, or nothing. clickBtn flips isExpand and calls bindData
 * again, so the same code redraws the row. descClick checks edit rights and upload state before
 * opening NEditCaptionDialog. A saved caption is written back to the event, cached in GlobalData
 * and announced on EventBus.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SpanUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.event.ChangeAlbumDescEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.LocalToUploadSnackBar;
import com.seltanex.soltefen.widgets.NEditCaptionDialog;
import com.seltanex.soltefen.widgets.THToast;

import java.util.List;

import velvenor.freedom.os.helper.ActivityDialogHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件描述
 * */
public class AlbumSocialAdapterDescVH extends BaseAlbumSocialVH {
    @BindView(R.id.album_social_adapter_descTV)
    TextView descTV;
    @BindView(R.id.album_social_adapter_moreBtn)
    TextView moreBtn;

    /**
     * Kept on the holder, not on the bound data, so the fold state stays with this view when it is
     * bound to another item; false means folded.
     */
    boolean isExpand;

    public AlbumSocialAdapterDescVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
        // Reset first, because the fallback branch below may have hidden this view on an earlier
        // bind of a recycled holder.
        descTV.setVisibility(View.VISIBLE);

        if (data != null && data.getEvents() != null){
            String captionText = data.getEvents().caption;
            if(!TextUtils.isEmpty(captionText)){
                // Counts the lines the caption takes at 16sp across the screen width less 64dp,
                // with a fixed suffix appended before measuring. For example, a 4-line result
                // shows the toggle and an exactly 3-line result hides it, matching the three-line
                // fold set below.
                int lineCount = ViewHelper.measureTextViewlineCount(captionText+"占位", DeviceUtils.spToPx(16), (DeviceUtils.screenWPixels-DeviceUtils.dpToPx(64)));
                moreBtn.setText(isExpand? R.string.collapse: R.string.view_all);
                moreBtn.setVisibility(lineCount > 3? View.VISIBLE : View.GONE);

                if(!isExpand){
                    descTV.setMaxLines(3);
                }else {
                    descTV.setMaxLines(Integer.MAX_VALUE);
                }

                // Editable captions get five spaces and the edit icon appended whether expanded or
                // folded; only the max lines set above differ.
                if (isExpand && data.getEvents().canEditIt()) {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(captionText);
                    spanUtils.appendSpace(5);
                    spanUtils.appendImage(R.drawable.icon_edit_des_default, 2);
                    descTV.setText(spanUtils.create());
                }else {
                    if (data.getEvents().canEditIt()){
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(captionText);
                        spanUtils.appendSpace(5);
                        spanUtils.appendImage(R.drawable.icon_edit_des_default, 2);
                        descTV.setText(spanUtils.create());
                    }else {
                        descTV.setText(captionText);
                    }
                }

                // Dark gray marks real caption text, unlike the lighter gray of the hint below;
                // returning here skips the fallback.
                descTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
                return;
            }
        }

        // Reached with a null bean, null events or an empty caption. The row shows the hint only
        // to users who may edit, and hides the caption view otherwise.
        moreBtn.setVisibility(View.GONE);
        if (data == null || data.getEvents() == null || !data.getEvents().canEditIt()) {
            descTV.setVisibility(View.GONE);
        } else {
            descTV.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
            String s = Global.getString(R.string.event_desc_tips);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(s);
            spanUtils.appendSpace(5);
            spanUtils.appendImage(R.drawable.icon_edit_des_default, 2);
            descTV.setText(spanUtils.create());
        }
    }

    /**
     * Redraws the whole row from mData, which measures again and resets the label, the toggle and
     * the max lines.
     */
    @OnClick({R.id.album_social_adapter_moreBtn})
    void clickBtn(){
        isExpand = !isExpand;
        bindData(mData);
    }

    /**
     * Does nothing without events or edit rights; the order of the checks below decides which of
     * three outcomes a tap gets.
     */
    @OnClick({R.id.album_social_adapter_descTV})
    void descClick(View view){
        NEvents events = mData.getEvents();

        if (events == null) {

            return;

        }

        if(!events.canEditIt()) return;
        // 未上传（未同步）的数据：没有或者是UUID的数据
        if (!LocalTimelineHelper.currentBabyIsUploaded()) {

            // The callback picks the first cover moment, else the first moment, and passes its
            // video path or picture to the local gallery under the tag album_social_local_desc;
            // with no selected member it does nothing.
            LocalToUploadSnackBar.show(view, () -> {

                IMember member = MemberProvider.getInstance().getCurrentSelectedMember();

                if (member != null) {

                    List<NMoment> moments = events.getCoverMoments();

                    NMoment nMoment = null;

                    if (moments != null && !moments.isEmpty()) {

                        nMoment = moments.get(0);

                    } else if (events.moments != null && !events.moments.isEmpty()) {

                        nMoment = events.moments.get(0);

                    }

                    String imagePath = null;

                    if (nMoment != null) {

                        imagePath = nMoment.isVideo() ? nMoment.getVideoPath() : nMoment.getRealPicture();

                    }

                    SimplePhotoLocalGridActivity.launchActivity(view.getContext(), member.getMId(), GlobalData.localAIMediaList, "album_social_local_desc", imagePath);

                }

                return null;
            });

            return;
        }

        // An event whose id is still a UUID only gets a toast, and the dialog never opens.
        if (StringHelper.isUUID(events.id)) {

            THToast.show(R.string.image_edit_uploading);
            return;
        }

        Context context = itemView.getContext();



        // Needs a FragmentManager, so other contexts do nothing; the comment bar is hidden while
        // the dialog is up and shown again on both success and failure.
        if(context instanceof AppCompatActivity){
            mUI.hideInputCmtBar();


            AppCompatActivity activity = (AppCompatActivity) context;
            NEditCaptionDialog.showDialog(activity.getSupportFragmentManager(), events, new DataCallback<String>() {
                @Override
                public void dataLoadSuccess(String object, Object... args) {
                    // The caption is stored on the event before rebinding so bindData draws it;
                    // then the (id, caption) pair is cached and ChangeAlbumDescEvent is posted.
                    events.caption = object;
                    bindData(mData);
                    GlobalData.updateEventsCaptionCache = new Pair<>(events.id, events.caption);
                    EventBus.getDefault().post(new ChangeAlbumDescEvent());

                    if(mUI != null){
                        mUI.showInputCmtBar();
                    }

                    ActivityDialogHelper.removeDialog(activity);
                }

                @Override
                public void dataLoadFail(Object... args) {
                    if(mUI != null){
                        mUI.showInputCmtBar();
                    }

                    ActivityDialogHelper.removeDialog(activity);
                }
            }, v -> ActivityDialogHelper.showDataLoadProgressDialog(activity));
        }
    }

}
