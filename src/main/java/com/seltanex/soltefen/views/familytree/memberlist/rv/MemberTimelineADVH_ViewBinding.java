/*
 * Links the holder's banner field to the view with the matching id, and clears the field again on
 * unbind.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.home.MainHome.ad.ADBanner;

public class MemberTimelineADVH_ViewBinding implements Unbinder {
    private MemberTimelineADVH target;

    public MemberTimelineADVH_ViewBinding(MemberTimelineADVH target, View source) {
        this.target = target;

        target.adBanner = Utils.findRequiredViewAsType(source, R.id.babybook_home_ad_banner, "field 'adBanner'", ADBanner.class);
    }

    @Override
    public void unbind() {
        MemberTimelineADVH target = this.target;
        // Clearing target before the field means a second unbind call throws here and does not act
        // on a stale holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adBanner = null;
    }
}
