/*
 * Shows a member's moments on a map: the set tied to a notification id, or every moment stored for
 * the member's baby. After the map view reports it is created, the fragment sets map padding, may
 * centre the camera and starts loading. The user path pages the server with a cursor kept in
 * preferences, caches each page offline, then shows the full cache. showData hands moments to
 * MapMomentProvider off the main thread, then draws clusters or an empty message and hides the
 * loading view. EventBus handlers refresh the provider or redisplay cached moments.
 */
package com.seltanex.soltefen.views.pig2019.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.MapMomentOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.im.helper.MapMomentProvider;
import com.seltanex.soltefen.views.im.map.IMap;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.map.THMemberMapView;
import com.seltanex.soltefen.views.pig2019.map.event.RefreshMapMomentEvent;
import com.seltanex.soltefen.views.pig2019.map.event.UpdateMapMomentEvent;
import com.seltanex.soltefen.views.pig2019.widgets.MapLoadingView;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SimpleMapFragment extends FragmentBase {

    /**
     * Null until initActivityBaseView builds it, and it stays null if that step throws; showData
     * and every lifecycle forwarder check it first.
     */
    private THMemberMapView mMapView;
    @BindView(R.id.pig_2019_map_loading_view)
    MapLoadingView vMapLoading;
    @BindView(R.id.pig_2019_map_empty_view)
    View photoEmptyView;
    @BindView(R.id.tvMapEmpty)
    TextView tvMapEmpty;
    @BindView(R.id.map_permission_guide)
    ViewGroup permissionGuide;
    @BindView(R.id.fabUpload)
    View uploadBtn;

    /**
     * Kept only to hand to onCreateMap in initActivityBaseView, so it must be stored before that
     * method runs.
     */
    private Bundle savedInstanceState;
    /**
     * When non-empty this takes priority over userId in loadData; otherwise the baby linked to
     * userId decides what is shown.
     */
    private String notification_map_id;
    private String userId;

    /**
     * Either id may be null, and THSimpleMapActivity fills only one of them per launch. The keys
     * must match those read in getIntentDataInActivityBase.
     */
    public static SimpleMapFragment newInstance(String notification_map_id, String userId){
        SimpleMapFragment fragment = new SimpleMapFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", notification_map_id);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        notification_map_id = getArguments().getString("id");
        userId = getArguments().getString("user_id");
        // Paired with unregister in onDestroy; the three onEvent handlers below only fire while
        // the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initActivityBaseView() {
        // Hidden only by showData's result, by the notification-load failure path, or when map
        // view creation fails.
        vMapLoading.show();

        try {
            mMapView = THMemberMapView.getInstance(getContext());
            mMapView.setMemberId(userId);
            mMapView.isSimple = true;
            // Map creation finishes through a callback; nothing is loaded until onFinish calls
            // initAfterMapCreated.
            mMapView.onCreateMap(savedInstanceState, new IMap.OnActionListener() {
                @Override
                public void onFinish() {
                    initAfterMapCreated();
                }
            });
            // getView() is read here, so this must run after the fragment's layout has been
            // inflated.
            FrameLayout container = getView().findViewById(R.id.mapContainer);
            container.addView(mMapView);
        } catch (Throwable e) {
            e.printStackTrace();
            if (vMapLoading != null) vMapLoading.hide();
        }
    }

    private void initAfterMapCreated() {
        // Example: on a 1080x1920 screen the first two values are 270, and the last two are 480
        // plus 30 dp and 480 plus the bottom bar height. Integer division drops any remainder.
        int width = DeviceUtils.screenWPixels / 4;
        mMapView.setBounds(width, width, DeviceUtils.screenHPixels / 4 + DeviceUtils.dpToPx(30),
                DeviceUtils.screenHPixels / 4 + DeviceUtils.getDimension(R.dimen.bottom_bar_height));
        Lnglat lnglat = getDefaultLnglat();
        // Only non-Google maps are moved, at zoom 10. Both coordinates must be positive, so a lat
        // of 0 or a negative lat or lng leaves the camera where it is.
        if (!"google".equals(THMemberMapView.CURRENT_MAP) && lnglat != null && lnglat.lat > 0 && lnglat.lng > 0) {
            mMapView.moveCameraTo(new THLatLng(lnglat), 10, null);
        }
        // Loading starts only here, after the bounds are set, so the first showData always finds a
        // created map.
        loadData();
    }

    /**
     * Shows the guide when either location permission is missing; tapping it asks for both at
     * once. The top margin places it below the status bar and action bar with 20 dp of spacing.
     */
    private void showPermissionGuide(){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ViewHelper.resetLayoutParams(permissionGuide).setTopMargin(DeviceUtils.statusBarHeight+DeviceUtils.getActionBarHeight()+DeviceUtils.dpToPx(20)).requestLayout();
            permissionGuide.setVisibility(View.VISIBLE);
            permissionGuide.setOnClickListener(v -> {
                // The cast assumes the host is a BaseActivityV2, as THSimpleMapActivity is; any
                // other host would throw ClassCastException.
                BaseActivityV2 activity = (BaseActivityV2) getContext();
                activity.requestPermission(null, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            });

        } else {
            permissionGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because loading waits for the map; it starts from initAfterMapCreated.
     */
    @Override
    protected void loadDataOnCreate() {

    }

    /**
     * Falls back in order: the user's saved lnglat, then the current location if it reports valid,
     * then im_location. Returns null when all three are absent.
     */
    private Lnglat getDefaultLnglat() {
        Lnglat lnglat = UserProvider.getUser().lnglat;
        if (lnglat == null && THLocation.curLocation != null && THLocation.curLocation.isLocationValid()) {
            lnglat = new Lnglat();
            lnglat.lat = THLocation.curLocation.lat;
            lnglat.lng = THLocation.curLocation.lng;
        }
        if (lnglat == null && UserProvider.getUser().im_location != null) {
            lnglat = new Lnglat();
            lnglat.lat = UserProvider.getUser().im_location.lat;
            lnglat.lng = UserProvider.getUser().im_location.lng;
        }
        return lnglat;
    }

    private void loadData() {
        // A null or empty notification id sends the load down the user path.
        if (!TextUtils.isEmpty(notification_map_id)) {
            loadContentFromServerByNotificationMapId(notification_map_id);
        } else {
            loadContentFromServerByUserId(userId);
        }
    }

    private void loadContentFromServerByNotificationMapId(String notification_map_id) {
        // On success the moments are prepared on a computation thread and shown on the main
        // thread; on failure the screen closes.
        FamilyServerFactory.getGeoMomentsByUserId(notification_map_id, new THDataCallback<MapMomentsServerModel>() {

            @Override
            public void dataLoadSuccess(int callbackValue, MapMomentsServerModel data) {
                Single.just(data)
                        .map(new Func1<MapMomentsServerModel, MapMomentsServerModel>() {
                            @Override
                            public MapMomentsServerModel call(MapMomentsServerModel mapMomentsServerModel) {
                                // A null model, a null list and an empty list all become null,
                                // which showData passes through to the empty-state branch.
                                if (mapMomentsServerModel != null && mapMomentsServerModel.moments != null && !mapMomentsServerModel.moments.isEmpty()) {
                                    for (MapMoment moment : mapMomentsServerModel.moments) {
                                        moment.initFromServer();
                                    }
                                    return mapMomentsServerModel;
                                }
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<MapMomentsServerModel>() {
                            @Override
                            public void onNext(MapMomentsServerModel baby) {
                                showData(baby);
                            }
                        });
            }

            @Override
            public void dataLoadFail(int callbackValue, ServerError error) {
                // Failure hides the spinner and closes the host activity instead of showing an
                // empty map.
                if (vMapLoading != null) vMapLoading.hide();
                SimpleMapFragment.this.finish();
            }
        });
    }

    private void loadContentFromServerByUserId(String userId) {
        // -1 means no baby is linked to this member, so showData(null) shows the empty message at
        // once.
        long baby_id = MemberProvider.getInstance().getBabyIdByMemberId(userId);
        if(baby_id == -1)
            showData(null);
        else {
            // The paging loop makes blocking calls, so the whole block runs on an IO thread and
            // calls showData from there.
            ThreadHelper.runOnIO(() -> {
                // The cursor is stored per baby, so a later visit resumes after the last fetched
                // page, and older pages come from the offline database instead.
                String map_moments_since_key = "map_moments_since_" + baby_id;
                String map_moments_since_val = SharedPreferenceProvider.getInstance().getUserSPString(map_moments_since_key, null);
                boolean next = true;
                // Page through the server results, caching each page offline
                while(next && !isDestroyed) {
                    MapMomentsServerModel data = NMomentFactory.getInstance().getMapMoments(baby_id, map_moments_since_val, "map");
                    // A null response ends paging; what is already cached, including pages from
                    // earlier visits, is still shown below.
                    if(data == null)
                        break;

                    if(data.moments != null) {
                        for (MapMoment moment : data.moments) {
                            moment.initFromServer();
                            MapMomentOfflineDBA.getInstance().addData(moment);
                        }
                    }
                    // The cursor is saved after every page, so if the fragment is destroyed
                    // mid-loop the next visit continues from this point.
                    next = data.next;
                    map_moments_since_val = data.next_since;
                    SharedPreferenceProvider.getInstance().putUserSPString(map_moments_since_key, map_moments_since_val);

                    // Pages are shown as they arrive while more remain; the last page is not shown
                    // alone because the full cached set follows. Example: three pages show page 1,
                    // then page 2, then the database contents.
                    if(next) {
                        showData(data);
                    }
                }

                // Reads the complete offline set, which merges this run's pages with those cached
                // on earlier visits.
                MapMomentsServerModel result = new MapMomentsServerModel();
                result.moments = MapMomentOfflineDBA.getInstance().getAllMapMoments(baby_id);
                showData(result);
            });
        }
    }

    /**
     * May be called from the IO thread or the event-bus background thread. The provider update
     * runs on computation and the UI work on the main thread. Nothing is shown once the fragment
     * is destroyed, also when the result arrives after that.
     */
    private void showData(MapMomentsServerModel baby) {
        // Also returns when the map was never created, so a failed map setup leaves the empty and
        // loading views unchanged.
        if (mMapView == null || isDestroyed)
            return;
        Single.just(baby)
                .map(new Func1<MapMomentsServerModel, MapMomentsServerModel>() {
                    @Override
                    public MapMomentsServerModel call(MapMomentsServerModel data) {
                        if (data != null) {
                            // The provider update runs on the computation thread before any UI
                            // work and is skipped for null data.
                            MapMomentProvider.getInstance().updateSimpleMoments(data.moments, data.next);
                        }
                        return data;
                    }
                })
                .delay("google".equals(THMemberMapView.CURRENT_MAP) && GlobalData.isGoogleMapFirstLoad == null ? 1 : 0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<MapMomentsServerModel>() {
                    @Override
                    public void onNext(MapMomentsServerModel data) {
                        // Checked again because the fragment can be destroyed during the delay or
                        // the thread switch.
                        if (isDestroyed)
                            return;
                        if (data != null && data.moments != null && !data.moments.isEmpty()) {
                            // Clusters are computed in the resetCamera callback, after the camera
                            // has moved to the moments.
                            mMapView.resetCamera(() -> mMapView.calculateMomentClusters());
                            photoEmptyView.setVisibility(View.GONE);
                        } else {
                            // Clustering still runs when there are no moments, but without a
                            // camera reset.
                            mMapView.calculateMomentClusters();
                            IMember member = MemberProvider.getInstance().getMemberById(userId);
                            // An unknown member falls back to the generic family string in the
                            // message; the viewer's own map gets a separate text with no name.
                            String name = member == null ? Global.getString(R.string.relation_family) : member.getMDisplayName();
                            if(member!= null && member.isMyself())
                                tvMapEmpty.setText(Global.getString(R.string.photo_map_empty2));
                            else
                                tvMapEmpty.setText(LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.photo_map_empty, LocalizationUtils.getArticleString(name, true))));
                            photoEmptyView.setVisibility(View.VISIBLE);
                        }
                        // Marks the first Google map load as done so that later calls skip the
                        // delay.
                        if ("google".equals(THMemberMapView.CURRENT_MAP)) {
                            GlobalData.isGoogleMapFirstLoad = false;
                        }
                        if (vMapLoading != null) vMapLoading.hide();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadTaskFinishEvent event) {
        // The baby id is compared as a string with the event's ids; a member with no baby gives
        // "-1". A repeated matching id triggers one server update per repeat.
        if(event.uploadToBabiesId != null) {
            String baby_id = "" + MemberProvider.getInstance().getBabyIdByMemberId(userId);
            for (String s : event.uploadToBabiesId) {
                if (baby_id.equals(s))
                    MapMomentProvider.getInstance().updateFromServer(Long.valueOf(baby_id));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMapMomentEvent event) {
        // Only events for this member's baby refresh the provider; all others are ignored.
        if(event.babyId == MemberProvider.getInstance().getBabyIdByMemberId(userId))
            MapMomentProvider.getInstance().updateFromServer(event.babyId);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RefreshMapMomentEvent event) {
        // Runs on an EventBus background thread because it reads the offline database; showData
        // moves the UI work to the main thread.
        if(event.babyId == MemberProvider.getInstance().getBabyIdByMemberId(userId)) {
            MapMomentsServerModel result = new MapMomentsServerModel();
            result.moments = MapMomentOfflineDBA.getInstance().getAllMapMoments(event.babyId);
            showData(result);
        }
    }

    /**
     * Closes the host activity; does nothing once the fragment is detached.
     */
    private void finish() {
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Wired by SimpleMapFragment_ViewBinding through debounced listeners.
     */
    @OnClick({R.id.btnQuitSingle, R.id.fabUpload})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnQuitSingle:
                finish();
                break;
            case R.id.fabUpload:
                // Opens the local photo grid for this member, passing "photo_map" and null as
                // given.
                SimplePhotoLocalGridActivity.launchActivity(getContext(), userId, "photo_map", null);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The map view also receives visibility changes; the call is skipped until the map exists.
        if(mMapView!=null){
            mMapView.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.simple_map_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the provider's simple moment set that showData filled, then destroys the map and
        // unregisters from EventBus.
        MapMomentProvider.getInstance().removeSimpleMoments();
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This method and the lifecycle methods below forward to the map view, and each skips the
        // call when the map was never created.
        if(mMapView!=null){
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView!=null){
            mMapView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mMapView!=null){
            mMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mMapView!=null){
            mMapView.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView!=null){
            // Map state is written into the fragment's outState bundle next to the fragment's own
            // state.
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mMapView!=null){
            mMapView.onLowMemory();
        }
    }
}
