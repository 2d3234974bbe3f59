/*
 * Lists candidate children and tracks which of them the user has chosen. setData replaces the rows
 * and preselects every entry that MemberProvider does not already know by id. Each row's view
 * holder shows a state icon, toggles the shared selectedBabies list on tap and then notifies the
 * ClickListener. Callers read the choice back as a set of ids, as one joined display name or as
 * the live list.
 */
package com.seltanex.soltefen.views.familytree.management.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.familytree.model.UserEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FindChildrenAdapter extends BaseRecycleViewAdapter<UserEntity, FindChildrenAdapter.VH> {

    /**
     * Notified after each selection toggle. recycle clears it; after that, taps still toggle the
     * selection but notify no one.
     */
    private ClickListener listener;

    /**
     * Shared with every VH, which adds and removes items directly. After the initial preselection,
     * the order follows the order of taps.
     */
    public List<IMember> selectedBabies = new ArrayList<>();

    public FindChildrenAdapter(ClickListener listener) {
        this.listener = listener;
    }

    public void recycle(){
        listener = null;
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.find_children_item;
    }

    @Override
    public VH createNewViewHolder(View view, int viewType) {
        return new VH(view);
    }

    @Override
    public void onBaseBindViewHolder(VH vh, int position) {
        vh.bindData(this, getDataWithPosition(position));
    }

    @Override
    public void setData(List<UserEntity> data) {
        super.setData(data);
        // The selection is rebuilt from scratch: an entry is preselected only when MemberProvider
        // returns null for its MId. For example, with rows A and B where A is already a member,
        // the selection becomes just B. A null list leaves the selection empty.
        selectedBabies.clear();
        if(data != null){
            for (IMember user : data) {
                IMember member = MemberProvider.getInstance().getMemberById(user.getMId());
                if(member == null){
                    selectedBabies.add(user);
                }
            }
        }
    }

    /**
     * Duplicate ids among the selected items collapse to one entry.
     */
    public HashSet<String> getSelectMId(){
        HashSet<String> ids = new HashSet<>();
        for (IMember user : selectedBabies) {
            ids.add(user.getMId());
        }
        return ids;
    }

    /**
     * Joins names with commas, but the last two are separated by the family_tree_feed_post_to_and
     * string instead of a comma. For A, B, C the loop appends "A,", then "B", then that string
     * followed by "C". A single name is returned alone, and an empty selection gives an empty
     * string.
     */
    public String getSelectBabyName(){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedBabies.size(); i++) {
            IMember member = selectedBabies.get(i);

            if(i == selectedBabies.size()-1 && i == 0){
                builder.append(member.getMDisplayName());
            }else if(i == selectedBabies.size() - 1){
                builder.append(Global.getString(R.string.family_tree_feed_post_to_and)).append(member.getMDisplayName());
            }else if(i == selectedBabies.size()-2){
                builder.append(member.getMDisplayName());
            }else{
                builder.append(member.getMDisplayName()).append(",");
            }
        }
        if(builder.length() == 0){
            return "";
        }else{
            return builder.toString();
        }
    }

    /**
     * Returns the list itself, so any change the caller makes also changes the adapter's
     * selection.
     */
    public List<IMember> getSelectedBabies(){
        return selectedBabies;
    }

    public static class VH extends BaseViewHolder<IMember> {

        FindChildrenAdapter adapter;
        @BindView(R.id.add_family_or_friends_item)
        ViewGroup mRoot;
        @BindView(R.id.add_family_or_friends_item_avatar)
        ImageView avatar;
        @BindView(R.id.add_family_or_friends_item_name)
        TextView name;
        @BindView(R.id.add_family_or_friends_item_age)
        TextView age;
        @BindView(R.id.add_family_or_friends_item_cb)
        ImageView cb;

        /**
         * Relies on bindData having set adapter before the first tap. The icon is updated here
         * directly, without a rebind.
         */
        @OnClick(R.id.add_family_or_friends_item)
        void clickRoot(View root) {
            if(adapter.selectedBabies.contains(mData)){
                adapter.selectedBabies.remove(mData);
                cb.setImageResource(R.drawable.hollow_gray);
            }else{
                adapter.selectedBabies.add(mData);
                cb.setImageResource(R.drawable.icon_cartoon_avatar_saved);
            }

            // The listener runs after the toggle, so it sees the updated selection.
            if(adapter.listener != null){
                adapter.listener.onItemClick();
            }
        }

        public VH(View itemView) {
            super(itemView);
        }

        public void bindData(FindChildrenAdapter adapter, IMember data){
            super.bindData(data);

            // Kept so that clickRoot can reach the shared selection and the listener.
            this.adapter = adapter;

            data.showMemberAvatar(avatar);

            name.setText(data.getMDisplayName());
            age.setText(data.getMDisplayBirthdayAge());

            // Entries that MemberProvider already knows get a fixed icon and an unclickable row,
            // so a tap cannot put them into the selection. The other branches set clickable back
            // to true because holders are reused for other rows.
            IMember member = MemberProvider.getInstance().getMemberById(data.getMId());
            if(member != null){
                cb.setImageResource(R.drawable.image_unselect_photo_big);
                mRoot.setClickable(false);
            }else if(adapter.selectedBabies.contains(data)){
                cb.setImageResource(R.drawable.icon_cartoon_avatar_saved);
                mRoot.setClickable(true);
            }else{
                cb.setImageResource(R.drawable.hollow_gray);
                mRoot.setClickable(true);
            }
        }
    }

    public interface ClickListener{
        void onItemClick();
    }
}
