/*
 * Shows the photos taken at one map location in a three-column grid grouped by day, with the
 * resolved place name as its header. launchActivity passes the coordinates and moments as a sticky
 * EventBus event and the member id as an intent extra. On creation the event is read back and the
 * adapter is built. Two background loads then run: a reverse geocode on the io scheduler for the
 * title, and a sort-and-group pass on the computation scheduler that turns moments into header and
 * photo beans. Both results reach the adapter on the main thread. When a returning activity
 * reports a different position, onActivityReenter points the exit shared element transition at
 * that photo's view.
 */
package com.seltanex.soltefen.views.im.views.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocationHelper;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.views.map.adapters.LocationMomentsAdapter;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationMomentsActivity extends BaseActivityV2 {
    @BindView(R.id.location_moments_RV)
    RecyclerView mRV;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * The last resolved place name. It stays null until the geocode returns a non-null value.
     */
    public String localTitle;

    private String memberId;
    private ViewModel vm;

    /**
     * Created in initActivityBaseView. The item decoration and both loaders read it.
     */
    LocationMomentsAdapter mAdapter;

    public static void launchActivity(Context context, String memberId, THLatLng latLng, List<MapMoment> mapMoments){
        Intent intent=new Intent(context, LocationMomentsActivity.class);
        intent.putExtra("user_id", memberId);
        ViewModel vm = new ViewModel();
        vm.latLng = latLng;
        vm.mapMoments = mapMoments;
        // The event is sticky so it is still there when the new activity reads it. The moments
        // list travels by reference and not through the intent.
        EventBus.getDefault().postSticky(vm);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Takes the pending event, which stays until this screen finishes (onDestroy), so a screen
        // made again by a rotation reads it too. vm is null if none was posted, and both loaders
        // then do nothing.
        vm = EventBus.getDefault().getStickyEvent(ViewModel.class);
        memberId = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();

        // Three columns. Rows of type TYPE_BAR take all three spans, and every other row takes
        // one.
        GridLayoutManager gl = new GridLayoutManager(this, 3);

        mRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int childLayoutPosition = parent.getChildAdapterPosition(view);
                // Skips views that have no adapter position, such as rows being removed, and
                // positions beyond the current data.
                if (childLayoutPosition == RecyclerView.NO_POSITION || childLayoutPosition >= mAdapter.getData().size()) {
                    return;
                }
                LocationMomentsAdapter.Bean data = mAdapter.getData().get(childLayoutPosition);
                // Offsets come from bean.index, the column within that bean's day, so each day's
                // photos start again at the left edge. Example: index 3 gives 3 % 3 = 0, so 9dp on
                // the left. Index 4 gives 1, so 5dp. Index 5 gives 2, so none. Each case also adds
                // 5dp at the bottom.
                if (data.index % 3 == 0) {
                    outRect.set(DeviceUtils.dpToPx(9), 0, 0, DeviceUtils.dpToPx(5));
                } else if (data.index % 3 == 1) {
                    outRect.set(DeviceUtils.dpToPx(5), 0, 0, DeviceUtils.dpToPx(5));
                } else {
                    outRect.set(0, 0, 0, DeviceUtils.dpToPx(5));
                }
            }
        });

        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // title rows span the whole grid
                if (mRV.getAdapter().getItemViewType(position) == LocationMomentsAdapter.TYPE_BAR) {
                    return 3;
                }
                return 1;
            }
        });
        mRV.setLayoutManager(gl);
        mAdapter = new LocationMomentsAdapter(this, memberId);
        // With no view model the adapter gets no coordinates, and both loaders also return early.
        if (vm != null) {
            mAdapter.setLatLng(vm.latLng);
        }
        mRV.setAdapter(mAdapter);
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    protected void loadDataOnCreate() {
        // The two loads run independently, so either one may finish first.
        loadLocationDesc();
        loadPhotoData();
    }

    private void loadLocationDesc(){
        if(vm == null){
            return;
        }

        Single.just(vm.latLng)
                .subscribeOn(Schedulers.io())
                .map(new Func1<THLatLng, String>() {
                    @Override
                    public String call(THLatLng latlng) {
                        // Runs on the io thread. A null result is allowed and is handled on the
                        // main thread.
                        return LocationHelper.getPlaceByXYLocationIQ(latlng.lat, latlng.lng);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        // A null result leaves the address text and the adapter title as they
                        // were.
                        if(s != null){
                            localTitle = s;
                            tvAddress.setSelected(true);
                            tvAddress.setText(localTitle);
                            mAdapter.setTitle(localTitle);
                        }
                    }
                });
    }

    private void loadPhotoData() {
        if(vm == null){
            return;
        }

        Single.just(vm.mapMoments)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<MapMoment>, List<LocationMomentsAdapter.Bean>>() {
                    @Override
                    public List<LocationMomentsAdapter.Bean> call(List<MapMoment> moments) {
                        List<LocationMomentsAdapter.Bean> beans = new ArrayList<>();
                        if(moments != null){
                            // Sorts the view model's own list in place by MapMoment's natural
                            // order, then reverses it.
                            Collections.sort(moments);
                            Collections.reverse(moments);
                            // Starting at 0 means the first moment gets a header unless it falls
                            // on the same calendar day as time 0.
                            long lastTakenTime = 0;
                            int position = 0;
                            int index = 0;
                            for (MapMoment moment : moments) {
                                // taken_at_gmt is in seconds, so it is scaled to milliseconds.
                                // Each change of day adds a header bean and resets the column
                                // index.
                                if (DateHelper.getYYYYMMDD(lastTakenTime) != DateHelper.getYYYYMMDD(moment.taken_at_gmt * 1000L)) {
                                    beans.add(new LocationMomentsAdapter.Bean(moment.taken_at_gmt * 1000L));
                                    index = 0;
                                }
                                lastTakenTime = moment.taken_at_gmt * 1000L;

                                // index is the column within the day. position counts photos
                                // across all days and excludes headers. Example: two photos on day
                                // A and one on day B give header A, A(0,0), A(1,1), header B,
                                // B(0,2), shown as (index, position).
                                LocationMomentsAdapter.Bean bean = new LocationMomentsAdapter.Bean(moment);
                                bean.index = index;
                                bean.position = position;
                                beans.add(bean);
                                position++;
                                index++;
                            }
                        }
                        return beans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<LocationMomentsAdapter.Bean>>(){
                    @Override
                    public void onNext(List<LocationMomentsAdapter.Bean> beans) {
                        // Guards the case where the adapter has not been created.
                        if(mAdapter != null) {
                            mAdapter.setData(beans);
                        }
                    }
                });
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_location_moments;
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && vm != null) {
            EventBus.getDefault().removeStickyEvent(vm);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (data != null) {
            Bundle bundle = new Bundle(data.getExtras());
            // Both extras are photo positions, meaning bean.position values, and not adapter
            // indexes.
            int oldPosition = bundle.getInt("start_position");
            int position = bundle.getInt("current_position");
            if (oldPosition != position) {
                List<LocationMomentsAdapter.Bean> list = mAdapter.getData();
                if (list != null) {
                    // A photo's adapter index is never below its photo position, because headers
                    // only push items later, so the search starts there. Example: for header A, A
                    // pos 0, A pos 1, photo position 1 checks index 1 (pos 0, no match, n becomes
                    // 2) and then index 2 (match), so the result is 2. With no match, n ends at
                    // the list size and the lookup below finds nothing.
                    int n = position;
                    for (int i = position; i < list.size(); i++) {
                        LocationMomentsAdapter.Bean bean = list.get(i);
                        if (bean != null && bean.position == position) {
                            break;
                        }
                        n++;
                    }
                    position = n;
                }
                RecyclerView.LayoutManager layoutManager = mRV.getLayoutManager();
                View sharedView = null;
                // The lookup returns null when the row is not laid out, and then the exit callback
                // is left as it was.
                View tempView = layoutManager.findViewByPosition(position);
                if (tempView == null) {
                    return;
                }
                sharedView = tempView.findViewById(R.id.location_moments_iv);
                if (sharedView != null) {
                    final View finalSharedView = sharedView;
                    ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            // Replaces the names and views the framework proposed with this single
                            // view under its transition name.
                            names.clear();
                            sharedElements.clear();
                            names.add(ViewCompat.getTransitionName(finalSharedView));
                            sharedElements.put(Objects.requireNonNull(ViewCompat.getTransitionName(finalSharedView)), finalSharedView);
                            // After the first mapping, an empty callback is installed so that
                            // later transitions are not redirected to this view.
                            setExitSharedElementCallback(new SharedElementCallback() {
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * The carrier for the sticky event. The activity reads it on creation and removes it in
     * onDestroy when finishing.
     */
    static class ViewModel{
        List<MapMoment> mapMoments;
        THLatLng latLng;
    }
}
