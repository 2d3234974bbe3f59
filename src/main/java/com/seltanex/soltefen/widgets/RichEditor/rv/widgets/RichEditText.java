/*
 * Edit text for rich-editor text blocks. init fixes line spacing and padding, derives linePosition
 * from the resulting line height, and re-applies a doubled spacing on every text change. Two
 * private helpers swap the cursor drawable by reflection on framework TextView and Editor fields,
 * catching any failure.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.widgets.RichEditor.rv.utils.ReflectionUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import velvenor.freedom.tools.LogHelper;

public class RichEditText extends RichEditTextBase {
    /**
     * Set only by init, so it reads 0 until init has run.
     */
    public float linePosition;
    public float textOffset;
    Paint mPaint;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * lineSpace is an extra pixel amount added to every line, with the multiplier kept at 1.
     */
    public void init(final float lineSpace) {
        mPaint = TextViewDrawLineHelper.getDrawStrokeLinePaint();
        setLineSpacing(lineSpace, 1);

        int lineHeight = getLineHeight();
        // getLineHeight already includes lineSpace, so this is the room left over. With a line
        // height of 80, lineSpace 10 and a text size of 40, it gives 80 - 20 - 40 = 20.
        int viewWidth = (int) (lineHeight - 2 * lineSpace - TextViewDrawLineHelper.rich_text_size);
        setPadding(0, (int) lineSpace, 0, (int) lineSpace);
        // Continuing the example: 80 - stroke height - 20 - 10 (20/2 in integer division), so 50
        // minus the stroke height.
        linePosition = getLineHeight() - TextViewDrawLineHelper.rich_text_line_stroke_whole_height - 2 * lineSpace - viewWidth / 2;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The spacing after any edit is twice the init value, for example 10 becomes 20.
                // Setting 0 first makes the second call differ from the current value, since
                // TextView skips a setLineSpacing call whose values are unchanged.
                float newlineSpace = lineSpace * 2;
                setLineSpacing(0, 1f);
                setLineSpacing(newlineSpace, 1.0f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //屏幕高度小于1300时，居上显示
        if(DeviceUtils.screenHPixels < 1300) {
            // screenHPixels is in raw pixels, so whether a device gets top gravity depends on its
            // density as well as its size.
            setGravity(Gravity.TOP);
        }
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 通过反射替换编辑器的光标 Drawable
     */
    private void setTextCursor() {
        try {
            Method mCreateEditorIfNeeded = ReflectionUtils.getMethod("android.widget.TextView", "createEditorIfNeeded", null);
            if (mCreateEditorIfNeeded != null) {
                mCreateEditorIfNeeded.setAccessible(true);
                mCreateEditorIfNeeded.invoke(this);
                Field mEditor = ReflectionUtils.getField("android.widget.TextView", "mEditor");
                if (mEditor != null) {
                    mEditor.setAccessible(true);
                    Field mCursorDrawable = ReflectionUtils.getField("android.widget.Editor", "mCursorDrawable");
                    if (mCursorDrawable != null) {
                        mCursorDrawable.setAccessible(true);
                        // The editor's cursor field is treated as an array, and both slots 0 and 1
                        // receive a new LineSpaceCursorDrawable.
                        Array.set(mCursorDrawable.get(mEditor.get(this)), 0, new LineSpaceCursorDrawable(this));
                        Array.set(mCursorDrawable.get(mEditor.get(this)), 1, new LineSpaceCursorDrawable(this));
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.e("velvenor", "setTextCursor error" + e);
        }
    }

    @SuppressWarnings("unchecked")
    private void setCursorDrawable(int resId) {
        try {
            Class<TextView> clazz = TextView.class;
            Field field = clazz.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, resId);
        } catch (Exception e) {
        }
    }

}
