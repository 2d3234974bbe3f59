/*
 * Dialog that collects an email address, optionally prefilled, and passes a space-stripped,
 * validated value to a listener. The caller sets the starting email and listener before the view
 * is built. initView then fills the field, wires the close and confirm buttons, and fixes the
 * width.
 */
package com.seltanex.soltefen.views.letter.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.widgets.THToast;

public class EditEmailDialog extends BaseDialog {

    private OnChangeEmailDialogListener onChangeEmailDialogListener;
    /**
     * Starting address, read only in initView, so it must be set before the view is created to
     * have any effect.
     */
    private String mEmail;
    public interface OnChangeEmailDialogListener {
        void changeEmail(String email);
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setOnChangeEmailDialogListener(OnChangeEmailDialogListener onChangeEmailDialogListener) {
        this.onChangeEmailDialogListener = onChangeEmailDialogListener;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView title = view.findViewById(R.id.simple_dialog_title);
        EditText etEmail = view.findViewById(R.id.et_input_email);
        // A null or empty email keeps the layout's default title and leaves the field blank.
        if(!TextUtils.isEmpty(mEmail)){
            title.setText(R.string.label_time_capsule_list_edit_email_change_title);
            etEmail.setText(mEmail);
        }
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String email = etEmail.getText().toString().replaceAll(" ", "");
            if(StringHelper.isEmail(email)) {
                // On a valid address the dialog does not dismiss itself. Without a listener,
                // confirming a valid address does nothing.
                if (onChangeEmailDialogListener != null)
                    onChangeEmailDialogListener.changeEmail(email);
            } else {
                THToast.show(R.string.invalid_email_tips);
            }
        });
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_input_letter_mail_to;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }
}
