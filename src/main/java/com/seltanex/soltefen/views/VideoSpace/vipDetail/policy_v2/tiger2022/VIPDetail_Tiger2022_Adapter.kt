/*
 * Drives a RecyclerView page with one header row followed by one row per FAQ entry in the base
 * adapter's mFAQs. The constructor starts an IO load of the baby's first moment into mvCover,
 * which the header shows as a static cover when no VipDetailStateBean is bound. If no moment is
 * found, the presenter is switched to no-cover mode. The header holder builds a PAG animation on
 * an IO thread from template data, writes its audio to a temp file announced over EventBus, and
 * starts playback on the UI thread. Item holders expand and collapse an answer with an optional
 * image or looping video, and every created video view is kept so release() can free them.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.tiger2022

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.h3c.video.views.THVideo2022View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.helper.SpanUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.SwitchToUriHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.server.model.VipStateBean
import com.seltanex.soltefen.views.VideoSpace.adapter.VIPDetailBaseAdapter
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipCopywriting
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean
import com.seltanex.soltefen.views.VideoSpace.models.VIPTiger2022FAQBean
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VipResourceHelper
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageLoadMusicEvent
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageToggleMusicEvent
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailContract
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGLayer
import org.libpag.PAGView

class VIPDetail_Tiger2022_Adapter : VIPDetailBaseAdapter {

    /**
     * Position 0 is always the header; every later position is an FAQ row.
     */
    private val TYPE_HEADER = 0
    private val TYPE_NORMAL = 1
    /**
     * Only one header holder exists at a time: onCreateViewHolder inflates it once and returns the
     * same instance on later calls, until release() drops it.
     */
    private var header: VIPDetailTiger2022HeadVH? = null
    /**
     * Written on an IO thread by loadTiger2022VIPMVCover and read on the UI thread at bind. It
     * stays null until that load finishes, and also when the baby has no moment.
     */
    private var mvCover: NMoment? = null
    /**
     * Each FAQ holder's video view is added here when the holder is created, so release() can free
     * views that are no longer bound.
     */
    private val cacheVideoViewHashSet = hashSetOf<THVideo2022View?>()

    constructor(mPresenter: VIP_PolicyV2_DetailContract.Presenter) : super(mPresenter) {
        loadTiger2022VIPMVCover(mPresenter.baby?.id)
    }

    /**
     * Frees every cached video view and drops the cover and header, so the next header request
     * inflates a fresh layout.
     */
    override fun release() {
        for (view in cacheVideoViewHashSet) {
            view?.release()
        }
        cacheVideoViewHashSet.clear()
        mvCover = null
        header = null
    }

    /**
     * babyId may be null and is passed as is. The null check runs on the UI thread after the IO
     * assignment, so the presenter call always happens on the main thread.
     */
    private fun loadTiger2022VIPMVCover(babyId: Long?) {
        ThreadHelper.runOnIO {
            mvCover = NMomentFactory.getInstance().getFirstMoment(babyId)
            ThreadHelper.runOnUI {
                if (null == mvCover) {
                    mPresenter.setNoTigerCoverMode()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_HEADER) {
            if (null == header) {
                val view = inflater.inflate(R.layout.vipdetail_tiger2022_head, parent, false)
                header = VIPDetailTiger2022HeadVH(view)
            }
            return header!!
        } else {
            val view = inflater.inflate(R.layout.vipdetail_tiger2022_normal, parent, false)
            val vh = VIPDetailTiger2022ItemVH(view)
            // findViewById can return null, which is why the set holds nullable views.
            cacheVideoViewHashSet.add(vh.itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv))
            return vh
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            val vh = holder as VIPDetailTiger2022HeadVH
            // The header gets both vipState and the presenter's product state; which one drives
            // the view is decided inside bindData.
            vh.bindData(mPresenter, vipState, mPresenter.allProduct, mCopyWriting, mvCover)
        } else {
            val vh = holder as VIPDetailTiger2022ItemVH
            // Position is shifted by one because the header takes position 0, so position 3 reads
            // mFAQs[2]. Only the last row gets true, so with 2 FAQs (itemCount 3) only position 2
            // shows the more button.
            vh.bindData(if (null != mFAQs) mFAQs!![position - 1] else null,
                    position == itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        // With null FAQs the list holds just the header (count 1); otherwise it is the FAQ count
        // plus 1.
        return (if (null != mFAQs) mFAQs!!.size else 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_NORMAL
    }


    /**
     * Header row: baby identity and VIP state, marketing copy, and either a static cover image or
     * the personalised PAG animation with a music toggle.
     */
    class VIPDetailTiger2022HeadVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var pagView: PAGView
        private lateinit var icMusic: ImageView
        lateinit var ivCover: ImageView
        /**
         * Toggled by taps on icMusic and set to true when playback starts, so the first tap turns
         * music off.
         */
        private var isMusicEnabled = false
        /**
         * Set once by showMVAnim and never cleared here, so later binds of this holder do not
         * rebuild or restart the animation.
         */
        private var isMVAnimPlaying = false

        init {
            pagView = itemView.findViewById(R.id.pag_view)
            ivCover = itemView.findViewById(R.id.iv_cover)
            icMusic = itemView.findViewById(R.id.ic_music)

            // Tapping the animation only records a statistics event.
            itemView.findViewById<View>(R.id.pag_view).setOnClickListener {
                THStatisticsUtils.recordEventOnlyToOurServer("VIP_Cover_Click",null)
            }
        }

        /**
         * Fills views in order: name and avatar, card style by VIP state, state text (which a
         * non-null vipDetailStateBean then overwrites), then the copywriting title and
         * description.
         */
        fun bindData(presenter : VIP_PolicyV2_DetailContract.Presenter?, vipStateBean: VipStateBean?, vipDetailStateBean: VipDetailStateBean?, copywriting: VipCopywriting?, mvCover: NMoment?){

            val baby = presenter?.baby
            itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_name).text = baby?.displayName
            ViewHelper.showBabyCircleAvatar(baby, itemView.findViewById(R.id.vipdetail_tiger2022_header_avatar))

            // Gray is applied first as the default so a rebind of a non-VIP baby clears the yellow
            // set by an earlier VIP bind.
            itemView.findViewById<View>(R.id.vipdetail_tiger2022_header_card_bg).setBackgroundResource(R.drawable.vip_trans_gray)

            // Three cases: an active VIP gets the gold crown and yellow card; a past VIP (positive
            // vip_expiration) gets the silver crown and the expiry date; anyone else gets the
            // trial text and no crown.
            if(baby!!.isVipAccount){
                itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_header_vip).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_header_vip).setImageResource(R.drawable.ic_premium_crown)
                itemView.findViewById<View>(R.id.vipdetail_tiger2022_header_card_bg).setBackgroundResource(R.drawable.vip_trans_yellow)
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).text = ResourceUtils.getString(R.string.vip_baby_state)
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).setTextColor(Color.parseColor("#FF9500"))
            }
            else if(baby.vip_expiration > 0L) {
                itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_header_vip).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_header_vip).setImageResource(R.drawable.ic_premium_crown_silver)
                // vip_expiration is multiplied by 1000 because Date takes milliseconds, so the
                // stored value is treated as seconds.
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).text = ResourceUtils.getString(R.string.vip_baby_state_expired, DateHelper.prettifyDate(Date(baby.vip_expiration * 1000)))
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).setTextColor(ResourceUtils.getColorResource(R.color.th_gray_light))
            }
            else {
                itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_header_vip).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).text = ResourceUtils.getString(R.string.vip_baby_state_trial)
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).setTextColor(Color.parseColor("#FF9500"))
                // The space bar appears only in the trial case, only in the Japan build, and only
                // when total_space is positive, which also keeps the division below from dividing
                // by zero.
                if(null != vipDetailStateBean && null != vipDetailStateBean.baby && Global.isJapan() && vipDetailStateBean.baby.total_space>0){
                    itemView.findViewById<ProgressBar>(R.id.pgbSpace).visibility = View.VISIBLE
                    // Multiplying before dividing keeps the integer percentage exact enough: 250
                    // used of 1000 gives 25000/1000 = 25.
                    val percent = vipDetailStateBean.baby.space_used*100/vipDetailStateBean.baby.total_space
                    itemView.findViewById<ProgressBar>(R.id.pgbSpace).setProgress(percent.toInt(),false)
                }
            }
            // The server message replaces whichever state text the branches above chose, and the
            // animation is tried. Without the bean, only the static cover from mvCover is shown.
            if(vipDetailStateBean != null) {
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_state).text = vipDetailStateBean.current_baby_message
                showMVAnim(baby)
            } else {
                ImageLoaderHelper.getInstance().show(mvCover?.getPicture4Timeline(ImageLoaderHelper.IMG_WIDTH_BIG), ivCover)
            }

            // The description is hidden by default and shown only when the copywriting has a
            // non-empty message.
            itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_desc).visibility = View.GONE
            if(null != copywriting) {
                if(!TextUtils.isEmpty(copywriting.title)) {
                    SpanUtils.setHtmlContent(itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_title), copywriting.title)
                    itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_title).visibility = View.VISIBLE
                }
                if(!TextUtils.isEmpty(copywriting.message)) {
                    val str = copywriting.message
                    // The placeholder becomes the baby's remove_date when it is positive, or 30
                    // otherwise. For example, remove_date 7 turns "%{remove_date}" into "7", and a
                    // missing vip gives "30".
                    if(str!!.contains("%{remove_date}")) {
                        var dateAfter = if(null != baby.vip && baby.vip.remove_date>0) baby.vip.remove_date else 30
                        if(dateAfter < 1) dateAfter = 1
                        SpanUtils.setHtmlContent(itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_desc), str.replace("%{remove_date}", "$dateAfter"))
                    } else
                        SpanUtils.setHtmlContent(itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_desc), copywriting.message)

                    itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_header_desc).visibility = View.VISIBLE
                }
            }
        }
        private fun showMVAnim(baby: Baby) {
            // Check-and-set under a lock so that, of two concurrent calls, only one goes on to
            // build the animation.
            synchronized(this) {
                if (isMVAnimPlaying) return
                isMVAnimPlaying = true
            }
            val vh = this
            ThreadHelper.runOnIO {
                // Template data is loaded synchronously on the IO thread. A null map, or one with
                // fewer than 32 entries, ends the method quietly and leaves the static cover in
                // place.
                val map = VipTemplateSelectHelper.syncLoadData(baby.id)?:return@runOnIO
                if (map.size < 32) return@runOnIO
                val sp = SharedPreferenceProvider.getInstance()
                // The saved value is comma-separated: index 0 is the name, index 1 a millisecond
                // time fed to Date, and index 2 an integer for the timeline text. The value must
                // exist, or the non-null assertion throws.
                val babyInfo =
                    sp.getAppSPString("mv_vip_info_${baby.id}", null)!!.split(",")

                // Keys and values are copied in the map's iteration order. Text layers named
                // photo_age_N use key N-1, and image layers named photo_N use value N-1.
                val keyList = ArrayList(map.keys)
                val valueList = ArrayList(map.values)

                val assets = vh.itemView.context.resources.assets
                val file = PAGFile.Load(assets, "vip.pag")
                for (i in 0 until file.numTexts()) {
                    val layer = file.getLayersByEditableIndex(i, PAGLayer.LayerTypeText)[0]
                    val text = layer.layerName()
                    val replaceText = when {
                        // For "photo_age_3", splitting on "_" gives ["photo","age","3"], so the
                        // text becomes keyList[2].
                        text!!.startsWith("photo_age_") -> keyList[text.split("_")[2].toInt() - 1]
                        text == "baby_name" -> babyInfo[0]
                        text == "create_date" -> DateHelper.formatYMDDate(Date(babyInfo[1].toLong()))
                        text == "timeline_description" -> {
                            val s = babyInfo[2].toInt()
                            // Keeps the layer's own text and replaces the literal "1000" in it
                            // with the stored count followed by a space.
                            file.getTextData(i).text.replace("1000", "$s ")
                        }
                        else -> ""
                    }
                    // Layers that map to an empty string keep the text authored in the PAG file.
                    if (replaceText.isNotEmpty()) {
                        val oldData = file.getTextData(i)
                        oldData.text = replaceText as kotlin.String
                        file.replaceText(i, oldData)
                    }
                }

                for (i in 0 until file.numImages()) {
                    val layer = file.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage)[0]
                    val text = layer.layerName()
                    if (text!!.startsWith("photo_")) {
                        // For "photo_5" this takes valueList[4] and wraps it with
                        // PAGImage.FromBitmap, so the map's values must be bitmaps.
                        val replaceText = valueList[text.split("_")[1].toInt() - 1]
                        file.replaceImage(i, PAGImage.FromBitmap(replaceText))
                    }
                }
                // The audio track is copied to a temp file, and its path is posted for whichever
                // subscriber plays the music. A failure is only logged, and the animation is still
                // set up without audio. The channel is closed in finally on both paths.
                var channel: FileChannel? = null
                try {
                    val createTempFile = File.createTempFile("temp_audio", ".mp4")
                    channel = FileOutputStream(createTempFile).channel
                    channel.write(file.audioBytes())
                    EventBus.getDefault().post(VipPageLoadMusicEvent(createTempFile.absolutePath))
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    channel?.close()
                }
                // The composition and the endless repeat are set here, but play() is deferred to
                // the UI block below.
                vh.pagView.composition = file
                vh.pagView.setRepeatCount(Int.MAX_VALUE)
                vh.pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView?) {
                        // The cover is hidden 400 ms after the animation starts, so the animation
                        // replaces it only once it is running. The other callbacks do nothing.
                        ThreadHelper.postOnUIDelayed({
                            vh.ivCover.visibility = View.GONE
                        }, 400)
                    }

                    override fun onAnimationEnd(p0: PAGView?) {
                    }

                    override fun onAnimationCancel(p0: PAGView?) {
                    }

                    override fun onAnimationRepeat(p0: PAGView?) {

                    }

                    override fun onAnimationUpdate(p0: PAGView?) {
                    }
                })
                // The music toggle is attached only after the animation is ready, so taps before
                // then have no listener.
                ThreadHelper.runOnUI {
                    vh.icMusic.setOnClickListener {
                        // Each tap flips the flag, posts it to EventBus and swaps the icon to
                        // match.
                        vh.isMusicEnabled = !vh.isMusicEnabled
                        EventBus.getDefault().post(VipPageToggleMusicEvent(vh.isMusicEnabled))
                        vh.icMusic.setImageResource(
                            if (vh.isMusicEnabled)
                                R.drawable.ic_vip_h5_music_on
                            else
                                R.drawable.ic_vip_h5_music_off
                        )
                    }
                    vh.isMusicEnabled = true
                    vh.pagView.play()
                    THStatisticsUtils.recordEvent(baby.id, "mv_vip_play")
                }
            }
        }
    }

    /**
     * FAQ row: a title that expands to show the answer, optional media scaled to screen width, and
     * a more button on the last row.
     */
    class VIPDetailTiger2022ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept across bindData calls; bindData reapplies the current state without animation.
         */
        var isExpend = false
        var mBean: VIPTiger2022FAQBean? = null

        init {
            // Opens the full FAQ page in the app web view, using the web server URL joined with
            // the server locale path.
            itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_more).setOnClickListener {
                THStatisticsUtils.recordEventOnlyToOurServer("VIP_FAQMore_Click", null)
                SwitchToUriHelper.switchTo(
                    itemView.context,
                    Uri.parse(
                        StringHelper.joinUrl(
                            THNetworkHelper.getWebServerUrl(false),
                            THNetworkHelper.getServerLocal(),
                            "vips/faqs.html"
                        )
                    ),
                    "main_webview"
                )
            }
            // Title taps flip the state and apply it with the arrow animation.
            itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_title).setOnClickListener {
                isExpend = !isExpend
                expendMode(true)
            }
            // Each holder's video view is set up once: no control bar, looping playback.
            itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).init()
            itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).hideControlBar(true)
            itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).setLooping(true)
        }

        fun bindData(bean: VIPTiger2022FAQBean?, showMoreBtn: Boolean) {
            itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_item_title_tv).text = bean?.title
            mBean = bean
            // Shows the new bean in the current expanded state with an instant arrow rotation.
            expendMode(false)
            itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_more).visibility =
                if (!showMoreBtn) View.GONE else View.VISIBLE
        }

        /**
         * animator is true for user taps, giving an animated arrow, and false on bind, where the
         * rotation is set instantly.
         */
        fun expendMode(animator: Boolean) {
            // Cancels any running arrow rotation so the new target rotation is not overridden.
            itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_item_title_iv).animate().cancel()
            if (isExpend) {
                // The media root is hidden first, so it stays hidden when the bean has no image
                // src.
                itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content_iv_root).visibility =
                    View.GONE
                if (!TextUtils.isEmpty(mBean?.image?.src)) {
                    // Scales the media to screen width by the image's aspect ratio: a 1080 px
                    // screen and a 600x400 image give 1080*400/600 = 720. Missing dimensions count
                    // as 1, and a height of 10 or less leaves the layout height unchanged.
                    val height =
                        DeviceUtils.screenWPixels * (mBean?.image?.height ?: 1) / (mBean?.image?.width
                            ?: 1)
                    if (height > 10)
                        ViewHelper.resetLayoutParams(itemView.findViewById(R.id.vipdetail_tiger2022_item_content_iv_root))
                            .setHeight(height)
                            .requestLayout()
                    itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content_iv_root).visibility =
                        View.VISIBLE
                    // Video is used only when the image is flagged as video and its src ends with
                    // ".mp4"; otherwise the video is paused and hidden and the src is loaded as an
                    // image.
                    if (mBean?.image?.video == true && mBean?.image?.src?.endsWith(".mp4") == true) {
                        // 如果src是视频
                        itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content_vv).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content_iv).visibility = View.GONE

                        itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_loading).visibility = View.VISIBLE
                        // A locally cached copy is played when its file exists; otherwise the
                        // remote URL is streamed.
                        val localPath = VipResourceHelper.getLocalPathByUrl(mBean?.image?.src)
                        if (File(localPath).exists()) {
                            itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).setUrl(VipResourceHelper.getLocalPathByUrl(mBean?.image?.src))
                        } else {
                            itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).setUrl(mBean?.image?.src)
                        }
                        itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).play()
                    } else {
                        itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_loading).visibility = View.GONE
                        itemView.findViewById<THVideo2022View>(R.id.vipdetail_tiger2022_item_content_vv).pause()
                        itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content_vv).visibility = View.GONE

                        ImageLoaderHelper.getInstance().show(
                            mBean?.image?.src,
                            itemView.findViewById(R.id.vipdetail_tiger2022_item_content_iv)
                        )

                    }
                }
                itemView.findViewById<TextView>(R.id.vipdetail_tiger2022_item_content_tv).text =
                    mBean?.answer
                itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content).visibility = View.VISIBLE

                if (animator) {
                    itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_item_title_iv).animate().rotation(180f).start()
                } else {
                    itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_item_title_iv).rotation = 180f
                }
            } else {
                // Collapsing hides the whole answer block and turns the arrow back to 0 degrees.
                itemView.findViewById<View>(R.id.vipdetail_tiger2022_item_content).visibility = View.GONE
                if (animator) {
                    itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_item_title_iv).animate().rotation(0f).start()
                } else {
                    itemView.findViewById<ImageView>(R.id.vipdetail_tiger2022_item_title_iv).rotation = 0f
                }
            }
        }
    }
}
