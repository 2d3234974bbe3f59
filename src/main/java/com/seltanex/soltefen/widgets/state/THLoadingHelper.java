package com.seltanex.soltefen.widgets.state;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows loading, empty and error states over a view or a whole activity. wrap puts the view in a
 * FrameLayout (in its place in the parent); the state view the Adapter makes is laid over it, and
 * showContent hides it again. A tap on the error state runs the retry task.
 */
public class THLoadingHelper {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    /**
     * Makes (or updates) the state view for a status; convertView is the one it made before.
     */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private static volatile THLoadingHelper sDefault;

    private final Adapter mAdapter;

    public THLoadingHelper(Adapter adapter) {
        mAdapter = adapter;
    }

    public static THLoadingHelper getDefault() {
        if (sDefault == null) {
            synchronized (THLoadingHelper.class) {
                if (sDefault == null) {
                    sDefault = new THLoadingHelper(new THDefaultAdapter());
                }
            }
        }
        return sDefault;
    }

    /**
     * Covers the activity's whole content.
     */
    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout wrapper = new FrameLayout(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            wrapper.addView(child, lp);
        }
        content.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, activity, wrapper);
    }

    /**
     * Covers one view; the view must already have a parent.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            if (lp != null) {
                wrapper.setLayoutParams(lp);
            }
            parent.addView(wrapper, index);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    /**
     * The images and texts of the states; 0 and null keep the state view's defaults.
     */
    public static class Resource {
        private int loadingImgId;
        private int emptyImgId;
        private int errorImgId;
        private int noNetworkImgId;
        private int loadingStringResId;
        private int emptyStringResId;
        private int errorStringResId;
        private int noNetWorkStringResId;
        private CharSequence loadingString;
        private CharSequence emptyString;
        private CharSequence errorString;
        private CharSequence noNetWorkString;

        public Resource setEmptyResoure(int imgResId, int stringResId) {
            this.emptyImgId = imgResId;
            this.emptyStringResId = stringResId;
            return this;
        }

        public Resource setEmptyString(CharSequence emptyString) {
            this.emptyString = emptyString;
            return this;
        }

        public Resource setErrorResource(int imgResId, int stringResId) {
            this.errorImgId = imgResId;
            this.errorStringResId = stringResId;
            return this;
        }

        public int getLoadingImgId() {
            return loadingImgId;
        }

        public int getEmptyImgId() {
            return emptyImgId;
        }

        public int getErrorImgId() {
            return errorImgId;
        }

        public int getNoNetworkImgId() {
            return noNetworkImgId;
        }

        public int getLoadingStringResId() {
            return loadingStringResId;
        }

        public int getEmptyStringResId() {
            return emptyStringResId;
        }

        public int getErrorStringResId() {
            return errorStringResId;
        }

        public int getNoNetWorkStringResId() {
            return noNetWorkStringResId;
        }

        public CharSequence getLoadingString() {
            return loadingString;
        }

        public CharSequence getEmptyString() {
            return emptyString;
        }

        public CharSequence getErrorString() {
            return errorString;
        }

        public CharSequence getNoNetWorkString() {
            return noNetWorkString;
        }
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final Resource mResource = new Resource();
        private Runnable mRetryTask;
        private View mStatusView;
        private int mCurStatus = STATUS_LOAD_SUCCESS;

        Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public Holder withRetry(Runnable retryTask) {
            mRetryTask = retryTask;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public Resource getResource() {
            return mResource;
        }

        public ViewGroup getWrapper() {
            return mWrapper;
        }

        public void showLoading() {
            showStatus(STATUS_LOADING);
        }

        public void showContent() {
            showStatus(STATUS_LOAD_SUCCESS);
        }

        public void showError() {
            showStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showStatus(STATUS_EMPTY_DATA);
        }

        public boolean isLoading() {
            return mCurStatus == STATUS_LOADING;
        }

        public boolean isEmptyShowing() {
            return mCurStatus == STATUS_EMPTY_DATA;
        }

        public void showStatus(int status) {
            mCurStatus = status;
            if (mAdapter == null || mWrapper == null) {
                return;
            }
            View view = mAdapter.getView(this, mStatusView, status);
            if (view == null) {
                return;
            }
            if (view != mStatusView || mWrapper.indexOfChild(view) < 0) {
                if (mStatusView != null) {
                    mWrapper.removeView(mStatusView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mWrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mStatusView = view;
            }
            mStatusView.bringToFront();
        }
    }
}
