/*
 * Binds AlbumSocialActivity's root CoordinatorLayout and ViewPager2 into its fields, on top of the
 * base activity binding. The one-argument constructor looks the views up in the window's decor
 * view. unbind() works once: it clears the target reference first, so a second call throws, then
 * nulls both fields and lets the base class release its own bindings.
 */
package com.seltanex.soltefen.views.babybook.albumsocial;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class AlbumSocialActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private AlbumSocialActivity target;

    public AlbumSocialActivity_ViewBinding(AlbumSocialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumSocialActivity_ViewBinding(AlbumSocialActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.simple_fragment_framework_root, "field 'mRoot'", CoordinatorLayout.class);
        target.mVP = Utils.findRequiredViewAsType(source, R.id.simple_fragment_framework_vp, "field 'mVP'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        AlbumSocialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mVP = null;

        super.unbind();
    }
}
