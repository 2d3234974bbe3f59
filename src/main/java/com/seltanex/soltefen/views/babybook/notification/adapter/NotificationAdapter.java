/*
 * Shows notification records as RecyclerView rows: onCreate inflates the row layout and onBind
 * hands each record to a NotificationHolder. The holder fills in the avatar, a relative time with
 * an icon, the title, an optional text line and an optional thumbnail. Tapping a row opens the
 * record's open_url. The holder keeps the last bound record in a field, and the click listener set
 * up in its constructor reads that field at tap time.
 */
package com.seltanex.soltefen.views.babybook.notification.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;

import velvenor.freedom.tools.LogHelper;

public class NotificationAdapter extends BaseRecyclerAdapter<NotificationV2Model> {

    private final ActivityBase mActivity;

    public NotificationAdapter(ActivityBase activity) {
        super();
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bb_notification_list_item, parent, false);
        return new NotificationHolder(root);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder hold, int RealPosition, NotificationV2Model data) {
        // The cast holds because onCreate creates no other holder type.
        NotificationHolder holder = (NotificationHolder)hold;
        holder.bindData(data);
    }

    class NotificationHolder extends BaseHolder {

        @BindView(R.id.root_layout)                 RelativeLayout rootLayout;
        @BindView(R.id.iv_avatar)                   ImageView avatarIV;
        @BindView(R.id.iv_image)                    ImageView imageIV;
        @BindView(R.id.tv_title)                    TextView titleTV;
        @BindView(R.id.tv_content)                  TextView contentTV;
        @BindView(R.id.tv_time)                     TextView timeTV;
        @BindView(R.id.special_iv)                  ImageView specialIv;

        /**
         * Last record bound to this holder; holders are reused, so a tap opens the URL of whatever
         * record the row shows now.
         */
        NotificationV2Model data;

        public NotificationHolder(View itemView) {
            super(itemView);
            // Set once per holder rather than per bind, which is why it reads the data field
            // instead of capturing a record.
            itemView.setOnClickListener(view -> {
                try {
                    // Rows without a record or with an empty URL ignore taps.
                    if (data != null && !TextUtils.isEmpty(data.open_url)) {
                        SwitchToUriHelper.switchTo(view.getContext(), Uri.parse(data.open_url), "main_webview");
                    }
                }catch (Exception e){
                    LogHelper.e("ERROR:"+e);
                    e.printStackTrace();
                }
            });
        }

        public void bindData(NotificationV2Model data) {
            // A null record returns early and leaves the previous record and views in place.
            if (data == null) return;
            // Must be stored before the setters below, which read this.data rather than the
            // parameter.
            this.data = data;
            setAvatar();
            setTime(data.getIcon());
            setView();
        }

        private void setTime(int resId) {
            // The time field is in seconds; the long literal makes the product a long, so
            // 1700000000 s becomes 1700000000000 ms instead of overflowing an int.
            timeTV.setText(DateHelper.getDistanceNowTime(this.data.time * 1000L));

            // Special case: a photo icon with a URL containing from=tag_record shows the photo
            // icon in specialIv and a tag icon beside the time. Any other record puts its icon
            // beside the time and hides specialIv. Both branches set visibility because the holder
            // may still show a previous record's state.
            if(resId==R.drawable.bb_icon_photo
                    && !TextUtils.isEmpty(data.open_url)
                    && data.open_url.contains("from=tag_record")){
                specialIv.setVisibility(View.VISIBLE);
                specialIv.setImageResource(resId);
                timeTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_notify, 0, 0, 0);
            }else{
                specialIv.setVisibility(View.GONE);
                timeTV.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }
        }

        private void setAvatar() {
            data.setIconWithImageView(avatarIV);
        }

        private void setView() {
            // INVISIBLE rather than GONE keeps the content line's space, so rows without text keep
            // the same height.
            contentTV.setVisibility(View.INVISIBLE);
            // An empty picture at the end of the switch means no thumbnail.
            String picture = "";

            switch (data.category) {
                case "moment":
                case "photo":
                case "update":
                case "user_upload":
                case "event":
                    titleTV.setText(data.msg);
                    // Only the first moment is used; it must exist and be non-null before its
                    // picture or text is read.
                    if (data.getMoments() != null && data.getMoments().size() > 0 && data.getMoments().get(0) != null) {
                        picture = data.getMoments().get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                        // For caption, content or comment types with non-empty content, the
                        // notification's own text is shown. Otherwise the first moment's text may
                        // be shown.
                        if (("caption".equalsIgnoreCase(data.type) || "content".equalsIgnoreCase(data.type) || "comment".equalsIgnoreCase(data.type)) && !TextUtils.isEmpty(data.content)) {
                            contentTV.setVisibility(View.VISIBLE);
                            contentTV.setText(data.content);
                        } else {
                            // Plain-text moments always show their content; rich-text moments show
                            // it only when it is non-empty and not the literal string "null".
                            if (data.getMoments().get(0).isText() || (data.getMoments().get(0).isRichText() && !TextUtils.isEmpty(data.getMoments().get(0).content) && !"null".equalsIgnoreCase(data.getMoments().get(0).content))) {
                                contentTV.setText(data.getMoments().get(0).content);
                                contentTV.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                default:
                    titleTV.setText(data.msg);
                    break;
            }
            // The thumbnail is removed from layout entirely when no picture was found, for example
            // in the default categories.
            if(TextUtils.isEmpty(picture)){
                imageIV.setVisibility(View.GONE);
            }else{
                imageIV.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().show(picture, imageIV);
            }
        }
    }
}
