/*
 * Binds NotifyDiaryVH's like icon, avatar, content and diary text, its reply frame and its content
 * layout, and sends reply-button clicks to replyClick. The base binding runs first for the title,
 * time and card views. unbind clears this class's fields and listener before handing off to the
 * base class.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyDiaryVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyDiaryVH target;

  private View viewBtnReply;

  public NotifyDiaryVH_ViewBinding(final NotifyDiaryVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup here is required, so a layout missing any of these ids throws at bind time
    // instead of leaving a field null.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDiary = Utils.findRequiredViewAsType(source, R.id.tvDiary, "field 'tvDiary'", TextView.class);
    target.flReply = Utils.findRequiredViewAsType(source, R.id.fl_reply, "field 'flReply'", ViewGroup.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "method 'replyClick'");
    viewBtnReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDiaryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLike = null;
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvDiary = null;
    target.flReply = null;
    target.contentLayout = null;

    // No null check is needed, because the required lookup guarantees the reply button was found.
    viewBtnReply.setOnClickListener(null);
    viewBtnReply = null;

    // The base unbind runs last and clears the shared views and listeners.
    super.unbind();
  }
}
