/*
 * Switches the main screen's content frame between five tab fragments, each built lazily on its
 * first selection and then kept in a field for reuse. setContent records the index and dispatches
 * to a per-tab loader. Each loader creates its fragment if needed, passes it to loadFragment and
 * sets the status bar style; setContent then gives haptic feedback on every call but the first.
 * loadFragment hides every other fragment in the activity's manager, except two drawer fragments,
 * and shows or adds the target in one transaction. The root frame's tag records whether a first
 * switch has already happened.
 */
package com.seltanex.soltefen.views.mice2020.home

import android.view.HapticFeedbackConstants
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.fragment.BaseFragmentV2
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.views.cow2021.beans.AIScanFinishEvent
import com.seltanex.soltefen.views.mice2020.aichat.ui.AiFragment
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFragment
import com.seltanex.soltefen.views.notify.Mice2020NotifyFragment
import com.seltanex.soltefen.views.pig2019.timeline.Mice2020MeFragment
import com.seltanex.soltefen.views.pig2019.timeline.MiceTimelineFragment
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineMemberSortFragment
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineSwitchBabyFragment
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveEvent

import org.greenrobot.eventbus.EventBus

class CowMainContentController(var activity: Mice2020MainActivity){
    /**
     * Holds the last index passed to setContent, even one that matches no tab.
     */
    var currentIndex: Int = 0

    private var timelineFragment: Fragment?=null
    private var tagFragment: Fragment?=null
    private var aiFragment: AiFragment?=null
    private var notifyFragment: Fragment?=null
    private var settingFragment: Fragment?=null

    /**
     * Looked up once, when the controller is built, so the activity's content view must already
     * contain this frame.
     */
    private val root = activity.findViewById<FrameLayout>(R.id.mice_2020_main_content)
    fun setContent(index:Int){
        currentIndex=index
        when(index){
            Mice2020MainActivity.TAB_TIMELINE_INDEX ->
                loadTimeline()
            Mice2020MainActivity.TAB_TAG_INDEX ->
                loadTag()
            Mice2020MainActivity.TAB_AI_CHAT ->
                loadAiChat()
            Mice2020MainActivity.TAB_NOTIFY_INDEX ->
                loadNotify()
            Mice2020MainActivity.TAB_SETTING_INDEX ->
                loadSetting()
        }
        // Skip haptic feedback on the very first content switch
        if(root!!.tag != null)
            root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Any non-null tag, even an empty one, turns on the feedback for later calls.
        root!!.tag = ""
    }

    private fun loadNotify() {
        if(notifyFragment==null)
            notifyFragment = Mice2020NotifyFragment()
        loadFragment(notifyFragment!!)
        activity.setStatusBarDarkTheme()

        activity.hideShopEntryTips()
    }
    private fun loadAiChat(){
        if(aiFragment==null)
            aiFragment = AiFragment.newInstance()

        loadFragment(aiFragment!!)
        activity.setStatusBarDarkTheme()
    }
    private fun loadTimeline(){
        if(timelineFragment==null)
            timelineFragment = MiceTimelineFragment.newInstance()

        loadFragment(timelineFragment!!)
        // A light status bar is used only when a baby is present and the timeline is scrolled less
        // than 10dp; for example, a scrollABS of 0 gives light, and scrolling past 10dp gives
        // dark.
        if (!(timelineFragment as MiceTimelineFragment).isNullBaby && (timelineFragment as MiceTimelineFragment).scrollABS < DeviceUtils.dpToPx(10.0))
            activity.setStatusBarLightColor()
        else
            activity.setStatusBarDarkTheme()

        // Both events are posted each time the timeline tab is selected, not only on creation.
        EventBus.getDefault().post(AIScanFinishEvent())
        EventBus.getDefault().post(BabyDataRemoveEvent())
    }
    fun getTimelineFragment(): MiceTimelineFragment? {
        // Returns null until the timeline tab has been selected once.
        return timelineFragment as MiceTimelineFragment?
    }
    private fun loadTag() {
        if(tagFragment==null)
            tagFragment = MiceTagFragment.newInstance()

        loadFragment(tagFragment!!)
        // Runs after loadFragment has only scheduled the transaction, so the fragment may not be
        // visible yet.
        if(tagFragment is BaseFragmentV2)
            (tagFragment as BaseFragmentV2).onFragmentShowing()
        activity.setStatusBarDarkTheme()
    }
    private fun loadSetting(){
        if(settingFragment == null)
            settingFragment = Mice2020MeFragment.newInstance()
        else{
            activity.supportFragmentManager.beginTransaction().hide(settingFragment!!)
            activity.supportFragmentManager.beginTransaction().show(settingFragment!!)
        }
        loadFragment(settingFragment!!)
        activity.setStatusBarDarkTheme()
    }


    private fun loadFragment(target: Fragment){
        val ft = activity.supportFragmentManager.beginTransaction()

        // Set when the target is already in the manager's list, which means it is shown instead of
        // added.
        var isShow = false
        val fragments = activity.supportFragmentManager.fragments
        for (fragment in fragments){
            if(fragment == target){
                isShow = true
                continue
            }
            // These two drawer fragments are left as they are rather than hidden.
            if(fragment is PigTimelineSwitchBabyFragment || fragment is PigTimelineMemberSortFragment)
                continue
            ft.hide(fragment)
        }
        if(isShow) {
            // The notification list reloads each time the fragment is shown again, but not on its
            // first add.
            if(target is Mice2020NotifyFragment)
                target.reloadNotification()
            ft.show(target)
        }
        else {
            if(target.isAdded)
                return
            ft.add(R.id.mice_2020_main_content, target)
        }
        // Allows the commit even after the activity's state is saved, at the cost of this change
        // being lost if that state is restored.
        ft.commitAllowingStateLoss()
    }
}
