/*
 * Shows a confirmation dialog for the recommended photos held in GlobalData.gAIRecommend, laid out
 * as a collage whose shape depends on how many photos there are. showIt checks the recommendation
 * and builds the dialog, initView sizes it and wires the buttons, and setContent writes the prompt
 * text and places each image view by explicit margins inside the mask. When there are more photos
 * than visible slots, photoRun reposts itself on the UI thread to cycle the extra photos through
 * the slots until onDestroyView sets photoRunStopped. The cancel button and the failure paths in
 * showIt pass false to the callback; manualUpload passes true and opens
 * NewUserFaceScanResultActivity with the same data.
 */
package com.seltanex.soltefen.views.cow2021.dialogs

import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.BabyProvider
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.cow2021.ai.NewUserFaceScanResultActivity
import com.seltanex.soltefen.views.pig2019.timeline.adapters.BabyBookMultifunctionBarModel
import com.seltanex.soltefen.widgets.SwitchAnimImageView
import com.soltefen.th_base.thread.ThreadHelper

import java.util.Locale

import kotlin.random.Random

class CowUpload4NewUserDialog : BaseDialog {

    companion object {
        /**
         * The dialog is built only when gAIRecommend has a non-empty data list; otherwise, or if
         * building or showing throws, nothing is shown and the callback receives false. The check
         * and the show both run inside the ThreadHelper.runOnIO block.
         */
        @JvmStatic
        fun showIt(fm: FragmentManager,
                   from: String,
                   callback: CowUpload4AIConfirmCallback?) {
            ThreadHelper.runOnIO {
                if(GlobalData.gAIRecommend != null
                        && GlobalData.gAIRecommend.data != null && !GlobalData.gAIRecommend.data.isEmpty()) {
                    try {
                        CowUpload4NewUserDialog(GlobalData.gAIRecommend, from, callback).show(fm)
                    } catch (e: Throwable) {
                        // A failure while building or showing the dialog is recorded as an
                        // event, and the callback gets false.
                        THStatisticsUtils.recordEventOnlyToFB("AI_Dlog_confirm_crash", "from", from)
                        callback?.aiConfirming(false)
                    }
                } else {
                    callback?.aiConfirming(false)
                }
            }
        }
    }

    /**
     * Null only when the no-argument constructor is used; initView then dismisses before building
     * any content.
     */
    private var data: BabyBookMultifunctionBarModel? = null

    private lateinit var mask: View
    private lateinit var ivs: Array<SwitchAnimImageView>
    private var callback: CowUpload4AIConfirmCallback? = null
    /**
     * Screen width minus 70dp, capped at 360dp in initView; every tile size and margin in
     * setContent is derived from it.
     */
    private var DIALOG_WIDTH: Int = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(70.0)
    /**
     * Gap between tiles and at the edges, so a row of n tiles uses n + 1 dividers.
     */
    private val DIALOG_DIVIDER = DeviceUtils.dpToPx(1.0)
    /**
     * Delay in ms between photoRun steps: 2000 at first, lowered to 1600 once photoRun runs with
     * nine or more photos.
     */
    private var ANIM_DURATION = 2000
    /**
     * Step counter for photoRun, taken modulo the slot count to choose the next slot.
     */
    private var photoRunIndex = 0
    /**
     * The previous random draw in photoRun, kept so the next draw can differ from it.
     */
    private var latestPhotoRunIndex = 0
    private var from = ""
    /**
     * Index of the next photo photoRun shows; -1 until the first call, which sets it to the first
     * photo not already on screen.
     */
    private var photoRunPhotoIndex = -1
    /**
     * Once true, any queued photoRun step returns at once and the repost chain ends.
     */
    private var photoRunStopped = false

    /**
     * Leaves data null, so initView dismisses without building content.
     */
    constructor()

    constructor(data: BabyBookMultifunctionBarModel,
                from: String,
                callback: CowUpload4AIConfirmCallback?) {
        this.data = data
        this.from = from
        this.callback = callback
    }

