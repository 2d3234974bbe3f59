/*
 * Feeds a RecyclerView with recent-visit rows, and shows a single loading footer until any list is
 * set. getItemCount and getItemViewType both check whether mData is null: while it is null the
 * adapter reports one row, the loading row, and once a list exists every row is a visit row.
 * onCreateViewHolder builds a holder for each type and onBindViewHolder casts it back, so the two
 * switches must agree on the type constants. RecentVisitVH fills the avatar, title and relative
 * time from a bean, and opens a family detail screen when the avatar is tapped.
 */
package com.seltanex.soltefen.views.notification.adapters;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.views.familytree.memberlist.FamilyDetailActivity;
import com.seltanex.soltefen.views.home.list.viewHolders.HomeListLoadingViewHolder;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData or addData supplies a list; while it is null the adapter shows the
     * loading row.
     */
    private List<RecentVisitBean> mData;

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_LOADING = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_LOADING:{
                View view = inflater.inflate(R.layout.list_footer_loading, parent, false);
                return new HomeListLoadingViewHolder(view);
            }
            case TYPE_DEFAULT: {
                View view = inflater.inflate(R.layout.notification_v2_item, parent, false);
                return new RecentVisitVH(view);
            }
            default:
                // getItemViewType returns only TYPE_LOADING or TYPE_DEFAULT, so this branch is not
                // reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LOADING:
                HomeListLoadingViewHolder vloading = (HomeListLoadingViewHolder) holder;
                vloading.setLoadingShow(true);
                break;
            case TYPE_DEFAULT: {
                // Falls back to null when the list is missing or the position is past its end.
                RecentVisitBean bean = mData != null && position < mData.size() ? mData.get(position) : null;
                RecentVisitVH visitVH = (RecentVisitVH) holder;
                visitVH.bindData(bean);
            }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row while mData is null, for the loading footer; an empty list gives zero rows.
        return mData == null ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With mData null the count is 1, so position 0 is the loading row; with any list set,
        // even an empty one, no loading row appears.
        return mData == null && position==getItemCount()-1 ? TYPE_LOADING : TYPE_DEFAULT;
    }

    /**
     * Stores the given list reference itself and does not notify observers.
     */
    public void setData(List<RecentVisitBean> data) {
        this.mData = data;
    }

    /**
     * Appends a server page and creates the list on the first page, so the loading row disappears;
     * a null page or one whose hasData() is false changes nothing.
     */
    public void addData(RecentVisitServerBean data) {
        if(data == null || !data.hasData())
            return;
        if(mData == null)
            mData = new ArrayList<RecentVisitBean>();
        mData.addAll(data.list);
    }

    /**
     * Binds one visit: an avatar image or a letter avatar, a title whose leading relation text is
     * coloured, and the time since the visit.
     */
    static class RecentVisitVH extends BaseViewHolder<RecentVisitBean> {
        private final ImageView mAvatarIV;
        private final TextView mTimeTV;
        private final TextView mTitleTV;

        public RecentVisitVH(@NonNull View itemView) {
            super(itemView);
            mAvatarIV = itemView.findViewById(R.id.notification_v2_item_avatarIV);
            mTimeTV = itemView.findViewById(R.id.notification_v2_item_timeTV);
            mTitleTV = itemView.findViewById(R.id.notification_v2_item_titleTV);

            // The listener reads mData at click time, so it acts on whichever bean the holder was
            // last bound to; it opens the screen only for a member found by that bean's baby_id
            // who is an admin.
            mAvatarIV.setOnClickListener(v -> {
                IMember member = MemberProvider.getInstance().getMemberByBabyId(mData.baby_id);
                if (member != null && member.isAdmin()) {
                    // The visitor id is passed as a string by appending it to an empty string.
                    Intent intent = FamilyDetailActivity.getLaunchActivityIntent(v.getContext(), member.getMId(), mData.visitor_id+"");
                    ((AppCompatActivity) (v.getContext())).startActivity(intent);
                }
            });
        }

        @Override
        public void bindData(RecentVisitBean data) {
            super.bindData(data);
            // With an avatar URL the loaded image shows and the background is cleared; without one
            // the image is cleared and a letter avatar built from the visitor's name becomes the
            // background, so a recycled row does not keep the previous row's picture.
            if( !TextUtils.isEmpty(data.visitor_avatar) ){
                ImageLoaderHelper.getInstance().showCircle(data.visitor_avatar, mAvatarIV, R.drawable.avatar_male);
                mAvatarIV.setBackground(null);
            } else {
                mAvatarIV.setImageBitmap(null);
                mAvatarIV.setBackground(new BitmapDrawable(ResourceUtils.getResource(), ImageHelper.getAlphabetAvatar(data.visitor_name)));
            }
            if( data.msg != null ) {
                String msg = data.msg.message;
                // Uppercases only the first character, so "mom visited" becomes "Mom visited".
                msg = Character.toUpperCase(msg.charAt(0)) + msg.substring(1);
                SpannableString ssbMsg = new SpannableString(msg);
                if( !DeviceUtils.isFrance() ) {
                    // Colours as many characters from index 0 as relation has, so relation "mom"
                    // colours characters 0 to 2; this is skipped where DeviceUtils.isFrance()
                    // returns true.
                    ssbMsg.setSpan(
                            new ForegroundColorSpan(ResourceUtils.getColorResource(R.color.th_blue)),
                            0,
                            data.msg.relation.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTitleTV.setText(ssbMsg);
            } else {
                // Clears the title so a recycled row shows no text from an earlier bean.
                mTitleTV.setText(null);
            }
            // Shows the time elapsed since updated_at rather than a clock time.
            mTimeTV.setText(DateHelper.getDistanceNowTime(data.updated_at.getTime()));
        }
    }
}
