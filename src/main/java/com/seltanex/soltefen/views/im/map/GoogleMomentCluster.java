/*
 * Represents one moment cluster as a single Google Maps marker. init places a transparent, centred
 * placeholder whose title encodes the cluster position. setMarkerIcon later swaps in the real
 * bitmap. remove detaches the marker and clears the reference.
 */
package com.seltanex.soltefen.views.im.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.MapMoment;

import java.util.List;

public class GoogleMomentCluster extends THMomentCluster
{
	public static final String MOMENTS_COVER_TITLE = "moments_cover";
	private Marker marker;

	public GoogleMomentCluster() {
		super();
	}

	void init(GoogleMap map, THLatLng latLng, List<MapMoment> moments){
		this.init(latLng, moments);
		// GoogleMemberMapView's click handler splits this title on ':' to recognise the cluster
		// and extract "lat,lng".
		marker = map.addMarker(new MarkerOptions().position(latLng.toGoogle())
														.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ResourceUtils.getResource(), R.drawable.transparent)))
														.anchor(0.5f, 0.5f)
														.zIndex(zIndex)
														.title(MOMENTS_COVER_TITLE+":"+latLng.lat+","+latLng.lng));
	}

	@Override
	protected void setMarkerIcon(Bitmap bitmap){
		// After remove() the marker is null, so icon updates that arrive late are dropped.
		if(null == marker)
			return ;

		marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
	}

	@Override
	public void setVisible(boolean visible){
		// Valid only before remove(), which clears marker.
		marker.setVisible(visible);
	}

	@Override
	public void remove() {
		marker.remove();
		marker = null;
	}
}
