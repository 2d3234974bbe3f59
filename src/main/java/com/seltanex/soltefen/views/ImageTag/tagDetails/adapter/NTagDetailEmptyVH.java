/*
 * Shows the empty state of a tag page, with an illustration chosen by the baby's age. It hides the
 * add-photo button when the hosting activity's EnterBean forbids editing. Tapping the button posts
 * a TagDetailInsertTagsEvent with the ids from the last bind.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.TagDetailInsertTagsEvent;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;

import org.greenrobot.eventbus.EventBus;

public class NTagDetailEmptyVH extends BaseHolder {

    @BindView(R.id.tag_detail_empty_sub_title_tv)
    TextView mSubTitle;
    @BindView(R.id.n_tag_detail_empty_iv)
    ImageView iv;
    @BindView(R.id.tag_detail_empty_to)
    ViewGroup toView;
    @BindView(R.id.n_tag_detail_empty_tv)
    TextView tipsTv;
    @BindView(R.id.btn_add_photo)
    View uploadBtn;

    public TagDetailEntity tagDetailEntity;

    private String tagId;
    private long babyId;

    public NTagDetailEmptyVH(View itemView) {
        super(itemView);
    }

    public void bindData(String tagId, long babyId, String tagName, TagDetailEntity tagData) {
        this.tagId = tagId;
        this.babyId = babyId;
        this.tagDetailEntity = tagData;

        mSubTitle.setText(null);
        IMember babyMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
        // The young-child image is used only when an age is known and is below 14; a missing
        // member or age falls back to the default image.
        if(babyMember == null || babyMember.getMAge() == null || babyMember.getMAge() >= 14)
            iv.setImageResource(R.drawable.image_tag_empty);
        else
            iv.setImageResource(R.drawable.image_tag_empty_young);

        toView.setVisibility(View.GONE);

        // Requires the holder to live inside an NTagDetailActivity; any other context makes this
        // cast throw.
        if(!((NTagDetailActivity)mSubTitle.getContext()).mEnterBean.canEdit)
            uploadBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_add_photo})
    void clickAddTagsBtn(View v) {
        // Uses tagId and babyId from the most recent bindData, so a tap before any bind posts null
        // and 0.
        EventBus.getDefault().post(new TagDetailInsertTagsEvent(tagId, babyId));
    }
}
