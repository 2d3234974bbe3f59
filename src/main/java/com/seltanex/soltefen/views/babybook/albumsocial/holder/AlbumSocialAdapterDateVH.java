/*
 * Shows the date header of an album event. The event's taken_at_gmt is read by java.util.Date as
 * milliseconds since the epoch and prettified into the date label. The event's own age text fills
 * the age label.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;

import java.util.Date;

public class AlbumSocialAdapterDateVH extends BaseAlbumSocialVH {
    @BindView(R.id.age_text_view)
    TextView ageTextView;
    @BindView(R.id.date_text_view)
    TextView dateTextView;

    public AlbumSocialAdapterDateVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
        String dur = DateHelper.prettifyDate(new Date(data.getEvents().taken_at_gmt));

        dateTextView.setText(dur);
        ageTextView.setText(data.getEvents().getAlbumAgeDate());
    }
}
