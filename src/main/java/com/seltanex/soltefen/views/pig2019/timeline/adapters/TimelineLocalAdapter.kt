/*
 * Renders each MemberTimelineEvent as a timeline album row for a local upload. Each row gets its
 * header texts, a localized upload prompt built from the currently selected member, a photo and
 * video count, and a cover that is loaded asynchronously into the album view. The constructor
 * registers the clickable child views and creates a Pig2019AlbumDataPresenter bound to this
 * adapter, and getHeaderIndex later uses that presenter. The cover callback compares the album
 * view's tag with the event id, so a row that has been rebound ignores a result meant for its
 * previous event. goEvent scans every row to open AlbumSocialActivity at the matching event.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.MemberTimelineAlbumBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean
import com.seltanex.soltefen.views.pig2019.timeline.Pig2019AlbumDataPresenter
import java.util.Calendar

class TimelineLocalAdapter(context: Context) : BaseQuickAdapter<MemberTimelineEvent, BaseViewHolder>(R.layout.member_timeline_album, null) {

    /**
     * Created once in init with this adapter; getHeaderIndex relies on it for month lookups.
     */
    val presenter: Pig2019AlbumDataPresenter

    init {
        // Clicks on these ids (upload text, comment and like icons, three album images) are
        // reported through the adapter's child click listener.
        addChildClickViewIds(R.id.to_upload_text_view, R.id.member_timeline_footer_cmt_icon, R.id.member_timeline_footer_like_icon,
            R.id.album_layout_iv1, R.id.album_layout_iv2, R.id.album_layout_iv3)
        presenter = Pig2019AlbumDataPresenter(context, this)
    }

    override fun convert(holder: BaseViewHolder, item: MemberTimelineEvent) {
        val events = item.data
        holder.itemView.tag = holder
        val views = MemberTimelineAlbumBinding.bind(holder.itemView)
        // Records the adapter position at bind time on the header view.
        views.wayDesignHeader.tag = holder.bindingAdapterPosition
        views.memberTimelineEventHeaderLayout.memberTimelineEventHeaderSubTitleTv.text = item.photoDateStr
        val localLayout = views.localLayout.root
        localLayout.visibility = View.VISIBLE
        val baby = MemberProvider.getInstance().currentSelectedMember
        // Korean and French formats take only the member name
        val local = if (DeviceUtils.isKorea() || DeviceUtils.isFrance()) {
            Global.getString(R.string.format_local_upload, baby?.mDisplayName ?: "")
        } else {
            // Other locales also fill in a possessive word, and fall back to R.string.his when
            // there is no selected member or user entity.
            val his = baby?.userEntity?.hisOrHer(false) ?: context.getString(R.string.his)
            Global.getString(R.string.format_local_upload, baby?.mDisplayName ?: "", his)
        }
        views.localLayout.localContentTextView.text = local
        views.memberTimelineAlbumCmtLikesView.visibility = View.GONE
        // Only the first row hides the divider above its header.
        views.memberTimelineEventHeaderLayout.memberTimelineEventHeaderLeftDividerT.visibility =
                if (holder.bindingAdapterPosition == 0) View.GONE else View.VISIBLE

        views.memberTimelineEventFooterLayout.memberTimelineFooterLikeIcon.text = ""
        views.memberTimelineEventHeaderLayout.memberTimelineEventHeaderTitleTv.text = item.birthdayAgeStr
        // Only the last row hides the lower divider; with 5 rows, that is position 4.
        views.memberTimelineEventLeftDividerM.visibility = if ((holder.bindingAdapterPosition + 1) == data.size) View.GONE else View.VISIBLE

        val countStr = countString(item)
        views.memberTimelineAlbumMiceCountTv.text = countStr
        views.memberTimelineAlbumMiceCountTv.setShadowLayer(3F, 0F, 0F, context.getColor(R.color.black))
        views.memberTimelineAlbumMiceCountTv.setBackgroundColor(Color.TRANSPARENT)
        views.memberTimelineAlbumCaptionTv.visibility = View.GONE

        // The event id tag is set before the async request, so the callback can detect that the
        // view was rebound.
        ViewHelper.setTransitionName(views.memberTimelineAlbumMal, events.id)
        views.memberTimelineAlbumMal.tag = events.id
        events.familyVersionGetCoverBean(object : THDataCallback<MainAlbumBean>() {
            override fun dataLoadSuccess(code: Int, t: MainAlbumBean?) {
                if (views.memberTimelineAlbumMal.tag != events.id) return
                val oldCoverTag = views.memberTimelineAlbumMal.getTag(R.id.item_view_tag_a)
                // The image is cleared when there is no previous cover tag or the tag differs,
                // compared case-insensitively; the same tag keeps the current image.
                val needClearImg = if (oldCoverTag != null && (oldCoverTag as String).equals(events.timelineCoverTag, true)) false else true
                views.memberTimelineAlbumMal.setTag(R.id.item_view_tag_a, events.timelineCoverTag)
                if (needClearImg) {
                    views.memberTimelineAlbumMal.clearState()
                }
                views.memberTimelineAlbumMal.setData(t, false, getAlbumWidth())
            }

            // On failure the album view keeps whatever it already shows.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {

            }

        })
    }

    /**
     * Joins the plural labels with " + " only when both counts are positive: 3 photos and 2 videos
     * give both labels, 0 videos gives only the photo label, and zero of both gives "".
     */
    private fun countString(item: MemberTimelineEvent): String {
        val photos = item.photosCount
        val videos = item.videosCount
        val buffer = StringBuffer()
        if (photos > 0) {
            val pString = Global.getQuantityString(R.plurals.label_photo_num_normal, photos, photos)
            buffer.append(pString)

            if (videos > 0) {
                buffer.append(" + ")
            }
        }

        if (videos > 0) {
            val vString = Global.getQuantityString(R.plurals.label_video_num_normal, videos, videos)
            buffer.append(vString)
        }

        return buffer.toString()
    }

    /**
     * Screen width in pixels minus 20dp; for example, a 1080 px screen where 20dp is 60 px gives
     * 1020.
     */
    internal fun getAlbumWidth(): Int {
        return DeviceUtils.screenWPixels - DeviceUtils.dpToPx(20)
    }

    /**
     * A null time returns -1; otherwise the index comes from the presenter's month lookup.
     */
    fun getHeaderIndex(time: Long?): Int {
        if (null == time) {
            return -1
        }
        Calendar.getInstance().timeInMillis = time
        return presenter.getMonthDataIndex(time)
    }

    /**
     * If several rows match eventId, the last one wins. A match opens the activity with its index
     * and the full event list; no match opens it by id alone. The keyboard is hidden in both
     * cases.
     */
    fun goEvent(context: Context, eventId: String) {
        var findEvent: NEvents? = null
        var findIndex: Int = -1
        var index = 0
        val events = ArrayList<NEvents>()
        for (item in data) {
            // Every row's data must be an NEvents, or this cast throws.
            val nEvents = item.data as NEvents
            if (TextUtils.equals(nEvents.id, eventId)) {
                findEvent = nEvents
                findIndex = index
            }
            events.add(nEvents)
            index++
        }
        if (findIndex != -1) {
            AlbumSocialActivity.launchActivity(context,
                AlbumSocialEnterBean(findEvent).setTimelineAllData(findIndex, events)
                    .setShowKeyboard(false))
        } else {
            AlbumSocialActivity.launchActivity(context,
                AlbumSocialEnterBean(eventId).setShowKeyboard(false))
        }
    }
}
