/*
 * A RecyclerView adapter that shows InviteBabyPermissionBean items, each in the
 * add_family_or_friends_item layout. onBaseBindViewHolder takes the item at the given position and
 * passes it to ViewHolder.bindData. bindData fills in the avatar, name, role, relation and age for
 * that row. The annotated holder fields are assigned by the matching ViewBinding class when the
 * holder is built.
 */
package com.seltanex.soltefen.views.familytree.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;

public class FamilyRecommendAuthorizedToMeAdapter extends BaseRecycleViewAdapter<InviteBabyPermissionBean, FamilyRecommendAuthorizedToMeAdapter.ViewHolder> {
    @Override
    public ViewHolder createNewViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBaseBindViewHolder(ViewHolder viewHolder, int i) {
        InviteBabyPermissionBean model = getDataWithPosition(i);
        viewHolder.bindData(model);
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.add_family_or_friends_item;
    }

    public static class ViewHolder extends BaseViewHolder<InviteBabyPermissionBean> {
        @BindView(R.id.add_family_or_friends_item_avatar)
        ImageView avatar;
        @BindView(R.id.add_family_or_friends_item_name)
        TextView name;
        @BindView(R.id.add_family_or_friends_item_age)
        TextView age;
        @BindView(R.id.add_family_or_friends_item_relation)
        TextView relationTitle;
        @BindView(R.id.add_family_or_friends_item_relation_tv)
        TextView relationTV;
        @BindView(R.id.add_family_or_friends_item_permission_tv)
        TextView permissionTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(InviteBabyPermissionBean data) {
            super.bindData(data);
            // Holders are reused, so an empty picture clears the bitmap; otherwise the row would
            // keep the avatar of an earlier item.
            if(TextUtils.isEmpty(data.profile_picture)){
                avatar.setImageBitmap(null);
            }else {
                ImageLoaderHelper.getInstance().showCircle(data.profile_picture, avatar);
            }

            name.setText(data.name);

            // The numeric permission is shown as role text through Role.getRole.
            permissionTV.setText(Role.getRole(data.permission));

            // Visibility is set on every bind because a reused holder may carry an earlier state.
            relationTV.setVisibility(View.VISIBLE);
            // Only data.relation decides the text here; the other two arguments are passed as
            // null.
            String relation = StringHelper.getMemberInternationalizingRelation(null, null, data.relation);
            relationTV.setText(relation);

            relationTitle.setVisibility(View.VISIBLE);

            // With no birthday the age view is GONE, so it takes no space. Otherwise the
            // birthday's time in milliseconds is formatted as a baby age.
            if (data.birthday != null) {
                age.setText(LocalizationUtils.getAgeStrForBaby(data.birthday.getTime(), false));
                age.setVisibility(View.VISIBLE);
            } else {
                age.setVisibility(View.GONE);
            }
        }
    }
}
