/*
 * Connects the views of an invite-family guide screen to fields of InviteFamilyGuideActivity and
 * sends their clicks to its handler methods, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor first lets the base binding wire the shared activity
 * views. It then finds each required view in the source tree and stores it in the activity. For
 * every clickable view it keeps a private reference and attaches a listener that calls the
 * matching activity method. unbind undoes all of this and then calls the base unbind; it works
 * only once per binding.
 */
package com.seltanex.soltefen.views.invite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class InviteFamilyGuideActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to spot a repeated
   * call.
   */
  private InviteFamilyGuideActivity target;

  /**
   * Each of the view… fields holds one clickable view wired in the constructor, so that unbind can
   * later detach that view's listener.
   */
  private View view2131297078;

  private View view2131297083;

  private View view2131297189;

  private View view2131297079;

  private View view2131296511;

  private View view2131297075;

  private View view2131297111;

  private View view2131297060;

  public InviteFamilyGuideActivity_ViewBinding(InviteFamilyGuideActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFamilyGuideActivity_ViewBinding(final InviteFamilyGuideActivity target,
      View source) {
    // The base activity's own views are bound before this screen's views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tbAbTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'tbAbTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_title_tv, "field 'title'", TextView.class);
    target.babyIv = Utils.findRequiredViewAsType(source, R.id.register_create_baby_img_1_iv, "field 'babyIv'", ImageView.class);
    View view;
    // The view is kept as a plain View for the click listener, and a cast copy is stored in the
    // field.
    view = Utils.findRequiredView(source, R.id.invite_family_guide_relation_btn, "field 'relationBtn' and method 'clickRelationBtn'");
    target.relationBtn = Utils.castView(view, R.id.invite_family_guide_relation_btn, "field 'relationBtn'", TextView.class);
    view2131297078 = view;
    // The debouncing listener ignores a rapid repeat tap, so the handler is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelationBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_permission_btn, "field 'permissionBtn' and method 'clickPermissionBtn'");
    target.permissionBtn = Utils.castView(view, R.id.invite_family_guide_permission_btn, "field 'permissionBtn'", ViewGroup.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermissionBtn(p0);
      }
    });
    target.permissionTV1 = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_permission_tv, "field 'permissionTV1'", TextView.class);
    target.permissionTV2 = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_permission_tv2, "field 'permissionTV2'", TextView.class);
    target.femaleAvatar = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_female_root, "field 'femaleAvatar'", ViewGroup.class);
    target.maleAvatar = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_male_root, "field 'maleAvatar'", ViewGroup.class);
    // heartView is stored as a plain View, so no cast is done.
    target.heartView = Utils.findRequiredView(source, R.id.invite_family_guide_heart, "field 'heartView'");
    target.successPage = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_success_page, "field 'successPage'", ViewGroup.class);
    target.successPageAnim = Utils.findRequiredViewAsType(source, R.id.invite_family_guide_success_splash, "field 'successPageAnim'", ImageView.class);
    target.successCountdown = Utils.findRequiredViewAsType(source, R.id.invite_family_count_down_tv, "field 'successCountdown'", TextView.class);
    // This view only carries a click handler and has no activity field; view2131297189 is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.invite_2_improve_tv, "method 'toImprove'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toImprove();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_qr_btn, "method 'clickQRCode'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_send_btn, "method 'clickSendBtn'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_back_btn, "method 'clickSkipBtn'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkipBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_success_again, "method 'clickSuccessAgain'");
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSuccessAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_family_guide_success_skip, "method 'clickSuccessSkip'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSuccessSkip();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFamilyGuideActivity target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.tbAbTitle = null;
    target.title = null;
    target.babyIv = null;
    target.relationBtn = null;
    target.permissionBtn = null;
    target.permissionTV1 = null;
    target.permissionTV2 = null;
    target.femaleAvatar = null;
    target.maleAvatar = null;
    target.heartView = null;
    target.successPage = null;
    target.successPageAnim = null;
    target.successCountdown = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped.
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;

    // The base bindings are released last, after this screen's own bindings.
    super.unbind();
  }
}