    /**
     * Records a back event; the callback is not called on this path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        THStatisticsUtils.recordEventOnlyToFB("AI_Dlog_confirm_back", "from", from)
    }

    override fun getLayoutInflate(): Int {
        return R.layout.cow_upload_4_ai_confirm_dialog
    }

    override fun initView(v: View) {
        super.initView(v)

        if(data == null) {
            dismiss()
            return
        }

        // Example: on a 400dp screen, 400 - 70 = 330dp is kept; on a 480dp screen, 410dp is cut to
        // 360dp.
        if(DIALOG_WIDTH>DeviceUtils.dpToPx(360.0)) {
            DIALOG_WIDTH= DeviceUtils.dpToPx(360.0)
        }
        setCustomWidthAndHeight(DIALOG_WIDTH, null)
        THStatisticsUtils.recordEventOnlyToFB("AI_Dlog_confirm_show", "from", from)
        disableCancel()

        // Nine slots in fixed order: setContent positions them by index, and photoRun addresses
        // them modulo the array size.
        ivs = arrayOf(
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv1),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv2),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv3),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv4),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv5),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv6),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv7),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv8),
                v.findViewById(R.id.cow_upload_4_ai_confirm_iv9)
        )
        // The !! throws if the layout lacks the mask view.
        mask = v.findViewById(R.id.cow_upload_4_ai_confirm_mask)!!

        // Cancel sets gSkipAIConfirm and reports false; unlike manualUpload, it launches nothing.
        v.findViewById<View>(R.id.cow_upload_4_ai_confirm_cancel_btn)?.setOnClickListener {
            GlobalData.gSkipAIConfirm = true
            THStatisticsUtils.recordEventOnlyToFB("AI_Dlog_confirm_cancel", "from", from)
            callback?.aiConfirming(false)
            dismiss()
        }
        v.findViewById<View>(R.id.cow_upload_4_ai_confirm_confirm_btn)?.setOnClickListener {
            manualUpload("btn")
        }

        // Tapping any photo acts like the confirm button; only the recorded event name differs.
        ivs.forEach {
            it.setOnClickListener {
                manualUpload("photo")
            }
        }

        setContent(v)
    }

    private fun setContent(v: View) {
        if(data?.data == null || data?.data?.isEmpty() == true)
            return

        val aiSize = data!!.data!!.size
        // The baby is looked up through the selected member; if none is found, the name falls back
        // to the member's display name and the gender word to an empty string.
        val baby = BabyProvider.getInstance().getBabyById(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId()))
        val bname = baby?.displayName ?: MemberProvider.getInstance().getCurrentSelectedMember()?.mDisplayName
        val gender = baby?.hisOrHer(false) ?: ""
        val role: String
        val currentMember = MemberProvider.getInstance().getCurrentSelectedMember()
        if(currentMember == null) {
            dismiss()
            return
        }

        // The role names the other parent: peerRelation "dad" gives the mom string and "mom" gives
        // the dad string, compared ignoring case. Any other value gives the parent string, and
        // null gives the family string, which is not lowercased.
        val peerRelation = currentMember.peerRelation
        if(peerRelation == null)
            role = Global.getString(R.string.relation_family)
        else if("dad".equals(peerRelation, true))
            role = Global.getString(R.string.relation_mom).lowercase(Locale.getDefault())
        else if("mom".equals(peerRelation, true))
            role = Global.getString(R.string.relation_dad).lowercase(Locale.getDefault())
        else
            role = Global.getString(R.string.relation_parent).lowercase(Locale.getDefault())

        // Format arguments in order: photo count, name, gender word, role.
        v.findViewById<TextView>(R.id.cow_upload_4_ai_confirm_tv).text = Global.getString(R.string.scan_result_confirm, aiSize.toString(), bname, gender, role)


        // The mask defaults to a DIALOG_WIDTH square; only the two-photo case changes its height.
        ViewHelper.resetLayoutParams(mask)
                .setWidth(DIALOG_WIDTH)
                .setHeight(DIALOG_WIDTH)
                .requestLayout()

        var width: Int
        var height: Int
        // Layout is chosen by photo count. A count of 0 never gets here because of the empty
        // check, so else covers nine or more.
        when (aiSize) {
            1 -> {
                ivs.forEachIndexed { index, switchAnimImageView ->
                    switchAnimImageView.visibility = if (index < aiSize) View.VISIBLE else View.GONE
                }
                // With DIALOG_WIDTH 360px and a 1px divider, the single tile is 358px square at
                // offset 1,1.
                width = DIALOG_WIDTH - DIALOG_DIVIDER * 2
                height = width
                ViewHelper.resetLayoutParams(ivs[0])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ivs[0].setPicture(data!!.data!![0].uriString)
            }
            2 -> {
                ivs.forEachIndexed { index, switchAnimImageView ->
                    switchAnimImageView.visibility = if (index < aiSize) View.VISIBLE else View.GONE
                }
                // With W = 360 and d = 1, each tile is (360 - 3) / 2 = 178px, at left 1 and 180.
                // The mask height then becomes 179px, so the mask spans one row.
                width = (DIALOG_WIDTH - DIALOG_DIVIDER * 3) / 2
                height = width
                ViewHelper.resetLayoutParams(ivs[0])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[1])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + width)
                        .requestLayout()

                ivs[0].setPicture(data!!.data!![0].uriString)
                ivs[1].setPicture(data!!.data!![1].uriString)

                ViewHelper.resetLayoutParams(mask)
                        .setWidth(DIALOG_WIDTH)
                        .setHeight(width + DIALOG_DIVIDER)
                        .requestLayout()
            }
            3 -> {
                ivs.forEachIndexed { index, switchAnimImageView ->
                    switchAnimImageView.visibility = if (index < aiSize) View.VISIBLE else View.GONE
                }

                // One wide tile on top, two-thirds as tall as it is wide, with two tiles below.
                // With W = 360 and d = 1: the big tile is 358x238, small width is (358 - 1) / 2 =
                // 178, height is 358 / 3 - 1 = 118, and top margin is 240, so the bottom row ends
                // at 358 inside the 360 mask.
                var bigWidth = DIALOG_WIDTH - DIALOG_DIVIDER * 2
                var bigHeight = bigWidth * 2/3
                ViewHelper.resetLayoutParams(ivs[0])
                        .setWidth(bigWidth)
                        .setHeight(bigHeight)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()

                var smallWidth = (bigWidth - DIALOG_DIVIDER) / 2
                var smallHeight = bigWidth / 3
                ViewHelper.resetLayoutParams(ivs[1])
                        .setWidth(smallWidth)
                        .setHeight(smallHeight - DIALOG_DIVIDER)
                        .setTopMargin(DIALOG_DIVIDER * 2 + bigHeight)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[2])
                        .setWidth(smallWidth)
                        .setHeight(smallHeight - DIALOG_DIVIDER)
                        .setTopMargin(DIALOG_DIVIDER * 2 + bigHeight)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + smallWidth)
                        .requestLayout()

                ivs[0].setPicture(data!!.data!![0].uriString)
                ivs[1].setPicture(data!!.data!![1].uriString)
                ivs[2].setPicture(data!!.data!![2].uriString)
            }
            // Four to eight photos share one layout with only four slots visible; any photos past
            // the fourth are reached only through photoRun.
            4, 5, 6, 7, 8 -> {
                ivs.forEachIndexed { index, switchAnimImageView ->
                    switchAnimImageView.visibility = if (index < 4) View.VISIBLE else View.GONE
                }

                var bigWidth = DIALOG_WIDTH - DIALOG_DIVIDER * 2
                var bigHeight = bigWidth * 2/3
                ViewHelper.resetLayoutParams(ivs[0])
                        .setWidth(bigWidth)
                        .setHeight(bigHeight)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()

                // With W = 360, small width is (358 - 2) / 3 = 118; left margins 1, 120 and 239
                // leave 1px between tiles.
                var smallWidth = (bigWidth - DIALOG_DIVIDER * 2) / 3
                var smallHeight = bigWidth / 3
                ViewHelper.resetLayoutParams(ivs[1])
                        .setWidth(smallWidth)
                        .setHeight(smallHeight - DIALOG_DIVIDER)
                        .setTopMargin(DIALOG_DIVIDER * 2 + bigHeight)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[2])
                        .setWidth(smallWidth)
                        .setHeight(smallHeight - DIALOG_DIVIDER)
                        .setTopMargin(DIALOG_DIVIDER * 2 + bigHeight)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + smallWidth)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[3])
                        .setWidth(smallWidth)
                        .setHeight(smallHeight - DIALOG_DIVIDER)
                        .setTopMargin(DIALOG_DIVIDER * 2 + bigHeight)
                        .setLeftMargin(DIALOG_DIVIDER * 3 + smallWidth * 2)
                        .requestLayout()

                ivs[0].setPicture(data!!.data!![0].uriString)
                ivs[1].setPicture(data!!.data!![1].uriString)
                ivs[2].setPicture(data!!.data!![2].uriString)
                ivs[3].setPicture(data!!.data!![3].uriString)

                // With six photos, slot 3 shows "+2". After 2000 ms, photoRun places photos 4 and
                // 5, then photos 0, 1 and so on, into slots 0, 1, 2, 3 in turn.
                if (aiSize > 4) {
                    ivs[3].setText("+" + (aiSize - 4))
                    ThreadHelper.postOnUIDelayed({ photoRun(false) }, ANIM_DURATION)
                }
            }
            else -> {
                // Nine or more photos: a 3x3 grid of equal squares filled with the first nine
                // photos.
                ivs.forEachIndexed { _, switchAnimImageView ->
                    switchAnimImageView.visibility = View.VISIBLE
                }

                // (360 - 4) / 3 = 118. Row and column offsets are d, 2d + w and 3d + 2w, that is
                // 1, 120 and 239.
                width = (DIALOG_WIDTH - DIALOG_DIVIDER * 4) / 3
                height = width
                ViewHelper.resetLayoutParams(ivs[0])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[1])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + width)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[2])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER)
                        .setLeftMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[3])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 2 + width)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[4])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 2 + width)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + width)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[5])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 2 + width)
                        .setLeftMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[6])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .setLeftMargin(DIALOG_DIVIDER)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[7])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .setLeftMargin(DIALOG_DIVIDER * 2 + width)
                        .requestLayout()
                ViewHelper.resetLayoutParams(ivs[8])
                        .setWidth(width)
                        .setHeight(height)
                        .setTopMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .setLeftMargin(DIALOG_DIVIDER * 3 + width * 2)
                        .requestLayout()

                ivs[0].setPicture(data!!.data!![0].uriString)
                ivs[1].setPicture(data!!.data!![1].uriString)
                ivs[2].setPicture(data!!.data!![2].uriString)
                ivs[3].setPicture(data!!.data!![3].uriString)
                ivs[4].setPicture(data!!.data!![4].uriString)
                ivs[5].setPicture(data!!.data!![5].uriString)
                ivs[6].setPicture(data!!.data!![6].uriString)
                ivs[7].setPicture(data!!.data!![7].uriString)
                ivs[8].setPicture(data!!.data!![8].uriString)

                // Only above nine photos is there anything left to cycle; the grid then cycles
                // through random slots.
                if (aiSize > 9) {
                    ivs[8].setText("+" + (aiSize - 9))
                    ThreadHelper.postOnUIDelayed({ photoRun(true) }, ANIM_DURATION)
                }
            }
        }
    }

    override fun removeDimAmount(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Set before super so the next queued photoRun step returns without touching the views.
        photoRunStopped = true
        super.onDestroyView()
    }

    /**
     * Each call replaces one slot's picture with the next photo, then schedules the next call
     * after ANIM_DURATION. The first call comes from setContent only when some photos are not yet
     * on screen.
     */
    private fun photoRun(isRandom: Boolean) {
        if(photoRunStopped)
            return
        if(photoRunPhotoIndex < 0) {
            // Start at the first photo not yet placed: index 4 in the four-slot layout, 9 in the
            // grid.
            photoRunPhotoIndex = if(data!!.data!!.size < 9) 4 else 9
        }

        // Fewer than nine photos means the four-slot layout: slots 0 to 3 in turn, with the photo
        // index wrapping modulo size.
        if(data!!.data!!.size < 9) {
            ivs[photoRunIndex++%4].setPicture(data!!.data!![photoRunPhotoIndex++ % data!!.data!!.size].uriString)
        } else {
            ANIM_DURATION = 1600
            var rndIndex: Int
            var index = photoRunIndex++
            if(isRandom) {
                // Pick a random slot that differs from the previous one
                while(true) {
                    // Draws 0 to 26 and rejects only a repeat of the last draw. The slot is the
                    // draw modulo 9, so draws 4 and 13 land in the same slot.
                    rndIndex = Random.nextInt(27)
                    if(rndIndex != latestPhotoRunIndex) {
                        break
                    }
                }
                latestPhotoRunIndex = rndIndex
                index = rndIndex
            }
            // The photo index wraps modulo size, so with 11 photos the sequence is 9, 10, 0, 1 and
            // onward.
            ivs[index%ivs.size].setPicture(data!!.data!![photoRunPhotoIndex++ % data!!.data!!.size].uriString)
        }

        // Reschedules with the current ANIM_DURATION; the chain ends only when photoRunStopped is
        // true.
        ThreadHelper.postOnUIDelayed({ photoRun(isRandom) }, ANIM_DURATION)
    }

    /**
     * Sets gSkipAIConfirm as cancel does, but reports true. It records eventName ("btn" or
     * "photo"), opens the result screen with the same data and source "dialog", then dismisses.
     */
    private fun manualUpload(eventName: String) {
        GlobalData.gSkipAIConfirm = true
        THStatisticsUtils.recordEventOnlyToFB("AI_Dlog_confirm_manual", "from", from, "event", eventName)
        callback?.aiConfirming(true)
        NewUserFaceScanResultActivity.launchActivity(requireContext(), data, "dialog")
        dismiss()
    }
}
