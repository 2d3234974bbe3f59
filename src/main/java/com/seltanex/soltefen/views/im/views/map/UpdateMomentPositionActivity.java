/*
 * Lets the user change a moment's location by panning a map. The screen writes the map center into
 * a text view when the map finishes loading and each time the camera stops. On confirm it sends
 * that center to the moment factory as the new position, converting GCJ02 coordinates to WGS84
 * first. The moment id and the last center are static fields: launchActivity sets the id before
 * starting the screen, and both values carry over to later instances. Every lifecycle callback is
 * forwarded to the map view. A successful save closes the screen, and a failed one shows a toast
 * and leaves it open.
 */
package com.seltanex.soltefen.views.im.views.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.im.map.IMap;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.map.THMemberMapView;
import com.seltanex.soltefen.widgets.THToast;

public class UpdateMomentPositionActivity extends ActivityBase {
    /**
     * Static, so it is set by launchActivity without an extra and is shared by every instance.
     */
    private static String curMomentId;
    /**
     * The last map center read by update(). It is static, so a later launch starts from the
     * previous value.
     */
    private static THLatLng latLng;

    @BindView(R.id.mapContainer)
    FrameLayout mapContainer;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvLatLng)
    TextView tvLatLng;

    private THMemberMapView mMapView;
    /**
     * Kept so that initActivityBaseView can pass it to map creation and restore the map's saved
     * state after recreation.
     */
    private Bundle savedInstanceState;

    public static void launchActivity(Context context, String momentId){
        curMomentId = momentId;
        Intent intent = new Intent(context, UpdateMomentPositionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void initActivityBaseView() {
        mMapView = THMemberMapView.getInstance(this);
        // Once the map is ready, it moves to the stored center at zoom 12 if there is one, then
        // reads the actual center back.
        mMapView.onCreateMap(savedInstanceState, new IMap.OnActionListener() {
            @Override
            public void onFinish() {
                if(latLng != null){
                    mMapView.moveCameraTo(latLng, 12.0f, null);
                }
                update();
            }
        });
        mMapView.addOnCameraIdleListener(new IMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle(THLatLng latLng, float zoomLevel) {
                // The callback's own coordinates are ignored, and update() asks the map for its
                // center instead.
                update();
            }
        });
        mapContainer.addView(mMapView);
    }

    @Override
    protected void loadDataOnCreate() {
        setTitle("修改Moment的位置信息");
    }

    private void update(){
        // If the map reports no center, the previous value and text are kept.
        if(mMapView.getCenter() != null) {
            latLng = mMapView.getCenter();
            // Shows longitude on the first line and latitude on the second.
            tvLatLng.setText(latLng.lng + "\n" + latLng.lat);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_update_moment_position;
    }

    @OnClick({R.id.btnConfirm})
    void onViewClick(View view){
        if(view.getId() == R.id.btnConfirm){
            // Nothing is sent until a center has been read at least once.
            if (latLng == null) {
                return;
            }
            double[] newLatLng;
            // Both branches give latitude at index 0 and longitude at index 1, which is the order
            // the update call expects.
            if ("GCJ02".equals(latLng.type)) {
                // GCJ02 坐标转换为 WGS84
                newLatLng = THLatLng.convertGCJ2WGS(latLng.lat, latLng.lng);
            } else {
                newLatLng = new double[]{latLng.lat, latLng.lng};
            }


            NMomentFactory.getInstance().updateMomentPosition(curMomentId,
                    newLatLng[0],
                    newLatLng[1],
                    new THDataCallback<NMoment>() {
                        @Override
                        public void dataLoadSuccess(int successResult, NMoment value) {
                            THToast.show("修改照片位置成功");
                            // The screen closes only on success. On failure the user can adjust
                            // the map and confirm again.
                            finish();
                        }

                        @Override
                        public void dataLoadFail(int errorCode, ServerError error) {
                            THToast.show("修改照片位置失败");
                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity's own teardown.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
