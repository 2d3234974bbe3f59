/*
 * Binds the sticky header of a member's timeline. It shows the currently selected member's avatar,
 * background, name and a description line, then an optional AI face-recommendation bar, or an
 * invite card in its place. All data is pulled at bind time from MemberProvider, BabyProvider and
 * the shared GlobalData.gAIRecommend, not from the bound object. showAI decides between the AI bar
 * and the invite hint, and it starts a self-rescheduling loop that rotates recommendation photos
 * through the four tiles every six seconds. Tapping the AI bar opens face detection and, a second
 * later, clears the shared recommendation and rebuilds the header.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.VideoTemplateBeanItem;
import com.seltanex.soltefen.views.MyInfo.event.DismissRateHintEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity;
import com.seltanex.soltefen.views.familytree.views.MemberBGActivity;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;

import org.greenrobot.eventbus.EventBus;

public class MiceTimelineMemberHeaderVH extends BaseViewHolder {

    private static final String TAG = "MiceTimelineMemberHeaderVH";

    @BindView(R.id.mice_timeline_header_bg)
    ImageView bgIV;

    @BindView(R.id.mice_timeline_header_name_tv)
    TextView nameTV;

    @BindView(R.id.mice_timeline_header_desc_tv)
    TextView descTV;

    @BindView(R.id.mice_timeline_header_hint)
    NotificationHintView hint;

    @BindView(R.id.stick_header_layout)
    ViewGroup mRoot;

    @BindView(R.id.mice_timeline_header_info_root)
    ViewGroup mInfoRoot;

    @BindView(R.id.ll_vip_storage)
    ViewGroup mVipStorage;

    @BindView(R.id.mice_timeline_header_ai_root)
    ViewGroup mAIRoot;

    @BindView(R.id.mice_timeline_header_invite_hint_vs)
    ViewStub mInviteHintRootVS;

    /**
     * This stays null until showInviteHint first inflates the ViewStub. After that it points at
     * the inflated card, which is only shown or hidden from then on.
     */
    ViewGroup mInviteHintRoot;

    @BindView(R.id.iv_baby_avatar)
    ImageView avatarIV;

    @BindView(R.id.pig_2019_album_member_avatar_add)
    ImageView memberAvatarAdd;

    @BindViews(value = {R.id.mice_timeline_header_ai_iv1, R.id.mice_timeline_header_ai_iv2, R.id.mice_timeline_header_ai_iv3, R.id.mice_timeline_header_ai_iv4})
    SwitchAnimImageView[] aiIVs;

    /**
     * This makes sure only one delayed rotation loop runs at a time. showAIAnim clears it when the
     * loop stops, so a later showAI can start the loop again.
     */
    private boolean isPlayingAIAnim = false;
    /**
     * Starting at the tile count makes the first rotation step put data item 4 onto tile 0,
     * because showAI has already placed items 0 to 3 on the four tiles.
     */
    private int currentAIAnimIndex = aiIVs.length;
    VideoTemplateBeanItem mVideoTempItem;
    public MiceTimelineMemberHeaderVH(View itemView) {
        super(itemView);
        // The VIP storage entry is made visible only in Japan. Elsewhere it keeps the visibility
        // the layout gave it.
        if(Global.isJapan()){
            mVipStorage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);

        System.currentTimeMillis();
        // With no selected member, the text fields are left as they were, but the info root is
        // still shown and showAI still runs.
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(currentMember != null) {
            currentMember.showMemberAvatar(avatarIV);
            currentMember.showBG(bgIV);

            nameTV.setText(currentMember.getMName());
            currentMember.showVIPDiamond(memberAvatarAdd);

            String ageStr = currentMember.getMDisplayBirthdayAgeLite();

            int familyCount = currentMember.getFamilyMembersCount();
            // 显示成员数
            int m_count = 1;
            String m_count_title;
            // Example: with 3 family members the counted string f_m_count is used with 3. With 0
            // or 1 member the fixed string f_m_count_1 is used.
            if(familyCount > m_count){
                m_count_title = Global.getString(R.string.f_m_count, familyCount);
            }
            else{
                m_count_title = Global.getString(R.string.f_m_count_1);
            }

            // The description depends on the kind of member. A pet shows only the member count.
            // The user's own member shows photo and video counts. Any other member shows its age,
            // or a set-age prompt if the age is empty, plus the member count.
            if(currentMember.isPet()) {
                descTV.setText(m_count_title);
            }
            else if(currentMember.isMyself()){
                Baby baby = BabyProvider.getInstance().getBabyById(currentMember.getBabyId());
                int pCount = 0;
                int vCount = 0;
                // If no baby is found for the member, both counts stay 0.
                if(baby != null) {
                    pCount = baby.moments.pictures_count;
                    vCount = baby.moments.videos_count;
                }

                StringBuffer bf = new StringBuffer();

                String pics = Global.getQuantityString(R.plurals.label_photo_num_normal, pCount, pCount);
                String videos = Global.getQuantityString(R.plurals.label_video_num_normal, vCount, vCount);
                // Example: 3 photos and 0 videos shows only the photo string. 0 photos and 2
                // videos shows only the video string. Any other mix, including 0 and 0, shows both
                // joined by " + ".
                if(pCount > 0 && vCount == 0){
                    bf.append(pics);
                }
                else if(pCount == 0 && vCount > 0){
                    bf.append(videos);
                }
                else{
                    bf.append(pics).append(" + ").append(videos);
                }

                if(currentMember.isMyself()){
                    descTV.setText(bf.toString() + "  |  " + Global.getString(R.string.rdo_visibility_myself));
                }
                else{
                    String memberCount = Global.getQuantityString(R.plurals.count_members, familyCount, familyCount);
                    descTV.setText(bf.toString() + "  |  " + memberCount);
                }
            }
            else {
                if (TextUtils.isEmpty(ageStr)) {
                    descTV.setText(Global.getString(R.string.set_age) + "  |  " + m_count_title);
                }
                else{
                    descTV.setText(ageStr + "  |  " + m_count_title);
                }
            }

            // rate hint
            EventBus eventBus = EventBus.getDefault();
            boolean shouldNotifyUploadVideo = eventBus.getStickyEvent(DismissRateHintEvent.class) != null;
            hint.setFromWhere("timeline");
            // If a DismissRateHintEvent has been posted as a sticky event, the hint gets null
            // instead of the member id.
            hint.setMemberId(shouldNotifyUploadVideo ? null : currentMember.getMId());
        }

        mInfoRoot.setVisibility(View.VISIBLE);

        showAI();
    }

    private void showAI() {
        BabyBookMultifunctionBarModel aIRecommendBean = GlobalData.gAIRecommend;
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        // The AI bar needs at least 4 items, because the tile loop below reads one item per tile.
        // The member must also be able to upload, must not be a pet, must have a birthday, and
        // LocalTimelineHelper must report the baby as uploaded.
        if(aIRecommendBean != null && !aIRecommendBean.data.isEmpty() && aIRecommendBean.data.size()>=4 && currentMember != null && currentMember.canUpload()
                && !currentMember.isPet() && currentMember.getMBirthday() != null && LocalTimelineHelper.isUploaded(currentMember.getBabyId())) {
            // Passing false always hides an already inflated invite card while the AI bar is in
            // use.
            showInviteHint(false);
            String title;
            if(currentMember.isMyself()){
                title = Global.getString(R.string.new_photo_tips_my);
            }
            else if(DeviceUtils.isFrance()){
                // For France, the member's name is first run through getArticleString before it
                // goes into the template.
                title = Global.getString(R.string.new_photo_tips, LocalizationUtils.getArticleString(currentMember.getReallyName(), true));
                title = LocalizationUtils.maybeDealEnglishSS(title);
            }
            else{
                title = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.new_photo_tips, currentMember.getReallyName()));
            }
            ((TextView) itemView.findViewById(R.id.mice_timeline_header_ai_tv)).setText(title);

            for (int i = 0; i < aiIVs.length; i++) {
                aiIVs[i].setPicture(aIRecommendBean.data.get(i).getUriString());
            }

            // Example: with 7 items and 4 tiles, the last tile shows "+3". With exactly 4 items
            // the overlay text is cleared.
            if(aIRecommendBean.data.size() - aiIVs.length > 0) {
                aiIVs[aiIVs.length - 1].setText("+" + (aIRecommendBean.data.size() - aiIVs.length));
            }else{
                aiIVs[aiIVs.length - 1].setText(null);
            }

            mAIRoot.setVisibility(View.VISIBLE);

            // The loop is started only if none is running yet, so binding the holder again does
            // not stack extra timers.
            if(!isPlayingAIAnim) {
                isPlayingAIAnim = true;
                showAIAnim();
            }
        }
        else{
            mAIRoot.setVisibility(View.GONE);

            showInviteHint(true);
        }
    }

    private void showAIAnim() {
        BabyBookMultifunctionBarModel aIRecommendBean = GlobalData.gAIRecommend;
        // With fewer than 5 items there is nothing beyond the four tiles to rotate. The loop also
        // ends once the bar is hidden, and clearing the flag lets a later showAI start it again.
        if(aIRecommendBean == null || aIRecommendBean.data == null || aIRecommendBean.data.size()<5 || mAIRoot.getVisibility() != View.VISIBLE){
            isPlayingAIAnim = false;
            return;
        }

        // Example with 7 items: index 4 loads item 4 onto tile 0, index 5 loads item 5 onto tile
        // 1, index 6 loads item 6 onto tile 2, and index 7 wraps to item 0 on tile 3.
        int aiDataIndex = currentAIAnimIndex % aIRecommendBean.data.size();
        String url = aIRecommendBean.data.get(aiDataIndex).getUriString();
        aiIVs[currentAIAnimIndex%aiIVs.length].setPicture(url);
        currentAIAnimIndex++;
        // Each step schedules the next one on the UI thread after 6000 ms. The loop keeps running
        // until the check at the top stops it.
        ThreadHelper.postOnUIDelayed(()-> showAIAnim(), 6000);
    }

    @OnClick(R.id.mice_timeline_header_bg)
    public void clickBG(View v) {
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }

        IMember iMember = MemberProvider.getInstance().getCurrentSelectedMember();
        // Only an admin of the selected member can open the background editor. For anyone else the
        // tap does nothing.
        if (iMember != null && iMember.isAdmin()){
            MemberBGActivity.Companion.launchActivity(v.getContext(), MemberProvider.getInstance().getCurrentSelectedMember().getMId());
        }
    }

    @OnClick(R.id.ll_vip_storage)
    void toVipDetail(View v) {
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }

        IMember iMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if (iMember == null) {
            return;
        }
        // The source tag "storage" is passed along with the member's baby id.
        VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(v.getContext(), iMember.getBabyId(),"storage");
    }

    @OnClick({R.id.mice_timeline_header_name_tv, R.id.mice_timeline_header_desc_tv, R.id.mice_timeline_header_info_root})
    void toMemberDetail(View v){
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }

        IMember iMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(iMember != null){
            MemberDetailActivity.launchActivity(v.getContext(), iMember.getMId());
        }
    }

    @OnClick(R.id.mice_timeline_header_ai_root)
    void toAIUpload(View v){
        IMember iMember = MemberProvider.getInstance().getCurrentSelectedMember();
        if(iMember != null) {
            // The baby id is looked up from the member id through MemberProvider, not read from
            // the member itself.
            long babyId = MemberProvider.getInstance().getBabyIdByMemberId(iMember.getMId());
            FaceDetectionResultActivity.launchActivity(v.getContext(), babyId, true, "normal");
            // The one-second delay lets the face detection screen open before the bar is hidden
            // and the shared data is cleared.
            ThreadHelper.postOnUIDelayed(()->setAIRead(), 1000);
        }
    }
    private void setAIRead() {
        mAIRoot.setVisibility(View.GONE);
        // Once the shared recommendation is null, showAI takes its else branch, which hides the
        // bar and may show the invite card.
        GlobalData.gAIRecommend = null;
        showAI();
    }

    void showInviteHint(boolean justShowAdded) {
        IMember currentMember = MemberProvider.getInstance().getCurrentSelectedMember();
        boolean isHintVisible = hint.getVisibility() == View.VISIBLE;
        boolean isAIVisible = mAIRoot.getVisibility() == View.VISIBLE;
        // The card is shown only when the caller asks for it, neither the notification hint nor
        // the AI bar is visible, and the member is a child with at most one family member.
        boolean show = justShowAdded && !isHintVisible && !isAIVisible && currentMember != null && currentMember.isChild() && currentMember.getFamilyMembersCount() <= 1;

        if (show) {
            // The ViewStub can be inflated only once, so this branch runs on the first show only.
            // The click listener and the Korea pregnancy image are set up just at that moment.
            if (mInviteHintRoot == null) {
                mInviteHintRootVS.inflate();
                mInviteHintRoot = (ViewGroup) mRoot.findViewById(R.id.mice_timeline_header_invite_hint);
                // The click reads the selected member id when it is tapped, not the member that
                // was current when the card was built.
                mInviteHintRoot.setOnClickListener(v -> InviteFamilyGuideActivity.launchActivity(mRoot.getContext(), MemberProvider.getInstance().getCurrentSelectedMemberId(), null, "", "timeline"));

                // Pregnancy invite card in Korea
                if (DeviceUtils.isKorea() && currentMember.getMAge() != null && currentMember.getMAge() < 0){
                    ((ImageView)mRoot.findViewById(R.id.ivInviteCard)).setImageResource(R.drawable.invite_header_img_pregnancy);
                }
            }

            mInviteHintRoot.setVisibility(View.VISIBLE);
        }
        else if (mInviteHintRoot != null){
            mInviteHintRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The aiBean argument is not read. showAI works again from GlobalData.gAIRecommend and the
     * currently selected member.
     */
    public void setAI(BabyBookMultifunctionBarModel aiBean) {
        showAI();
    }
}
