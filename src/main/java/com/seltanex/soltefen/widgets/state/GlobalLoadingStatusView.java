/*
 * Shows a centered placeholder over a content area in one of four states: loading, empty, load
 * failed, or loaded (hidden). Each state has a text and an image that start from app resources and
 * can be replaced through the setters. setStatus picks the pair for the status and switches
 * between the progress bar and the image. Only the failed state makes the view clickable, and a
 * tap there runs the retry task given at construction.
 */
package com.seltanex.soltefen.widgets.state;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.soltefen.th_base.network.NetworkUtils;

public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {

    /**
     * These defaults are resolved once per instance, when the fields initialize, before the
     * constructor body runs.
     */
    private final String NETWORK_ERROR_TEXT = Global.getString(R.string.label_state_error);
    private final String NO_NETWORK_TEXT = Global.getString(R.string.timeout_error);
    private final String LOADING_TEXT = "";
    private final String EMPTY_TEXT = Global.getString(R.string.label_state_empty_data);

    private final AppMainProgressBar mProgressBar;
    private final ImageView mImageView;
    private final TextView mTextView;
    private final Runnable mRetryTask;
    private CharSequence networkErrorText = NETWORK_ERROR_TEXT;
    private CharSequence noNetworkText = NO_NETWORK_TEXT;
    private CharSequence loadingText = LOADING_TEXT;
    private CharSequence emptyText = EMPTY_TEXT;
    private int networkErrorImgResId = R.drawable.ic_state_error;
    private int noNetworkImgResId = R.drawable.ic_state_error;
    private int loadingImgResId = R.drawable.loading_background;
    private int emptyImgResId = R.drawable.ic_state_empty;

    /**
     * The layout is inflated into this LinearLayout itself (attachToRoot true), so the child views
     * can be found directly; a null retryTask makes taps do nothing.
     */
    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_soltefen_loading_status, this, true);
        mProgressBar = findViewById(R.id.progress_bar);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mRetryTask = retryTask;
        setBackgroundResource(R.color.white);
    }

    /**
     * Null is ignored and the previous or default text is kept; each text setter below follows the
     * same rule.
     */
    public void setNetworkErrorText(CharSequence networkErrorText) {
        if (networkErrorText != null) {
            this.networkErrorText = networkErrorText;
        }
    }

    public void setNoNetworkText(CharSequence noNetworkText) {
        if (noNetworkText != null) {
            this.noNetworkText = noNetworkText;
        }
    }

    public void setLoadingText(CharSequence loadingText) {
        if (loadingText != null) {
            this.loadingText = loadingText;
        }
    }

    public void setEmptyText(CharSequence emptyText) {
        if (emptyText != null) {
            this.emptyText = emptyText;
        }
    }

    /**
     * A zero id means no resource and leaves the text unchanged; a non-zero id is resolved to a
     * string immediately and stored.
     */
    public void setNetworkErrorTextResId(int resId) {
        if (resId != 0) {
            this.networkErrorText = getResources().getString(resId);
        }
    }

    public void setNoNetworkTextResId(int resId) {
        if (resId != 0) {
            this.noNetworkText = getResources().getString(resId);
        }
    }

    public void setLoadingTextResId(int resId) {
        if (resId != 0) {
            this.loadingText = getResources().getString(resId);
        }
    }

    public void setEmptyTextResId(int resId) {
        if (resId != 0) {
            this.emptyText = getResources().getString(resId);
        }
    }

    /**
     * Zero ids are ignored here and in the other image setters, so the defaults survive.
     */
    public void setNetworkErrorImgResId(int networkErrorImgResId) {
        if (networkErrorImgResId != 0) {
            this.networkErrorImgResId = networkErrorImgResId;
        }
    }

    public void setNoNetworkImgResId(int noNetworkImgResId) {
        if (noNetworkImgResId != 0) {
            this.noNetworkImgResId = noNetworkImgResId;
        }
    }

    public void setLoadingImgResId(int loadingImgResId) {
        if (loadingImgResId != 0) {
            this.loadingImgResId = loadingImgResId;
        }
    }

    public void setEmptyImgResId(int emptyImgResId) {
        if (emptyImgResId != 0) {
            this.emptyImgResId = emptyImgResId;
        }
    }

    /**
     * This lasts only until the next setStatus call, which sets the text view's visibility again
     * from whether its text is empty.
     */
    public void setMsgViewVisibility(boolean b) {
        mTextView.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * These defaults apply to any status not matched below: the image view shows anim_loading_view
     * with no text, and the view stays visible.
     */
    public void setStatus(int status) {
        boolean visible = true;
        int imageResId = R.drawable.anim_loading_view;
        CharSequence text = "";
        switch (status) {
            case THLoadingHelper.STATUS_LOADING: // loading
                imageResId = loadingImgResId;
                text = loadingText;
                visible = true;
                break;
            case THLoadingHelper.STATUS_EMPTY_DATA: // empty
                imageResId = emptyImgResId;
                text = emptyText;
                visible = true;
                break;
            // The failure pair is chosen on each call: when NetworkUtils reports no network at
            // that moment, the no-network image and text replace the generic error ones.
            case THLoadingHelper.STATUS_LOAD_FAILED: // error
                imageResId = networkErrorImgResId;
                text = networkErrorText;
                if (!NetworkUtils.isNetAvailable()){
                    imageResId = noNetworkImgResId;
                    text = noNetworkText;
                }
                visible = true;
                break;
            case THLoadingHelper.STATUS_LOAD_SUCCESS: // loaded, hide the status view
                imageResId = R.drawable.anim_loading_view;
                visible = false;
                break;
        }
        // While loading, the progress bar takes the image's place, so imageResId is not applied in
        // that state.
        if (status == THLoadingHelper.STATUS_LOADING) {
            mProgressBar.setVisibility(VISIBLE);
            mImageView.setVisibility(GONE);
        } else {
            mProgressBar.setVisibility(GONE);
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageResource(imageResId);
        }
        // The other states clear the listener, so tapping a loading or empty view does not start a
        // retry.
        setOnClickListener(status == THLoadingHelper.STATUS_LOAD_FAILED ? this : null);
        // Null or empty text hides the message view.
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
            mTextView.setVisibility(VISIBLE);
        } else {
            mTextView.setVisibility(GONE);
        }
        // STATUS_LOAD_SUCCESS sets the whole view to GONE, which also frees its layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }

}
