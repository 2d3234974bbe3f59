/*
 * Adapts a Google Maps MapView to the THMemberMapView contract by moving the camera, building
 * moment clusters and forwarding lifecycle calls. The host first adds the MapView through
 * inflateMapView, then calls onCreateMap, which waits asynchronously for the GoogleMap before it
 * sets zoom limits, style, the starting camera and the listeners. Until that callback runs, map is
 * null. Camera moves either animate or jump depending on animCamera. Every completion is reported
 * through OnActionListener.onFinish, including a cancelled animation.
 */
package com.seltanex.soltefen.views.im.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.album.feed.FeedAlbumSocialActivity;
import com.seltanex.soltefen.views.pig2019.map.THSimpleMapActivity;

import java.util.List;

public class GoogleMemberMapView extends THMemberMapView
{
	/**
	 * Every lifecycle forwarder below dereferences this view, so inflateMapView must have run
	 * before any of them.
	 */
	private MapView mapView;
	/**
	 * Null until onMapReady fires. moveCameraTo and moveCameraIncludes return early while it is
	 * null, but the other methods that use it dereference it directly.
	 */
	private GoogleMap map;
	/**
	 * When false, camera changes jump at once and any finish listener is called synchronously.
	 */
	private boolean animCamera = true;
	/**
	 * Picks the padding in moveCameraIncludes: 10 dp when true, a fifth of the screen width
	 * otherwise.
	 */
	private boolean smallMode = false;

	@Override
	public void setSmallMode(boolean smallMode) {
		this.smallMode = smallMode;
	}

	public GoogleMemberMapView(Context context) {
		super(context);
	}

	@Override
	public void setAnimaCamera(boolean animaCamera) {
		this.animCamera = animaCamera;
	}

	@Override
	protected void initParams() {
		CURRENT_MAP = "google";
		// MAX_ZOOM and MIN_ZOOM are applied to the map as zoom preferences in onMapReady.
		MAX_ZOOM = 16f;
		ALBUM_ZOOM = 0;
		MIN_ZOOM = 2f;

		// Clears any map-click listener, so map taps do nothing until one is assigned.
		onMapClickListener = null;
	}

	@Override
	protected void inflateMapView(Context context) {
		mapView = new MapView(context);
		mapContainer.addView(mapView);
	}

	@Override
	protected THMomentCluster createMomentCluster(THLatLng latLng, List<MapMoment> moments) {
		// Adds a marker to map, so this needs the map to be ready.
		GoogleMomentCluster cluster = new GoogleMomentCluster();
		cluster.init(map, latLng, moments);
		return cluster;
	}

	@Override
	protected Point getScreenPosition(THLatLng latLng) {
		return null;
	}

	@Override
	public float getScalePerPixel() {
		// Scales by the cosine of the centre latitude and halves per zoom level, for example
		// latitude 60 at zoom 1 gives 156543.03392 × 0.5 / 2 ≈ 39135.76.
		return (float) (156543.03392*Math.cos(map.getCameraPosition().target.latitude*Math.PI/180)/Math.pow(2,map.getCameraPosition().zoom));
	}

