/*
 * Hides the soft keyboard when a touch lands outside the focused EditText, and wraps the Vibrator
 * service for a one-shot vibration and for cancelling it.
 */
package com.seltanex.soltefen.helper.ext

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘处理
 */


fun Activity.autoHideInput(event: MotionEvent,viewResponse:Boolean = false): Boolean {
    // Only the press that starts a gesture is checked; moves and releases always return false.
    if (event.action == MotionEvent.ACTION_DOWN) {
        //获取当前焦点
        val v = this.currentFocus
        if (isShouldHideInput(v, event)) { //判断用户点击的是否是输入框以外的区域
            //收起键盘
            val res = hideInputMethod(
                this,
                v
            )
            // Focus is cleared only when the hide request succeeded; the caller then gets
            // viewResponse, and false otherwise.
            return if (res){ //若执行隐藏则本次Touch事件不执行
                v?.clearFocus()
                viewResponse
            }else
                false
        }
    }
    return false
}

private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
    if (v is EditText) {
        val leftTop = intArrayOf(0, 0)
        //获取输入框当前的位置
        v.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom: Int = top + v.getHeight()
        val right: Int = left + v.getWidth()
        // The bounds use strict comparisons, so a touch exactly on an edge counts as outside; a
        // null or non-EditText focus returns false.
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }
    return false
}

/**
 * 多种隐藏软件盘方法的其中一种
 */
private fun hideInputMethod(context: Context, v: View?): Boolean {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(v?.getWindowToken(), 0)
}



/**
 * 震动
 * */
fun Context.vibratorOneShot(milliseconds: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (!vibrator.hasVibrator()) {
        return
    }

    // Any vibration still running is stopped before the new one starts.
    vibrator.cancel()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and above amplitude 30 is used, on the 1 to 255 scale that createOneShot
        // accepts.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                milliseconds,
                30
            )
        )

    } else {
        // This method was deprecated in API level 26
        vibrator.vibrate(milliseconds)
    }
}

fun Context.vibratorCancel(){
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (!vibrator.hasVibrator()) {
        return
    }
    vibrator.cancel()
}
