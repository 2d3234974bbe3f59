/*
 * Holds a latitude/longitude pair tagged WGS84 or GCJ02 and converts it for Google Maps. toGoogle
 * combines a coarse bounding-box test with a finer region list, plus exclusions, to choose which
 * datum to emit. It then shifts the point with a polynomial offset (delta) added or subtracted in
 * degrees. Both conversions leave points outside the coarse box unchanged.
 */
package com.seltanex.soltefen.views.im.map;

import com.google.android.gms.maps.model.LatLng;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.views.im.model.CustomLocation;

public class THLatLng
{
	public static final String WGS84 = "WGS84";
	public static final String GCJ02 = "GCJ02";

	public double lat;
	public double lng;
	/**
	 * Defaults to GCJ02 for every constructor except the three-argument one. transient, so
	 * serializers that honour the keyword skip it.
	 */
	public transient String type = GCJ02;

	public THLatLng(LatLng latLng) {
		lat = latLng.latitude;
		lng = latLng.longitude;
	}
	public THLatLng(Lnglat latLng) {
		lat = latLng.lat;
		lng = latLng.lng;
	}
	public THLatLng(CustomLocation latLng) {
		// WGS84 input is shifted here, and type stays GCJ02, which matches the converted values.
		lat = latLng.lat;
		lng = latLng.lng;
		if(WGS84.equals(latLng.coordinate_type)){
			double[] ds = convertWGS2GCJ(lat, lng);
			lat = ds[0];
			lng = ds[1];
		}
	}
	public THLatLng(double lat, double lng) {
		this(lat, lng, GCJ02);
	}
	public THLatLng(double lat, double lng, String type) {
		this.lat = lat;
		this.lng = lng;
		this.type = type;
	}

	//Returns GCJ02 coordinates inside mainland China and WGS84 coordinates elsewhere
	public LatLng toGoogle(){
		// A point that fails either China test becomes WGS84 (converting from GCJ02 unless already
		// WGS84). Otherwise it becomes GCJ02 (converting only WGS84 input).
		if (outOfChina() || !IsInsideChina(lat, lng)) {
			if(!WGS84.equals(type)){
				double[] ds = THLatLng.convertGCJ2WGS(lat, lng);
				return new LatLng(ds[0], ds[1]);
			}else
				return new LatLng(lat, lng);
		} else {
			if(WGS84.equals(type)) {
				double[] ds = THLatLng.convertWGS2GCJ(lat, lng);
				return new LatLng(ds[0], ds[1]);
			}else
				return new LatLng(lat, lng);
		}
	}


	private static class Rectangle {
		public double West;
		public double North;
		public double East;
		public double South;

		/**
		 * Normalises corner order, so the Hong Kong entry (22.18, 114.23, 22.30, 114.15) still
		 * yields North 22.30, South 22.18, West 114.15, East 114.23.
		 */
		public Rectangle(double north, double west, double south, double east) {
			West = Math.min(west, east);
			North = Math.max(north, south);
			East = Math.max(west, east);
			South = Math.min(north, south);
		}
	}


	private static final double pi=3.14159265358979324;

	//Semi-major axis and eccentricity squared used by the offset formula
	private static final double a=6378137.0;
	private static final double ee = 0.00669342162296594323;

	//World Geodetic System ==> Mars Geodetic System
	public static double[] convertWGS2GCJ(double lat, double lng) {
		// Points failing the coarse box test come back unchanged. Otherwise the delta offset is
		// added.
		double mgLat = lat;
		double mgLon = lng;

		double[] latlng = new double[2];
		if (outOfChina(lat, lng)) {
			latlng[0] = lat;
			latlng[1] = lng;
			return latlng;
		} else {
			double dLat = delta(lat, lng)[0];
			double dLon = delta(lat, lng)[1];
			mgLat = lat + dLat;
			mgLon = lng + dLon;
		}
		latlng[0] = mgLat;
		latlng[1] = mgLon;
		return latlng;
	}

