/*
 * Runs a full-screen drawing editor over a photo that arrives through a sticky EventBus event.
 * launchActivity posts an EnterBean holding the draw bean and a canvas ratio, then starts the
 * screen. getIntentDataInActivityBase takes that event back, initActivityBaseView wires the
 * toolbar, palette and brush slider, and loadDataOnCreate sizes the photo and drawing view once
 * layout is known. Undo, redo, colour and stroke width are handed to beautyDrawView, and each undo
 * or redo refreshes the two button states. On Done, the view's output and paths are written into
 * the draw bean, which is posted back as a sticky event with RESULT_OK.
 */
package com.seltanex.soltefen.views.mice2020.beautify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.BeautyDrawActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.widgets.THToast
import org.greenrobot.eventbus.EventBus

class BeautyDrawActivity : BaseActivityV2() {
    private val binding: BeautyDrawActivityBinding by lazy {
        BeautyDrawActivityBinding.inflate(layoutInflater)
    }

    /**
     * Palette colours. getColorBtnByColor maps each one back to its button, so a value must stay
     * unique among these and black; white falls to the else branch.
     */
    private val DRAW_COLOR_RED = Color.parseColor("#FF5050")
    private val DRAW_COLOR_BLUE = Color.parseColor("#0091FF")
    private val DRAW_COLOR_GREEN = Color.parseColor("#9CDE3D")
    private val DRAW_COLOR_ORANGE = Color.parseColor("#F7B500")
    private val DRAW_COLOR_PINK = Color.parseColor("#FF458F")
    private val DRAW_COLOR_PURPLE = Color.parseColor("#B620E0")

    /**
     * The colour whose button shows the white ring. It starts as red, although no ring is applied
     * at start-up.
     */
    private var currentColor = DRAW_COLOR_RED

    private var enterBean: EnterBean? = null

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // removeStickyEvent both returns and clears the event. If the activity is created again
        // without a new post, this stays null and loadDataOnCreate finishes the screen.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean::class.java) ?: return
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        hideActionBar()
        setStatucBarColor(R.color.black)
        setStatusBarLightColor()
        setNavBarColor(Color.BLACK)

        binding.beautyDrawBackBtn.setOnClickListener {
            back()
        }

        binding.beautyDrawForwardBtn.setOnClickListener {
            forward()
        }

        binding.beautyDrawCancelBtn.setOnClickListener {
            cancel()
        }

        binding.beautyDrawDoneBtn.setOnClickListener {
            save()
        }

        binding.beautyDrawColorWhite.setOnClickListener {
            changeColor(Color.WHITE)
        }

        binding.beautyDrawColorBlack.setOnClickListener {
            changeColor(Color.BLACK)
        }

        binding.beautyDrawColorRed.setOnClickListener {
            changeColor(DRAW_COLOR_RED)
        }

        binding.beautyDrawColorBlue.setOnClickListener {
            changeColor(DRAW_COLOR_BLUE)
        }

        binding.beautyDrawColorGreen.setOnClickListener {
            changeColor(DRAW_COLOR_GREEN)
        }

        binding.beautyDrawColorOrange.setOnClickListener {
            changeColor(DRAW_COLOR_ORANGE)
        }

        binding.beautyDrawColorPink.setOnClickListener {
            changeColor(DRAW_COLOR_PINK)
        }

        binding.beautyDrawColorBrown.setOnClickListener {
            changeColor(DRAW_COLOR_PURPLE)
        }

        binding.beautyDrawBrashIv.setOnTouchListener{v, m ->
            setBrushWidth(m)
        }
        // Puts the brush handle at half the screen width minus 50dp. The division is float,
        // because 2.toFloat() binds before the /.
        binding.beautyDrawBrashIv.x = DeviceUtils.screenWPixels/2.toFloat() - DeviceUtils.dpToPx(50.0)

