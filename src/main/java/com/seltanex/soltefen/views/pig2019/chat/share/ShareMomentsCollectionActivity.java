/*
 * Loads a shared collection of moments by the ID passed in the intent and shows it. Start-up
 * checks the network and the ID, then fetches the collection from the server. An empty result
 * closes the screen with a notice, and a single moment opens the full-screen photo viewer and
 * closes this screen. Two or more moments are mapped to adapter beans off the main thread and
 * shown in a three-column grid. On return from the viewer, onActivityReenter finds the grid item
 * for the photo the viewer ended on and maps it as the shared element of the return transition.
 */
package com.seltanex.soltefen.views.pig2019.chat.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.MomentsShareServerBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.views.im.views.map.adapters.LocationMomentsAdapter;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareMomentsCollectionActivity extends BaseActivityV2 {

    @BindView(R.id.share_moments_collection_rv)
    RecyclerView mRV;
    /**
     * Read from the "id" extra set by getIntent; if it is empty or missing, loadDataOnCreate
     * closes the screen.
     */
    String shareId;

    LocationMomentsAdapter mAdapter;

    @Override
    public int onCreateBase() {
        return R.layout.share_moments_collection_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        shareId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initActivityBaseView() {
        mRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Column index in the three-column grid; for example, adapter position 7 gives 1,
                // the middle column.
                int m = position % 3;
                // The first column gets 9dp on the left, the second 5dp and the third none, and
                // every item gets 3dp of space below.
                if(m == 0){
                    outRect.set(DeviceUtils.dpToPx(9), 0, 0, DeviceUtils.dpToPx(3));
                }else if(m == 1){
                    outRect.set(DeviceUtils.dpToPx(5), 0, 0, DeviceUtils.dpToPx(3));
                }else {
                    outRect.set(0, 0, 0, DeviceUtils.dpToPx(3));
                }
            }
        });
        mRV.setLayoutManager(new GridLayoutManager(this, 3));

        // Created with no data; setData fills it once the server response has been mapped.
        mAdapter = new LocationMomentsAdapter(ShareMomentsCollectionActivity.this, null);
        mRV.setAdapter(mAdapter);
    }

    @Override
    protected void loadDataOnCreate() {
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.network_error);
            finish();
            return;
        }

        if (TextUtils.isEmpty(shareId)) {
            THToast.show(R.string.prompt_deleted_content2);
            finish();
            return;
        }

        // The callback below hides this dialog again in its empty, single-moment, list and failure
        // branches.
        showDataLoadProgressDialog();

        UserServerFactory.getMomentsShares(shareId, new THDataCallback<MomentsShareServerBean>() {

            @Override
            public void dataLoadSuccess(int code, MomentsShareServerBean bean) {
                if (bean.moments == null || bean.moments.isEmpty()) {
                    THToast.show(R.string.prompt_deleted_content2);
                    hideProgressDialog();
                    finish();
                    return;
                }
                String title = bean.title;
                setTitle(title);
                // A single moment skips the grid: it opens straight in the photo viewer at index 0
                // with the share title, and this screen closes.
                if(bean.moments.size() == 1){
                    SimpleDateFormat photoFormat = new SimpleDateFormat(Global.getString(R.string.map_moment_format_time));
                    List<IBigPhotoShower> list = new ArrayList<>();
                    MapMoment momentBean = bean.moments.get(0);
                    // taken_at_gmt is multiplied by 1000, so it is treated as seconds since the
                    // epoch; for example, 1500 becomes a Date 1500000 ms after the epoch. The item
                    // counts as a video only when type is exactly "video".
                    list.add(new ImageSource(momentBean.id, "", null, momentBean.getRealPicture(), momentBean.getVideo_path(), momentBean.getOriginal_video_path(), "video".equals(momentBean.type))
                            .setTitle(bean.title)
                            .setDesc(photoFormat.format(new Date(momentBean.taken_at_gmt * 1000L))));
                    BigPhotoShowerActivity.launchActivity(ShareMomentsCollectionActivity.this,
                            new BigPhotoShowerActivity.EnterBean(0, list)
                                    .setShowTopBar(true)
                                    .setShowDownloadSingleBtn(true),
                            null);
                    hideProgressDialog();
                    finish();
                    return;
                }

                mAdapter.setTitle(title);
                // Wraps each moment in an adapter bean on the computation scheduler and delivers
                // the list on the main thread, where the adapter and dialog are touched.
                Single.just(bean.moments)
                        .map(new Func1<List<MapMoment>, List<LocationMomentsAdapter.Bean>>() {
                            @Override
                            public List<LocationMomentsAdapter.Bean> call(List<MapMoment> maps) {
                                List<LocationMomentsAdapter.Bean> beans = new ArrayList<>();
                                int index = 0;
                                for (MapMoment map : maps) {
                                    LocationMomentsAdapter.Bean bean = new LocationMomentsAdapter.Bean(map);
                                    // index and position both get the moment's place in the server
                                    // list, starting at 0; onActivityReenter matches on position.
                                    bean.index = index;
                                    bean.position = index++;
                                    beans.add(bean);
                                }
                                return beans;
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<List<LocationMomentsAdapter.Bean>>() {
                            @Override
                            public void onNext(List<LocationMomentsAdapter.Bean> data) {
                                mAdapter.setData(data);
                                hideProgressDialog();
                            }
                        });
            }

            @Override
            public void dataLoadFail(int code, ServerError e) {
                // A failed request closes the screen without showing a message here.
                hideProgressDialog();
                finish();
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // data carries the viewer's start_position and current_position extras, and getInt returns
        // 0 for a missing key.
        if(data != null){
            Bundle tmpReenterState = new Bundle(data.getExtras());
            int startingPosition = tmpReenterState.getInt("start_position");
            int currentPosition = tmpReenterState.getInt("current_position");
            // The shared element only needs remapping when the user paged to a different photo
            // than the one opened.
            if(startingPosition != currentPosition) {
                List<LocationMomentsAdapter.Bean> list = mAdapter.getData();
                int pos = currentPosition;
                if(list != null){
                    // Scans forward from currentPosition for the first bean whose position equals
                    // it, counting pos up for each bean that does not match. For example, with
                    // beans 0 to 4 and currentPosition 2, the bean at index 2 matches at once, so
                    // pos stays 2.
                    for(int i = currentPosition; i < list.size(); i++){
                        LocationMomentsAdapter.Bean bean = list.get(i);
                        if(bean != null && bean.position == currentPosition)
                            break;

                        pos++;
                    }
                }
                // the item may be scrolled off screen and have no view
                View itemView = mRV.getLayoutManager().findViewByPosition(pos);
                View view = itemView == null ? null : itemView.findViewById(R.id.location_moments_iv);
                if(view != null) {
                    ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            // Drops the names and views the framework proposed, so only this
                            // item's image is mapped.
                            names.clear();
                            sharedElements.clear();
                            names.add(ViewCompat.getTransitionName(view));
                            sharedElements.put(Objects.requireNonNull(ViewCompat.getTransitionName(view)), view);
                            // Swaps in an empty callback after the first use, so a later exit does
                            // not map this same view again.
                            setExitSharedElementCallback(new SharedElementCallback() {});
                        }
                    });
                }
            }
        }
    }

    /**
     * Puts shareId under the "id" key that getIntentDataInActivityBase reads back.
     */
    public static Intent getIntent(Context context, String shareId){
        Intent intent = new Intent(context, ShareMomentsCollectionActivity.class);
        intent.putExtra("id", shareId);
        return intent;
    }

    public static void launchActivity(Context context, String shareId) {
        context.startActivity(getIntent(context, shareId));
    }
}
