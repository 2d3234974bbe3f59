/*
 * Connects MyInfoSettingFragment to its inflated layout. Each required view is looked up, fragment
 * fields are filled, and a debouncing click listener is attached that forwards to onViewClicked.
 * Clickable views are also kept here so unbind can later detach their listeners and clear every
 * reference.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;

public class MyInfoSettingFragment_ViewBinding extends FragmentBase_ViewBinding {
    /**
     * Cleared in unbind, and used there to detect a second unbind.
     */
    private MyInfoSettingFragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. The order and
     * age-display rows have no field on the fragment.
     */
    private View dataFlowBtnView;
    private View notifyBtnView;
    private View safeTvView;
    private View securityBtnView;
    private View aboutBtnView;
    private View logOutBtnView;
    private View orderBtnView;
    private View ageDisplayBtnView;

    public MyInfoSettingFragment_ViewBinding(final MyInfoSettingFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.myInfo_setting_dataFlowBtn, "field 'myInfoSettingDataFlowBtn' and method 'onViewClicked'");
        // castView throws if the view is not of the expected type, so a layout change to another
        // widget type fails here.
        target.myInfoSettingDataFlowBtn = Utils.castView(view, R.id.myInfo_setting_dataFlowBtn, "field 'myInfoSettingDataFlowBtn'", ConstraintLayout.class);
        dataFlowBtnView = view;
        // The debouncing listener suppresses bursts of clicks. It passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_setting_notifyBtn, "field 'myInfoSettingNotifyBtn' and method 'onViewClicked'");
        target.myInfoSettingNotifyBtn = Utils.castView(view, R.id.myInfo_setting_notifyBtn, "field 'myInfoSettingNotifyBtn'", ConstraintLayout.class);
        notifyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_setting_safeTV, "field 'myInfoSettingSafeTV' and method 'onViewClicked'");
        target.myInfoSettingSafeTV = Utils.castView(view, R.id.myInfo_setting_safeTV, "field 'myInfoSettingSafeTV'", TextView.class);
        safeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_setting_securityBtn, "field 'myInfoSettingSecurityBtn' and method 'onViewClicked'");
        target.myInfoSettingSecurityBtn = Utils.castView(view, R.id.myInfo_setting_securityBtn, "field 'myInfoSettingSecurityBtn'", ConstraintLayout.class);
        securityBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_setting_aboutBtn, "field 'myInfoSettingAboutBtn' and method 'onViewClicked'");
        target.myInfoSettingAboutBtn = Utils.castView(view, R.id.myInfo_setting_aboutBtn, "field 'myInfoSettingAboutBtn'", ConstraintLayout.class);
        aboutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_setting_logOutBtn, "field 'myInfoSettingLogOutBtn' and method 'onViewClicked'");
        target.myInfoSettingLogOutBtn = Utils.castView(view, R.id.myInfo_setting_logOutBtn, "field 'myInfoSettingLogOutBtn'", TextView.class);
        logOutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These two views are not clickable, so each needs only a typed lookup and no listener.
        target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification_setting, "field 'mTvNotification'", TextView.class);
        target.versionTV = Utils.findRequiredViewAsType(source, R.id.myinfo_setting_new_version_tips, "field 'versionTV'", TextView.class);

        // This row only gets a listener. The fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.myInfo_setting_orderBtn, "method 'onViewClicked'");
        orderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.myInfo_age_displayBtn, "method 'onViewClicked'");
        ageDisplayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoSettingFragment target = this.target;
        // A second unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment does not hold views after its view is gone.
        target.myInfoSettingDataFlowBtn = null;
        target.myInfoSettingNotifyBtn = null;
        target.myInfoSettingSafeTV = null;
        target.myInfoSettingSecurityBtn = null;
        target.myInfoSettingAboutBtn = null;
        target.myInfoSettingLogOutBtn = null;

        target.mTvNotification = null;

        target.versionTV = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        dataFlowBtnView.setOnClickListener(null);
        dataFlowBtnView = null;
        notifyBtnView.setOnClickListener(null);
        notifyBtnView = null;
        safeTvView.setOnClickListener(null);
        safeTvView = null;
        securityBtnView.setOnClickListener(null);
        securityBtnView = null;
        aboutBtnView.setOnClickListener(null);
        aboutBtnView = null;
        logOutBtnView.setOnClickListener(null);
        logOutBtnView = null;
        orderBtnView.setOnClickListener(null);
        orderBtnView = null;
        ageDisplayBtnView.setOnClickListener(null);
        ageDisplayBtnView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
