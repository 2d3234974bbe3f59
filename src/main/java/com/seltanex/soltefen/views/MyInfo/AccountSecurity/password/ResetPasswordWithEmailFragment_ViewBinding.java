/*
 * Connects ResetPasswordWithEmailFragment to its layout. Three required views are stored in the
 * fragment's fields, and the send button forwards debounced clicks to onClickSend. unbind() may be
 * called at most once; it clears those fields and removes the send listener.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class ResetPasswordWithEmailFragment_ViewBinding implements Unbinder {

    private ResetPasswordWithEmailFragment target;

    private View sendView;

    public ResetPasswordWithEmailFragment_ViewBinding(final ResetPasswordWithEmailFragment target, View source) {
        this.target = target;

        target.mLayoutDone = Utils.findRequiredView(source, R.id.layout_done, "field 'mLayoutDone'");
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);

        // The send button is looked up only for its listener, so it has no fragment field and is
        // kept in sendView for unbind().
        View view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordWithEmailFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutDone = null;
        target.mEditEmail = null;
        target.mEmail = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