        binding.beautyDrawView.setPaintColor(currentColor)
    }

    override fun loadDataOnCreate() {
        if(enterBean == null) {
            finish()
            return
        }
        THStatisticsUtils.recordEventOnlyToFB("Edit_draw_enter")

        val enterBean = enterBean!!
        if(enterBean.drawBean.bmp.isRecycled) {
            THToast.show(R.string.load_failed)
            return
        }

        binding.beautyDrawRoot.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.beautyDrawRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val w = binding.beautyDrawContent.getWidth()
                val h = binding.beautyDrawContent.getHeight()
                // Compares width-to-height ratios of the content area and the bitmap. For content
                // 1080x1600 (0.675) and a bitmap 1000x2000 (0.5), the content is relatively wider,
                // so the photo is bound by height: 1600 high and 1600*1000/2000 = 800 wide.
                if (w / h.toFloat() > enterBean.drawBean.bmp!!.width / enterBean.drawBean.bmp!!.height.toFloat()) {
                    ViewHelper.resetLayoutParams(binding.beautyDrawPhotoIv)
                        .setHeight(h)
                        .setWidth(h * enterBean.drawBean.bmp!!.width / enterBean.drawBean.bmp!!.height)
                        .requestLayout()

                    // The drawing view is laid out at screen width with a height from canvasRatio,
                    // then scaled down to fit. With screen width 1080 and ratio 0.5, the height is
                    // 2160.
                    ViewHelper.resetLayoutParams(binding.beautyDrawView)
                        .setHeight((DeviceUtils.screenWPixels / enterBean.canvasRatio).toInt())
                        .requestLayout()

                    // Continuing the example, s = (1600*0.5).toInt()/1080 = 800/1080 ≈ 0.74. This
                    // shrinks 1080x2160 to about 800x1600, matching the photo.
                    val s =
                        (h * enterBean.canvasRatio).toInt().toFloat() / DeviceUtils.screenWPixels
                    binding.beautyDrawView.scaleX = s
                    binding.beautyDrawView.scaleY = s
                } else {
                    // The bitmap is relatively wider, so the photo takes the screen width. A
                    // 2000x1000 bitmap on a 1080-wide screen gets height 1080*1000/2000 = 540.
                    ViewHelper.resetLayoutParams(binding.beautyDrawPhotoIv)
                        .setHeight(DeviceUtils.screenWPixels * enterBean.drawBean.bmp!!.height / enterBean.drawBean.bmp!!.width)
                        .requestLayout()

                    ViewHelper.resetLayoutParams(binding.beautyDrawView)
                        .setHeight((DeviceUtils.screenWPixels / enterBean.canvasRatio).toInt())
                        .requestLayout()
                }
                // Bitmap and saved paths are applied only after sizing, and the button states are
                // refreshed so they reflect any restored history.
                binding.beautyDrawPhotoIv.setImageBitmap(enterBean.drawBean.bmp)
                binding.beautyDrawView.allPath = enterBean.drawBean.path
                refreshBackAndForwardBtnState()
            }
        });
    }

    private fun cancel() {
        finish()
    }

    /**
     * The bitmap is replaced with the view's rendered output, and the strokes are kept in path.
     */
    private fun save() {
        setResult(Activity.RESULT_OK)

        val enterBean = enterBean!!
        enterBean.drawBean.isInput = false
        enterBean.drawBean.bmp = binding.beautyDrawView.output
        enterBean.drawBean.path = binding.beautyDrawView.allPath
        // The draw bean is returned as a sticky event, not as intent extras.
        EventBus.getDefault().postSticky(enterBean.drawBean)

        finish()
    }

    private fun back() {
        binding.beautyDrawView.revoke()
        refreshBackAndForwardBtnState()
    }

    private fun forward() {
        binding.beautyDrawView.forward()
        refreshBackAndForwardBtnState()
    }

    fun refreshBackAndForwardBtnState() {
        // A disabled action is only dimmed to 40% alpha; its button still accepts clicks.
        binding.beautyDrawBackBtn.alpha = if (binding.beautyDrawView.canRevoke()) 1.0f else 0.4f
        binding.beautyDrawForwardBtn.alpha =
            if (binding.beautyDrawView.canForward()) 1.0f else 0.4f
    }

    private fun changeColor(color: Int) {
        // The old button's ring is cleared before currentColor changes, because the lookup goes by
        // colour.
        getColorBtnByColor(currentColor).setBackground(null)
        currentColor = color
        getColorBtnByColor(currentColor).setBackgroundResource(R.drawable.point_white)

        binding.beautyDrawView.setPaintColor(currentColor)
    }

    private fun getColorBtnByColor(color: Int): ImageView {
        return when (color) {
            Color.BLACK -> {
                binding.beautyDrawColorBlack
            }
            DRAW_COLOR_RED -> {
                binding.beautyDrawColorRed
            }
            DRAW_COLOR_BLUE -> {
                binding.beautyDrawColorBlue
            }
            DRAW_COLOR_GREEN -> {
                binding.beautyDrawColorGreen
            }
            DRAW_COLOR_ORANGE -> {
                binding.beautyDrawColorOrange
            }
            DRAW_COLOR_PINK -> {
                binding.beautyDrawColorPink
            }
            DRAW_COLOR_PURPLE -> {
                binding.beautyDrawColorBrown
            }
            else -> {
                binding.beautyDrawColorWhite
            }
        }
    }

    /**
     * Moves the brush handle horizontally and sets the stroke width from its position. The handle
     * is clamped to 0..(rootWidth − handleWidth), and the width percent is x divided by that
     * range. With root 600 and handle 60, x = 270 gives 270/540 = 0.5. Returning true consumes
     * every touch event, so later move events keep coming.
     */
    private fun setBrushWidth(m: MotionEvent): Boolean {
        if (m.action == MotionEvent.ACTION_MOVE) {
            // rawX is in screen coordinates. The root's left margin and half the handle width are
            // subtracted so that the handle's centre follows the finger.
            var currentx = m.rawX - ViewHelper.resetLayoutParams(
                binding.beautyDrawBrashRoot
            ).leftMargin - (binding.beautyDrawBrashIv.width / 2f)
            if (currentx < 0) {
                currentx = 0f
            } else if (currentx > (binding.beautyDrawBrashRoot.width - binding.beautyDrawBrashIv.width)) {
                currentx = (binding.beautyDrawBrashRoot.width - binding.beautyDrawBrashIv.width).toFloat()
            }

            binding.beautyDrawBrashIv.x = currentx

            binding.beautyDrawView.setStrokeWidthPercent(binding.beautyDrawBrashIv.x / (binding.beautyDrawBrashRoot.width - binding.beautyDrawBrashIv.width))
        }

        return true
    }

    companion object {
        fun launchActivity(context: Context, enterBean: BeautyDrawBean, canvasRatio:Float) {
            val intent = Intent(context, BeautyDrawActivity::class.java)
            // The sticky post must happen before the activity starts, because
            // getIntentDataInActivityBase reads it from the bus and not from the intent.
            EventBus.getDefault().postSticky(EnterBean(enterBean, canvasRatio))
            // startActivityForResult needs an Activity. Other contexts start the screen without a
            // result.
            if(context is Activity) {
                context.startActivityForResult(intent, 775)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateBase(): Int {
        return 0
    }
}
