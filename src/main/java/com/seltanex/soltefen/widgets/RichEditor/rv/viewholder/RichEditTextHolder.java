/*
 * Holds one editable text block of the rich editor list. The constructor styles the text field
 * once, according to the content mode. bindData registers this holder as the text watcher, focus
 * listener and delete listener, chooses a hint, loads the model's text and then moves the cursor
 * to the end. Text edits, delete key presses and focus changes are passed on together with the
 * bound model mData: to OnRichEditTextListener, or to the inherited focus listener. onDestroy
 * removes what bindData attached, so each bind is expected to be matched by one onDestroy.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBaseHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditText;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.TextViewDrawLineHelper;

public class RichEditTextHolder extends RichBaseViewHolder<RichTextDataModel> implements TextWatcher, RichEditTextBase.RichEditTextInputListener {

    /**
     * Callbacks for the list owner: clickBtnDelete receives an adapter position, onTextChange runs
     * after each edit, and clickDelete returns whether the delete key press was handled.
     */
    public interface OnRichEditTextListener {
        void clickBtnDelete(int pos);
        void onTextChange(RichEditTextBase editText, RichTextDataModel data);
        boolean clickDelete(RichEditTextBase editText, RichTextDataModel data);
    }

    @BindView(R.id.richEditText)
    public RichEditText richEditText;
    @BindView(R.id.rich_edit_text_root)
    LinearLayout root;

    public OnRichEditTextListener mOnRichEditTextListener;
    /**
     * Fixed at construction time. It is read only in the constructor, to choose the text styling.
     */
    private final int contentMode;
    /**
     * When false, requestFocus does nothing at all: the field gets no focus and no keyboard
     * appears.
     */
    private final boolean autoShowKeyboard;

    /**
     * Read only in bindData, so it has to be set before binding to have any effect.
     */
    private boolean needHint = false;

    public RichEditTextHolder(int contentMode, View itemView, boolean autoShowKeyboard) {
        super(itemView);
        this.contentMode = contentMode;
        this.autoShowKeyboard = autoShowKeyboard;
        // In diary and future-letter modes, init receives 5.5dp converted to pixels, and the text
        // gets a stroke-line paint and colorPrimary. All other modes get only the shared
        // rich_text_line_space value.
        if(contentMode == RichEditorView.CONTENT_TYPE_FUTURE_LETTER || contentMode == RichEditorView.CONTENT_TYPE_DIARY){
            richEditText.init(DeviceUtils.dpToPx(5.5));
            // The line colour is transparent for diaries, so the lines are painted but cannot be
            // seen. For future letters they are th_gray_light.
            richEditText.setPaint(TextViewDrawLineHelper.getDrawStrokeLinePaint(
                    ResourceUtils.getColorResource(contentMode == RichEditorView.CONTENT_TYPE_DIARY? R.color.transparent : R.color.th_gray_light)
                    , (float) DeviceUtils.getDimension(R.dimen.rich_diary_line_height), false));
            richEditText.setTextColor(ResourceUtils.getColorResource(R.color.colorPrimary));
        }else {
            richEditText.init(TextViewDrawLineHelper.rich_text_line_space);
        }
    }

    public void setOnEditTextChangeListener(OnRichEditTextListener l) {
        mOnRichEditTextListener = l;
    }

    public void setNeedHint(boolean needHint) {
        this.needHint = needHint;
    }

    @Override
    public void bindData(RichTextDataModel data, boolean isEditable) {
        super.bindData(data, isEditable);
        richEditText.addTextChangedListener(this);
        richEditText.setOnFocusChangeListener(this);
        richEditText.setRichEditTextClickDeleteListener(this);

        Baby baby = BabyProvider.getInstance().getBabyById(data.baby_id);
        // The hint appears only when it was requested and data.baby_id resolves to a known baby.
        // Otherwise the hint is cleared, so a recycled holder does not keep an earlier hint.
        if(needHint && baby!=null)
            richEditText.setHint(getDiaryHint(RichEditorView.editHint));
        else
            richEditText.setHint(null);

        // The watcher is already attached here, so this setText also runs afterTextChanged and
        // reports the loaded text to the listener.
        richEditText.setText(data.content);
        // Stores the model on the view under listview_tag1, so code that holds only the view can
        // recover its data.
        richEditText.setTag(R.id.listview_tag1, data);
        // Posted so that the cursor moves after the new text is in place. For content "abc" the
        // selection ends up at 3.
        richEditText.post(new Runnable() {
            @Override
            public void run() {
                richEditText.setSelection(richEditText.length());
            }
        });
    }

    /**
     * Applies an AbsoluteSizeSpan of 17 dip (the true flag means density-independent units) over
     * the whole hint and returns it as an immutable SpannedString.
     */
    private SpannedString getDiaryHint(String str){
        SpannableString ss = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(ss);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        richEditText.removeTextChangedListener(this);
        richEditText.setOnFocusChangeListener(null);
        richEditText.setRichEditTextClickDeleteListener(null);
        // Focus is cleared after the focus listener has been detached, so this loss of focus is
        // not reported.
        clearFocus();
    }

    @Override
    public void clearFocus() {
        richEditText.clearFocus();
    }

    @Override
    public void requestFocus() {
        if(autoShowKeyboard){
            richEditText.requestFocus();
            ActivityBaseHelper.showInput(richEditText.getContext(), richEditText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are not reported anywhere.
        if(mOnRichEditTextListener != null) {
            mOnRichEditTextListener.onTextChange(richEditText, mData);
        }
    }

    @Override
    public boolean inputSomething(RichEditTextBase richEditText, CharSequence text) {
        // Always returns false, so this holder never consumes typed input.
        return false;
    }

    @Override
    public boolean clickDelete(RichEditTextBase richEditText) {
        if(mOnRichEditTextListener != null)
            return mOnRichEditTextListener.clickDelete(this.richEditText, mData);
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // mOnRichFocusChangeListener is inherited. Focus changes are reported with the bound
        // model, not with the view.
        if(mOnRichFocusChangeListener != null)
            mOnRichFocusChangeListener.onFocusChange(mData, hasFocus);
    }
}
