/*
 * Binds a CameraFragment to its inflated layout: each view is found by id, cast to its field type,
 * and stored on the fragment. Clicks on the close, switch and record buttons are routed to the
 * fragment's onClick. The target and the three clickable views are kept so that unbind can clear
 * the fields and detach the listeners. Only one unbind is allowed, because a second call throws
 * IllegalStateException.
 */
package com.seltanex.soltefen.views.diary.video;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase_ViewBinding;
import com.seltanex.soltefen.views.diary.view.SimpleProgressView;
import com.seltanex.soltefen.widgets.PressImageView;

public class CameraFragment_ViewBinding extends FragmentBase_ViewBinding {
    private CameraFragment target;

    private View recorderCloseView;
    private View recorderSwitchView;
    private View recorderBtnView;

    /**
     * Butter Knife's required lookups throw if an id is absent or the view has another type, so a
     * layout mismatch fails here rather than later.
     */
    public CameraFragment_ViewBinding(final CameraFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraGLView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.recorder_bottom, "field 'bottomView'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.recorder_close, "field 'mCloseIv' and method 'onClick'");
        target.mCloseIv = Utils.castView(view, R.id.recorder_close, "field 'mCloseIv'", PressImageView.class);
        recorderCloseView = view;
        // The debouncing listener drops a click that arrives too soon after one already handled,
        // so a double tap on the record button cannot start and stop within the same burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recorder_switch, "field 'mSwitchIv' and method 'onClick'");
        target.mSwitchIv = Utils.castView(view, R.id.recorder_switch, "field 'mSwitchIv'", PressImageView.class);
        recorderSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recorder_btn, "field 'mRecordIv' and method 'onClick'");
        target.mRecordIv = Utils.castView(view, R.id.recorder_btn, "field 'mRecordIv'", PressImageView.class);
        recorderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recorder_progress, "field 'mProgressBar'", SimpleProgressView.class);
    }

    @Override
    public void unbind() {
        CameraFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraView = null;
        target.bottomView = null;
        target.mCloseIv = null;
        target.mSwitchIv = null;
        target.mRecordIv = null;
        target.mProgressBar = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment through
        // the anonymous classes.
        recorderCloseView.setOnClickListener(null);
        recorderCloseView = null;
        recorderSwitchView.setOnClickListener(null);
        recorderSwitchView = null;
        recorderBtnView.setOnClickListener(null);
        recorderBtnView = null;

        // The base binding is cleared only after this class's own fields are cleared.
        super.unbind();
    }
}
