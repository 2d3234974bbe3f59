package com.soltefen.th_base.app

import android.app.Activity

/**
 * Posted on the EventBus by AppStatusHelper when the app comes to the foreground (with the activity
 * that started) or goes to the background (with the activity that stopped).
 */
class AppStatusEvent(val isForeground: Boolean, val currentActivity: Activity?)
