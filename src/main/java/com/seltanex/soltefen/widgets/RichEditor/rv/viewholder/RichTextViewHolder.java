/*
 * Shows one read-only text block of the rich editor list. The constructor sets the styling once,
 * by content mode, and bindData only places the model's text. Diary mode removes the root
 * background and draws its lines in a transparent colour. Other modes use the shared line space
 * and allow copying. The focus methods are empty, since the text cannot be edited.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichTextView;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.TextViewDrawLineHelper;

public class RichTextViewHolder extends RichBaseViewHolder<RichTextDataModel> {
    @BindView(R.id.richTextView)
    RichTextView richTextView;
    @BindView(R.id.rich_text_LL)
    LinearLayout mTextLL;
    @BindView(R.id.rich_text_root)
    FrameLayout mRoot;

    int contentMode;

    public RichTextViewHolder(int contentMode,View itemView) {
        super(itemView);
        this.contentMode = contentMode;

        // Diary mode uses 5dp for init, while RichEditTextHolder uses 5.5dp, so the read-only and
        // editable diary text are not spaced the same.
        if(contentMode == RichEditorView.CONTENT_TYPE_DIARY) {
            mRoot.setBackground(null);
            richTextView.init(DeviceUtils.dpToPx(5));
            // Within this branch the line colour resolves to transparent, so no visible lines are
            // drawn.
            richTextView.setPaint(TextViewDrawLineHelper.getDrawStrokeLinePaint(
                    ResourceUtils.getColorResource(contentMode == RichEditorView.CONTENT_TYPE_DIARY? R.color.transparent : R.color.th_gray_light)
                    , (float) DeviceUtils.getDimension(R.dimen.rich_diary_line_height), false));
            richTextView.setTextColor(ResourceUtils.getColorResource(R.color.colorPrimary));
        }else {
            richTextView.init(TextViewDrawLineHelper.rich_text_line_space);
            // Copying is enabled only outside diary mode.
            richTextView.allowCopy();
        }
    }

    @Override
    public void bindData(RichTextDataModel data, boolean isEditable) {
        super.bindData(data, isEditable);
        // Only the content is reset on bind, and all styling stays as the constructor set it.
        richTextView.setText(data.content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearFocus() {

    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
