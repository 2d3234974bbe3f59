/*
 * Binds the main activity's bottom tab bar as five image/text pairs held in parallel arrays
 * indexed 0 to 4, with the AI chat tab at index 2 between the second and third numbered buttons.
 * Every tab click ends in setCurrentMenu, which marks one pair selected and bold and notifies
 * menuSelectedListener. The isSelected flag on the image views is the only record of the current
 * tab and is read back by getCurrentMenuIndex. Double taps on tabs 0 and 3 post a ScrollToTopEvent
 * with that index, and other methods toggle the AI chat tab, its animated icon and red dot, a tips
 * label and an unread badge.
 */
package com.seltanex.soltefen.views.mice2020.home

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.github.penfeizhou.animation.apng.APNGDrawable
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.base.listener.DoubleClickListener
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent
import com.seltanex.soltefen.views.notification.NotificationManager
import com.seltanex.soltefen.widgets.PressLinearLayout
import com.noober.background.view.BLTextView

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

class CowMainBottomMenuController(var activity: Mice2020MainActivity) {
    /**
     * ivs and tvs must stay in the same order and length, because setCurrentMenu indexes both with
     * the same index.
     */
    var ivs: Array<ImageView>
    var tvs: Array<TextView>
    private var bottomMenuAiChat: PressLinearLayout
    private var aiChatGifDrawable: APNGDrawable? = null
    private var aiChatImageView: ImageView
    private var aiChatUnread: View
    private var menu4Unread: View
    var menuSelectedListener: CowMainBottomMenuListener? = null

