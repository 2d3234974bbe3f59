/*
 * Shows the prompt for items kept only on the device, naming the selected member, and opens the
 * local gallery when the upload link is tapped. bindData only writes the prompt; onClick reads the
 * event from mData to choose a preview image.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;

import java.util.List;

public class AlbumSocialAdapterLocalVH extends BaseAlbumSocialVH {

    public AlbumSocialAdapterLocalVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        // With no selected member, the name stays empty and the pronoun falls back to the his
        // string.
        String name = "";
        String his = itemView.getContext().getString(R.string.his);
        if(member != null){
            name = member.getMDisplayName();
            his = member.getUserEntity().hisOrHer(false);
        }
        String tips;

        // The Korean and French formats get only the name; other locales get the name and the
        // pronoun.
        if(DeviceUtils.isKorea() || DeviceUtils.isFrance()){
            tips = Global.getString(R.string.format_local_upload, name);
        }else {
            tips = Global.getString(R.string.format_local_upload, name, his);
        }

        TextView textView = itemView.findViewById(R.id.local_content_text_view);
        textView.setText(tips);
    }

    @OnClick({R.id.to_upload_text_view})
    public void onClick(View view) {
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();

        if (member == null) return;

        NEvents events = mData.getEvents();

        // Prefers the first cover moment, else the first moment. A video moment passes its video
        // path, any other its picture, and imagePath stays null when both lists are empty.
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

        // Uses the tag album_social_local_item, which differs from the tag used by the caption
        // holder's snackbar.
        SimplePhotoLocalGridActivity.launchActivity(view.getContext(), member.getMId(), GlobalData.localAIMediaList, "album_social_local_item", imagePath);

    }
}
