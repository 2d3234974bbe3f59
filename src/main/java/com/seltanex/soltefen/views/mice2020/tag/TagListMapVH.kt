/*
 * Renders one list item as a map card for a tag. The card shows a header naming the member and a
 * static MapView. Once the per-user "ALLOW_PIC_GPS" preference is set, it also shows a photo or
 * placeholder mask and a horizontal strip of city tags. bindData stores its inputs so the click
 * handlers and the consent callback can act on them later. Taps on the card or on "view all" go
 * through the consent flag first: if it is unset they open a dialog, and confirming the dialog
 * sets the flag and calls bindData again. A second preference, "ALLOW_PIC_GPS_FIRST", picks which
 * of two hint texts is shown.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.BottomInfoDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean
import com.seltanex.soltefen.views.im.map.THLatLng
import com.seltanex.soltefen.views.pig2019.map.THSimpleMapActivity
import com.soltefen.thcommon.SharedPreferenceProvider

class TagListMapVH(itemView: View) : BaseViewHolder<NTagServerBean>(itemView) {
    private var cityTagAdapter: CityTagAdapter? = null
    /**
     * Kept from the last bindData call. viewAll does nothing while this is null, and the consent
     * callback passes it back into bindData.
     */
    private var mCityData: List<NTagServerBean>? = null
    /**
     * Stored only so that setUserPrivacyPermissionAllow can rebind with the same member.
     */
    private var mMemberId: String? = null

    init {
        // Listeners are attached once per holder and read the fields when tapped, so they always
        // act on the most recently bound item.
        itemView.findViewById<View>(R.id.tag_list_map_item_view_all).setOnClickListener { viewAll(it) }
        itemView.findViewById<View>(R.id.tag_list_map_item_root).setOnClickListener { clickMap(it)}
    }

    fun bindData(memberId: String?, cityData: List<NTagServerBean>?, data: NTagServerBean?) {
        super.bindData(data)
        mCityData = cityData
        mMemberId = memberId
        val member = MemberProvider.getInstance().getMemberById(memberId)
        // Uses mName, falls back to mDisplayName, and uses an empty string if the member is
        // unknown or both names are null.
        val name = member?.mName?:member?.mDisplayName?:""
        itemView.findViewById<TextView>(R.id.tag_list_map_header_title).text = Global.getString(R.string.sbs_map, LocalizationUtils.getArticleString(name, true))
        val mapView = itemView.findViewById<MapView>(R.id.tag_list_map_item_map)
        mapView.isClickable = false
        mapView.isFocusable = false
        // onCreate(null) runs on every bind, not only when the holder is first created.
        mapView.onCreate(null)
        mapView.getMapAsync {
            // Picks the camera target in order: the latest moment's position, then the user's
            // stored lnglat, then a fixed point chosen by DeviceUtils.isKorea(). Zoom is 15 only
            // when a moment exists and consent is set; every other case uses 10.
            var update = if(data?.latest_moment == null) {
                if(UserProvider.getUser().lnglat == null) {
                    CameraUpdateFactory.newLatLngZoom(if(DeviceUtils.isKorea()) LatLng(37.56,126.97) else LatLng(35.68, 139.76), 10f)
                } else {
                    CameraUpdateFactory.newLatLngZoom(LatLng(UserProvider.getUser().lnglat.lat, UserProvider.getUser().lnglat.lng), 10f)
                }
            } else {
                CameraUpdateFactory.newLatLngZoom(data.latest_moment.let {THLatLng(it.lat.toDouble(), it.lng.toDouble(), "WGS84").toGoogle()}, if(userPrivacyPermission) 15f else 10f)
            }

            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.moveCamera(update)
            // With all gestures off, the map cannot be moved, so taps fall through to the root
            // view's clickMap listener.
            it.uiSettings.setAllGesturesEnabled(false)
            it.uiSettings.isMapToolbarEnabled = false
        }

        if(!userPrivacyPermission) {
            itemView.findViewById<TextView>(R.id.tag_list_map_item_null).visibility = View.VISIBLE
            // Reads true until the consent dialog has been opened once. After that the second hint
            // text is shown.
            if(firstGetPermission()) {
                itemView.findViewById<TextView>(R.id.tag_list_map_item_null).text = Global.getString(R.string.gps_tag_permission_first)
            } else {
                itemView.findViewById<TextView>(R.id.tag_list_map_item_null).text = Global.getString(R.string.gps_tag_permission)
            }
        } else {
            itemView.findViewById<View>(R.id.tag_list_map_item_null).visibility = View.GONE

            val url = data?.latest_moment?.picture_url
            if(TextUtils.isEmpty(url)) {
                //empty mask
                if ((data?.moments_count?:0) <= 0) {
                    itemView.findViewById<ImageView>(R.id.mice_tag_detail_item_null_mask).setImageResource(R.drawable.map_tag_empty_mask)
                } else {
                    itemView.findViewById<ImageView>(R.id.mice_tag_detail_item_null_mask).setImageResource(R.drawable.footprint_moment_cluster)
                }
                itemView.findViewById<ImageView>(R.id.mice_tag_detail_item_null_mask).visibility = View.VISIBLE
                itemView.findViewById<ViewGroup>(R.id.mice_tag_detail_item_map_mask).visibility = View.GONE
            } else {
                //photo mask
                if ((data?.moments_count?:0) < 2) {
                    itemView.findViewById<TextView>(R.id.mice_tag_detail_item_photo_mask_tv).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.mice_tag_detail_item_photo_mask_tv).text = data?.moments_count.toString()
                    itemView.findViewById<TextView>(R.id.mice_tag_detail_item_photo_mask_tv).visibility = View.VISIBLE
                }
                // Passes both a small-width and a middle-width server URL for the same picture,
                // plus the small width, into the photo ImageView.
                ImageLoaderHelper.getInstance().showV2(
                        ImageLoaderHelper.getServerUrl(null, url, ImageLoaderHelper.IMG_WIDTH_SMALL)
                        , ImageLoaderHelper.getServerUrl(null, url, ImageLoaderHelper.IMG_WIDTH_MIDDLE)
                        , ImageLoaderHelper.IMG_WIDTH_SMALL
                        , itemView.findViewById<ImageView>(R.id.mice_tag_detail_item_photo_mask_iv))
                itemView.findViewById<ImageView>(R.id.mice_tag_detail_item_null_mask).visibility = View.GONE
                itemView.findViewById<ViewGroup>(R.id.mice_tag_detail_item_map_mask).visibility = View.VISIBLE
            }

            // The "view all" link and the city strip are hidden together whenever the city list is
            // null or empty.
            if(cityData == null || cityData.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tag_list_map_item_view_all).visibility = View.GONE
                itemView.findViewById<RecyclerView>(R.id.tag_list_map_item_cities).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tag_list_map_item_view_all).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.tag_list_map_item_cities).visibility = View.VISIBLE
                // The adapter and its horizontal layout manager are created once per holder, so
                // later binds only replace the adapter's data.
                if(cityTagAdapter == null) {
                    cityTagAdapter = CityTagAdapter()
                    itemView.findViewById<RecyclerView>(R.id.tag_list_map_item_cities).layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    itemView.findViewById<RecyclerView>(R.id.tag_list_map_item_cities).adapter = cityTagAdapter
                }
                cityTagAdapter?.setData(cityData)
            }
        }
    }

    private fun clickPermission(v: View) {
        (v.context as BaseActivityV2).requestPermission(null, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
    private fun viewAll(v: View) {
        if(!userPrivacyPermission) {
            letUserAllowsAboutPermissionDialog()
            return
        }

        // Returns when no city data was bound. Otherwise it launches with the bound item's
        // l_babyId, and mData!! throws if no item was bound.
        if(mCityData == null)
            return
        CityTagsActivity.launchActivity(v.context, mData!!.l_babyId)
    }
    private fun clickMap(v: View) {
        if(!userPrivacyPermission) {
            letUserAllowsAboutPermissionDialog()
            return
        }

        if(mData == null)
            return

        // The item stores a baby id, so it is mapped to a member id before opening the single-user
        // map.
        THSimpleMapActivity.launchActivityByUserId(v.context, MemberProvider.getInstance().getMemberIdByBabyId(mData!!.l_babyId))
    }


    /**
     * Reads the preference on every access, defaulting to false, so a change made by the consent
     * dialog is seen at the next check.
     */
    private val userPrivacyPermission:Boolean get() = SharedPreferenceProvider.getInstance().getUserSPBoolean("ALLOW_PIC_GPS", false)
    private fun letUserAllowsAboutPermissionDialog() {
        // Clears the "first" flag and switches the hint to the non-first text before the dialog
        // appears, so later binds show the second wording whether or not the user confirms.
        THStatisticsUtils.recordEventOnlyToFB("PIC_PRIVACY_DIALOG")
        getPermissionFirst()
        itemView.findViewById<TextView>(R.id.tag_list_map_item_null).text = Global.getString(R.string.gps_tag_permission)
        BottomInfoDialog.createBuilder()
                .setTitle(Global.getString(R.string.gps_tag_permission_title))
                .setContent(Global.getString(R.string.gps_tag_permission_desc))
                .setRightBtnTxt(Global.getString(R.string.confirm))
                .setRightBtnTxtColor(ResourceUtils.getColorResource(R.color.mice_main_color))
                .setCallback(object :BBSimpleCallback<String>{
                    // The string passed to the callback is ignored, and any invocation counts as
                    // consent.
                    override fun onCallback(aary: String?) {
                        setUserPrivacyPermissionAllow()
                    }
                })
                .showIt(itemView.context)
    }
    private fun setUserPrivacyPermissionAllow() {
        //保存权限
        SharedPreferenceProvider.getInstance().putUserSPBoolean("ALLOW_PIC_GPS", true)
        // Rebinding with the stored inputs hides the hint and shows the masks and city strip. It
        // also lets the camera use zoom 15 when a moment exists.
        bindData(mMemberId, mCityData, mData)
        THStatisticsUtils.recordEventOnlyToFB("PIC_PRIVACY_ALLOW")
    }
    private fun getPermissionFirst() {
        // Written false once the dialog is shown. firstGetPermission defaults to true while the
        // key is absent.
        SharedPreferenceProvider.getInstance().putUserSPBoolean("ALLOW_PIC_GPS_FIRST" ,false)
    }
    private fun firstGetPermission():Boolean {
        return SharedPreferenceProvider.getInstance().getUserSPBoolean("ALLOW_PIC_GPS_FIRST", true)
    }
}
