package com.seltanex.soltefen.views.notification.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;

/**
 * The one-line notice bar above a timeline or calendar. THHintManager decides what it shows
 * (refreshHintUI) for the member it is set to; while attached to a window the view is registered
 * there. A tap opens the hint's path, the close button marks a server hint read and removes it.
 * Without a hint the bar is GONE.
 */
public class NotificationHintView extends FrameLayout {

    public interface OnClosedListener {
        void onClosed();
    }

    private String mMemberId;
    private String mFromWhere;
    private int mProcessEvents;
    private NotificationHintDTO mCurrentData;

    private TextView mHintTV;
    private TextView mConfirmTV;
    private ImageView mIconIV;
    private ImageView mArrowIV;
    private ImageView mCloseIV;
    private ProgressBar mProgressBar;
    private ProgressBar mAiAnimationView;

    public NotificationHintView(Context context) {
        this(context, null);
    }

    public NotificationHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notification_hint_view, this, true);
        mHintTV = findViewById(R.id.tv_notification_hint);
        mConfirmTV = findViewById(R.id.tv_confirm_hint);
        mIconIV = findViewById(R.id.iv_notification_icon);
        mArrowIV = findViewById(R.id.hint_arrow_iv);
        mCloseIV = findViewById(R.id.hint_close_iv);
        mProgressBar = findViewById(R.id.hint_pb);
        mAiAnimationView = findViewById(R.id.aiAnimationView);
        setOnClickListener(v -> openHint());
        if (mConfirmTV != null) {
            mConfirmTV.setOnClickListener(v -> openHint());
        }
        if (mCloseIV != null) {
            mCloseIV.setOnClickListener(v -> closeHint());
        }
        setVisibility(GONE);
    }

    public String getMemberId() {
        return mMemberId;
    }

    /**
     * The member whose hints are shown; null shows only hints of no member. The member's server
     * hints are fetched again.
     */
    public void setMemberId(String memberId) {
        mMemberId = memberId;
        if (isAttachedToWindow()) {
            if (TextUtils.isEmpty(memberId)) {
                THHintManager.getInstance().dispatchHintEvent();
            } else {
                THHintManager.getInstance().queryServerHint(memberId, null);
            }
        }
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }

    /** Kept for the screen that shows the view; the hints themselves do not read it. */
    public void setProcessEvents(int processEvents) {
        mProcessEvents = processEvents;
    }

    public NotificationHintDTO getCurrentData() {
        return mCurrentData;
    }

    /**
     * The type of the hint shown, or Integer.MIN_VALUE when none is.
     */
    public int getCurrentHintType() {
        return mCurrentData == null ? Integer.MIN_VALUE : mCurrentData.hintType;
    }

    /** Whether a server hint or another (non-upload) hint is shown now. */
    public boolean hadServerOrOtherHint() {
        return mCurrentData != null
                && (mCurrentData.hintType == NotificationHintDTO.HINT_TYPE_SERVER || mCurrentData.hintType == NotificationHintDTO.HINT_TYPE_OTHER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        THHintManager.getInstance().addHintView(this);
        if (!TextUtils.isEmpty(mMemberId)) {
            THHintManager.getInstance().queryServerHint(mMemberId, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        THHintManager.getInstance().removeView(this);
        super.onDetachedFromWindow();
    }

    public void refreshHintUI(NotificationHintDTO data) {
        mCurrentData = data;
        if (data == null || TextUtils.isEmpty(data.message)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mHintTV.setText(data.message);
        int color = Color.parseColor("#585858");
        if (!TextUtils.isEmpty(data.color)) {
            try {
                color = Color.parseColor(data.color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        mHintTV.setTextColor(color);

        if (mIconIV != null) {
            if (data.iconResID != 0) {
                mIconIV.setVisibility(VISIBLE);
                mIconIV.setImageResource(data.iconResID);
            } else if (!TextUtils.isEmpty(data.icon)) {
                mIconIV.setVisibility(VISIBLE);
                ImageLoaderHelper.getInstance().show(data.icon, mIconIV);
            } else {
                mIconIV.setVisibility(GONE);
            }
        }
        if (mArrowIV != null) {
            mArrowIV.setVisibility(data.hideArrow || TextUtils.isEmpty(data.path) ? GONE : VISIBLE);
        }
        if (mConfirmTV != null) {
            mConfirmTV.setText(data.button_name);
            mConfirmTV.setVisibility(TextUtils.isEmpty(data.button_name) ? GONE : VISIBLE);
        }
        if (mCloseIV != null) {
            mCloseIV.setVisibility(!data.persistent || data.can_close ? VISIBLE : GONE);
        }
        boolean uploading = data.hintType == NotificationHintDTO.HINT_TYPE_UPLOADING;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(uploading ? VISIBLE : GONE);
        }
        if (mAiAnimationView != null) {
            mAiAnimationView.setVisibility(data.hintType == NotificationHintDTO.HINT_TYPE_AI_SCAN ? VISIBLE : GONE);
        }
    }

    /**
     * Opens the hint's path; a hint that does not stay is marked read and removed.
     */
    private void openHint() {
        NotificationHintDTO data = mCurrentData;
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.path)) {
            SwitchToUriHelper.switchTo(getContext(), data.path, TextUtils.isEmpty(mFromWhere) ? "hint" : mFromWhere);
        }
        if (!data.persistent) {
            removeHint(data);
        }
    }

    private void closeHint() {
        NotificationHintDTO data = mCurrentData;
        if (data == null) {
            return;
        }
        removeHint(data);
        if (data.closedListener != null) {
            data.closedListener.onClosed();
        }
    }

    private void removeHint(NotificationHintDTO data) {
        THHintManager.getInstance().setHintReaded(data);
        if (data.hintType == NotificationHintDTO.HINT_TYPE_SERVER) {
            THHintManager.getInstance().removeHint(mMemberId, data);
        } else {
            THHintManager.getInstance().removeOtherHint(data);
        }
        refreshHintUI(null);
        THHintManager.getInstance().dispatchHintEvent();
    }
}
