/*
 * A vertical emoji keyboard panel, inflated from emoji_view, with delete and send buttons over a
 * vertically paging ViewPager2. init wires the buttons and the pager adapter to this view, then
 * loads emoji data on an IO thread through the provider singleton. Once the list is non-empty, the
 * provider is handed to the pager adapter on the main thread. onClick routes clicks by view ID to
 * delete, send or emoji selection on the listener, and each detach calls the adapter's recycler
 * method.
 */
package com.soltefen.emojikeyboardlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.soltefen.emojikeyboardlibrary.adapter.EmojiKeyboardVPAdapter;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

public class EmojiView extends LinearLayout implements View.OnClickListener {

    private EmojiKeyboardClick mListener;
    private ViewPager2 mVP;
    private List<String> mEmojis;
    private EmojiKeyboardVPAdapter mVPAdapter;

    public EmojiView(Context context) {
        super(context);
        init();
    }

    public EmojiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the editor preview nothing is inflated or loaded, so mVP and mVPAdapter stay null.
        if (isInEditMode()) return;
        setOrientation(VERTICAL);
        setClickable(true);
        // The emoji_view children are inflated straight into this layout, which is why the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.emoji_view, this);
        setBackgroundColor(Color.parseColor("#D0D3DD"));
        findViewById(R.id.emoji_delete_btn).setOnClickListener(this);
        findViewById(R.id.emoji_send_btn).setOnClickListener(this);
        mVP = (ViewPager2) findViewById(R.id.emoji_vp);

        // The adapter is given this view. Clicks that reach onClick from anything other than the
        // two buttons are treated as emoji.
        mVPAdapter = new EmojiKeyboardVPAdapter(this);
        mVP.setAdapter(mVPAdapter);
        mVP.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                mEmojis = EmojiKeyboardDataProvider.getInstance().getData(getContext());
                // An empty or null result leaves the pager empty. The adapter update is posted
                // to the main thread.
                if (mEmojis == null || mEmojis.size() < 1) return;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The provider singleton is passed, not mEmojis; the list serves only as
                        // the non-empty check. Unlike EmojiVerticalView, this does not check
                        // whether the view is still attached.
                        mVPAdapter.setData(EmojiKeyboardDataProvider.getInstance());
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Delete and send are matched by ID first. Any other view falls through to emoji
        // selection, so a view tagged with an emoji string reaches onEmojiSelected with that
        // string.
        int id = v.getId();
        if (id == R.id.emoji_delete_btn) {
            if (mListener != null) {
                mListener.onEmojiDelete();
            }
        } else if (id == R.id.emoji_send_btn) {
            if (mListener != null) {
                mListener.onEmojiSend();
            }
        } else {
            if (mListener != null) {
                mListener.onEmojiSelected((String) v.getTag());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called on every detach. Nothing here sets the data again on a later attach, because
        // loading happens only in init.
        mVPAdapter.recycler();
    }

    /**
     * Replaces the delete button with the send button; this view has no method to switch them
     * back.
     */
    public void showSendBtn() {
        findViewById(R.id.emoji_delete_btn).setVisibility(GONE);
        findViewById(R.id.emoji_send_btn).setVisibility(VISIBLE);
    }

    public interface EmojiKeyboardClick {
        void onEmojiSelected(String text);

        void onEmojiDelete();

        void onEmojiSend();
    }

    public void setListener(EmojiKeyboardClick listener) {
        mListener = listener;
    }
}
