/*
 * Lists a baby's duplicate photos in a four-column grid and lets the user delete a selection.
 * After creation it requests page 1 from NMomentFactory. It then keeps requesting the page number
 * the server returns until that number is null, appending each page to one DuplicatesPhotoAdapter
 * and gathering events for the photo viewer. The adapter calls back through the
 * OnSelectChangeListener methods to update the counter, open the big-photo viewer or resume
 * paging. Deleting sends the adapter's selected ids to the server and removes the items locally
 * only on success.
 */
package com.seltanex.soltefen.views.baby.duplicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.baby.duplicate.adapter.DuplicatesPhotoAdapter;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesData;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhoto;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DuplicatesPhotosActivity extends BaseActivityV2 implements DuplicatesPhotoAdapter.OnSelectChangeListener {

    /**
     * The next page to request. It starts at 1 and is replaced by the server's next-page value,
     * where null means no pages remain.
     */
    private Integer indexPage = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.ll_bottom)
    ViewGroup llBottom;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    /**
     * Retries only when the empty text shows the error label; taps on the no-duplicates text do
     * nothing.
     */
    @OnClick(R.id.tv_empty)
    void emptyOnClick(View sender) {
        if (TextUtils.equals(tvEmpty.getText().toString(), Global.getString(R.string.label_state_error))) {
            tvEmpty.setVisibility(View.GONE);
            getData();
        }
    }

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Events from every loaded page, passed whole to the photo viewer so that each photo's
     * eventIndex points into this list.
     */
    private final List<NEvents> allEvent = new ArrayList<>();
    private long mBabyId;
    /**
     * Holds the latest page request, replaced on each getData call; onDestroy cancels it.
     */
    private Subscription subscribe;
    private DuplicatesPhotoAdapter mAdapter;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // -1 marks a missing extra, in which case the value saved by onSaveInstanceState is used
        // if present.
        mBabyId = getIntent().getLongExtra("baby_id", -1);
        if (mBabyId == -1 && savedInstanceState != null) {
            mBabyId = savedInstanceState.getLong("baby_id", -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("baby_id", mBabyId);
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.duplicates_photos_title);

        // When DeviceUtils.isFrance() is true the count uses the plural resource, otherwise the
        // plain formatted string; both start at 0.
        if (DeviceUtils.isFrance()) {
            tvSelectCount.setText(Global.getQuantityString(R.plurals.selected_count, 0, 0));
        } else {
            tvSelectCount.setText(Global.getString(R.string.selected_count, 0));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null) {
                    int itemViewType = mAdapter.getItemViewType(position);
                    if (itemViewType == 2) {
                        return 1;
                    }
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void loadDataOnCreate() {
        getData();
    }

    private void getData() {
        // The progress bar shows only for the first page; later pages load while the list is
        // already visible.
        if (indexPage == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        subscribe = NMomentFactory.getInstance().getDuplicatePhoto(mBabyId, indexPage)
                .map(duplicatesPhotoResponse -> {
                    // A next page lower than the one just requested yields null and leaves
                    // indexPage unchanged, so onNext returns early and paging stops.
                    if (duplicatesPhotoResponse.getNextPage() != null && duplicatesPhotoResponse.getNextPage() < indexPage) {
                        return null;
                    }
                    // May set indexPage to null, which ends the chain of requests in onNext.
                    indexPage = duplicatesPhotoResponse.getNextPage();
                    return duplicatesPhotoResponse.getFormatData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<DuplicatesData>() {


                    @Override
                    public void onNext(DuplicatesData duplicatesData) {
                        super.onNext(duplicatesData);
                        if (duplicatesData == null) return;
                        // The first page creates the adapter and registers this activity as its
                        // listener; later pages are appended to it.
                        if (mAdapter == null) {
                            mAdapter = new DuplicatesPhotoAdapter(duplicatesData.getData());
                            mAdapter.setOnSelectChangeListener(DuplicatesPhotosActivity.this);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.addNextPageData(duplicatesData.getData());
                        }
                        allEvent.addAll(duplicatesData.getEventList());
                        // A visible progress bar means this is the first successful page, so the
                        // list, bottom bar and shadow are revealed once.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            shadowView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                        }
                        // Checked after every page: if no items have arrived so far, the empty
                        // text replaces the bottom bar and shadow.
                        if (mAdapter.mData.isEmpty()) {
                            tvEmpty.setText(R.string.duplicates_photos_empty);
                            tvEmpty.setVisibility(View.VISIBLE);
                            shadowView.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                        }
                        // Requests the next page at once, so all pages load one after another
                        // without scrolling. For example, responses whose next pages are 2, 3 and
                        // then null make three requests in total.
                        if (indexPage != null) {
                            getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A first-page failure shows the error text, which emptyOnClick uses as
                        // its retry trigger. A later failure is shown by the adapter, whose retry
                        // comes back through refreshData.
                        if (indexPage == 1) {
                            tvEmpty.setText(R.string.label_state_error);
                            tvEmpty.setVisibility(View.VISIBLE);
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            mAdapter.setLoadError(true);
                        }
                    }
                });

    }

    @BindView(R.id.progress_bar)
    AppMainProgressBar progressBar;


    @OnClick(R.id.btn_delete)
    void delete(View sender) {
        // An empty id string means nothing is selected, so no request is sent.
        String removeIds = mAdapter.getRemoveIds();
        if (TextUtils.isEmpty(removeIds)) {
            return;
        }
        showDataLoadProgressDialog();
        NMomentFactory.getInstance().deleteMoment(mBabyId, removeIds, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int requestCode, ResponseBody data) {
                hideProgressDialog();
                // Selected items are removed locally only after the server confirms; on failure
                // they stay in the list.
                mAdapter.removeSelectData();
                THToast.show(R.string.prompt_deleted);
                if (mAdapter.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(R.string.duplicates_photos_empty);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void dataLoadFail(int requestCode, ServerError serverError) {
                hideProgressDialog();
                THToast.show(R.string.prompt_deleted_fail);
            }
        });
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_duplicates_photo;
    }


    /**
     * The id is stored under the baby_id key that getIntentDataInActivityBase reads back.
     */
    public static void launchActivity(Context context, long babyId) {
        context.startActivity(new Intent(context, DuplicatesPhotosActivity.class).putExtra("baby_id", babyId));
    }

    @Override
    public void changeSelectCount(int number) {
        if (DeviceUtils.isFrance()) {
            tvSelectCount.setText(Global.getQuantityString(R.plurals.selected_count, number, number));
        } else {
            tvSelectCount.setText(Global.getString(R.string.selected_count, number));
        }
        // With nothing selected the delete button is dimmed and disabled, so delete runs only when
        // there is a selection.
        if (number == 0) {
            btnDelete.setAlpha(0.6f);
            btnDelete.setEnabled(false);
        } else {
            btnDelete.setAlpha(1f);
            btnDelete.setEnabled(true);
        }
    }

    @Override
    public void refreshData() {
        // Clears the adapter's error state, then retries indexPage, which still holds the page
        // that failed.
        mAdapter.setLoadError(false);
        getData();
    }

    @Override
    public void clickItem(DuplicatesPhoto photo) {
        // The viewer gets the events already loaded here, is told not to fetch from the server,
        // and shows no option menu.
        NAlbumBigPhotoActivity.launchActivity(this, new NAlbumBigPhotoEnterBean(photo.momentIndex, photo.moments)
                .setAllTimelineData(photo.eventIndex, allEvent)
                .setNeedLoadFromServer(false)
                .setShowOptionMenu(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the page request in flight so its callbacks do not touch views after destruction.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }
}
