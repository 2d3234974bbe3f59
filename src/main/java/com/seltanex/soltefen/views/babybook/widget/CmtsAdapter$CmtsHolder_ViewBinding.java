/*
 * Wires the five view fields of a CmtsHolder to views found by id under the row's root view, and
 * clears them again on unbind. Each lookup throws if its view is missing or has the wrong type, so
 * the row layout must contain all five ids.
 */
package com.seltanex.soltefen.views.babybook.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CmtsAdapter$CmtsHolder_ViewBinding implements Unbinder {
	private CmtsAdapter.CmtsHolder target;

	public CmtsAdapter$CmtsHolder_ViewBinding(CmtsAdapter.CmtsHolder target, View source) {
		this.target = target;

		target.cmtsItem = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_root, "field 'cmtsItem'", ViewGroup.class);
		target.cmtItemAvatarIV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_avatar_iv, "field 'cmtItemAvatarIV'", ImageView.class);
		target.cmtItemNameTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_name_tv, "field 'cmtItemNameTV'", TextView.class);
		target.cmtItemTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_cmt_tv, "field 'cmtItemTV'", TextView.class);
		target.cmtTimeTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_time_tv, "field 'cmtTimeTV'", TextView.class);
	}

	@Override
	public void unbind() {
		// The target is read into a local and then nulled, so the fields can still be cleared here
		// while a second unbind call finds null and throws.
		CmtsAdapter.CmtsHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cmtsItem = null;
		target.cmtItemAvatarIV = null;
		target.cmtItemNameTV = null;
		target.cmtItemTV = null;
		target.cmtTimeTV = null;
	}
}
