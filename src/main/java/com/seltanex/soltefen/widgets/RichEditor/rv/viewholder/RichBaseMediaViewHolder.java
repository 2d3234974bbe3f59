/*
 * Base view holder for media rows in the rich editor, each with a small edit text to the right of
 * the media that acts as a cursor. In edit mode a tap on the media container focuses that cursor
 * and opens the keyboard, and the cursor's focus changes go to the shared focus listener along
 * with the bound data. Typed text and delete presses on the cursor are handed to the InputListener
 * together with mData, so that listener decides how the rows change.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBaseHelper;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;

public abstract class RichBaseMediaViewHolder<T extends RichMetaDataModel> extends RichBaseViewHolder<T>
        implements View.OnClickListener, RichEditTextBase.RichEditTextInputListener{
    public RichEditTextHolder.OnRichEditTextListener mOnRichEditTextListener;
    public InputListener mInputListener;
    @BindView(R.id.layoutMediaContainer)
    LinearLayout layoutMediaContainer;
    @BindView(R.id.layoutMediaContent)
    LinearLayout layoutMediaContent;

    @BindView(R.id.textCursorRight)
    RichEditTextBase textCursorRight;

    public RichBaseMediaViewHolder(View itemView) {
        super(itemView);

        // super(itemView) has already bound the views, so textCursorRight is set by this point.
        textCursorRight.setRichEditTextClickDeleteListener(this);
    }

    public void setOnEditTextChangeListener(RichEditTextHolder.OnRichEditTextListener listener) {
        this.mOnRichEditTextListener = listener;
    }

    public void setInputListener(InputListener listener) {
        this.mInputListener = listener;
    }

    @Override
    public void bindData(T data, boolean isEditMode) {
        super.bindData(data, isEditMode);

        // Clearing the listeners outside edit mode keeps a reused holder from reacting to taps or
        // focus in read-only lists.
        if(isEditMode) {
            layoutMediaContainer.setOnClickListener(this);
            textCursorRight.setOnFocusChangeListener(this);
        } else {
            layoutMediaContainer.setOnClickListener(null);
            textCursorRight.setOnFocusChangeListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearFocus() {
        // isEditMode comes from the last bindData call, so focus requests do nothing before
        // binding or in read-only mode.
        if(isEditMode) {
            textCursorRight.setVisibility(View.GONE);
            textCursorRight.clearFocus();
        }
    }

    @Override
    public void requestFocus() {
        if(isEditMode) {
            textCursorRight.setVisibility(View.VISIBLE);
            textCursorRight.requestFocus();
            ActivityBaseHelper.showInput(textCursorRight.getContext(), textCursorRight);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(isEditMode && mOnRichFocusChangeListener != null)
            mOnRichFocusChangeListener.onFocusChange(mData, hasFocus);
    }

    @Override
    public void onClick(View v) {
        requestFocus();
    }

    @Override
    public boolean inputSomething(RichEditTextBase editText, CharSequence changedText) {
        // Returns false when no listener is set, otherwise whatever the listener returns for the
        // bound data.
        return mInputListener != null && mInputListener.inputSomething(mData, editText, changedText);
    }

    @Override
    public boolean clickDelete(RichEditTextBase editText) {
        return mInputListener != null && mInputListener.clickDelete(mData, editText);
    }

    public interface InputListener<T extends RichMetaDataModel> {
        boolean inputSomething(T bean, RichEditTextBase editText, CharSequence changedText);
        boolean clickDelete(T bean, RichEditTextBase editText);
    }
}