	@Override
	public void moveCameraTo(THLatLng location, float zoom, OnActionListener listener) {
		if(map==null || location==null)
			return;

		CameraPosition.Builder builder = new CameraPosition.Builder();
		builder.target(location.toGoogle());
		builder.zoom(zoom);

		GoogleMap.CancelableCallback callback = null;
		// Finish and cancel both map to onFinish, so the caller is notified whether the animation
		// completes or is interrupted.
		if(listener!=null)
			callback = new GoogleMap.CancelableCallback() {
			@Override
			public void onFinish() {
				listener.onFinish();
			}
			@Override
			public void onCancel() {
				listener.onFinish();
			}
		};

		CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build());
		if(animCamera) {
			map.animateCamera(update, callback);
		}else{
			map.moveCamera(update);
			// moveCamera applies immediately, so the listener is called right away and keeps the
			// same contract as the animated path.
			if(callback!=null) {
				callback.onFinish();
			}
		}
	}

	@Override
	public boolean visibleRegionContains(THLatLng location) {
		// Needs the map to be ready because map is not null-checked here.
		return map.getProjection().getVisibleRegion().latLngBounds.contains(location.toGoogle());
	}
	@Override
	protected void moveCameraIncludes(List<THLatLng> points, int left, int right, int top, int bottom, OnActionListener listener) {
		if(map==null || points==null || points.isEmpty())
			return;

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for(THLatLng latLng : points){
			builder.include(latLng.toGoogle());
		}

		GoogleMap.CancelableCallback callback = null;
		if(listener!=null)
			callback = new GoogleMap.CancelableCallback() {
			@Override
			public void onFinish() {
				listener.onFinish();
			}
			@Override
			public void onCancel() {
				listener.onFinish();
			}
		};

		// For example, a 1080 px wide screen outside small mode gives 216 px of padding on each
		// side of the bounds.
		int padding = smallMode ? DeviceUtils.dpToPx(10) : DeviceUtils.screenWPixels/5;
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
		if(animCamera) {
			map.animateCamera(update, callback);
		}else {
			map.moveCamera(update);
			if(callback!=null) {
				callback.onFinish();
			}
		}
	}

	@Override
	public void disableMapGesture() {
		map.getUiSettings().setAllGesturesEnabled(false);
	}

	@Override
	public void onCreateMap(Bundle savedInstanceState, final OnActionListener listener) {
		// mapView.onCreate has to precede getMapAsync and the other lifecycle forwarders.
		mapView.onCreate(savedInstanceState);

		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				map = googleMap;

				map.setMaxZoomPreference(MAX_ZOOM);
				map.setMinZoomPreference(MIN_ZOOM);
				map.getUiSettings().setRotateGesturesEnabled(false);
				map.getUiSettings().setTiltGesturesEnabled(false);
				map.getUiSettings().setCompassEnabled(false);
				map.getUiSettings().setZoomGesturesEnabled(true);
				map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json));

				// The fixed default centre is used when there is no stored location or both
				// coordinates are zero.
				LatLng ll = (null != UserProvider.getUser().lnglat && (UserProvider.getUser().lnglat.lat != 0 || UserProvider.getUser().lnglat.lng != 0))?
						new LatLng(UserProvider.getUser().lnglat.lat, UserProvider.getUser().lnglat.lng):
						new LatLng(38.89, -77.15);
				// Jumps to the chosen centre at zoom 8.5 without animation, before any listeners
				// are attached.
				CameraPosition.Builder builder = new CameraPosition.Builder();
				builder.target(ll);
				builder.zoom(8.5f);
				CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build());
				map.moveCamera(update);

				map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
					@Override
					public void onCameraIdle() {
						// Each idle reports the final centre and zoom to every registered
						// listener.
						THLatLng location = new THLatLng(map.getCameraPosition().target);
						float zoomLevel = map.getCameraPosition().zoom;

						for(OnCameraIdleListener listener : onCameraIdleListeners){
							listener.onCameraIdle(location, zoomLevel);
						}
					}
				});

				map.setOnMarkerClickListener(marker -> {
					// A cluster title such as "moments_cover:30.5,114.3" splits into the prefix
					// and "30.5,114.3", and the second part is passed on as the gps string.
					if(onMemberMarkerClickListener!=null){
						String title = marker.getTitle();
						if(!TextUtils.isEmpty(title)){
							String[] t = title.split(":");
							if(t.length == 2)
								switch (t[0]){
									case GoogleMomentCluster.MOMENTS_COVER_TITLE:
										onMomentsCoverClickListener.OnMomentsCoverClick(t[1]);
										break;
								}
							// Any non-empty title consumes the click, even when it is not a
							// cluster, so the map skips its default marker behaviour.
							return true;
						}
					}
					return false;
				});
				map.setOnMapClickListener(latLng -> {
					if(onMapClickListener != null){
						onMapClickListener.OnMapClick(new THLatLng(latLng));
					}
				});

				// Set before the listener call, so it is already true when onFinish runs.
				mapLoaded = true;

				// Only these two host activity types receive the ready notification. For any other
				// context the listener is never called.
				if(getContext() instanceof THSimpleMapActivity || getContext() instanceof FeedAlbumSocialActivity)
					listener.onFinish();
			}
		});
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
	}

	@Override
	public void onResume() {
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
	}

	@Override
	public void onStart() {
		mapView.onStart();
	}

	@Override
	public void onStop() {
		mapView.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLowMemory() {
		mapView.onLowMemory();
	}

	@Override
	public void setUserVisibleHint(boolean userVisibleHint) {
		// A false hint does nothing here. Pausing is left to onPause.
		if(userVisibleHint)
			mapView.onResume();
	}

	@Override
	public void getScreenShot(OnScreenShotListener listener) {
	}

	@Override
	public void setCustomStyle(String styleId) {

	}
}
