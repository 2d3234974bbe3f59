/*
 * Edits the RichEditorView's list of text and media items in response to inserts and delete-key
 * presses, and sends the RecyclerView adapter a matching notifyItem* call after each change. Each
 * public operation first checks that the editor has items and an adapter. It then reads the focus
 * index and cursor stored on the view, changes the list through addData or removeData, and
 * notifies the adapter. Editable items lie from getEditorHeaderSize() up to
 * getEditorSizeBesidesFooter(). checkTailValid keeps a text item after the last editable entry,
 * and combineSameTextItems joins two adjacent text items into one.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv;

import android.text.TextUtils;

import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;

/**
 * Holds no list of its own: every read and write goes through the RichEditorView passed in. The
 * activity is used only to skip a delayed scroll once the activity is destroyed.
 */
public class DataProcessHelper {
    private final RichEditorView mRichEditorView;
    private final BaseActivityV2 activity;

    public DataProcessHelper(BaseActivityV2 activity, RichEditorView richEditorView) {
        this.activity = activity;
        this.mRichEditorView = richEditorView;
    }

    /**
     * Where the media goes depends on the focused item. It goes before a text whose cursor is at
     * the start, and after a text whose cursor is at the end or after a focused media item. It
     * splits a text whose cursor is inside it, and it is appended at the end when focus is outside
     * the editable range. Example: content "abc\ndef" with cursor 4 leaves "abc" and "def" on
     * either side of the new media.
     */
    public boolean insertMediaData(RichMetaDataModel dataModel) {
        if(mRichEditorView.getEditorSize() == 0 ||
                mRichEditorView.mAdapter == null) {
            return false;
        }
        int focusOnPosition = mRichEditorView.focusOnPosition;
        // 如果需要插入到文字内容中，因为焦点永远在可编辑的Text上
        int cursorOnFocus = mRichEditorView.getFocusedCursorPosition();
        // Only a focus index inside the editable range is inspected; any other index falls through
        // to appending at the end.
        if(focusOnPosition>=mRichEditorView.getEditorHeaderSize() && focusOnPosition<mRichEditorView.getEditorSizeBesidesFooter()) {
            RichMetaDataModel currentShowData = mRichEditorView.getDataByPosition(focusOnPosition);
            if("text".equalsIgnoreCase(currentShowData.type)) {
                RichTextDataModel currentTextModel = (RichTextDataModel) currentShowData;
                // 如果文字为空或光标不在文字中间，则不需要拆分文字
                if(TextUtils.isEmpty(currentTextModel.content) ||
                        cursorOnFocus<=0 || cursorOnFocus>=currentTextModel.content.length()) {
                    // 如果没有光标，将插入认为是追加在前面，除非是追加在底部
                    if(cursorOnFocus <= 0) {
                        // Cursor at or before the start: the media takes the text's slot and
                        // pushes the text down one place, so focusOnPosition + 1 is that same text
                        // again.
                        mRichEditorView.addData(focusOnPosition, dataModel);
                        mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition);
                        mRichEditorView.scrollToFocus(focusOnPosition +1);
                    }else {//如果是追加到了末尾,当成正常逻辑处理
                        // 将媒体插入到数据源
                        mRichEditorView.addData(focusOnPosition+1, dataModel);
                        mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition+1);
                        // If the new media became the last editable entry, a text item is added
                        // after it so that focusOnPosition + 2 exists to move focus into. If
                        // scrollToFocus reports failure, the list is scrolled there directly
                        // instead.
                        checkTailValid(focusOnPosition+1);

                        // 插入成功之后，主动滚动到下一位的可编辑区域
                        if (!mRichEditorView.scrollToFocus(focusOnPosition + 2)) {
                            mRichEditorView.recyclerView.scrollToPosition(focusOnPosition + 2);
                        }
                    }
                }else { // 如果插入的时候text不是空的，那么需要分成两个Text
                    // Splits at the cursor, and one newline right at the cut is removed from each
                    // side. In the example above, the left part "abc\n" loses its newline.
                    String leftS = currentTextModel.content.substring(0, cursorOnFocus);
                    String rightS = currentTextModel.content.substring(cursorOnFocus);

                    leftS = (!TextUtils.isEmpty(leftS) && leftS.endsWith("\n")) ? leftS.substring(0, leftS.length() - 1) : leftS;
                    rightS = (!TextUtils.isEmpty(rightS) && rightS.startsWith("\n")) ? rightS.substring(1) : rightS;

                    // The original item keeps the left part and is refreshed in place, while the
                    // media and the right-hand text become two new items. That is why one change
                    // and two inserts are notified. A cursorOnFocus of 0 places the cursor at the
                    // start of the right-hand text.
                    currentTextModel.content = leftS;
                    // 先插入媒体
                    mRichEditorView.addData(focusOnPosition + 1, dataModel);
                    // 在插入一个String
                    mRichEditorView.addData(focusOnPosition + 2, new RichTextDataModel(rightS));

                    mRichEditorView.cursorOnFocus = 0;
                    mRichEditorView.scrollToFocus(focusOnPosition + 2);

                    mRichEditorView.mAdapter.notifyItemChanged(focusOnPosition);
                    mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition + 1);
                    mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition + 2);
                }
            }else {//非文字区域，直接追加在后面
                // 将媒体插入到数据源
                mRichEditorView.addData(focusOnPosition+1, dataModel);
                mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition+1);
                checkTailValid(focusOnPosition+1);

                // 插入成功之后，主动滚动到下一位的可编辑区域
                if (!mRichEditorView.scrollToFocus(focusOnPosition + 2)) {
                    mRichEditorView.recyclerView.scrollToPosition(focusOnPosition + 2);
                }
            }
        }else {// 插入到最后
            // 将媒体插入到数据源
            int lastPostion = mRichEditorView.getEditorSizeBesidesFooter();
            // The size is captured before addData, and that value is the index that is notified
            // and focused for the appended item.
            mRichEditorView.addData(dataModel);
            mRichEditorView.mAdapter.notifyItemInserted(lastPostion);
            checkTailValid();

            mRichEditorView.scrollToFocus(lastPostion);// 插入成功之后，主动滚动到下一位的可编辑区域
        }

        return false;
    }

    /**
     * Adds media at the end of the data list. When the last item is an empty text, the media goes
     * in just before it so the empty text stays last. The whole list is then rebound and focus
     * moves to the last editable item. The list scrolls to the end 200 ms later, unless the
     * activity has been destroyed by then.
     */
    public boolean appendMediaData(RichMetaDataModel dataModel) {
        if(mRichEditorView.getEditorSize() == 0 ||
                mRichEditorView.mAdapter == null) {
            return false;
        }
        mRichEditorView.getFocusedCursorPosition();
        mRichEditorView.getEditorSizeBesidesFooter();

        // 末尾是空文字时插入到它前面，否则直接追加
        if (mRichEditorView.getData()==null || mRichEditorView.getData().isEmpty() || !(CollectionUtils.getLast(mRichEditorView.getData()) instanceof RichTextDataModel) || !TextUtils.isEmpty(CollectionUtils.getLast(mRichEditorView.getData()).content)) {
            mRichEditorView.addData(dataModel);
        } else {
            // This is the index of the trailing empty text; inserting there shifts that text down
            // one place.
            int pos = mRichEditorView.getData().size() - 1;
            mRichEditorView.getData().add(pos, dataModel);
        }
        checkTailValid();
        mRichEditorView.mAdapter.notifyDataSetChanged();
        mRichEditorView.focusForLastEditableItem();

        // Runs 200 ms later on the UI thread, and the destroyed check skips the scroll if the
        // activity is gone by then.
        ThreadHelper.postOnUIDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity != null && activity.isDestroyed())
                    return;

                mRichEditorView.scrollToLast();
            }
        }, 200);

        return true;
    }

    /**
     * Puts insertString right after the focused text textData. It goes at the head of the next
     * item when that item is text, and otherwise into a new text item. Returns false unless
     * textData is the focused item and focus lies inside the editable range.
     */
    public boolean insertTextData(RichMetaDataModel textData, RichEditTextBase textView, CharSequence insertString) {
        if(mRichEditorView.getEditorSize() == 0 ||
                mRichEditorView.mAdapter == null) {
            return false;
        }

        if(mRichEditorView.focusOnPosition<mRichEditorView.getEditorHeaderSize() ||
                mRichEditorView.focusOnPosition >= mRichEditorView.getEditorSizeBesidesFooter() ||
                mRichEditorView.focusOnPosition != mRichEditorView.indexOfEditor(textData)) {
            return false;
        }
        // From here on, focusOnPosition names the index after the focused item. Example: with
        // focus 3, item 4 text and insertString "ab", the text goes in at offset 0 of item 4 and
        // cursorOnFocus becomes 2, just after it.
        int focusOnPosition = mRichEditorView.focusOnPosition+1;
        if(mRichEditorView.focusOnPosition+1<mRichEditorView.getEditorSizeBesidesFooter() &&
                "text".equalsIgnoreCase(mRichEditorView.getDataByPosition(focusOnPosition).type)) {
            // 如果当前焦点下一位是文字，并且焦点当前在文字,这时就是将insertString插入在下一位的头
            String source = null;
            if(insertString != null)
                source = insertString.toString();
            RichTextDataModel next = (RichTextDataModel) mRichEditorView.getDataByPosition(focusOnPosition);
            // Null or empty input leaves the next item unchanged and only moves the cursor to its
            // start.
            if(TextUtils.isEmpty(source))
                mRichEditorView.cursorOnFocus = 0;
            else {
                mRichEditorView.cursorOnFocus = source.length();
                next.insertText(source, 0);
            }
            mRichEditorView.scrollToFocus(focusOnPosition);
            mRichEditorView.mAdapter.notifyItemChanged(focusOnPosition);
        }else  {
            // 如果下一位不是文字，或者焦点在底部，
            // 这时候就需要在当前focusOnPosition下一位插入InsertString
            mRichEditorView.addData(focusOnPosition, new RichTextDataModel(insertString));
            // cursorOnFocus is set only for non-empty input; otherwise it keeps its previous
            // value.
            if(!TextUtils.isEmpty(insertString))
                mRichEditorView.cursorOnFocus = insertString.length();
            mRichEditorView.scrollToFocus(focusOnPosition);
            mRichEditorView.mAdapter.notifyItemInserted(focusOnPosition);
        }

        return true;
    }

    /**
     * Runs the tail check only when the change touched index getEditorSizeBesidesFooter() - 1 or
     * beyond. A change earlier in the list leaves the final editable item as it was.
     */
    public void checkTailValid(int dataChangePosition) {
        if(dataChangePosition >= mRichEditorView.getEditorSizeBesidesFooter()-1)
            checkTailValid();
    }

    // 在Media/FooterVH末尾自动插入TextVH
    public void checkTailValid() {
        if(mRichEditorView == null
        || mRichEditorView.getEditorSize() == 0
        || mRichEditorView.mAdapter == null)
            return;

        // Returns early when at least one editable item exists and the last one is text. Otherwise
        // (no editable items, or a last item that is not text), an empty text is added and
        // notified at the last editable index.
        if(mRichEditorView.getEditorSize() != mRichEditorView.getEditorHeaderSize()+mRichEditorView.getEditorFooterSize() && "text".equalsIgnoreCase(mRichEditorView.getDataByPosition(mRichEditorView.getEditorSizeBesidesFooter()-1).type))
            return;
        mRichEditorView.addData(new RichTextDataModel());
        mRichEditorView.mAdapter.notifyItemInserted(mRichEditorView.getEditorSizeBesidesFooter()-1);
    }

    /**
     * Handles a delete-key press with the cursor at offset 0 of a text item. Returns false to
     * leave the key to the EditText itself, and true once items were removed or merged. The first
     * editable item and any cursor past offset 0 are left alone.
     */
    public boolean clickDeleteText(RichEditTextBase textView, RichTextDataModel current) {
        if(mRichEditorView.getEditorSize() == 0 ||
                mRichEditorView.mAdapter == null ||
                textView == null ||
                current == null) {
            return false;
        }

        int indexOfCurrent = mRichEditorView.indexOfEditor(current);
        if(indexOfCurrent < mRichEditorView.getEditorHeaderSize()) {
            return false;
        }
        // 如果是第一条Text，则让事件自动向上传递
        if(indexOfCurrent <= mRichEditorView.getEditorHeaderSize())
            return false;
        boolean isTextEmpty = TextUtils.isEmpty(textView.getText().toString());
        int selectionStart = textView.getSelectionStart();

        // 如果不是起始位置点击回退，那么自己处理，不需要进行焦点转移
        if(selectionStart > 0)
            return false;

        if(selectionStart<=0 && indexOfCurrent<=0)
            return false;
        // The previous item is text, so the current text is appended onto it and the current item
        // is removed.
        if(mRichEditorView.getDataByPosition(indexOfCurrent-1) instanceof RichTextDataModel) {
            return combineSameTextItems(indexOfCurrent);
        }
        // The previous item is media. An empty text that is not the last editable item removes
        // itself, and focus goes to the item before it. In every other case the media before it is
        // deleted, and the current text is merged into any text now preceding it.
        if(isTextEmpty && indexOfCurrent<mRichEditorView.getEditorSizeBesidesFooter()-1) {// 头部删除，后面也是文字，将后面的内容拼接进来，并删除当前数据
            mRichEditorView.removeData(indexOfCurrent);
            mRichEditorView.mAdapter.notifyItemRemoved(indexOfCurrent);
            // 合并相同的Item能否继续合并
            if(!combineSameTextItems(indexOfCurrent)) {
                // 不能合并的情况，重新定位当前焦点
                mRichEditorView.scrollToFocus(indexOfCurrent - 1);
                //重新设置当前焦点，因为上一行可能变了
                mRichEditorView.mAdapter.notifyItemChanged(indexOfCurrent - 1);
            }
        }else { // 其他，删除上一项并定位焦点
            mRichEditorView.removeData(indexOfCurrent-1);
            mRichEditorView.mAdapter.notifyItemRemoved(indexOfCurrent - 1);
             // 合并相同的Item能否继续合并
            if(!combineSameTextItems(indexOfCurrent-1)) {
                mRichEditorView.scrollToFocus(indexOfCurrent - 1);
            }
        }
        return true;
    }

    /**
     * Removes the item only when it lies before index getEditorSizeBesidesFooter() - 1, so the
     * last editable item is never removed here. No tail check or merge follows.
     */
    public void deleteCurrent(int position) {
        if(position < mRichEditorView.getEditorSizeBesidesFooter()-1) {// 默认正常删除，由于有底部空间存在，无需重定位
            mRichEditorView.removeData(position);
            mRichEditorView.mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Removes the given item and then handles the gap. If it was the last editable entry, a
     * trailing text is restored; otherwise the texts on either side of the gap are merged. Returns
     * false when indexOfEditor is below the header count.
     */
    public boolean clickDeleteMedia(RichMetaDataModel dataModel) {
        if(mRichEditorView.getEditorSize() == 0 ||
                mRichEditorView.mAdapter == null ||
                dataModel== null) {
            return false;
        }
        // 如果索引位置不在可编辑区域，不处理
        int indexOfEditor = mRichEditorView.indexOfEditor(dataModel);
        if(indexOfEditor < mRichEditorView.getEditorHeaderSize()) {
            return false;
        }

        mRichEditorView.removeData(indexOfEditor);
        mRichEditorView.mAdapter.notifyItemRemoved(indexOfEditor);

        // The focus target is the item before the removed one, or the first editable index when
        // nothing editable preceded it.
        int focusOnPosition = indexOfEditor>mRichEditorView.getEditorHeaderSize()?indexOfEditor-1:mRichEditorView.getEditorHeaderSize();
        // After the removal, an indexOfEditor at or beyond getEditorSizeBesidesFooter() means the
        // removed item was the last editable one.
        if(indexOfEditor >= mRichEditorView.getEditorSizeBesidesFooter()) {
            // 重新检查尾部是否需要添加Text占位
            checkTailValid();
        }else {
            // 合并相同的Item能否继续合并
            if(combineSameTextItems(indexOfEditor))
                return true;
            // Reached only when no merge happened; a successful merge has already moved focus and
            // returned above.
            mRichEditorView.mAdapter.notifyItemChanged(focusOnPosition);
        }
        mRichEditorView.scrollToFocus(focusOnPosition);

        return true;
    }

    /**
     * Same as the two-argument form, with focus moved to the join point.
     */
    public boolean combineSameTextItems(int indexOfCurrent) {
        return combineSameTextItems(indexOfCurrent, true);
    }

    /**
     * Appends the text at indexOfCurrent onto the text at indexOfCurrent - 1 and removes the
     * former. Returns false with no change unless both items are text and inside the editable
     * range. With autoClearFocus, focus moves to the earlier item and the cursor to its old
     * length, which is the join point. Example: "ab" + "cd" gives "abcd" with cursor 2.
     */
    public boolean combineSameTextItems(int indexOfCurrent, boolean autoClearFocus) {
        int indexOfPrevious = indexOfCurrent - 1;
        if(indexOfPrevious < mRichEditorView.getEditorHeaderSize())
            return false;
        // 必须相邻两个可编辑区域必须都是文字才能进行合并
        if(!(indexOfCurrent<mRichEditorView.getEditorSizeBesidesFooter() &&
                mRichEditorView.getDataByPosition(indexOfCurrent) instanceof RichTextDataModel && mRichEditorView.getDataByPosition(indexOfPrevious) instanceof RichTextDataModel))
            return false;

        RichTextDataModel textViewModel = (RichTextDataModel) mRichEditorView.getDataByPosition(indexOfCurrent);
        RichTextDataModel nextTextModel = (RichTextDataModel) mRichEditorView.getDataByPosition(indexOfPrevious);
        if(autoClearFocus) {
            mRichEditorView.scrollToFocus(indexOfPrevious);
            mRichEditorView.cursorOnFocus = nextTextModel.content != null ?nextTextModel.content.length() : 0;
        }
        if (!TextUtils.isEmpty(textViewModel.content)) {
            nextTextModel.content = nextTextModel.content + textViewModel.content;
        }

        mRichEditorView.removeData(indexOfCurrent);
        mRichEditorView.mAdapter.notifyItemChanged(indexOfPrevious);
        mRichEditorView.mAdapter.notifyItemRemoved(indexOfCurrent);
        return true;
    }
}
