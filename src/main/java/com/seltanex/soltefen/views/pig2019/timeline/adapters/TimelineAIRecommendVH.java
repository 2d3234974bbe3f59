/*
 * Shows a timeline header card with four thumbnails of recommended photos for the selected member,
 * and opens the upload flow when tapped. shouldShow gates the card on the global recommendation
 * list and the member's state. bindData fills the caption, the four images and a "+N" count, then
 * starts a loop that every 6000 ms swaps the next recommended photo into one slot in turn. playing
 * and currentAIAnimIndex hold the loop state: startAnimation and stopAnimation start and cancel
 * it, and the loop ends itself once the list is gone or too short, or the view is detached or
 * hidden. Each thumbnail is styled once in the constructor and gets a drawn shadow whenever its
 * size changes.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.FeatureConfig;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

public class TimelineAIRecommendVH extends BaseViewHolder {

    public static final int TYPE = 1001;

    @BindViews({R.id.mice_timeline_header_ai_iv1, R.id.mice_timeline_header_ai_iv2, R.id.mice_timeline_header_ai_iv3, R.id.mice_timeline_header_ai_iv4})
    SwitchAnimImageView[] aiIVs;

    /**
     * Next position in GlobalData.gAIRecommend.data to show. It starts at 4 because items 0 to 3
     * already fill the four slots in bindData.
     */
    private int currentAIAnimIndex = 4;//start index
    /**
     * True while a delayed step is pending, so startAnimation does not post a second loop.
     */
    private boolean playing;
    /**
     * Held as one instance so stopAnimation can remove the exact callback that showAIAnim posts.
     */
    private final Runnable animation = this::showAIAnim;

    public TimelineAIRecommendVH(View itemView) {
        super(itemView);
        // aiIVs must already be bound here, since this loop reads it right after the super
        // constructor.
        for (SwitchAnimImageView image : aiIVs) {
            initThumbnailStyle(image);
        }
    }

    private void initThumbnailStyle(SwitchAnimImageView image) {
        final float density = image.getResources().getDisplayMetrics().density;
        ((RoundImageView) image.findViewById(R.id.switch_anim_iv1)).setCornerRadius(8);
        ((RoundImageView) image.findViewById(R.id.switch_anim_iv2)).setCornerRadius(8);

        final GradientDrawable background = new GradientDrawable();
        background.setColor(0x8F1A1412);
        background.setCornerRadius(8F * density);
        image.findViewById(R.id.view_anim_tv_bg).setBackground(background);

        final TextView topText = image.findViewById(R.id.switch_anim_tv_1);
        final TextView bottomText = image.findViewById(R.id.switch_anim_tv);
        topText.setTextSize(12F);
        bottomText.setTextSize(18F);

        for (TextView text : new TextView[]{topText, bottomText}) {
            text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            text.setIncludeFontPadding(false);
            text.setMaxLines(1);
            text.setEllipsize(TextUtils.TruncateAt.END);
        }
        topText.setMinHeight(Math.round(18F * density));
        bottomText.setMinHeight(Math.round(24F * density));

        final ConstraintLayout.LayoutParams bottomLayoutParams =
                (ConstraintLayout.LayoutParams) bottomText.getLayoutParams();
        bottomLayoutParams.topMargin = Math.round(2F * density);
        bottomText.setLayoutParams(bottomLayoutParams);

        // The shadow bitmap depends on the view size, so it is rebuilt only on a real size change.
        // Zero or negative sizes during layout are skipped because a bitmap cannot be created with
        // them.
        image.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right <= left || bottom <= top) {
                return;
            }
            final int width = right - left;
            final int height = bottom - top;
            final int oldWidth = oldRight - oldLeft;
            final int oldHeight = oldBottom - oldTop;
            if (width != oldWidth || height != oldHeight) {
                updateThumbnailShadow(view, width, height);
            }
        });
    }

    private void updateThumbnailShadow(View view, int width, int height) {
        final float density = view.getResources().getDisplayMetrics().density;
        // The bitmap is larger than the view by shadowPadding on every side to leave room for the
        // blur and offset. At density 3 the padding is ceil(45) = 45 px, so a 100 x 80 view gives
        // a 190 x 170 bitmap.
        final int shadowPadding = (int) Math.ceil(15F * density);
        final int bitmapWidth = width + shadowPadding * 2;
        final int bitmapHeight = height + shadowPadding * 2;
        final Bitmap shadow = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(shadow);
        final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.WHITE);
        fill.setShadowLayer(
                6F * density,
                0F,
                3F * density,
                0x0D613D47);
        // The first pass draws a filled rounded card with its drop shadow: a 6dp blur with a 3dp
        // downward offset.
        canvas.drawRoundRect(
                shadowPadding,
                shadowPadding,
                shadowPadding + width,
                shadowPadding + height,
                8F * density,
                8F * density,
                fill);
        // The second pass clears the same rectangle with CLEAR. This leaves only the shadow around
        // the card, so the thumbnail's own pixels show through.
        fill.clearShadowLayer();
        fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(
                shadowPadding,
                shadowPadding,
                shadowPadding + width,
                shadowPadding + height,
                8F * density,
                8F * density,
                fill);
        // The negative inset makes the background reach shadowPadding beyond each edge of the
        // view, so the shadow draws outside the view's bounds.
        view.setBackground(new InsetDrawable(
                new BitmapDrawable(view.getResources(), shadow),
                -shadowPadding));
        // setBackground can take padding from the new drawable, so the padding is reset to zero to
        // keep the thumbnail content in place.
        view.setPadding(0, 0, 0, 0);
    }

    /**
     * Requires at least four recommended items to fill the four slots. The selected member must be
     * able to upload, must not be a pet and must have a birthday, and LocalTimelineHelper must
     * report the member's baby id as uploaded.
     */
    public static boolean shouldShow() {
        BabyBookMultifunctionBarModel ai = GlobalData.gAIRecommend;
        IMember mainMember = MemberProvider.getInstance().getCurrentSelectedMember();

        return ai != null
                && ai.data != null
                && ai.data.size() >= 4
                && mainMember != null
                && mainMember.canUpload()
                && !mainMember.isPet()
                && mainMember.getMBirthday() != null
                && LocalTimelineHelper.isUploaded(mainMember.getBabyId());
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);

        // The later reads of the global list and the member depend on the null and size checks in
        // shouldShow.
        if (!shouldShow()) return;

        BabyBookMultifunctionBarModel ai = GlobalData.gAIRecommend;
        IMember mainMember = MemberProvider.getInstance().getCurrentSelectedMember();

        String txt;
        // The user's own profile gets its own caption. When isOnePlusNineUser is true and the
        // never_view_upload_ai_tab preference is true (its default), a first-time caption is used.
        // Otherwise the member name goes into the general caption, with an article added when
        // DeviceUtils.isFrance() is true.
        if (mainMember.isMyself()) {
            txt = Global.getString(R.string.new_photo_tips_my);
        } else if (FeatureConfig.isOnePlusNineUser() && SharedPreferenceProvider.getInstance().getUserSPBoolean("never_view_upload_ai_tab", true)) {
            txt = ResourceUtils.getString(R.string.vip_1plus9_first_ai_recommend, mainMember.getReallyName());
        } else {
            if (DeviceUtils.isFrance()) {
                txt = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.new_photo_tips, LocalizationUtils.getArticleString(mainMember.getReallyName(), true)));
            } else {
                txt = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.new_photo_tips, mainMember.getReallyName()));
            }
        }
        ((TextView) itemView.findViewById(R.id.mice_timeline_header_ai_tv)).setText(txt);
        for (int i = 0; i < aiIVs.length; i++) {
            aiIVs[i].setPicture(ai.data.get(i).getUriString());
        }
        // Reset so that after a rebind the loop resumes from item 4.
        currentAIAnimIndex = 4;

        // Items beyond the four shown are counted on the last slot: 7 items give "+3", and exactly
        // 4 give null text.
        int tmpCount = ai.data.size() - aiIVs.length;
        String moreCountString = tmpCount > 0 ? "+" + tmpCount : null;
        aiIVs[aiIVs.length - 1].setText(moreCountString);

        startAnimation();
    }

    public void startAnimation() {
        // Starting is skipped while a loop is already pending or the view is detached.
        if (!playing && itemView.isAttachedToWindow()) {
            playing = true;
            showAIAnim();
        }
    }

    private void showAIAnim() {
        BabyBookMultifunctionBarModel model = GlobalData.gAIRecommend;
        // At least five items are needed for a swap to bring in a photo that is not already on
        // screen. With fewer, or when the view is detached or hidden, the loop ends and playing is
        // cleared so a later startAnimation can restart it.
        if (model == null || model.data == null || model.data.size() < 5
                || !itemView.isAttachedToWindow()
                || itemView.getVisibility() != View.VISIBLE) {
            playing = false;
            return;
        }

        // The index wraps over the list for the photo and over the four slots for the target. With
        // 6 items, index 4 puts item 4 in slot 0, index 5 puts item 5 in slot 1, and index 6 puts
        // item 0 in slot 2.
        String newPath = model.data.get(currentAIAnimIndex % model.data.size()).getUriString();
        aiIVs[currentAIAnimIndex % aiIVs.length].setPicture(newPath);

        currentAIAnimIndex++;
        // Re-posts itself every 6000 ms until a check above ends the loop or stopAnimation removes
        // the callback.
        itemView.postDelayed(animation, 6000);
    }

    public void stopAnimation() {
        playing = false;
        itemView.removeCallbacks(animation);
    }

    @OnClick({R.id.mice_timeline_header_ai_root, R.id.timeline_recommend_upload})
    void toAIUpload(View v) {
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if (currentMember == null) return;

        long currentBabyId = MemberProvider.getInstance().getBabyIdByMemberId(currentMember.getMId());
        // When isOnePlusNineUser is true, the local photo grid opens with the member id. Otherwise
        // face detection results open with the baby id.
        if (FeatureConfig.isOnePlusNineUser()) {
            SimplePhotoLocalGridActivity.launchActivity(v.getContext(), currentMember.getMId(), null, "1p9_ai_recommend", null);
        } else {
            FaceDetectionResultActivity.launchActivity(v.getContext(), currentBabyId, true, "normal");
        }

        // After 1000 ms the global recommendation is cleared and a RefreshHeaderAIEvent is posted.
        // The next showAIAnim then finds a null list and ends the loop.
        ThreadHelper.postOnUIDelayed(() -> {
            GlobalData.gAIRecommend = null;
            EventBus.getDefault().post(new RefreshHeaderAIEvent());
        }, 1000);
    }

}
