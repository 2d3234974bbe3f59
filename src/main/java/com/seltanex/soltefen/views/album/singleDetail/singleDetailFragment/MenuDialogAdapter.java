/*
 * Adapts a list of MenuItem entries into dialog rows. Each row shows the item's text and a
 * divider, and the divider is hidden on the last row. A null list is treated as empty.
 */
package com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltanex.soltefen.R;

import java.util.List;

public class MenuDialogAdapter extends BaseAdapter {
    private final List<MenuItem> items;

    public MenuDialogAdapter(List<MenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list never asks for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and dialog_item is inflated only when none is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.tvItem);
        text.setText(getItem(position).item);

        // Visibility is set in both branches because a recycled row may still carry the other
        // state. With three items, only position 2 hides its divider.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