    init {
        aiChatImageView = activity.findViewById(R.id.ivAiChat)
        aiChatUnread = activity.findViewById(R.id.cow_2021_main_bottom_ai_unread)
        bottomMenuAiChat = activity.findViewById(R.id.bottomMenuAiChat)
        // The AI chat view sits at index 2, so the view with the iv3 suffix ends up at index 3 and
        // iv4 at index 4.
        ivs = arrayOf(
                activity.findViewById(R.id.cow_2021_main_bottom_menu_iv1),
                activity.findViewById(R.id.cow_2021_main_bottom_menu_iv2),
                aiChatImageView,
                activity.findViewById(R.id.cow_2021_main_bottom_menu_iv3),
                activity.findViewById(R.id.cow_2021_main_bottom_menu_iv4)
        )
        tvs = arrayOf(
                activity.findViewById(R.id.cow_2021_main_bottom_menu_tv1),
                activity.findViewById(R.id.cow_2021_main_bottom_menu_tv2),
                activity.findViewById(R.id.tvAiChat),
                activity.findViewById(R.id.cow_2021_main_bottom_menu_tv3),
                activity.findViewById(R.id.cow_2021_main_bottom_menu_tv4)
        )
        menu4Unread = activity.findViewById(R.id.cow_2021_main_bottom_menu4_unread)

        // A single tap selects tab 0; a double tap gives haptic feedback and posts a scroll-to-top
        // event for index 0.
        activity.findViewById<ViewGroup>(R.id.cow_2021_main_bottom_menu_btn1).setOnClickListener(DoubleClickListener(object : DoubleClickListener.DoubleTapCallback {
            override fun onDoubleClick(v: View) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                EventBus.getDefault().post(ScrollToTopEvent(0))
            }
            override fun onOnceClick(v: View) {
                setCurrentMenu(0)
            }
        }))
        activity.findViewById<ViewGroup>(R.id.cow_2021_main_bottom_menu_btn2).setOnClickListener {
            setCurrentMenu(1)
        }
        // Records the click, selects tab 2, then hides the red dot.
        activity.findViewById<PressLinearLayout>(R.id.bottomMenuAiChat).setOnClickListener{
            THStatisticsUtils.recordEventOnlyToOurServer("tab_click","robot")
            setCurrentMenu(2)
            showAiChatRedDot(false)
        }
        activity.findViewById<ViewGroup>(R.id.cow_2021_main_bottom_menu_btn3).setOnClickListener(DoubleClickListener(object : DoubleClickListener.DoubleTapCallback {
            override fun onDoubleClick(v: View) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                EventBus.getDefault().post(ScrollToTopEvent(3))
            }
            override fun onOnceClick(v: View) {
                setCurrentMenu(3)
            }
        }))
        activity.findViewById<ViewGroup>(R.id.cow_2021_main_bottom_menu_btn4).setOnClickListener {
            setCurrentMenu(4)
        }
    }

    /**
     * With the default argument the tab is hidden.
     */
    fun showAiChatTab(show: Boolean = false) {
        bottomMenuAiChat.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun startAiChatAnim() {
        // The drawable is created once and reused; loop limit 1 plays it a single pass per start.
        if (aiChatGifDrawable == null) {
            aiChatGifDrawable = APNGDrawable.fromResource(activity, R.drawable.tab_ai_chat_gif)
            aiChatGifDrawable!!.setLoopLimit(1)
            aiChatGifDrawable!!.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable) {
                    super.onAnimationStart(drawable)
                }
                override fun onAnimationEnd(drawable: Drawable) {
                    // After the single pass, the static selector is restored so the selected and
                    // unselected images apply again.
                    aiChatImageView.setImageResource(R.drawable.selector_tab_ai_chat)
                }
            })
        }
        val drawable = aiChatGifDrawable!!
        // Reset before start replays from the first frame on every call.
        drawable.reset()
        drawable.start()
        val currentMenu = getCurrentMenuIndex()
        // The red dot is raised only when the AI chat tab is not the current one.
        if (currentMenu != Mice2020MainActivity.TAB_AI_CHAT) {
            showAiChatRedDot(true)
        }
        aiChatImageView.setImageDrawable(aiChatGifDrawable)
    }

    /**
     * If startAiChatAnim never ran, only the static selector image is set.
     */
    fun stopAiChatAnim() {
        aiChatGifDrawable?.let {
            it.reset()
            it.stop()
        }
        aiChatImageView.setImageResource(R.drawable.selector_tab_ai_chat)
    }

    /**
     * Despite the parameter name, true makes the dot visible and false hides it.
     */
    fun showAiChatRedDot(hide: Boolean) {
        aiChatUnread.visibility = if (hide) View.VISIBLE else View.GONE
    }


    fun showMenu4Unread(flag: Boolean) {
        menu4Unread.visibility = if(flag) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the same view already held in bottomMenuAiChat.
     */
    fun getTabAiChat(): PressLinearLayout {
        return activity.findViewById(R.id.bottomMenuAiChat)
    }

    /**
     * Returns early when the index is already selected, so re-tapping the current tab does not
     * notify the listener; with nothing selected, getCurrentMenuIndex gives -1, so
     * setCurrentMenu(-1) also returns early.
     */
    fun setCurrentMenu(index: Int) {
        if (index == getCurrentMenuIndex()) return
        for (i in ivs.indices) {
            ivs[i].isSelected = false
            tvs[i].isSelected = false
            tvs[i].typeface = Typeface.DEFAULT
        }
        // abs and modulo wrap out-of-range indices onto the five tabs, e.g. 7 selects 2 and -1
        // selects 1.
        ivs[abs(index) % ivs.size].isSelected = true
        tvs[abs(index) % ivs.size].isSelected = true
        tvs[abs(index) % ivs.size].typeface = Typeface.DEFAULT_BOLD

        // The listener receives the raw index, not the wrapped one.
        if(menuSelectedListener != null)
            menuSelectedListener?.onMainBottomMenuSelected(index)
    }

    /**
     * Returns the first selected image's index, or -1 when none is selected, as before any
     * setCurrentMenu call.
     */
    fun getCurrentMenuIndex() : Int{
        for (i in ivs.indices)
            if(ivs[i].isSelected)
                return i
        return -1
    }

    fun setTips1(info: String?) {
        // Null or empty text hides the tips label; otherwise it is set and shown.
        if (TextUtils.isEmpty(info)){
            activity.findViewById<View>(R.id.cow_2021_main_bottom_menu_tips1).visibility = View.GONE
        }
        else {
            activity.findViewById<TextView>(R.id.cow_2021_main_bottom_menu_tips1).text = info
            activity.findViewById<View>(R.id.cow_2021_main_bottom_menu_tips1).visibility = View.VISIBLE
        }

    }

    fun refreshUnreadMsgCount(){
        val tv = activity.findViewById<BLTextView>(R.id.cow_2021_main_bottom_menu_tips3)
        // Counts every element across all value collections of bbRequest, treating a null map as
        // 0.
        val familyInvitation = GlobalData.bbRequest?.values?.flatten()?.size
        val unreadMsgCount = NotificationManager.getInstance().unReadCount
        val unreadCount: Int = (familyInvitation ?: 0) + unreadMsgCount

        // Example: 3 invitations plus 100 unread messages gives 103, shown as "99+"; a total of 0
        // clears the text and hides the badge.
        if (unreadCount > 0) {
            tv.visibility = View.VISIBLE
            if (unreadCount > 99) tv.text = "99+"
            else tv.text = unreadCount.toString()
        } else {
            tv.text = null
            tv.visibility = View.GONE
        }
    }
}
