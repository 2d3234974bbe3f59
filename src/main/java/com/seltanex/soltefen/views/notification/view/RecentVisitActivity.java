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
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.views.notification.adapters.RecentVisitAdapter;
import com.seltanex.soltefen.views.notification.contracts.RecentVisitContract;
import com.seltanex.soltefen.views.notification.presenters.RecentVisitPresenter;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;

/**
 * Who visited a baby's page lately, page by page. Pulling down loads the first page again.
 */
public class RecentVisitActivity extends BaseActivityV2 implements RecentVisitContract.View {

    private static final String KEY_MEMBER_ID = "member_id";

    @BindView(R.id.layoutEmpty)
    LinearLayout mEmptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recent_visit_rv)
    RecyclerView mRV;

    private RecentVisitContract.Presenter mPresenter;
    private RecentVisitAdapter mAdapter;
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
        mAdapter = new RecentVisitAdapter();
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
            mNextPage = 1;
            loadPage(false, 1);
        });
    }

    @Override
    protected void loadDataOnCreate() {
        loadPage(true, 1);
    }

    private void loadPage(boolean needProgress, int page) {
        mLoadingPage = page;
        mPresenter.loadData(needProgress, page);
    }

    @Override
    public void setPresenter(RecentVisitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Null empties the list. A page fills the list (the first) or is added to it.
     */
    @Override
    public void refreshData(RecentVisitServerBean data) {
        mRefreshLayout.setRefreshing(false);
        if (data == null) {
            mAdapter.setData(null);
        } else {
            if (mLoadingPage <= 1) {
                mAdapter.setData(null);
            }
            mAdapter.addData(data);
            mNextPage = data.nextPage;
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = data != null && mLoadingPage <= 1 && (data.list == null || data.list.isEmpty());
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressDialog() {
        showDataLoadProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destrory();
        }
        super.onDestroy();
    }
}
