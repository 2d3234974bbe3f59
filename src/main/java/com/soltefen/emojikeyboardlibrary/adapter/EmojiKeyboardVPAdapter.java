package com.soltefen.emojikeyboardlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.emojikeyboardlibrary.EmojiKeyboardDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an emoji keyboard: each page a grid of PAGE_ROWS rows of SPAN emojis. Clicks on a
 * key go to the keyboard view's click listener.
 */
public class EmojiKeyboardVPAdapter extends RecyclerView.Adapter<EmojiKeyboardVPAdapter.PageHolder> {
    private static final int SPAN = 7;
    private static final int PAGE_ROWS = 4;
    private static final int PAGE_SIZE = SPAN * PAGE_ROWS;

    private final View.OnClickListener mEmojiClickListener;
    private final List<List<String>> mPages = new ArrayList<>();

    public EmojiKeyboardVPAdapter(View.OnClickListener emojiClickListener) {
        mEmojiClickListener = emojiClickListener;
    }

    /**
     * Splits the provider's emojis into pages.
     */
    public void setData(EmojiKeyboardDataProvider provider) {
        mPages.clear();
        List<String> data = provider == null ? null : provider.getData(null);
        if (data != null) {
            for (int start = 0; start < data.size(); start += PAGE_SIZE) {
                mPages.add(data.subList(start, Math.min(start + PAGE_SIZE, data.size())));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the pages; the keyboard shows nothing until setData is called again.
     */
    public void recycler() {
        mPages.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), SPAN));
        EmojiKeyboardAdapter adapter = new EmojiKeyboardAdapter();
        adapter.setEmojiClickListener(mEmojiClickListener);
        page.setAdapter(adapter);
        return new PageHolder(page, adapter);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.adapter.setData(mPages.get(position));
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final EmojiKeyboardAdapter adapter;

        PageHolder(@NonNull RecyclerView page, EmojiKeyboardAdapter adapter) {
            super(page);
            this.adapter = adapter;
        }
    }
}
