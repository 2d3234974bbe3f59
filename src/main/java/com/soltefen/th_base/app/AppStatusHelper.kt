package com.soltefen.th_base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

/**
 * Follows the application's activities: counts the started ones, so the app is in the foreground
 * while the count is above zero. Crossing zero posts an AppStatusEvent on the EventBus.
 */
object AppStatusHelper {
    private var startedCount = 0
    private var registered = false

    fun init() {
        val app = THBaseApplication.instance ?: return
        if (registered) return
        registered = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (startedCount++ == 0) {
                    EventBus.getDefault().post(AppStatusEvent(true, activity))
                }
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    EventBus.getDefault().post(AppStatusEvent(false, activity))
                }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