	//Mars Geodetic System ==>  World Geodetic System
	public static double[] convertGCJ2WGS(double lat, double lng) {
		// Subtracts the delta evaluated at the input point itself, so a WGS→GCJ→WGS round trip is
		// close but not exact.
		double mgLat = lat;
		double mgLon = lng;

		double[] latlng = new double[2];
		if (outOfChina(lat, lng)) {
			latlng[0] = lat;
			latlng[1] = lng;
			return latlng;
		} else {
			double dLat = delta(lat, lng)[0];
			double dLon = delta(lat, lng)[1];
			mgLat = lat - dLat;
			mgLon = lng - dLon;
		}
		latlng[0] = mgLat;
		latlng[1] = mgLon;
		return latlng;
	}

	private static double[] delta(double lat, double lng) {
		double[] deltapoint = new double[2];
		// The polynomials are evaluated relative to longitude 105 and latitude 35.
		double dLat = transformLat(lng - 105.0, lat - 35.0);
		double dLon = transformLon(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Converts the raw offsets to degrees using the meridian radius of curvature for latitude
		// and the parallel radius, a/sqrt(1-ee·sin²)·cos, for longitude.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);

		deltapoint[0] = dLat;
		deltapoint[1] = dLon;

		return deltapoint;
	}

	private static double transformLon(double x, double y) {
		double  tlon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		tlon +=(20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		tlon += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		tlon += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;

		return tlon;
	}

	private static double transformLat(double x, double y) {
		double tlat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		tlat +=(20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		tlat += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		tlat += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;

		return tlat;
	}

	private boolean InRectangle(Rectangle r, double lat, double lon) {
		// Edges are inclusive, so a point on a rectangle border counts as inside.
		return r.West <= lon && lon <= r.East && r.South <= lat && lat <= r.North;
	}

	private static final Rectangle[] chinaRegion = new Rectangle[]{
			new Rectangle(49.2204, 79.4462, 42.8899, 96.3300), // 新疆
			new Rectangle(54.1415, 109.6872, 39.3742, 135.0002), // 内蒙古北部
			new Rectangle(42.8899, 73.1246, 29.5297, 124.143255), // 西藏、甘肃、宁夏、陕西、内蒙古
			new Rectangle(29.5297, 82.9684, 26.7186, 97.0352), // 云南
			new Rectangle(29.5297, 97.0253, 20.414096, 124.367395), // 四川、贵州、广西、海南
			new Rectangle(20.414096, 107.975793, 17.871542, 111.744104) // 南海诸岛
	};

	private static final Rectangle[] chinaExclude = new Rectangle[] {
			new Rectangle(25.398623, 119.921265, 21.785006, 122.497559), // 台湾岛
			new Rectangle(22.284000, 101.865200, 20.098800, 106.665000), // 越南
			new Rectangle(21.542200, 106.452500, 20.487800, 108.051000), // 越南
			new Rectangle(55.817500, 109.032300, 50.325700, 119.127000),
			new Rectangle(55.817500, 127.456800, 49.557400, 137.022700),
			new Rectangle(44.892200, 131.266200, 42.569200, 137.022700),
			new Rectangle(22.180000, 114.230000, 22.300000, 114.150000) // 香港岛
	};


	//Judge if in China
	public boolean IsInsideChina(double lat, double lng) {
		// The first region containing the point decides. It is rejected if any exclusion also
		// contains it, so (22.25, 114.2) matches the fifth region but falls in the Hong Kong
		// exclusion and returns false.
		for (int i = 0; i < chinaRegion.length; i++) {
			if(InRectangle(chinaRegion[i], lat, lng)){
				for (int j = 0; j < chinaExclude.length; j++) {
					if(InRectangle(chinaExclude[j], lat, lng) )
						return false;
				}
				return true;
			}
		}

		return false;
	}

	private static boolean outOfChina(double lat, double lng) {
		// Also rejects the corner east of 124.4 and south of 40.12. (35.0, 139.7) fails on
		// longitude and is returned unconverted by both converters.
		return (lng < 73.33 || lng > 135.10 || lat < 18.155 || lat > 53.58 || (lng>124.4 && lat<40.12));
	}

	public boolean outOfChina() {
		// Tests the stored coordinates whatever their type tag.
		return outOfChina(lat, lng);
	}
}
