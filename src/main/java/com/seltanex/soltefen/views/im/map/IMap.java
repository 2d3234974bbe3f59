/*
 * Declares what the app expects from any map: lifecycle forwarding from the host, camera control,
 * member markers, moment clusters and the callback interfaces that carry clicks, camera idles and
 * completion back to callers. The Google implementation reports coordinates as THLatLng and hands
 * cluster positions to OnMomentsCoverClickListener as "lat,lng" text. Implementations are driven
 * by the host's lifecycle, so onCreateMap comes before the other calls.
 */
package com.seltanex.soltefen.views.im.map;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.im.model.CustomLocation;
import com.seltanex.soltefen.views.im.views.map.skin.model.MapSkin;

import java.util.HashMap;
import java.util.List;

public interface IMap
{
	/**
	 * The Google implementation calls the listener once the map is ready, and only for certain
	 * host activities.
	 */
	void onCreateMap(Bundle savedInstanceState, IMap.OnActionListener listener);
	void onDestroy();
	void onResume();
	void onPause();
	void onStart();
	void onStop();
	void onSaveInstanceState(Bundle outState);
	void onLowMemory();
	void setUserVisibleHint(boolean isVisibleToUser);
	void setAnimaCamera(boolean animaCamera);
	void setSmallMode(boolean smallMode);
	void setMapSkin(MapSkin mapSkin);
	void disableMapGesture();

	float getScalePerPixel();
	void resetCamera();
	void resetCamera(IMap.OnActionListener listener);
	boolean visibleRegionContains(THLatLng location);
	void setBounds(int left, int right, int top, int bottom);

	void addOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener);
	void calculateMomentClusters();

	void setOnMemberMarkerClickListener(OnMemberMarkerClickListener onMemberMarkerClickListener);
	void enableMemberMarkers(boolean enable);
	void resumeMemberMarkers();
	void setFocusMember(String memberId);
	void setFocusMemberShowOnly(String memberId);
	void loadMembers(IMember owner, List<IMember> members);
	void updateMember(String memberId, CustomLocation location);
	void updateMember(String memberId, float degree);
	void updateMember(String memberId, CustomLocation location, boolean animation);
	HashMap<String, Rect> getMembersRect();

	THLatLng getCenter();

	void getScreenShot(IMap.OnScreenShotListener screenShot);

	void setMapClickEnable(boolean enable);

	void reloadAll();

	void switchToMoments();
	void switchToMembers();

	interface OnMemberMarkerClickListener{
		void OnMemberMarkerClick(String uid);
	}
	interface OnMomentsCoverClickListener
	{
		/**
		 * In the Google implementation, gps is the "lat,lng" text from the cluster marker title,
		 * for example "30.5,114.3".
		 */
		void OnMomentsCoverClick(String gps);
	}
	interface OnPhotoRecommendClickListener
	{
		void OnPhotoRecommendClick(String gps);
	}
	interface OnMapClickListener{
		void OnMapClick(THLatLng latLng);
	}
	interface OnCameraIdleListener {
		void onCameraIdle(THLatLng location, float zoomLevel);
	}
	/**
	 * The Google implementation also fires this when a camera animation is cancelled.
	 */
	interface OnActionListener {
		void onFinish();
	}
	interface OnScreenShotListener {
		void OnScreenShot(Bitmap snapshot);
	}
}
