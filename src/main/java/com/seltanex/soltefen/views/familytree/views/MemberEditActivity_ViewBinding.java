/*
 * Connects MemberEditActivity to its layout: it looks up five display views by id and stores them
 * in the activity's fields, then puts click handlers on five tappable rows that call the
 * activity's name, avatar, birthday, relation and sex methods. The superclass binds its own part
 * of the same root view first. The five row views are kept here so that unbind can detach their
 * listeners. unbind clears every reference it set and then lets the superclass clear its own, and
 * calling it a second time throws.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class MemberEditActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private MemberEditActivity target;

  private View nameView;
  private View iconView;
  private View birthdayView;
  private View relationView;
  private View sexView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity layout.
   */
  public MemberEditActivity_ViewBinding(MemberEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberEditActivity_ViewBinding(final MemberEditActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text only
    // names the field in that error message.
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_icon, "field 'mAvatarIV'", ImageView.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_nameTV, "field 'mNameET'", TextView.class);
    target.mBirthdayTV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_birthTV, "field 'mBirthdayTV'", TextView.class);
    target.mSexTV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_sexTV, "field 'mSexTV'", TextView.class);
    target.mRelationshipTV = Utils.findRequiredViewAsType(source, R.id.bigCircle_editmyinfo_relationTV, "field 'mRelationshipTV'", TextView.class);
    // One local is reused for every row because only the listener setup needs it; the matching
    // field keeps each row for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_name, "method 'clickName'");
    nameView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still pending, so
    // a quick double tap runs clickName only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_iconRL, "method 'addAvatar'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_brithday, "method 'changeBirthday'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_relation, "method 'clickRelation'");
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bigCircle_editmyinfo_sex, "method 'clickSex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex();
      }
    });
  }

  @Override
  public void unbind() {
    MemberEditActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIV = null;
    target.mNameET = null;
    target.mBirthdayTV = null;
    target.mSexTV = null;
    target.mRelationshipTV = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive after unbind.
    nameView.setOnClickListener(null);
    nameView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    sexView.setOnClickListener(null);
    sexView = null;

    // The superclass is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
