package com.seltanex.soltefen.views.notification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;
import com.seltanex.soltefen.views.notification.contracts.RecentVisitContract;
import com.seltanex.soltefen.views.notification.presenters.RecentVisitPresenter;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Who visited a baby's page lately (all babies when no member is given), page by page, in the
 * rows of the recently-viewed list. Pulling down loads the first page again. The pages come
 * through RecentVisitPresenter.
 */
public class RecentVisitActivity extends BaseActivityV2 implements RecentVisitContract.View {

    private static final String KEY_MEMBER_ID = "member_id";

    @BindView(R.id.layoutEmpty)
    LinearLayout mEmptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recent_visit_rv)
    RecyclerView mRV;

    private ChatRecentlyViewActivity.Adapter mAdapter;
    private RecentVisitContract.Presenter mPresenter;
    private final List<RecentVisitBean> mData = new ArrayList<>();
    private boolean isLoading = false;
    private IMember mMember;
    /**
     * The next page to ask for; null once the server reports no further page.
     */
    private Integer mNextPage = 1;
    private int mLoadingPage = 1;

    public static void launchActivity(Context context, IMember member) {
        Intent intent = new Intent(context, RecentVisitActivity.class);
        if (member != null) {
            intent.putExtra(KEY_MEMBER_ID, member.getMId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        String memberId = getIntent().getStringExtra(KEY_MEMBER_ID);
        if (memberId != null) {
            mMember = MemberProvider.getInstance().getMemberById(memberId);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.recent_visit_activity;
    }

    @Override
    protected void initActivityBaseView() {
        new RecentVisitPresenter(this, mMember);
        mAdapter = new ChatRecentlyViewActivity.Adapter();
        mRV.setLayoutManager(new LinearLayoutManager(this));
        mRV.setAdapter(mAdapter);
        mRV.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRV.getLayoutManager(), 2) {
            @Override
            public boolean onLoadMore() {
                if (mNextPage == null) {
                    return false;
                }
                loadPage(false, mNextPage);
                return true;
            }
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.clearData();
            isLoading = false;
            mNextPage = 1;
            loadPage(false, 1);
        });
    }

    @Override
    protected void loadDataOnCreate() {
        loadPage(true, 1);
    }

    /**
     * A call made while a page is loading is dropped. With a member only that baby's visits are
     * loaded.
     */
    private void loadPage(final boolean needProgress, int page) {
        if (isLoading) return;
        isLoading = true;
        mLoadingPage = page;
        mPresenter.loadData(needProgress, page);
    }

    @Override
    public void setPresenter(RecentVisitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        showDataLoadProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    /**
     * The first page replaces the list, later pages are added to it. A failed load (null) keeps
     * what is shown, as does the null that clearing sends before the first page comes again.
     */
    @Override
    public void refreshData(RecentVisitServerBean data) {
        isLoading = false;
        if (isFinishing()) return;
        mRefreshLayout.setRefreshing(false);
        if (data == null) return;
        if (mLoadingPage <= 1) {
            mData.clear();
        }
        if (data.list != null) {
            // A row opens a new day when its date differs from the row above it.
            for (RecentVisitBean recent : data.list) {
                RecentVisitBean last = mData.isEmpty() ? null : mData.get(mData.size() - 1);
                if (last == null || DateHelper.getYYYYMMDD(recent.updated_at.getTime()) != DateHelper.getYYYYMMDD(last.updated_at.getTime())) {
                    recent.l_show_date = true;
                }
                mData.add(recent);
            }
        }
        mNextPage = data.nextPage;
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mPresenter.clearData();
        super.onDestroy();
    }
}
