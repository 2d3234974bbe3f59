package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

/**
 * Looks up the two texts of the date row. unbind nulls them.
 */
public class AlbumSocialAdapterDateVH_ViewBinding implements Unbinder {
  private AlbumSocialAdapterDateVH target;

  public AlbumSocialAdapterDateVH_ViewBinding(AlbumSocialAdapterDateVH target, View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id. The message names the field.
    target.ageTextView = Utils.findRequiredViewAsType(source, R.id.age_text_view, "field 'ageTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumSocialAdapterDateVH target = this.target;
    // Allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageTextView = null;
    target.dateTextView = null;
  }
}
