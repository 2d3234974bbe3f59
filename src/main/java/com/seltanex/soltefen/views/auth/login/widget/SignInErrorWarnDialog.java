/*
 * Dialog shown after a failed sign-in that offers a password reset: the first button opens the
 * reset screen, logs the click and closes the dialog, and the second button only closes it.
 */
package com.seltanex.soltefen.views.auth.login.widget;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.password.ResetPasswordActivity;

public class SignInErrorWarnDialog extends BaseDialog {
    @Override
    public void initView(View view) {
        super.initView(view);
        // Width is fixed at 280 dp converted to pixels, and the height argument is left null.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);

        view.findViewById(R.id.sign_in_error_warn_dialog_btn1).setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), ResetPasswordActivity.class));
            THStatisticsUtils.recordEventOnlyToFB("login_via_mail_click", "event", "reset_pwd");
            dismiss();
        });
        view.findViewById(R.id.sign_in_error_warn_dialog_btn2).setOnClickListener(view1 -> dismiss());
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    public static void showDialog(FragmentManager fm) {
        // Each call builds a new instance and hands it to the given fragment manager.
        new SignInErrorWarnDialog().show(fm);
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.sign_in_error_warn_dialog;
    }
}
