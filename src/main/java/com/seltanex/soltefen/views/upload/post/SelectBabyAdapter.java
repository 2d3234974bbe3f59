/*
 * Backs a ListView of babies with one row per list entry, each showing the baby's circular avatar
 * and display name. Rows are recycled. A new row is inflated once, its child views are cached in a
 * ViewHolder stored as the row's tag, and reused rows only get new data.
 */
package com.seltanex.soltefen.views.upload.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;

import java.util.List;

public class SelectBabyAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount calls size() on it. DialogPickBuddyPost attaches this
     * adapter only when the list has entries.
     */
    private final List<Baby> babyList;
    private final LayoutInflater inflater;

    public SelectBabyAdapter(Context context, List<Baby> babyList) {
        this.babyList = babyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return babyList.size();
    }

    @Override
    public Object getItem(int position) {
        return babyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list order or contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Baby baby = babyList.get(position);
        // convertView is null only when there is no row to reuse, so inflation and the
        // findViewById lookups happen once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_select_baby_item, null);
            holder.imgAvatar = convertView.findViewById(R.id.imgAvatar);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewHelper.showBabyCircleAvatar(baby, holder.imgAvatar);
        holder.tvName.setText(baby.getDisplayName());
        return convertView;
    }

    class ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        RelativeLayout layout;
    }
}
