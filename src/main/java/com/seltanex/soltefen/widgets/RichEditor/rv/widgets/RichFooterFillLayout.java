/*
 * Footer of the rich editor that shows author relation and writing date for a time capsule. The
 * footer is visible only when the editor is not editable. The constructor inflates the layout into
 * this frame, binds the views, and starts in editable mode with the footer hidden. Later
 * setEditable calls switch visibility and, when the model carries a time capsule, fill the two
 * text views.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;

public class RichFooterFillLayout extends FrameLayout {

    @BindView(R.id.layoutFooterContent)
    ConstraintLayout layoutFooterContent;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_write_at)
    TextView tvWriteAt;
    /**
     * Starts true, so a new footer is hidden until setEditable(false, …) is called.
     */
    boolean isEditable = true;

    public RichFooterFillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rich_footer_fill_layout, this, true);
        ButterKnife.bind(this);
        // Called with a null model, so only visibility is set and the text views keep their layout
        // defaults.
        setEditable(isEditable, null);
    }

    public void setEditable(boolean isEditable, RichFooterDataModel model) {
        this.isEditable = isEditable;
        // Editable hides the footer, and read-only mode shows it.
        if(isEditable) {
            layoutFooterContent.setVisibility(View.GONE);
        }else {
            layoutFooterContent.setVisibility(View.VISIBLE);
        }
        // Without a model or capsule, the texts are left unchanged and may still show values from
        // a previous call.
        if(model!=null && model.mTimeCapsule!=null) {
            tvRelation.setText(StringHelper.getMemberInternationalizingRelation(null, null, model.mTimeCapsule.relation));
            tvWriteAt.setText(Global.getString(R.string.label_time_capsule_write_by_date, DateHelper.prettifyDate(model.mTimeCapsule.created_at)));
        }
    }
}
