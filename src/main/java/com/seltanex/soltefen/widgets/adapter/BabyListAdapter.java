/*
 * Feeds a dropdown of babies, where each row shows the baby's circular avatar and display name and
 * hides the message line. The list starts as a copy of the provider's babies, taken when the
 * adapter is built. setBabies swaps that list for another.
 */
package com.seltanex.soltefen.widgets.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.raldevio.shop.ui.widgets.ImagePlus;

import java.util.ArrayList;
import java.util.List;

public class BabyListAdapter extends BaseAdapter {

    private List<Baby> mBabies = new ArrayList<>(BabyProvider.getInstance().getBabies());

    @Override
    public int getCount() {
        return mBabies.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; the Baby for a position is reachable through
        // getData().
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.babies_spinner_dropdown_view, parent, false);
        }

        ImagePlus image = (ImagePlus)convertView.findViewById(R.id.image);
        TextView name = (TextView)convertView.findViewById(R.id.name);
        TextView message = (TextView)convertView.findViewById(R.id.message);

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Resetting both text views on every bind
        // clears any size left on a reused convertView.
        int defaultWidth = -2;
        int defaultHeight = -2;
        ViewHelper.resetLayoutParams(name).setWidth(defaultWidth).setHeight(defaultHeight).requestLayout();
        ViewHelper.resetLayoutParams(message).setWidth(defaultWidth).setHeight(defaultHeight).requestLayout();

        Baby baby = mBabies.get(position);

        ViewHelper.showBabyCircleAvatar(baby, image);

        name.setText(baby.getDisplayName());

        message.setVisibility(View.GONE);

        return convertView;
    }

    public void setBabies(List<Baby> babies){
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // getCount and getView.
        mBabies = babies;
    }
    public List<Baby> getData(){
        return mBabies;
    }
}
