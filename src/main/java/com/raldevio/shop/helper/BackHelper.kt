/*
 * Sends the system back action to a caller lambda for activities and dialogs through the androidx
 * back dispatcher. On Android 13 and up it also registers a platform back-invoked callback at
 * priority 0.
 */
package com.raldevio.shop.helper

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import android.window.OnBackInvokedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object BackHelper {

    @JvmStatic
    fun onBack(activity: ComponentActivity, onBack: () -> Unit) {
        // Enabled from the start and tied to the owner's lifecycle, so the dispatcher drops it
        // once the owner is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forwards to the dispatcher instead of calling onBack directly, so any enabled
            // androidx callbacks still run in their usual order.
            val platformCallback = OnBackInvokedCallback {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(0, platformCallback)
            // The platform callback is not lifecycle-aware, so it is unregistered here on destroy.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(platformCallback)
                }
            })
        }
    }

    @JvmStatic
    fun onBack(dialog: ComponentDialog, onBack: () -> Unit) {
        dialog.onBackPressedDispatcher.addCallback(dialog,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Here the platform callback calls onBack itself and bypasses the dialog's dispatcher.
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(0) {
                onBack()
            }
        }
    }
}
