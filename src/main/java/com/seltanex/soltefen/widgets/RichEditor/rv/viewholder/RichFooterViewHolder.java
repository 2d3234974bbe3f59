/*
 * Holds the footer row of the rich editor list. Its only work is to pass the editable flag and the
 * footer model to its fill layout when bound. The focus methods are empty, so focus requests and
 * focus changes have no effect on the footer.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichFooterFillLayout;

public class RichFooterViewHolder extends RichBaseViewHolder<RichFooterDataModel> {
    @BindView(R.id.richFooterFillLayout)
    RichFooterFillLayout richFooterFillLayout;

    public RichFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(RichFooterDataModel data, boolean isEditable) {
        super.bindData(data, isEditable);
        // Called on every bind, so the fill layout follows the current edit mode even when the
        // holder is recycled.
        richFooterFillLayout.setEditable(isEditable, data);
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
