/*
 * Groups geotagged moments into map markers, moves the camera to fit them, and leaves the map
 * engine itself to subclasses, which handle camera moves, projection and marker creation. The
 * camera-idle listener added in initView stores the new center and zoom and calls
 * calculateMomentClusters. That call is debounced through a PublishSubject for 500 ms before the
 * clusters are rebuilt on the main thread. A rebuild reuses markers whose key still exists,
 * removes stale ones and creates new ones. If no cluster center lies in the visible region, an
 * empty-area tip appears after 200 ms. The mode field switches between members and moments;
 * clustering only runs in moment mode.
 */
package com.seltanex.soltefen.views.im.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.views.im.helper.MapMomentProvider;
import com.seltanex.soltefen.views.im.model.CustomLocation;
import com.seltanex.soltefen.views.im.views.map.LocationMomentsActivity;
import com.seltanex.soltefen.views.im.views.map.skin.model.MapSkin;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public abstract class THMemberMapView extends FrameLayout implements IMap {

    /**
     * Each call builds a new subclass instance, so callers never share one map view.
     */
    public static THMemberMapView getInstance(Context context) {
        return new GoogleMemberMapView(context);
    }

    public int getShowMembersCount() {
        return 0;
    }

    /**
     * Holds the center stored by the camera-idle listener, which is null before the first idle
     * event unless a subclass sets it.
     */
    public THLatLng getCenter() {
        return curCenter;
    }

    private static final int MODE_MEMBERS = 0;
    private static final int MODE_MOMENTS = 1;

    protected THLatLng curCenter;
    public float curZoom;

    /**
     * Read only when the tip timer fires; setting it to false does not hide a tip that is already
     * visible.
     */
    private boolean showEmpty = true;
    public void setShowEmpty(boolean show) {
        showEmpty = show;
    }

    /**
     * Static, so one value is shared by every instance; setMapSkin passes CURRENT_STYLE_ID to
     * setCustomStyle.
     */
    public static String CURRENT_STYLE_ID;
    public static String CURRENT_MAP;
    /**
     * Chooses the simplified data set of MapMomentProvider, both when resetting the camera and
     * when clustering.
     */
    public boolean isSimple;

    /**
     * Clustering returns early until this is true; nothing in this class sets it.
     */
    protected boolean mapLoaded;
    protected boolean enableMapClick = true;
    public void setMapClickEnable(boolean enable) {
        enableMapClick = enable;
    }

    /**
     * No-op default, so the listener is non-null until it is replaced.
     */
    protected OnMapClickListener onMapClickListener = new OnMapClickListener() {
        @Override
        public void OnMapClick(THLatLng latLng) {
        }
    };

    protected OnMemberMarkerClickListener onMemberMarkerClickListener = new OnMemberMarkerClickListener() {
        @Override
        public void OnMemberMarkerClick(String sessionId) {
        }
    };

    /**
     * Looks the key up in the current clusterMap and ignores keys that a rebuild has dropped.
     * Album covers open the moment list with the member id, center and moments. Footprint covers
     * instead fit the camera to every moment's coordinates within the current bound margins.
     */
    protected OnMomentsCoverClickListener onMomentsCoverClickListener = new OnMomentsCoverClickListener() {
        @Override
        public void OnMomentsCoverClick(String key) {
            THMomentCluster cluster = clusterMap.get(key);
            if (cluster == null) return;
            if (cluster.getShowCover() == THMomentCluster.CoverStyle.ALBUM) {
                LocationMomentsActivity.launchActivity(getContext(), memberId, cluster.center, cluster.moments);
            }
            else {
                List<THLatLng> latLngs = new ArrayList<>();
                for (MapMoment moment : cluster.moments) {
                    latLngs.add(new THLatLng(moment.latitude, moment.longitude));
                }
                moveCameraIncludes(latLngs, boundLeft, boundRight, boundTop, boundBottom, null);
            }
        }
    };

    /**
     * A copy-on-write list lets listeners be added while another thread iterates it, without a
     * ConcurrentModificationException.
     */
    protected final CopyOnWriteArrayList<OnCameraIdleListener> onCameraIdleListeners = new CopyOnWriteArrayList<>();
    protected @BindView(R.id.mapContainer) ViewGroup mapContainer;
    protected @BindView(R.id.tvNoClusterTip) TextView tvNoClusterTip;

    /**
     * Both constructors run initView, which calls the abstract initParams and inflateMapView
     * before the subclass constructor body and its field initializers run.
     */
    public THMemberMapView(Context context) {
        super(context);
        initView(context);
    }

    public THMemberMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract void initParams();
    protected abstract void inflateMapView(Context context);

    public abstract void onCreateMap(Bundle savedInstanceState, OnActionListener listener);
    public void setOnMemberMarkerClickListener(OnMemberMarkerClickListener listener) {
        this.onMemberMarkerClickListener = listener;
    }
    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListeners.add(listener);
    }
    /**
     * Records only whether a non-empty id was given; setFocusMember stores the id itself.
     */
    public void setFocusMemberShowOnly(String sessionId) {
        onlyShowFocus = !TextUtils.isEmpty(sessionId);
    }
    public void setFocusMember(String sessionId) {
        focusSessionId = sessionId;
    }
    protected abstract Point getScreenPosition(THLatLng loationInMap);

    /**
     * Copies the list so the caller's list is not changed, then appends me and keeps its IM
     * account. A null list or a null me is skipped.
     */
    public void loadMembers(IMember me, final List<IMember> members) {
        List<IMember> ms = new ArrayList<>();
        if (members != null) {
            ms.addAll(members);
        }
        if (me != null) {
            meSessionId = me.getIMAccount();
            ms.add(me);
        }
    }
    /**
     * Passed to every setShowCover call and may be null.
     */
    private Float marketScale;
    public void setMarketScale(Float scale) {
        marketScale = scale;
    }

    public abstract void getScreenShot(final OnScreenShotListener listener);

    protected abstract void moveCameraIncludes(List<THLatLng> mapItems, int marginLeft, int marginRight, int marginTop, int marginBottom, OnActionListener listener);
    public abstract void moveCameraTo(THLatLng latlng, float zoomLevel, OnActionListener listener);
    public abstract boolean visibleRegionContains(THLatLng latlng);

    protected abstract THMomentCluster createMomentCluster(THLatLng center, List<MapMoment> moments);

    public abstract float getScalePerPixel();
    public void updateMember(String sessionId, float curAngle) {  }
    public void updateMember(String memberId, CustomLocation location) {
        // Defaults recalculateDist to true.
        updateMember(memberId, location, true);
    }
    public void updateMember(String memberId, CustomLocation location, boolean recalculateDist) {

    }

    /**
     * Not assigned in this class, so these stay 0 until a subclass assigns them.
     */
    protected float ALBUM_ZOOM;
    protected float MAX_ZOOM;
    protected float MIN_ZOOM;
    public abstract void setCustomStyle(String style);
    public abstract void setUserVisibleHint(boolean isVisibleToUser);

    private String memberId;
    public void setMemberId(String mId) { memberId = mId; }

    /**
     * One quarter of the screen size, fixed when the class loads; a 1080-pixel-wide screen gives
     * 270-pixel left and right margins.
     */
    private static final int defaultHorizontalBound = DeviceUtils.screenWPixels / 4;
    private static final int defaultVerticalBound = DeviceUtils.screenHPixels / 4;
    protected int boundLeft = defaultHorizontalBound;
    protected int boundRight = defaultHorizontalBound;
    protected int boundTop = defaultVerticalBound;
    protected int boundBottom = defaultVerticalBound;

    /**
     * The argument order is left, right, top, bottom, which differs from Android's left, top,
     * right, bottom.
     */
    public void setBounds(int left, int right, int top, int bottom) {
        boundLeft = left;
        boundRight = right;
        boundTop = top;
        boundBottom = bottom;
    }

    public void resetCamera() {
        resetCameraImpl(null);
    }

    public void resetCamera(OnActionListener listener) {
        resetCameraImpl(listener);
    }

    /**
     * With no locations no camera call is made and the listener is never invoked.
     */
    private void resetCameraImpl(final OnActionListener listener) {
        List<THLatLng> locations = new ArrayList<>();

        // Only moment locations are gathered; member mode yields no camera target here
        if (mode == MODE_MOMENTS) {
            for (MapMoment moment : isSimple ? MapMomentProvider.getInstance().getSimpleData() : MapMomentProvider.getInstance().getCopyData()) {
                if (MapMomentProvider.belongMaxPart(moment.latitude, moment.longitude)) {
                    locations.add(new THLatLng(moment.latitude, moment.longitude));
                }
            }
        }

        // A single point has a zero-size bounding area, so the camera centers on it at MAX_ZOOM
        // instead of fitting bounds.
        if (locations.size() == 1) {
            moveCameraTo(locations.get(0), MAX_ZOOM, listener);
        }
        else if (locations.size() > 0) {
            moveCameraIncludes(locations, boundLeft, boundRight, boundTop, boundBottom, listener);
        }
    }


    public abstract void onResume();
    public abstract void onStart();
    public abstract void onPause();
    public abstract void onStop();
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onDestroy();
    public abstract void onLowMemory();

    /**
     * Starts in moment mode, so clustering runs from the first camera idle.
     */
    private int mode = MODE_MOMENTS;

    public void enableMemberMarkers(boolean enable) {
    }

    /**
     * Only toggles visibility; the markers stay in clusterMap.
     */
    private void enableMomentClusters(boolean enable) {
        for (THMomentCluster cluster : clusterMap.values()) {
            cluster.setVisible(enable);
        }
    }

    public void resumeMemberMarkers() {
    }

    public void switchToMembers() {
        // Setting the mode first makes any debounced rebuild still pending return early.
        mode = MODE_MEMBERS;
        tvNoClusterTip.setVisibility(GONE);
        enableMomentClusters(false);

        OnActionListener listener = () -> resumeMemberMarkers();
        resetCamera(listener);
    }

    /**
     * Does not rebuild the clusters; the existing ones are shown again until the next camera idle
     * triggers clustering.
     */
    public void switchToMoments() {
        mode = MODE_MOMENTS;
        enableMemberMarkers(false);
        enableMomentClusters(true);
    }

    /**
     * Maps each provider cluster key to its marker, and each rebuild replaces the whole map.
     */
    private HashMap<String, THMomentCluster> clusterMap = new HashMap<>();
    /**
     * The subject is created on the first call, and every call emits into it. Debounce passes on
     * only the last emission of a burst: three idle events 100 ms apart give one rebuild 500 ms
     * after the third. Results are observed on the main thread because markers are views.
     */
    public void calculateMomentClusters() {
        if (psCluster == null) {
            psCluster = PublishSubject.create();
            psCluster.debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Integer>(){
                        @Override
                        public void onNext(Integer integer) {
                            debounceCalculateMomentClusters();
                        }
                    });
        }

        psCluster.onNext(1);
    }

    private void debounceCalculateMomentClusters() {
        if (!mapLoaded || mode != MODE_MOMENTS) return;
        // A zoom strictly above ALBUM_ZOOM picks album covers. With ALBUM_ZOOM 15, zoom 15 gives
        // FOOTPRINT and zoom 15.5 gives ALBUM.
        THMomentCluster.CoverStyle style = (curZoom > ALBUM_ZOOM) ? THMomentCluster.CoverStyle.ALBUM : THMomentCluster.CoverStyle.FOOTPRINT;
        // The enum constant is shared, so these setters change the style for every cluster that
        // uses it.
        style.setZoom(curZoom);
        style.setMaxZoom(MIN_ZOOM);
        List<MapMomentProvider.Cluster> clusters;
        if(isSimple) {
            clusters = MapMomentProvider.getInstance().simpleCluster(curCenter, style, curZoom, MAX_ZOOM, getScalePerPixel());
        }
        else {
            clusters = MapMomentProvider.getInstance().cluster(curCenter, style, curZoom, MAX_ZOOM, getScalePerPixel());
        }
        // A null result leaves the existing markers and the tip unchanged.
        if (clusters == null) return;

        HashMap<String, THMomentCluster> map = new HashMap<>();
        List<MapMomentProvider.Cluster> needCreateClusters = new ArrayList<>();

        // Existing markers are restyled and moved into the new map. Removing each matched key
        // leaves clusterMap holding only clusters missing from the result, which the next loop
        // removes.
        for (MapMomentProvider.Cluster cluster : clusters) {
            String key = cluster.getKey();
            THMomentCluster momentCluster = clusterMap.get(key);
            if (momentCluster == null) {
                needCreateClusters.add(cluster);
            }
            else {
                momentCluster.setShowCover(marketScale, style);
                map.put(key, momentCluster);
            }
            clusterMap.remove(key);
        }

        for (THMomentCluster cluster : clusterMap.values()) {
            cluster.remove();
        }

        // The context is set before setShowCover because the cover views are built lazily with it.
        for (MapMomentProvider.Cluster cluster : needCreateClusters) {
            THMomentCluster momentCluster = createMomentCluster(cluster.getLatLng(), cluster.moments);
            momentCluster.setContext(getContext());
            momentCluster.setShowCover(marketScale, style);
            map.put(cluster.getKey(), momentCluster);
        }
        clusterMap = map;

        boolean isEmpty = true;
        // With no moments at all the tip keeps its current state. Otherwise the tip is shown only
        // when no cluster center is inside the visible region.
        if (!MapMomentProvider.getInstance().isEmpty()) {
            for (THMomentCluster cluster : clusterMap.values()) {
                if (visibleRegionContains(cluster.center)) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                startNoClusterTipTimer();
            }
            else {
                stopNoClusterTipTimer();
                tvNoClusterTip.setVisibility(GONE);
            }
        }
    }

    private PublishSubject psCluster;
    private String meSessionId;
    private String focusSessionId;
    private boolean onlyShowFocus;

    private Subscription noClusterTipTimer;
    private void stopNoClusterTipTimer() {
        if (noClusterTipTimer != null) {
            noClusterTipTimer.unsubscribe();
            noClusterTipTimer = null;
        }
    }
    /**
     * Each call cancels the pending timer, so the tip appears 200 ms after the last empty result,
     * and only if no non-empty result arrives in between.
     */
    private void startNoClusterTipTimer() {
        stopNoClusterTipTimer();
        noClusterTipTimer = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
            @Override
            public void onNext(Long integer) {
                if (showEmpty) {
                    tvNoClusterTip.setText(R.string.map_moment_area_empty_tip);
                    tvNoClusterTip.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Inflating and binding come first, so mapContainer and tvNoClusterTip are set when the
     * subclass hooks run.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_multi_member_mapview, this);
        ButterKnife.bind(this);
        initParams();

        inflateMapView(context);

        addOnCameraIdleListener(new OnCameraIdleListener() {
            @Override
            public void onCameraIdle(THLatLng latlng, float zoom) {
                curCenter = latlng;
                curZoom = zoom;
                calculateMomentClusters();
            }
        });
    }

    public void setMapSkin(MapSkin skin) {
        setCustomStyle(CURRENT_STYLE_ID);
    }

    public HashMap<String, Rect> getMembersRect() {
        return new HashMap<>();
    }

    /**
     * Forgets every entry, so the next rebuild treats every cluster as new and creates it through
     * createMomentCluster.
     */
    public void reloadAll() {
        clusterMap.clear();
    }
}
