/*
 * Fills the four fields of a records row holder from its item view and clears them again on
 * unbind. unbind may be called only once.
 */
package com.seltanex.soltefen.views.onePlusNine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class Member1p9RecordsAdapter$VH_ViewBinding implements Unbinder
{
  /**
   * Becomes null on unbind, which marks the bindings as released.
   */
  private Member1p9RecordsAdapter.VH target;

  @UiThread
  public Member1p9RecordsAdapter$VH_ViewBinding(Member1p9RecordsAdapter.VH target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is missing under source; ivRecord and tvRecord are also checked
    // for type.
    target.loRoot = Utils.findRequiredView(source, R.id.loRoot, "field 'loRoot'");
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.vToday = Utils.findRequiredView(source, R.id.vToday, "field 'vToday'");
  }

  @Override
  public void unbind()
  {
    Member1p9RecordsAdapter.VH target = this.target;
    // A repeated unbind throws; otherwise the target reference is dropped before the fields are
    // cleared.
    if(target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    // Nulling lets the holder stop referencing its row views.
    target.loRoot = null;
    target.ivRecord = null;
    target.tvRecord = null;
    target.vToday = null;
  }
}
