/*
 * Binds SinglePhotoSelectActivity's grid, scroll bar, empty view, notification ViewStub and date
 * labels after the base class binds its own fields. unbind clears these fields before the base
 * class clears its own. Each lookup fails with the quoted field description if its id is absent
 * from the source view.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class SinglePhotoSelectActivity_ViewBinding extends BaseActivityV2_ViewBinding {
    private SinglePhotoSelectActivity target;

    public SinglePhotoSelectActivity_ViewBinding(SinglePhotoSelectActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SinglePhotoSelectActivity_ViewBinding(SinglePhotoSelectActivity target, View source) {
        // Base class bindings run before this class's fields are looked up.
        super(target, source);
        this.target = target;

        target.mRV = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.simple_photo_local_grid_rv, "field \'mRV\'", RecyclerView.class);
        target.mScrollBar = (ImageView)Utils.findRequiredViewAsType(source, R.id.new_photo_local_grid_scrollBar, "field \'mScrollBar\'", ImageView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.new_photo_local_grid_empty_view, "field \'mEmptyView\'");
        target.mNotifyBarVS = (ViewStub)Utils.findRequiredViewAsType(source, R.id.local_select_photo_notification_VS, "field \'mNotifyBarVS\'", ViewStub.class);

        target.mTopDateTV = (TextView)Utils.findRequiredViewAsType(source, R.id.new_photo_local_grid_dateTV, "field \'mTopDateTV\'", TextView.class);
        target.mDatePopView = (ViewGroup)Utils.findRequiredViewAsType(source, R.id.popupDate, "field \'mDatePopView\'", ViewGroup.class);
        target.mDatePopTV = (TextView)Utils.findRequiredViewAsType(source, R.id.date1, "field \'mDatePopTV\'", TextView.class);
        target.mDatePopTV2 = (TextView)Utils.findRequiredViewAsType(source, R.id.date2, "field \'mDatePopTV2\'", TextView.class);
    }

    @Override
    public void unbind() {
        SinglePhotoSelectActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRV = null;
            target.mScrollBar = null;
            target.mEmptyView = null;
            target.mNotifyBarVS = null;

            target.mTopDateTV = null;
            target.mDatePopView = null;
            target.mDatePopTV = null;
            target.mDatePopTV2 = null;
            // Base class unbinds last, after this class's fields are cleared.
            super.unbind();
        }
    }
}
