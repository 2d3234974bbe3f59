/*
 * Shows each LTDBean's cover image with a selection line in a RecyclerView and scrolls the list to
 * a tapped item. changeSelect updates a bean's flag and notifies with a payload. That payload
 * makes the payload overload of onBindViewHolder refresh only the line's selected state instead of
 * reloading the image. The adapter keeps the RecyclerView it is attached to so item clicks can
 * scroll it.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.ImageTag.ltd.model.LTDBean;

import java.util.List;

public class ScrollAdapter extends RecyclerView.Adapter<ScrollAdapter.ViewHolder> {

    private List<LTDBean> data;

    public ScrollAdapter(List<LTDBean> data) {
        this.data = data;
    }

    /**
     * Swaps the list reference only; no notify call is made here.
     */
    public void setData(List<LTDBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ltd_preview_pin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload means only the selection changed; an empty list falls back to the
        // full bind below.
        if (!payloads.isEmpty()) {
            holder.lineView.setSelected(data.get(position).getSelect());
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoaderHelper.getInstance().show(data.get(position).getCoverPath(), holder.imageView);
        holder.lineView.setSelected(data.get(position).getSelect());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            lineView = itemView.findViewById(R.id.view_line);
            itemView.setOnClickListener(this);
        }


        public ImageView imageView;
        public View lineView;

        @Override
        public void onClick(View v) {
            // Relies on onAttachedToRecyclerView having stored the list this holder belongs to.
            parentRecycler.smoothScrollToPosition(getAbsoluteAdapterPosition());
        }
    }

    private RecyclerView parentRecycler;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }


    public void changeSelect(int position, boolean isSelect) {
        // Negative positions, such as NO_POSITION (-1), are ignored; only the payload's presence
        // matters, not its value.
        if (position < 0) return;
        data.get(position).setSelect(isSelect);
        notifyItemChanged(position, "123123");
    }
}
