package com.seltanex.soltefen.views.MyInfo.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AutoHelpBean;
import com.seltanex.soltefen.repository.server.model.FeedbackItemList;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.util.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback the user sent and the replies to it, oldest first like a chat, with the help
 * topics above. The newest page is loaded first; scrolling to the top loads the older pages. A
 * help topic opens in the page's web view, which back closes first.
 */
public class FeedbackHistoryActivity extends BaseActivityV2 {

    private static final int REQUEST_NEW_FEEDBACK = 1001;

    TextView tvTitle;
    TextView btnRight;
    RecyclerView mRecyclerView;
    View mEmptyMessage;
    FeedbackHotIssueView vHotIssue;
    ImageView btnBack;
    ImageView bgHeader;
    ImageView ivHeadMask;
    ConstraintLayout clTopHeader;
    FrameLayout flWebView;
    WebView webView;

    private FeedbackHistoryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /** The next (older) page to load; 0 when there is none. */
    private int mNextPage = 1;
    private boolean mLoading = false;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackHistoryActivity.class));
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_feedback_history;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        StatusUtil.setStatusBarTrans(getWindow());
        tvTitle.setText(R.string.feedback);
        btnRight.setVisibility(View.GONE);
        flWebView.setVisibility(View.GONE);
        mEmptyMessage.setVisibility(View.GONE);

        mAdapter = new FeedbackHistoryAdapter(this::showImages);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Older pages sit above: they are fetched once the first row shows.
                if (dy < 0 && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    loadFeedback(false);
                }
            }
        });

        vHotIssue.setVisibility(View.GONE);
        vHotIssue.setListener(this::openHelpPage);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void loadDataOnCreate() {
        loadFeedback(true);
        UserServerFactory.getAutoHelp(new THDataCallback<AutoHelpBean>() {
            @Override
            public void dataLoadSuccess(int code, AutoHelpBean bean) {
                if (isFinishing() || bean == null) {
                    return;
                }
                vHotIssue.setData(bean.helpers, bean.alert);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
            }
        });
    }

    /**
     * refresh starts again from the newest page and scrolls to the bottom; otherwise the next
     * older page is added, if there is one.
     */
    private void loadFeedback(final boolean refresh) {
        if (mLoading || (!refresh && mNextPage < 1)) {
            return;
        }
        mLoading = true;
        final int page = refresh ? 1 : mNextPage;
        UserServerFactory.getFeedback(page, new THDataCallback<FeedbackItemList>() {
            @Override
            public void dataLoadSuccess(int code, FeedbackItemList result) {
                mLoading = false;
                if (isFinishing()) {
                    return;
                }
                if (refresh) {
                    mAdapter.clearData();
                }
                mNextPage = result == null ? 0 : result.next_page;
                if (result != null && result.list != null && !result.list.isEmpty()) {
                    mAdapter.addFeedbacks(result.list);
                }
                mEmptyMessage.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                if (refresh && mAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                mLoading = false;
                if (isFinishing()) {
                    return;
                }
                THToast.show(R.string.data_load_failed);
                mEmptyMessage.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openHelpPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        flWebView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * The attachments of one feedback, shown full screen from the tapped one.
     */
    private void showImages(int position, List<ImageView> imageViewList, List<String> imageUrlList, int index) {
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        List<IBigPhotoShower> list = new ArrayList<>();
        for (String url : imageUrlList) {
            list.add(new ImageSource(null, null, null, url, null, null, false));
        }
        View sharedView = imageViewList != null && index >= 0 && index < imageViewList.size() ? imageViewList.get(index) : null;
        BigPhotoShowerActivity.launchActivity(this, new BigPhotoShowerActivity.EnterBean(index, list).setClickToBack(true), sharedView);
    }

    /**
     * Back and the title bar's right button: an open help page goes back, then closes; otherwise
     * the screen closes.
     */
    void backClick(View v) {
        if (flWebView.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                flWebView.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
            }
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (flWebView != null && flWebView.getVisibility() == View.VISIBLE) {
            backClick(btnBack);
            return;
        }
        super.onBackPressed();
    }

    /** New feedback: the history is reloaded when one was sent. */
    void onClick() {
        FeedbackActivity.launchActivity(this, REQUEST_NEW_FEEDBACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_FEEDBACK && resultCode == RESULT_OK) {
            loadFeedback(true);
        }
    }
}
