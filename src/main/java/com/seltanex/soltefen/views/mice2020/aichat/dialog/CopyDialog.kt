/*
 * Shows a small popup with one copy action and reports taps on tvCopy to the registered
 * ActionListener. The layout is set in init, which reads the binding that onViewCreated creates.
 * setTargetView then locates the anchor on screen. Depending on the room above the anchor, it
 * switches the popup gravity, the copy margin and the background between a below style and an
 * above style.
 */
package com.seltanex.soltefen.views.mice2020.aichat.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.DialogCopyBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ext.getDpInt
import razerdp.basepopup.BasePopupWindow

class CopyDialog(context: Context?) : BasePopupWindow(context) {

    /**
     * Null until onViewCreated binds the content view. Callers should read it only after
     * construction.
     */
    var vb: DialogCopyBinding? = null
    private var actionListener: ActionListener? = null

    interface ActionListener {
        fun clickCopy()
    }

    override fun onViewCreated(contentView: View) {
        vb = DialogCopyBinding.bind(contentView)
    }

    /**
     * vb!! needs onViewCreated to have run during setContentView. If the binding is still null
     * here, it throws before the click listener is attached.
     */
    init {
        setContentView(R.layout.dialog_copy)
        setViewClickListener({
            click(it)
        }, vb!!.tvCopy)
    }

    /**
     * Dispatches on the view id. Only tvCopy is registered in init, and nothing happens without a
     * listener.
     */
    fun click(v: View) {
        when (v.id) {
            R.id.tvCopy -> actionListener?.clickCopy()
        }
    }


    /**
     * Gravity is applied to the passed copyDialog, while margins and background are applied to
     * this instance's binding. With a null copyDialog, only the look changes.
     */
    fun setTargetView(view: View, copyDialog: CopyDialog?) {
        val context: Activity = context
        //获取手机高度
        getAppHeight(context)
        //目标控件位置
        val location = IntArray(2)
        //获取目标控件大小及位置
        view.getLocationOnScreen(location)
        //描点位置
        val rect = Rect(
            location[0],
            location[1],
            location[0] + view.getMeasuredWidth(),
            location[1] + view.getMeasuredHeight()
        )
        //描点中心坐标
        val anchorCenterX = (rect.left + rect.right) / 2

        //弹窗位置
        var offX = location[0]
        // For example, with a status bar of 60, a measured popup height of 120 and an anchor top
        // of 150: 90 is no more than 120, so BOTTOM is chosen. With an anchor top of 400, 340 is
        // greater than 120, so TOP is chosen. If the popup has not been measured yet, its height
        // is 0, so only anchors at or above the status bar choose BOTTOM.
        var offY: Int
        //位置变量
        val gravity: Int
        // Opens below when the room between the status bar and the anchor top is no more than
        // the popup height, otherwise opens above.
        offY = if ((rect.top - DeviceUtils.statusBarHeight) <= vb!!.root.getMeasuredHeight()) {
            //这里可以根据anchor在屏幕的位置判断应该pop的gravity
            gravity = Gravity.BOTTOM
            //弹窗位置
            rect.bottom
        } else {
            gravity = Gravity.TOP
            //弹窗位置
            rect.top
        }
        //根据位置设置弹窗的gravity、边距和背景
        when (gravity) {
            Gravity.BOTTOM -> {
                copyDialog?.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                vb?.apply {
                    // The cast requires tvCopy's parent in dialog_copy to be a LinearLayout.
                    // Otherwise it throws ClassCastException.
                    val layoutParams = tvCopy.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 2.getDpInt(), 0,0)
                    tvCopy.layoutParams = layoutParams
                    llContainer.setBackgroundResource(R.drawable.copy_bg_rotated)
                }
            }
            Gravity.TOP -> {
                vb?.apply {
                    val layoutParams = tvCopy.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0,10.getDpInt())
                    tvCopy.layoutParams = layoutParams
                    llContainer.setBackgroundResource(R.drawable.copy_bg)
                }
                copyDialog?.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            }
        }
    }

    /**
     * Returns the y size, in pixels, that the default display reports through Point.
     */
    private fun getAppHeight(context: Context): Int {
        //获取WindowManager
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //获取屏幕的宽、高
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        return point.y
    }

    /**
     * Replaces any earlier listener. Only one listener receives clickCopy.
     */
    fun setOnActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }
}
