package com.seltanex.soltefen.widgets.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;

/**
 * A like toggle: a heart icon (liked or not) with a text beside it. A tap toggles the state and
 * tells the OnLikeListener; setLiked shows a state, with a little bounce when animated.
 */
public class LikeButton extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mText;
    private boolean mLiked = false;
    private OnLikeListener mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        int size = DeviceUtils.dpToPx(20);
        addView(mIcon, new LayoutParams(size, size));
        mText = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(DeviceUtils.dpToPx(4));
        addView(mText, lp);
        updateIcon();
        super.setOnClickListener(v -> {
            setLiked(!mLiked, true);
            if (mListener != null) {
                if (mLiked) mListener.liked(this);
                else mListener.unLiked(this);
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setLiked(boolean liked, boolean animate) {
        mLiked = liked;
        updateIcon();
        if (animate && liked) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(mIcon, "scaleX", 0.6f, 1.2f, 1f),
                    ObjectAnimator.ofFloat(mIcon, "scaleY", 0.6f, 1.2f, 1f));
            set.setDuration(300);
            set.start();
        }
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public CharSequence getText() {
        return mText.getText();
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    private void updateIcon() {
        mIcon.setImageResource(mLiked ? R.drawable.icon_sign_liked : R.drawable.n_album_social_adapter_social_like_tv_ic);
    }
}
