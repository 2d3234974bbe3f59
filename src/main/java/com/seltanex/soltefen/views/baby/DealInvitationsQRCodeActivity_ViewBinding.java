/*
 * Wires DealInvitationsQRCodeActivity's views through ButterKnife. The constructor fills mRV and
 * attaches debounced click listeners to the album and flash buttons, and unbind reverses this. The
 * listener views are kept in fields so they can be detached later.
 */
package com.seltanex.soltefen.views.baby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class DealInvitationsQRCodeActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private DealInvitationsQRCodeActivity target;

  private View albumView;
  private View flashView;

  public DealInvitationsQRCodeActivity_ViewBinding(DealInvitationsQRCodeActivity target) {
    // Without an explicit root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DealInvitationsQRCodeActivity_ViewBinding(final DealInvitationsQRCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.scan_qr_rv, "field 'mRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_qr_album, "method 'toAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qr_flash, "method 'openFlash'");
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because openFlash stores the torch state in that view's
        // tag.
        target.openFlash(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealInvitationsQRCodeActivity target = this.target;
    // A second unbind fails at once, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;

    albumView.setOnClickListener(null);
    albumView = null;
    flashView.setOnClickListener(null);
    flashView = null;

    super.unbind();
  }
}
