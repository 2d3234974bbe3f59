/*
 * Binds one time capsule row: the sender line with its relation label, the avatar, the dates, the
 * receive email line and a countdown drawn from digit images. Blocked capsules are shown as
 * drafts, with a disabled background, a draft badge, no countdown and no email line. Other
 * capsules show the days left from getCountdown and the masked email. What a click or long click
 * does depends on the adapter's select mode, on whether the current user wrote the capsule, and on
 * whether the countdown has run out. Allowed actions go to FutureLetterSelectListener, and refused
 * ones show a toast.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.helper.SpanUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.models.TimeCapsule
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.widgets.THToast

class FutureLetterItemVH(itemView: View) : BaseViewHolder<TimeCapsule>(itemView) {
    /**
     * Top and bottom halves for the thousands, hundreds, tens and ones digits, in the order
     * setCannotReadTime indexes them; they are looked up once and reused when the holder is
     * recycled.
     */
    var imageViews: Array<ImageView>?=null
    /**
     * selectItems is the adapter's own set, so toggling here changes what the adapter's hadSelect
     * and getSelectId see.
     */
    fun bindData(data: TimeCapsule?, selectItems:MutableSet<TimeCapsule>?, selectMode: Boolean, list: MutableList<TimeCapsule>, selectListener: FutureLetterSelectListener?) {
        super.bindData(data)

        if(imageViews ==null){
            imageViews = arrayOf<ImageView> (
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv1_top),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv1_bottom),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv2_top),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv2_bottom),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv3_top),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv3_bottom),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv4_top),
                itemView.findViewById<ImageView>(R.id.babybook_home_time_iv4_bottom)
            )
        }

        val spanUtil = SpanUtils().run {
            // In the French locale the relation label is first passed through
            // LocalizationUtils.getArticleString; otherwise it is inserted unchanged.
            append(if(DeviceUtils.isFrance())Global.getString(R.string.label_time_capsule_from_where_sb, LocalizationUtils.getArticleString(StringHelper.getMemberInternationalizingRelation(null,null,data?.relation),false)) else Global.getString(R.string.label_time_capsule_from_where_sb, StringHelper.getMemberInternationalizingRelation(null,null,data?.relation)))
        }
        // For a blocked capsule the modified date replaces the send date, and a draft badge image
        // follows the sender text.
        if(data?.blocked==true){
            itemView.setBackgroundResource(R.drawable.bg_futtuer_letter_disable)

            spanUtil.run {
                appendSpace(DeviceUtils.dpToPx(10.0))
                appendImage(R.drawable.img_future_letter_list_draft_btn, 2)
            }
            setCannotReadTime(0, imageViews!!)

            itemView.findViewById<View>(R.id.tv_receive_email).visibility = View.GONE

            itemView.findViewById<TextView>(R.id.tv_send_date).setText(Global.getString(R.string.label_time_capsule_list_modifed_at, DateHelper.prettifyDate(data?.updated_at)))
            itemView.findViewById<TextView>(R.id.tv_receive_date).setText(Global.getString(R.string.label_time_capsule_list_receive_at_draft))
        }
        else{
            itemView.setBackgroundResource(R.drawable.bg_futtuer_letter_enable)

            // A null capsule counts as zero days, which hides the countdown block.
            val countDown = data?.getCountdown()?:0
            // This must run before the email text is built below, because that step reads the
            // countdown block's visibility to decide whether to add an arrow.
            setCannotReadTime(countDown, imageViews!!)

            itemView.findViewById<View>(R.id.tv_receive_email).visibility = View.VISIBLE

            // With no email the text is red, and a red arrow is appended only when the current
            // user is the author.
            if(TextUtils.isEmpty(data?.mail_to)){
                val tempSpan = SpanUtils().apply {
                    append(Global.getString(R.string.label_time_capsule_list_no_email))
                    if(data != null && data.user_id==UserProvider.getUserId()){
                        appendSpace(DeviceUtils.dpToPx(5.0))
                        appendImage(R.drawable.ic_arrow_bold_red, 2)
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_receive_email).setText(tempSpan.create())
                itemView.findViewById<TextView>(R.id.tv_receive_email).setTextColor(Global.getColor(R.color.th_red))
            }else{
                val tempSpan = SpanUtils().apply {
                    append(Global.getString(R.string.label_time_capsule_list_email, StringHelper.getEmailSecuty(data?.mail_to)))
                    // The black arrow appears only for the author, and only while the letter is
                    // still sealed (countdown visible).
                    if(data != null && data.user_id==UserProvider.getUserId() && itemView.findViewById<View>(R.id.cl_day_nums).visibility==View.VISIBLE){
                        appendSpace(DeviceUtils.dpToPx(5.0))
                        appendImage(R.drawable.ic_arrow_bold_black, 2)
                    }
                }
                itemView.findViewById<TextView>(R.id.tv_receive_email).setText(tempSpan.create())
                itemView.findViewById<TextView>(R.id.tv_receive_email).setTextColor(Global.getColor(R.color.th_gray_dark))
            }

            itemView.findViewById<TextView>(R.id.tv_send_date).setText(Global.getString(R.string.label_time_capsule_list_send_at, DateHelper.prettifyDate(data?.created_at)))
            itemView.findViewById<TextView>(R.id.tv_receive_date).setText(Global.getString(R.string.label_time_capsule_list_receive_at, DateHelper.prettifyDate(data?.reveal_at)))
        }

        itemView.findViewById<TextView>(R.id.tv_from_user).setText(spanUtil.create())

        val relation = data?.relation
        val relDefImg: Int
        // The relations listed here get the female default avatar; any other value, null included,
        // gets the male one.
        when (relation) {
            "mom", "grandma", "grandma_law", "aunt", "aunt_law" -> relDefImg = R.drawable.avatar_female
            else -> relDefImg = R.drawable.avatar_male
        }
        if(!TextUtils.isEmpty(data?.profile_picture)){
            ImageLoaderHelper.getInstance().showCircle(data?.profile_picture, itemView.findViewById<ImageView>(R.id.iv_from_avatar), relDefImg, null)
        }else{
            itemView.findViewById<ImageView>(R.id.iv_from_avatar).setImageResource(relDefImg)
        }

        // Once the letter is open (countdown hidden) and has an email, a tap on the email acts as
        // a row tap. Otherwise the author edits the email through the listener, and anyone else
        // falls through to a row tap.
        itemView.findViewById<TextView>(R.id.tv_receive_email).setOnClickListener {
            if(itemView.findViewById<View>(R.id.cl_day_nums).visibility!=View.VISIBLE && !TextUtils.isEmpty(data?.mail_to)){
                itemView.performClick()
            }
            else if(data != null && data.user_id==UserProvider.getUserId()){
                selectListener?.editReceiveEmail(data)
            }else{
                itemView.performClick()
            }
        }

        itemView.findViewById<ImageView>(R.id.iv_letter_type).setImageResource(data?.getTypeResource()?:R.drawable.ic_future_letter_other)
        itemView.findViewById<View>(R.id.iv_select).visibility = if(selectMode)View.VISIBLE else View.GONE
        // The check state is read from the shared set, so a recycled row shows the current
        // selection.
        itemView.findViewById<View>(R.id.iv_select).isSelected = selectItems?.contains(data) ?: false
        itemView.setOnClickListener {
            // In select mode only the author's capsules can be toggled in the set, and the check
            // image is updated directly without a rebind.
            if(selectMode){
                if(data != null && data.user_id==UserProvider.getUserId()){
                    if(selectItems?.contains(data)==true){
                        selectItems.remove(data)
                        itemView.findViewById<View>(R.id.iv_select).setSelected(false)
                    }else{
                        selectItems?.add(data)
                        itemView.findViewById<View>(R.id.iv_select).setSelected(true)
                    }
                }else{
                    THToast.show(R.string.toast_time_capsule_delete_by_no_myself)
                }
            }else{
                // Outside select mode the author can open a draft at any time, and a sent letter
                // only once its countdown is zero or below. Anyone else only gets a toast, worded
                // by whether the letter is still sealed.
                if(data != null && data.user_id==UserProvider.getUserId()){
                    if(data.blocked){
                        selectListener?.clickView(data)
                    }
                    else if(data.getCountdown()<=0){
                        selectListener?.clickView(data)
                    }else{
                        THToast.show(R.string.toast_time_capsule_read_by_seal)
                    }
                }else{
                    if((data?.getCountdown()?:0)<=0){
                        THToast.show(R.string.toast_time_capsule_read_by_no_myself)
                    }else{
                        THToast.show(R.string.toast_time_capsule_read_by_seal)
                    }
                }
            }
        }
        // A long click is always consumed. Outside select mode it asks the listener to start
        // multi-select with this capsule, and only the author may do so.
        itemView.setOnLongClickListener {
            if(selectMode){
                true
            }else{
                if(data != null && data.user_id==UserProvider.getUserId()){
                    selectListener?.longClickMutiSelect(data)
                }else{
                    THToast.show(R.string.toast_time_capsule_delete_by_no_myself)
                }
                true
            }

        }
    }

    // Shows the remaining days (capped at 9999) as top/bottom digit images, hiding leading zeros
    fun setCannotReadTime(countDownDays: Int, ivs: Array<ImageView>){
        if(countDownDays<1){
            itemView.findViewById<View>(R.id.cl_day_nums).visibility = View.GONE
        }else{
            itemView.findViewById<View>(R.id.cl_day_nums).visibility = View.VISIBLE
            val tmpDays : Int = if (countDownDays > 9999) 9999 else countDownDays
            // For example, 305 days gives the digits 0, 3, 0, 5: the thousands pair is hidden, and
            // the tens 0 stays visible because a higher digit is nonzero.
            val d1000 = tmpDays / 1000
            val d100 = tmpDays % 1000 / 100
            val d10 = tmpDays % 100 / 10
            val d1 = tmpDays % 10

            if(d1000<1){
                ivs[0].visibility = View.INVISIBLE
                ivs[1].visibility = View.INVISIBLE
            }else{
                // After the cap each digit is 0 to 9, which stays within the ten-entry tables.
                ivs[0].setImageResource(FutureLetterListAdapter.topNums[d1000])
                ivs[1].setImageResource(FutureLetterListAdapter.bottomNums[d1000])
                ivs[0].visibility = View.VISIBLE
                ivs[1].visibility = View.VISIBLE
            }


            if(d1000<1 && d100<1){
                ivs[2].visibility = View.INVISIBLE
                ivs[3].visibility = View.INVISIBLE
            }else{
                ivs[2].setImageResource(FutureLetterListAdapter.topNums[d100])
                ivs[3].setImageResource(FutureLetterListAdapter.bottomNums[d100])
                ivs[2].visibility = View.VISIBLE
                ivs[3].visibility = View.VISIBLE
            }


            if(d1000<1 && d100<1 && d10<1){
                ivs[4].visibility = View.INVISIBLE
                ivs[5].visibility = View.INVISIBLE
            }else{
                ivs[4].setImageResource(FutureLetterListAdapter.topNums[d10])
                ivs[5].setImageResource(FutureLetterListAdapter.bottomNums[d10])
                ivs[4].visibility = View.VISIBLE
                ivs[5].visibility = View.VISIBLE
            }


            if(d1000<1 && d100<1 && d10<1 && d1<1){
                ivs[6].visibility = View.INVISIBLE
                ivs[7].visibility = View.INVISIBLE
            }else{
                ivs[6].setImageResource(FutureLetterListAdapter.topNums[d1])
                ivs[7].setImageResource(FutureLetterListAdapter.bottomNums[d1])
                ivs[6].visibility = View.VISIBLE
                ivs[7].visibility = View.VISIBLE
            }

        }
    }
}
