/*
 * Binds the voice holder's own four views after the base media binding has run, and clears them
 * again before handing over to the base unbind. Every lookup is a required lookup, so a layout
 * lacking any of these ids fails at bind time.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.VoicePlayerView;

public class RichVoiceViewHolder_ViewBinding extends RichBaseMediaViewHolder_ViewBinding {
  private RichVoiceViewHolder target;

  public RichVoiceViewHolder_ViewBinding(RichVoiceViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.rich_content_divider, "field 'divider'");
    target.root = Utils.findRequiredViewAsType(source, R.id.rich_media_base_root, "field 'root'", FrameLayout.class);
    target.voicePlayerView = Utils.findRequiredViewAsType(source, R.id.voicePlayerView, "field 'voicePlayerView'", VoicePlayerView.class);
    // Only a ViewGroup is required here, so the layout may use any container type for this id.
    target.layoutMediaContent = Utils.findRequiredViewAsType(source, R.id.layoutMediaContent, "field 'layoutMediaContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RichVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.root = null;
    target.voicePlayerView = null;
    target.layoutMediaContent = null;

    // The guard above has already nulled this.target, so a repeated unbind throws before reaching
    // the base class.
    super.unbind();
  }
}
