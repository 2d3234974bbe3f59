package com.soltefen.emojikeyboardlibrary.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One key per emoji. A key's tag is its emoji String, and clicks go to the emoji click listener.
 */
public class EmojiKeyboardAdapter extends RecyclerView.Adapter<EmojiKeyboardAdapter.EmojiHolder> {

    private final List<String> mData = new ArrayList<>();
    private View.OnClickListener mEmojiClickListener;

    public void setEmojiClickListener(View.OnClickListener listener) {
        mEmojiClickListener = listener;
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                parent.getResources().getDisplayMetrics());
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        return new EmojiHolder(key);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        String emoji = mData.get(position);
        holder.key.setText(emoji);
        holder.key.setTag(emoji);
        holder.key.setOnClickListener(mEmojiClickListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final TextView key;

        EmojiHolder(@NonNull TextView key) {
            super(key);
            this.key = key;
        }
    }
}
