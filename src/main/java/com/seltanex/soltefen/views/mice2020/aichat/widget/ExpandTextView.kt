/*
 * Shows text either cut to a stored line limit with a trailing expand marker, or in full. init
 * saves the limit, runs the text through one of the width conversions in the companion and builds
 * the marker span; it then calls toggle, which posts the chosen rendering. setCloseText and
 * setExpandText measure wrapping through createWorkingLayout at mWidth, and mWidth holds the
 * view's width only after toggle's posted block runs. mMaxLines keeps the collapsed limit so that
 * collapsing can restore it after expanding has lifted maxLines.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ext.getColor
import com.seltanex.soltefen.helper.ext.getString

class ExpandTextView : TextView {

    /**
     * Set by getDefaultToExpandSpannableString to the font's line height in pixels, and counted as
     * the icon's width when setCloseText shortens the text.
     */
    var toExpandImageWidth = 0
    var toCloseImageWidth = 0

    /**
     * Wrap width for createWorkingLayout. Until a posted toggle copies the real width, lines break
     * only at newline characters.
     */
    private var mWidth = Integer.MAX_VALUE

    private var originText: String? = null
    private var mOriginTextLines = 0
    private var mMaxLines = 0
    /**
     * True only after setExpandText gets past its early return, and false again once setCloseText
     * runs.
     */
    private var mIsExpanding = false
    private var SPAN_TO_EXPAND: SpannableString? = null
    private var SPAN_TO_CLOSE: SpannableString? = null
    private var ToDBC = true  // true 时全角转半角，否则半角转全角

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {}

    fun init(toExpand: Boolean, text: String, listener: CreateAppenderListener?) {
        // While expanded, maxLines is Integer.MAX_VALUE, so it is not read back as the collapsed
        // limit.
        if (!mIsExpanding) {
            mMaxLines = maxLines
        }
        originText = if (ToDBC) Companion.ToDBC(text) else Companion.toDBC(text)
        SPAN_TO_EXPAND = if (listener != null) {
            listener.getDefaultToExpandSpannableString()
        } else {
            getDefaultToExpandSpannableString()
        }
        // This count uses whatever mWidth holds now, and both render paths count the lines again
        // after the posted width is set.
        val layout = createWorkingLayout(originText)
        mOriginTextLines = layout.lineCount
        toggle(toExpand)
    }

    fun toggle(toExpand: Boolean) {
        // Posting defers the work until the view has been laid out, so width is real when the
        // layout measures wrap.
        post {
            mWidth = width
            if (toExpand) {
                setExpandText()
            } else {
                setCloseText()
            }
        }
    }

    /**
     * With no argument this only ever expands, and it does nothing while already expanded.
     */
    fun toggle() {
        if (!mIsExpanding) {
            toggle(true)
        }
    }

    override fun setMaxLines(maxLines: Int) {
        // Only a zero limit is replaced, so the Integer.MAX_VALUE set during expansion does not
        // overwrite a stored limit.
        if (mMaxLines == 0) {
            mMaxLines = maxLines
        }
        super.setMaxLines(maxLines)
    }

    fun setToDBC(toDBC: Boolean) {
        ToDBC = toDBC
    }

    private fun getDefaultToExpandSpannableString():SpannableString {
        val spannableString = SpannableString("...  "+ getString(R.string.milestone_expand) +" ")
        // Index 5 is the length of the three dots plus two spaces, so the colour covers exactly
        // the label and stops before the trailing space.
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_B5B5B5)),
            5, 5+getString(R.string.milestone_expand).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        var fm = paint.fontMetrics
        // The icon is a square as tall as the font, for example ascent -30 and descent 8 give 38
        // px.
        toExpandImageWidth = ((fm.descent - fm.ascent).toInt())
        var drawable = resources.getDrawable(R.drawable.ic_right_arrow_milestone)
        drawable.setBounds(0,0,toExpandImageWidth,toExpandImageWidth)

        // The ImageSpan draws the icon in place of the final space character.
        spannableString.setSpan(ImageSpan(drawable),spannableString.length-1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun getDefaultToCloseSpannableString():SpannableString {
        val spannableString = SpannableString(getString(R.string.milestone_expand) +" ")

        var fm = paint.fontMetrics
        toCloseImageWidth = ((fm.descent - fm.ascent).toInt())
        var drawable = resources.getDrawable(R.drawable.ic_privacy_right_arrow)
        drawable.setBounds(0,0,toCloseImageWidth,toCloseImageWidth)

        spannableString.setSpan(ImageSpan(drawable),spannableString.length-1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun setCloseText() {
        mIsExpanding = false
        maxLines = mMaxLines
        var willAppender = false
        var newStr = originText
        if (mMaxLines != 0) {
            val layout = createWorkingLayout(newStr)
            mOriginTextLines = layout.lineCount
            if (mOriginTextLines > mMaxLines) {
                willAppender = true
                // getLineEnd(mMaxLines - 1) is the offset just past the last line allowed; with
                // mMaxLines 2 and lines ending at 20 and 41, the first 41 characters remain.
                newStr = originText!!.substring(0, layout.getLineEnd(mMaxLines - 1))
                // Strips characters up to and including space from both ends, newlines among them.
                newStr = newStr.trim { it <= ' ' }

                // 逐字截短，直到文字加上展开标记不超过原宽度
                var measureText = paint.measureText(newStr)
                // Concatenating the span uses its plain characters, so the loop measures the
                // marker's text, adds the icon width, and drops one trailing character per pass
                // until this total fits within measureText or the string is empty.
                var checkW = paint.measureText(newStr + SPAN_TO_EXPAND)
                var toExpandImageWidth = this.toExpandImageWidth
                while (checkW + toExpandImageWidth > measureText) {
                    val newStrLength = newStr!!.length - 1
                    if (newStrLength == -1) {
                        break
                    }
                    newStr = newStr.substring(0,newStrLength)
                    checkW = paint.measureText(newStr + SPAN_TO_EXPAND)
                    toExpandImageWidth = this.toExpandImageWidth
                }
            }
        }
        text = newStr
        if (willAppender) {
            // append keeps the marker's colour and image spans in the shown text.
            append(SPAN_TO_EXPAND)
        }
        movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * 展开显示全部文字
     */
    fun setExpandText() {
        // Text that already fits the collapsed limit has nothing to expand, and is shown as is.
        mOriginTextLines = createWorkingLayout(originText).lineCount
        if (mOriginTextLines <= mMaxLines) {
            text = originText
            return
        }
        mIsExpanding = true
        maxLines = Integer.MAX_VALUE

        var newStr = originText
        val layout = createWorkingLayout(newStr)
        // When adding the close marker's text would wrap onto an extra line, newStr is rebuilt
        // from the indented template through trimIndent.
        if (createWorkingLayout(newStr + SPAN_TO_CLOSE.toString()).lineCount > layout.lineCount) {
            newStr = "\n     $newStr\n     \n     ".trimIndent()
        }
        text = newStr
        movementMethod = LinkMovementMethod.getInstance()
    }

    interface CreateAppenderListener{
        fun getDefaultToExpandSpannableString(): SpannableString
        fun getDefaultToCloseSpannableString(): SpannableString
    }

    private fun createWorkingLayout(workingText: String?): Layout {
        // The layout uses this view's paint and mWidth, and a null text throws through the
        // non-null assertion.
        return StaticLayout.Builder.obtain(workingText!!, 0, workingText.length, paint, mWidth).build()
    }

    companion object {
        /**
         * 半角转全角
         * @param input String.
         * @return 全角字符串.
         */
        private fun toDBC(input: String): String {
            // Each space (32) becomes 12288, newlines (10) are left alone, and any other code
            // below 127 is raised by 65248, e.g. 'A' 65 becomes 65313.
            val c = input.toCharArray()
            var i = 0
            while (i < c.size) {
                if (c[i].toInt() == 32) {
                    c[i] = 12288.toChar()
                } else if (c[i].toInt() == 10) {
                    i++
                    continue  //跳过换行符
                } else if (c[i].toInt() < 127) {
                    c[i] = (c[i] + 65248)
                }
                i++
            }
            return String(c)
        }

        /**
         * 全角转半角
         * @param input String.
         * @return 半角字符串
         */
        fun ToDBC(input: String): String {
            // Reverses the shift: 12288 becomes 32, and codes 65281..65374 drop by 65248, e.g.
            // 65313 becomes 'A' 65, while all other characters stay unchanged.
            val c = input.toCharArray()
            run {
                var i = 0
                while (i < c.size) {
                    if (c[i].toInt() == 12288) {
                        c[i] = 32.toChar()
                    } else if (c[i].toInt() in 65281..65374)
                        c[i] = (c[i].toInt() - 65248).toChar()
                    i++
                }
            }
            return String(c)
        }
    }
}
