/*
 * Shows a baby's recycle bin as a three-column grid, loading server pages one after another and
 * letting the user select items and send them to recoverDeleted. Pages flow from
 * NMomentFactory.listRecyclerBin through an Rx chain into RecentDeletePhotoAdapter. The adapter
 * calls back here when the selection count changes, an item is tapped or a failed page should be
 * retried. The menu and bottom bar are rebuilt from the adapter's select mode through
 * invalidateOptionsMenu. mBabyId must be set before the first getData call.
 */
package com.seltanex.soltefen.views.baby.revert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.baby.revert.adapter.RecentDeletePhotoAdapter;
import com.seltanex.soltefen.views.baby.revert.model.NMomentDeleted;
import com.seltanex.soltefen.views.baby.revert.model.RecyledBin;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecentDeleteActivity extends BaseActivityV2 implements RecentDeletePhotoAdapter.OnSelectChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    ViewGroup llBottom;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.progress_bar)
    AppMainProgressBar progressBar;

    /**
     * A tap only retries while the label shows the error text set by a failed first page; while it
     * shows the empty-bin message the tap does nothing.
     */
    @OnClick(R.id.tv_empty)
    void emptyOnClick(View view) {
        if(TextUtils.equals(tvEmpty.getText().toString(), Global.getString(R.string.label_state_error))){
            tvEmpty.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Sends the adapter's selected ids for the current baby. The dialog is hidden on both
     * outcomes, and the adapter drops the selected items only after success.
     */
    @OnClick(R.id.btn_delete)
    void delete(View view) {
        showDataLoadProgressDialog();
        NMomentFactory.getInstance().recoverDeleted(mBabyId, mAdapter.getRemoveIds(), new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int result, ResponseBody o) {
                hideProgressDialog();
                mAdapter.removeSelectData();
                THToast.show(R.string.prompt_revert);
                // If the list is now empty, switch to the empty state and rebuild the menu, whose
                // items both require a non-zero item count.
                if(mAdapter.mData.isEmpty()){
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(R.string.recent_delete_empty);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError error) {
                hideProgressDialog();
                THToast.show(R.string.prompt_revert_fail);
            }
        });
    }

    private RecentDeletePhotoAdapter mAdapter;
    /**
     * Page to request next: it starts at 1 and is replaced by the server's next_page after each
     * response, and null means no pages remain.
     */
    private Integer indexPage = 1;

    private long mBabyId;
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mBabyId = intent.getLongExtra("baby_id", -1);
        if(mBabyId == -1) {
            if(null != savedInstanceState) {
                this.mBabyId = savedInstanceState.getLong("baby_id", -1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that getIntentDataInActivityBase reads back, so a recreated activity
        // keeps its baby id.
        outState.putLong("baby_id", mBabyId);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_recent_delete;
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.recent_delete_title);
        // The French branch picks the quantity form for 0 from a plurals resource; other locales
        // format a single string.
        if(DeviceUtils.isFrance()) {
            tvSelectCount.setText(Global.getQuantityString(R.plurals.selected_count, 0, 0));
        }else{
            tvSelectCount.setText(Global.getString(R.string.selected_count, 0));
        }
        // Before the adapter is attached, getSpanSize returns the full span count of 3 for every
        // position.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // photo items take one cell, other items span the whole row
                if(null != mAdapter && mAdapter.getItemViewType(position) == 0) {
                    return 1;
                }
                else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void loadDataOnCreate() {
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recent_delete_menu, menu);
        // Multi-select shows only outside select mode and cancel only inside it, both needing at
        // least one item, and the bottom bar follows cancel. Before data arrives, multi-select
        // shows and the bar is hidden.
        if(null != mAdapter) {
            menu.findItem(R.id.menu_multi_select).setVisible(!mAdapter.isSelectMode() && mAdapter.getItemCount() != 0);
            menu.findItem(R.id.menu_cancel).setVisible(mAdapter.isSelectMode() && mAdapter.getItemCount() != 0);
            llBottom.setVisibility(mAdapter.isSelectMode() && mAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        }
        else {
            menu.findItem(R.id.menu_multi_select).setVisible(true);
            menu.findItem(R.id.menu_cancel).setVisible(false);
            llBottom.setVisibility(View.GONE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_multi_select) {
            if (null != mAdapter) {
                mAdapter.setSelectMode(true);
            }
            // Rebuilding the menu runs onCreateOptionsMenu again, which swaps the visible item and
            // shows or hides the bottom bar.
            invalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.menu_cancel) {
            if (null != mAdapter) {
                mAdapter.setSelectMode(false);
            }
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        // Only the first page shows the progress bar; later pages load behind the grid.
        if(indexPage == 1){
            progressBar.setVisibility(View.VISIBLE);
        }
        subscribe = NMomentFactory.getInstance().listRecyclerBin(mBabyId, indexPage).map(new Func1<RecyledBin, List<NMomentDeleted>>() {
            @Override
            public List<NMomentDeleted> call(RecyledBin recyledBin) {
                // Runs on the io thread. A next_page smaller than the page just requested yields
                // null, which onNext ignores, so loading stops: requesting page 3 and getting
                // next_page 2 adds nothing. Otherwise indexPage takes next_page and the moments
                // are returned after init().
                if (recyledBin.next_page != null && recyledBin.next_page < indexPage){
                    return null;
                }
                indexPage = recyledBin.next_page;
                recyledBin.init();
                return recyledBin.moments;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<List<NMomentDeleted>>() {
            @Override
            public void onNext(List<NMomentDeleted> nMomentDeletedList) {
                super.onNext(nMomentDeletedList);
                if (nMomentDeletedList == null) return;
                // The first non-null page creates and attaches the adapter; later pages are
                // appended.
                if (mAdapter == null) {
                    mAdapter = new RecentDeletePhotoAdapter(nMomentDeletedList);
                    mAdapter.setOnSelectChangeListener(RecentDeleteActivity.this);
                    recyclerView.setAdapter(mAdapter);
                } else mAdapter.addNextPageData(nMomentDeletedList);

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                if(mAdapter.mData.isEmpty()){
                    tvEmpty.setText(R.string.recent_delete_empty);
                    tvEmpty.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                }
                // keep loading until the server reports no next page
                if(indexPage != null){
                    getData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // indexPage still holds the failed page, since it only advances in map. A
                // first-page failure shows the error text that emptyOnClick retries on; a later
                // failure flags the adapter, which can call refreshData.
                if(indexPage == 1){
                    tvEmpty.setText(R.string.label_state_error);
                    tvEmpty.setVisibility(View.VISIBLE);
                    if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
                }
                else{
                    mAdapter.setLoadError(true);
                }
            }

        });
    }

    /**
     * Puts babyId under the "baby_id" key that getIntentDataInActivityBase reads.
     */
    public static void launchActivity(Context context, long babyId) {
        Intent intent = new Intent(context, RecentDeleteActivity.class);
        intent.putExtra("baby_id", babyId);
        context.startActivity(intent);
    }

    @Override
    public void changeSelectCount(int count) {
        if(DeviceUtils.isFrance()) {
            tvSelectCount.setText(Global.getQuantityString(R.plurals.selected_count, count, count));
        }else{
            tvSelectCount.setText(Global.getString(R.string.selected_count, count));
        }
        // With nothing selected the delete button is dimmed to 0.6 alpha and disabled.
        if(count == 0){
            btnDelete.setAlpha(0.6F);
            btnDelete.setEnabled(false);
        }
        else{
            btnDelete.setAlpha(1F);
            btnDelete.setEnabled(true);
        }
    }

    @Override
    public void refreshData() {
        // Clears the adapter's error flag before requesting the same indexPage that failed.
        mAdapter.setLoadError(false);
        getData();
    }

    @Override
    public void clickItem(int position, View view) {
        // Converts the adapter's whole list for the photo viewer and opens it at the tapped
        // position, with the top bar shown and download, delete, share and page indicator hidden.
        BigPhotoShowerActivity.launchActivity(this, new BigPhotoShowerActivity.EnterBean(position, BigPhotoShowerActivity.coverMomentsToIBigPhotoShower(mAdapter.mData)).setShowTopBar(true).setShowDownloadSingleBtn(false).setShowDeleteBtn(false).setShowShareBtn(false).setShowPageIndicator(false), view);
    }

    private rx.Subscription subscribe;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending page from touching views of a destroyed activity or
        // starting another page load.
        if(subscribe != null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
            subscribe = null;
        }
    }
}
