/*
 * Wires a BindEmailFragment to its layout. The constructor looks up each required view in the
 * source view and stores it in the fragment's fields. It also attaches debounced click listeners,
 * and all of them forward to the fragment's single onClick(View). Three clickable views are
 * remembered in this object so that unbind() can detach their listeners later. unbind() may run
 * only once; it clears the fragment's view fields and the listeners.
 */
package com.seltanex.soltefen.views.MyInfo.AccountSecurity.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class BindEmailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the bindings as already cleared.
     */
    private BindEmailFragment target;

    /**
     * Held only so unbind() can remove the listener from the bind button.
     */
    private View bindTvView;
    private View sendRetryView;
    private View changeEmailView;

    public BindEmailFragment_ViewBinding(final BindEmailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
        target.emailStateTv = Utils.findRequiredViewAsType(source, R.id.email_state_tv, "field 'emailStateTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);

        View view;
        // This view serves both as a field and as a click source, so it is found once and then
        // cast rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.bind, "field 'bindTv' and method 'onClick'");
        target.bindTv = Utils.castView(view, R.id.bind, "field 'bindTv'", TextView.class);
        bindTvView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
        target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'pwdLayout'", RelativeLayout.class);

        target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
        target.currentEmailTv = Utils.findRequiredViewAsType(source, R.id.current_email_tv, "field 'currentEmailTv'", TextView.class);
        target.sendTipsTv = Utils.findRequiredViewAsType(source, R.id.send_email_tips_tv, "field 'sendTipsTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.send_email_retry_tv, "field 'sendRetryTv' and method 'onClick'");
        target.sendRetryTv = Utils.castView(view, R.id.send_email_retry_tv, "field 'sendRetryTv'", TextView.class);
        sendRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view has no matching field in the fragment and is kept only here; the fragment
        // tells it apart in onClick by its id.
        view = Utils.findRequiredView(source, R.id.change_email_tv, "method 'onClick'");
        changeEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindEmailFragment target = this.target;
        // A second unbind() call fails here, before it can reach the listener views that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.emailStateTv = null;
        target.tipsTv = null;
        target.bindTv = null;
        target.emailLayout = null;
        target.pwdLayout = null;

        target.changeEmailLayout = null;
        target.currentEmailTv = null;
        target.sendTipsTv = null;
        target.sendRetryTv = null;

        // Each listener is removed so the views stop holding anonymous classes that reference the
        // fragment.
        bindTvView.setOnClickListener(null);
        bindTvView = null;

        sendRetryView.setOnClickListener(null);
        sendRetryView = null;

        changeEmailView.setOnClickListener(null);
        changeEmailView = null;
    }
}
