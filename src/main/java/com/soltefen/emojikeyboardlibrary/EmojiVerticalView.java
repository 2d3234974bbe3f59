/*
 * A vertical LinearLayout that shows emoji in a single seven-column RecyclerView grid. init builds
 * the grid and its adapter, then loads the emoji list from the data provider singleton on an IO
 * thread and posts it to the main thread for the adapter. The isAttachedToWindow flag drops the
 * posted update while the view is detached, and onAttachedToWindow reapplies any loaded list. The
 * adapter reports emoji clicks back to onClick, which passes the clicked view's tag to the
 * listener.
 */
package com.soltefen.emojikeyboardlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.emojikeyboardlibrary.adapter.EmojiKeyboardAdapter;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

public class EmojiVerticalView extends LinearLayout implements View.OnClickListener {

    private EmojiKeyboardClick mListener;
    private RecyclerView mRV;
    private List<String> mEmojis;
    private EmojiKeyboardAdapter mAdapter;
    private GridLayoutManager mLayoutManager;

    /**
     * Starts true, so a load that finishes before the first attach still sets the adapter data.
     */
    private boolean isAttachedToWindow = true;

    public EmojiVerticalView(Context context) {
        super(context);
        init(context);
    }

    public EmojiVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview nothing is built and no load starts, so mRV and mAdapter
        // stay null.
        if (isInEditMode()) return;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The grid is inflated unattached and then added with explicit MATCH_PARENT params, so it
        // fills this layout.
        mRV = (androidx.recyclerview.widget.RecyclerView) layoutInflater.inflate(R.layout.emoji_single_recycler_view, this, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(mRV, layoutParams);
        // Seven emoji per row, laid out in rows that scroll vertically.
        int span = 7;

        mLayoutManager = new GridLayoutManager(context, span);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRV.setLayoutManager(mLayoutManager);
        mAdapter = new EmojiKeyboardAdapter();
        mAdapter.setEmojiClickListener(this);
        mRV.setAdapter(mAdapter);
        setOrientation(VERTICAL);
        setClickable(true);
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                // mEmojis is written here on the IO thread. It is read on the main thread by the
                // posted runnable and by onAttachedToWindow.
                mEmojis = EmojiKeyboardDataProvider.getInstance().getData(getContext());
                // A null or empty result leaves the grid empty, with no retry. The grid update is
                // posted to the main thread.
                if (mEmojis == null || mEmojis.size() < 1) return;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // An update that arrives while detached is skipped. onAttachedToWindow
                        // applies mEmojis again on reattach.
                        if (!isAttachedToWindow) return;
                        mAdapter.setData(mEmojis);
                    }
                });
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        // Runs on every attach and resets the adapter data whenever a non-empty list has already
        // been loaded.
        if (mEmojis != null && mEmojis.size() > 0) mAdapter.setData(mEmojis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The emoji text is the clicked view's tag. A tag that is not a String makes this cast
            // throw. Clicks are ignored while no listener is set.
            String emoji = (String) v.getTag();
            mListener.onEmojiSelected(emoji);
        }
    }

    /**
     * Only onEmojiSelected is called from this view; nothing here invokes onEmojiDelete or
     * onEmojiSend.
     */
    public interface EmojiKeyboardClick {
        void onEmojiSelected(String text);

        void onEmojiDelete();

        void onEmojiSend();
    }

    public void setListener(EmojiKeyboardClick listener) {
        mListener = listener;
    }
}
