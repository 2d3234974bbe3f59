/*
 * Binds InputActivity's text field, its two layouts and its two radio buttons from the layout.
 * Clicks on either button go to setCheck with the clicked view. The constructor fails if a view is
 * missing or of the wrong type. unbind removes both listeners, clears every bound field and can
 * run only once.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class InputActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private InputActivity target;

    private View view2131362561;
    private View view2131362562;

    public InputActivity_ViewBinding(InputActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public InputActivity_ViewBinding(final InputActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mET = Utils.findRequiredViewAsType(source, R.id.input_activity_ET, "field 'mET'", EditText.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'inputLayout'", FrameLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.layout_checked, "field 'radioGroup'", RadioGroup.class);
        // The same view is both a field and a click source: it is found once, cast to RadioButton,
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.ch_male, "field 'chMale' and method 'setCheck'");
        target.chMale = Utils.castView(view, R.id.ch_male, "field 'chMale'", RadioButton.class);
        view2131362561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so setCheck can read its label.
                target.setCheck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ch_female, "field 'chFemale' and method 'setCheck'");
        target.chFemale = Utils.castView(view, R.id.ch_female, "field 'chFemale'", RadioButton.class);
        view2131362562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCheck(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeated unbind throw.
        this.target = null;

        target.mET = null;
        target.inputLayout = null;
        target.radioGroup = null;
        target.chMale = null;
        target.chFemale = null;

        view2131362561.setOnClickListener(null);
        view2131362561 = null;
        view2131362562.setOnClickListener(null);
        view2131362562 = null;

        // The base class's bindings are released after this class's own.
        super.unbind();
    }
}
