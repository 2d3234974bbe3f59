package com.seltanex.soltefen.views.album.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BasePopupActivity_ViewBinding;

/**
 * Binds the sync popup's panel, member list and move/copy buttons; both buttons go to onClick.
 */
public class SyncMomentsActivity_ViewBinding extends BasePopupActivity_ViewBinding {
    private SyncMomentsActivity target;

    private View btnMoveView;
    private View btnCopyView;

    public SyncMomentsActivity_ViewBinding(SyncMomentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SyncMomentsActivity_ViewBinding(final SyncMomentsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layoutPanel = Utils.findRequiredView(source, R.id.layoutPanel, "field 'layoutPanel'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
        target.RVMembers = Utils.findRequiredViewAsType(source, R.id.RVMembers, "field 'RVMembers'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btnMove, "field 'btnMove' and method 'onClick'");
        target.btnMove = view;
        btnMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMove = Utils.findRequiredViewAsType(source, R.id.tvMove, "field 'tvMove'", TextView.class);
        target.ivMove = Utils.findRequiredViewAsType(source, R.id.ivMove, "field 'ivMove'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onClick'");
        target.btnCopy = view;
        btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    }

    @Override
    public void unbind() {
        SyncMomentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutPanel = null;
        target.tvTitle = null;
        target.btnCancel = null;
        target.RVMembers = null;
        target.btnMove = null;
        target.tvMove = null;
        target.ivMove = null;
        target.btnCopy = null;
        target.tvCopy = null;
        target.ivCopy = null;

        btnMoveView.setOnClickListener(null);
        btnMoveView = null;
        btnCopyView.setOnClickListener(null);
        btnCopyView = null;

        super.unbind();
    }
}
