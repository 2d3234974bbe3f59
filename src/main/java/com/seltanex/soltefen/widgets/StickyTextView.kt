/*
 * Appends one extra text after the shown text, separated by two tabs, or after a newline when
 * appending would change how many view widths the text spans. The base text and the extra text are
 * kept in fields so that resetText can redo the join once the view has a width.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.seltanex.soltefen.helper.DeviceUtils

/**
 * 可以在TextView之后加上一个钉子
 *  textView.appendStick(spanableString)
 * 注意只能加一个。如果加上钉子后行数变化，钉子会换到新的一行
 * */
class StickyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var originalText : CharSequence? = null
    private var stickText : CharSequence? = null

    /**
     * Uses the text shown now as the base, so set the main text first. A second call treats the
     * shown text, earlier stick included, as the new base.
     */
    fun appendStick(text: CharSequence) : StickyTextView {
        originalText = this.text
        stickText = text

        resetText()
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 首次测量完成后重新计算钉子位置
        if (oldw == 0 && w != 0) {
            // measuredWidth is 0 before the first layout, so resetText's line counts only mean
            // something from this point on.
            post { resetText() }
        }
    }

    private var sticked = false
    private fun resetText() {
        val originalTextLocal = originalText ?: return
        val stickTextLocal = stickText ?: return

        if(sticked) return

        val ssb = SpannableStringBuilder()
        ssb.append(originalTextLocal)
        ssb.append("\t\t")
        ssb.append(stickTextLocal)

        var result : CharSequence? = SpannedString(ssb)

        //测量文本宽度
        val stickWidth: Float = paint.measureText(
            result, 0, result!!.length
        ) + DeviceUtils.dpToPx(8)

        val originalTextWidth: Float = paint.measureText(
            originalTextLocal, 0, originalTextLocal.length
        )

        //比较加钉子前后所占的行数
        val linesWithPart = (originalTextWidth / this.measuredWidth).toInt()
        // Both counts are widths divided by the view width and truncated. With a width of 300, a
        // 280 base gives 0 and a 340 joined text gives 1, so the counts differ and the stick moves
        // to a new line.
        val linesFull = (stickWidth / this.measuredWidth).toInt()

        // Stops the setText below from replacing originalText. setText clears this flag again once
        // it has run.
        sticked = true

        if (linesWithPart != linesFull) {
            ssb.clear()
            ssb.append(originalTextLocal)
            ssb.append("\n")
            ssb.append(stickTextLocal)
            result = SpannedString(ssb)
        }

        setText(result)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if(!sticked) {
            originalText = text
        }
        super.setText(text, type)
        sticked = false
    }

    companion object {
        private const val TAG = "StickyTextView"
    }
}
