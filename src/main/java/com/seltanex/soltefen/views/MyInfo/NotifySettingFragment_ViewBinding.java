/*
 * Connects the notification settings fragment to its inflated layout. The constructor looks up
 * eight switches by id, stores each in the fragment's field and forwards its checked changes to
 * onSwitchChanged, then looks up eight rows and forwards their clicks to onViewClicked. Every view
 * it looks up is also kept in a field here, so that unbind can remove the listeners and clear the
 * fragment's switch fields. unbind must run at most once per binding, and a second call throws.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;

public class NotifySettingFragment_ViewBinding extends FragmentBase_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private NotifySettingFragment target;

    /**
     * Switch views kept so unbind can take their checked-change listeners off; they are the same
     * objects stored in the fragment's fields.
     */
    private View uploadReminderSwitchView;
    private View momentMobileSwitchView;
    private View captionMobileSwitchView;
    private View commentMobileSwitchView;
    private View likeMobileSwitchView;
    private View thisDayMobileSwitchView;
    private View recentVisitSwitchView;
    private View milestoneSwitchView;
    /**
     * Row views that only carry click listeners; the fragment keeps no field for them.
     */
    private View uploadReminderItemView;
    private View uploadNewMomentItemView;
    private View newCaptionItemView;
    private View newCommentItemView;
    private View newLikeItemView;
    private View thisDayItemView;
    private View recentVisitItemView;
    private View milestoneItemView;

    public NotifySettingFragment_ViewBinding(final NotifySettingFragment target, View source) {
        // The base binding runs first, so whatever it binds is ready before any listener set here
        // can fire.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description, which names the field and method, when the
        // layout has no view with the id.
        view = Utils.findRequiredView(source, R.id.swtUploadReminder, "field 'uploadReminderBtn' and method 'onSwitchChanged'");
        // castView checks that the view is a Switch before it is stored in the fragment, so a
        // wrong widget type in the layout fails here rather than at first use.
        target.uploadReminderBtn = Utils.castView(view, R.id.swtUploadReminder, "field 'uploadReminderBtn'", Switch.class);
        uploadReminderSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // All eight listeners forward to the one handler, which tells the switches apart
                // by buttonView id.
                target.onSwitchChanged(p0, p1);
            }
        });
        // The same lookup, cast, keep and listen steps repeat for each remaining switch with its
        // own id and field.
        view = Utils.findRequiredView(source, R.id.swtNewMomentMobile, "field 'momentMobileBtn' and method 'onSwitchChanged'");
        target.momentMobileBtn = Utils.castView(view, R.id.swtNewMomentMobile, "field 'momentMobileBtn'", Switch.class);
        momentMobileSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtNewCaptionMobile, "field 'captionMobileBtn' and method 'onSwitchChanged'");
        target.captionMobileBtn = Utils.castView(view, R.id.swtNewCaptionMobile, "field 'captionMobileBtn'", Switch.class);
        captionMobileSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtNewCommentMobile, "field 'commentMobileBtn' and method 'onSwitchChanged'");
        target.commentMobileBtn = Utils.castView(view, R.id.swtNewCommentMobile, "field 'commentMobileBtn'", Switch.class);
        commentMobileSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtNewLikeMobile, "field 'likeMobileBtn' and method 'onSwitchChanged'");
        target.likeMobileBtn = Utils.castView(view, R.id.swtNewLikeMobile, "field 'likeMobileBtn'", Switch.class);
        likeMobileSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtThisDayMobile, "field 'thisDayMobileBtn' and method 'onSwitchChanged'");
        target.thisDayMobileBtn = Utils.castView(view, R.id.swtThisDayMobile, "field 'thisDayMobileBtn'", Switch.class);
        thisDayMobileSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtRecentVisit, "field 'recentVisitBtn' and method 'onSwitchChanged'");
        target.recentVisitBtn = Utils.castView(view, R.id.swtRecentVisit, "field 'recentVisitBtn'", Switch.class);
        recentVisitSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.swtMilestone, "field 'milestoneBtn' and method 'onSwitchChanged'");
        target.milestoneBtn = Utils.castView(view, R.id.swtMilestone, "field 'milestoneBtn'", Switch.class);
        milestoneSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchChanged(p0, p1);
            }
        });
        // Rows are only looked up, not cast, since onViewClicked needs nothing more than a View.
        view =Utils.findRequiredView(source, R.id.ll_setting_upload_reminder, "method 'onViewClicked'");
        uploadReminderItemView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked applies its
        // own AntiShakeUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Tapping a row toggles its switch, which then comes back through the matching
                // checked-change listener above.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_upload_new_moment, "method 'onViewClicked'");
        uploadNewMomentItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_new_caption, "method 'onViewClicked'");
        newCaptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_new_comment, "method 'onViewClicked'");
        newCommentItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_new_like, "method 'onViewClicked'");
        newLikeItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_this_day, "method 'onViewClicked'");
        thisDayItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_recent_visit, "method 'onViewClicked'");
        recentVisitItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_milestone, "method 'onViewClicked'");
        milestoneItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and then nulling it makes a repeated unbind fail fast with
        // IllegalStateException instead of clearing an already released fragment.
        NotifySettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the fragment's switch fields are null, which is why setNotiSettingState
        // checks for null before using them.
        target.uploadReminderBtn = null;
        target.momentMobileBtn = null;
        target.captionMobileBtn = null;
        target.commentMobileBtn = null;
        target.likeMobileBtn = null;
        target.thisDayMobileBtn = null;
        target.recentVisitBtn = null;
        target.milestoneBtn = null;

        ((CompoundButton) uploadReminderSwitchView).setOnCheckedChangeListener(null);
        // With the listener removed just above, the stored view is dropped; the same pair of steps
        // follows for each switch, so later checked changes no longer reach the fragment.
        uploadReminderSwitchView = null;
        ((CompoundButton) momentMobileSwitchView).setOnCheckedChangeListener(null);
        momentMobileSwitchView = null;
        ((CompoundButton) captionMobileSwitchView).setOnCheckedChangeListener(null);
        captionMobileSwitchView = null;
        ((CompoundButton) commentMobileSwitchView).setOnCheckedChangeListener(null);
        commentMobileSwitchView = null;
        ((CompoundButton) likeMobileSwitchView).setOnCheckedChangeListener(null);
        likeMobileSwitchView = null;
        ((CompoundButton) thisDayMobileSwitchView).setOnCheckedChangeListener(null);
        thisDayMobileSwitchView = null;
        ((CompoundButton) recentVisitSwitchView).setOnCheckedChangeListener(null);
        recentVisitSwitchView = null;
        ((CompoundButton) milestoneSwitchView).setOnCheckedChangeListener(null);
        milestoneSwitchView = null;
        // Rows get the same treatment: each loses its click listener before its field is cleared.
        uploadReminderItemView.setOnClickListener(null);
        uploadReminderItemView = null;
        uploadNewMomentItemView.setOnClickListener(null);
        uploadNewMomentItemView = null;
        newCaptionItemView.setOnClickListener(null);
        newCaptionItemView = null;
        newCommentItemView.setOnClickListener(null);
        newCommentItemView = null;
        newLikeItemView.setOnClickListener(null);
        newLikeItemView = null;
        thisDayItemView.setOnClickListener(null);
        thisDayItemView = null;
        recentVisitItemView.setOnClickListener(null);
        recentVisitItemView = null;
        milestoneItemView.setOnClickListener(null);
        milestoneItemView = null;
        // The base unbind runs last, after this class has released everything it set up.
        super.unbind();

    }
}
