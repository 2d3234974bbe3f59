/*
 * Shows one user's geotagged moments on a small map that cannot be panned, zoomed or clicked. The
 * map view is built and attached when the base view initializes. Only after its onFinish callback
 * are gestures disabled, padding and marker scale set, the camera placed and the moments
 * requested. Server results are prepared on a computation thread, written into the
 * MapMomentProvider singleton, and clustered on the main thread. onDestroy removes those moments
 * from the provider, and the lifecycle callbacks are passed on to the map view whenever one
 * exists.
 */
package com.seltanex.soltefen.views.mice2020.map;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.im.helper.MapMomentProvider;
import com.seltanex.soltefen.views.im.map.IMap;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.map.THMemberMapView;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedMapFragment extends FragmentBase {
    private THMemberMapView mMapView;
    /**
     * User id read from the "id" argument; loadData sends it to getGeoMomentsByUserId to choose
     * whose moments are fetched.
     */
    private String notification_map_id;
    private int count;
    /**
     * Held here because initActivityBaseView takes no bundle, yet onCreateMap needs the saved
     * state.
     */
    private Bundle savedInstanceState;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Needs the arguments set by newInstance; a fragment created any other way has no
        // arguments, and this line throws.
        this.notification_map_id = getArguments().getString("id");
        this.count = getArguments().getInt("selected_count_string");
    }

    /**
     * The bundle keys here must match the ones read in getIntentDataInActivityBase.
     */
    public static FeedMapFragment newInstance(String notification_map_id, int count){
        FeedMapFragment feedMapFragment = new FeedMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", notification_map_id);
        bundle.putInt("selected_count_string", count);
        feedMapFragment.setArguments(bundle);
        return feedMapFragment;
    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_feed_location_photo;
    }

    @Override
    protected void initActivityBaseView() {
        // Any failure while creating or attaching the map is printed and swallowed, which can
        // leave mMapView null or unattached; the forwarding methods below check for null for that
        // reason.
        try {
            mMapView = THMemberMapView.getInstance(getContext());
            mMapView.setAnimaCamera(false);
            mMapView.setSmallMode(true);
            mMapView.setShowEmpty(false);
            mMapView.setMapClickEnable(false);
            mMapView.isSimple = true;
            // Setup that needs a ready map waits for onFinish rather than running right after this
            // call.
            mMapView.onCreateMap(savedInstanceState, new IMap.OnActionListener() {
                @Override
                public void onFinish() {
                    mMapView.disableMapGesture();
                    initAfterMapCreated();
                }
            });
            FrameLayout mapContainerRL = getView().findViewById(R.id.mapContainer);
            mapContainerRL.addView(mMapView);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }


    }

    private void initAfterMapCreated(){
        // Applies 24dp of padding on every edge of the map, converted to pixels for the device.
        mMapView.setBounds(DeviceUtils.dpToPx(24), DeviceUtils.dpToPx(24), DeviceUtils.dpToPx(24), DeviceUtils.dpToPx(24));
        mMapView.setMarketScale(0.7f);
        Lnglat lnglat = getDefaultLnglat();
        // For any map type other than "google", the camera starts at the current user's location
        // at zoom 10, and only when both coordinates are strictly positive; a latitude of 0 or a
        // negative longitude leaves the camera where it is.
        if(!"google".equals(THMemberMapView.CURRENT_MAP)) {
            if (lnglat != null && lnglat.lat > 0 && lnglat.lng > 0)
                mMapView.moveCameraTo(new THLatLng(lnglat), 10, null);
        }

        loadData();
    }

    private Lnglat getDefaultLnglat() {
        return UserProvider.getUser().lnglat;
    }

    private void loadData() {
        // Failures are ignored: dataLoadFail is empty, so nothing is drawn and no error is shown.
        FamilyServerFactory.getGeoMomentsByUserId(this.notification_map_id, new THDataCallback<MapMomentsServerModel>() {
            @Override
            public void dataLoadSuccess(int reqType, MapMomentsServerModel data) {
                Single.just(data)
                        .map(new Func1<MapMomentsServerModel, MapMomentsServerModel>() {
                            @Override
                            public MapMomentsServerModel call(MapMomentsServerModel simpleMoments) {
                                // A null response, or an absent or empty moment list, is mapped to
                                // null; otherwise each moment runs initFromServer before the whole
                                // model is passed on.
                                if (simpleMoments == null || simpleMoments.moments == null || simpleMoments.moments.isEmpty())
                                    return null;
                                for(MapMoment m : simpleMoments.moments) {
                                    m.initFromServer();
                                }
                                return simpleMoments;
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<MapMomentsServerModel>() {
                            @Override
                            public void onNext(MapMomentsServerModel data) {
                                showData(data);
                            }
                        });
            }

            @Override
            public void dataLoadFail(int reqType, ServerError error) {

            }
        });

    }

    /**
     * Pushes the moments into the shared MapMomentProvider, then draws clusters on the main
     * thread. Nothing is shown once the fragment is destroyed, and onDestroy cancels what is
     * still pending.
     */
    private void showData(MapMomentsServerModel data) {
        // The response can arrive after the map failed to build or after the fragment was
        // destroyed; both cases stop here.
        if(mMapView == null || isDestroyed) return;
        addRxTask(Single.just(data)
                .map(new Func1<MapMomentsServerModel, MapMomentsServerModel>() {
                    @Override
                    public MapMomentsServerModel call(MapMomentsServerModel simpleMoments) {
                        MapMomentProvider.getInstance().updateSimpleMoments(simpleMoments.moments, simpleMoments.next);
                        return simpleMoments;
                    }
                })
                // Google map needs a moment on its first load before clusters can be drawn
                .delay("google".equals(THMemberMapView.CURRENT_MAP)&& GlobalData.isGoogleMapFirstLoad ==null? 1:0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<MapMomentsServerModel>() {
                    @Override
                    public void onNext(MapMomentsServerModel data) {
                        // With no moments the clusters are recalculated at once; otherwise the
                        // camera is reset first and clustering runs in its completion callback.
                        if(data==null||data.moments==null||data.moments.isEmpty()){
                            mMapView.calculateMomentClusters();
                        }else{
                            mMapView.resetCamera(() -> mMapView.calculateMomentClusters());
                        }
                        if("google".equals(THMemberMapView.CURRENT_MAP)){
                            GlobalData.isGoogleMapFirstLoad =false;
                        }

                    }
                }));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before initActivityBaseView has created the map, so the
        // hint is dropped while mMapView is null.
        if(mMapView != null)
            mMapView.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the moments that showData put into the shared provider.
        MapMomentProvider.getInstance().removeSimpleMoments();

        if(mMapView != null)
            mMapView.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map view depends on the fragment to pass on each lifecycle step; each of these calls
        // is skipped while the map was never created.
        if(mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        if(mMapView != null)
            mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if(mMapView != null)
            mMapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if(mMapView != null)
            mMapView.onLowMemory();
    }

}
