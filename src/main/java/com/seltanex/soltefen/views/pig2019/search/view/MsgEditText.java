/*
 * Search box whose text starts with coloured tags, followed by free text the user types. Each tag
 * is inserted as its label plus a separator and marked with a colour span and a TagSpan carrying
 * its id and weight. Tags stay ordered left to right by falling weight, and getCurrentTag returns
 * them in that order. Backspacing into a tag deletes the whole tag, a tap inside a tag moves the
 * cursor past it, and IME actions pass the tags and the trailing text to the listener.
 */
package com.seltanex.soltefen.views.pig2019.search.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.ResourceUtils;

import java.util.Arrays;

public class MsgEditText extends ClearEditText {
    /**
     * Gets backspace removals, clears and search actions; while it is null those events are
     * dropped.
     */
    private OnTagDeleteListener mListener;

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.mListener = listener;
    }

    public interface OnTagDeleteListener {
        void delete(TagSpan tagSpan);

        void clear();

        void search(TagSpan[] tagSpans, String inputText);
    }

    public MsgEditText(Context context) {
        super(context);
        init(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Marker span that holds a tag's data; its measure and draw hooks do nothing, so the look
     * comes only from the separate colour span. compareTo returns -1 when this weight is larger,
     * so sorting puts higher weights first.
     */
    public static class TagSpan extends MetricAffectingSpan implements Comparable<TagSpan> {


        /**
         * Full inserted text, label plus separator, so its length is the tag's width in the
         * editor.
         */
        private final String showText;

        private final String userId;

        private final int weight;

        public TagSpan(String showText, String userId, int weight) {
            this.showText = showText;
            this.userId = userId;
            this.weight = weight;
        }

        public String getShowText() {
            return showText;
        }

        public String getUserId() {
            return userId;
        }

        public int getWeight() {
            return weight;
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {

        }

        @Override
        public void updateDrawState(TextPaint tp) {

        }

        @Override
        public int compareTo(TagSpan o) {
            if (weight < o.weight) {
                return 1;
            } else if (weight > o.weight) {
                return -1;
            }
            return 0;
        }
    }

    private void init(Context context) {
        setOnClickListener(view -> resolveEditTextClick());
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME_ACTION_UNSPECIFIED has the value 0, the same as IME_NULL, which comes with
                // Enter key events.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    {
                        if (mListener != null) {
                            mListener.search(getCurrentTag(), getInputContent());
                        }
                    }
                }
                // Returning true marks every action as handled, even one not listed or with no
                // listener set.
                return true;
            }
        });
    }

    /**
     * Holds the text of the latest addTag; rebuilt on every call.
     */
    private StringBuilder builder;


    public void addTag(String showText, String id, int weight) {
        addTag(showText, id, weight, false);
    }

    /**
     * Inserts plain text first, then copies the whole content into a SpannableString, adds both
     * spans over the new range, sets it back and puts the cursor at the end. For example,
     * addTag("ab", id, 2) on empty text inserts "ab" plus the separator at 0 and spans from 0 to 2
     * plus the separator length.
     */
    public void addTag(String showText, String id, int weight, boolean needFocus) {
        builder = new StringBuilder();
        builder.append(showText).append(ResourceUtils.getString(R.string.symbol_search_split));
        int index = findInsertIndex(weight);
        getText().insert(index, builder.toString());
        SpannableString editable = new SpannableString(getText());
        UnSpanText unSpanText = new UnSpanText(index, index + builder.length(), builder.toString());
        makeSpan(editable, unSpanText, id, weight);
        setText(editable);
        setSelection(getText().length());
        if (needFocus) {
            active();
        }
    }

    public void removeTags(int... weights) {
        for (int weight : weights) {
            removeTag(weight);
        }
    }

    /**
     * Deletes every tag with this weight; start and end are read again for each tag because each
     * deletion shifts the text after it.
     */
    public void removeTag(int weight) {
        TagSpan[] currentTags = getCurrentTag();
        if (currentTags != null) {
            for (TagSpan tagSpan : currentTags) {
                if (tagSpan.getWeight() == weight) {
                    getText().delete(getText().getSpanStart(tagSpan), getText().getSpanEnd(tagSpan));
                }
            }
        }
    }

    /**
     * Walks tags from the highest weight: the new tag goes before the first tag with a lower
     * weight, otherwise after the last one seen. Example: with tags weighted 3 then 1, adding
     * weight 2 passes 3 (index becomes its end) and returns the start of 1; an equal weight lands
     * after the existing ones.
     */
    private int findInsertIndex(int weight) {
        TagSpan[] spans = getCurrentTag();
        int index = 0;
        if (spans != null && spans.length > 0) {
            for (TagSpan span : spans) {
                if (weight > span.weight) {
                    return getText().getSpanStart(span);
                }
                index = getText().getSpanEnd(span);
            }
        }
        // If no tag has a negative weight, weight 0 never returns inside the loop and is placed at
        // the cursor instead.
        if (weight == 0) {
            return getSelectionStart();
        }
        return index;

    }

    /**
     * End of the lowest-weight tag, which by the ordering is the rightmost; 0 when there are no
     * tags.
     */
    private int findLastSpanEnd() {
        TagSpan[] spans = getCurrentTag();
        if (spans != null && spans.length > 0) {
            TagSpan span = spans[spans.length - 1];
            return getText().getSpanEnd(span);
        }
        return 0;
    }

    /**
     * Removes only the first tag with a matching id and does not notify the listener.
     */
    public void removeSpan(String id) {
        TagSpan[] spans = getCurrentTag();
        for (TagSpan span : spans) {
            if (span.userId.equals(id)) {
                int start = getText().getSpanStart(span);
                int end = getText().getSpanEnd(span);
                getText().delete(start, end);
                return;
            }
        }

    }

    /**
     * Both spans cover the same range with exclusive bounds, so text typed right before or after a
     * tag does not become part of it.
     */
    private void makeSpan(Spannable sps, UnSpanText unSpanText, String userId, int weight) {
        TagSpan tagSpanhei = new TagSpan(unSpanText.returnText, userId, weight);
        int i = unSpanText.start;
        int j = unSpanText.end;

        sps.setSpan(new ForegroundColorSpan(Global.getColor(R.color.th_blue_text)), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 将指定起始位置的字体设置为前景色
        sps.setSpan(tagSpanhei, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Keeps the cursor out of tags by rebuilding tag ranges from position 0 out of each tag's text
     * length, which assumes the tags sit back to back at the start. Example: with two tags of
     * length 3 and the cursor at 4, the range 0–3 fails, 3–6 matches, and the cursor moves to 6.
     */
    private void resolveEditTextClick() {
        if (TextUtils.isEmpty(getText())) return;
        if (getSelectionStart() > 0) {
            TagSpan[] spans = getCurrentTag();
            int selection = getSelectionStart();
            int start = 0;
            for (TagSpan span : spans) {
                if (selection >= start && selection <= start + span.showText.length()) {
                    setSelection(start + span.showText.length());
                    return;
                }
                start += span.showText.length();
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //删除的逻辑
        if (lengthBefore == 1 && lengthAfter == 0) {
            TagSpan[] spans = getCurrentTag();
            if (spans != null) {
                for (TagSpan tagSpan : spans) {
                    if (getText().getSpanEnd(tagSpan) == start) {
                        if (!text.toString().endsWith(tagSpan.getShowText())) {
                            getText().delete(getText().getSpanStart(tagSpan), getText().getSpanEnd(tagSpan));
                            if (mListener != null) {
                                mListener.delete(tagSpan);
                            }
                            return;
                        }
                    }
                }
            }

        }
    }


    @Override
    public void clearText() {
        super.clearText();
        if (mListener != null) {
            mListener.clear();
        }

    }

    public boolean hadTag(int weight) {
        TagSpan[] currentTags = getCurrentTag();
        if (currentTags != null) {
            for (TagSpan tagSpan : currentTags) {
                if (tagSpan.getWeight() == weight) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null only when there is no text; the sort runs from highest to lowest weight, and equal
     * weights keep their getSpans order because Arrays.sort is stable for objects.
     */
    public TagSpan[] getCurrentTag() {
        if (getText() != null) {
            TagSpan[] spans = getText().getSpans(0, getText().length(), TagSpan.class);
            //sort by weight
            Arrays.sort(spans);
            return spans;
        }
        return null;
    }

    /**
     * Text after the last tag, trimmed: null when nothing follows the tags, and empty when only
     * spaces do.
     */
    public String getInputContent() {
        int lastEnd = findLastSpanEnd();
        String text = null;
        if (lastEnd < getText().length()) {
            text = getText().subSequence(lastEnd, getText().length()).toString().trim();
        }
        return text;
    }

    /**
     * Range of freshly inserted tag text and the text itself, passed from addTag to makeSpan.
     */
    private class UnSpanText {
        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String showText) {
            this.start = start;
            this.end = end;
            returnText = showText;
        }
    }

    /**
     * Asks the input method to show the keyboard for this view, and does nothing if the service is
     * missing.
     */
    public void active() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

}
