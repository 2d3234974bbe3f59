/*
 * Connects the member detail activity's layout to the activity's view fields and click handlers,
 * and later undoes every link. The constructor looks up each view by id under source, casts it
 * where the field needs a specific type, and stores it on target. Views that take input also keep
 * a private reference here, so that unbind can detach their listeners. Every click is debounced
 * and goes to target.onViewClick, except the phone text, whose long click goes to copyPhoneNum.
 * The base class binds first and is released last, and unbind may run only once after
 * construction.
 */
package com.seltanex.soltefen.views.onePlusNine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class Member1p9DetailActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Kept so that unbind can clear the activity's fields; it is set to null on unbind and then
   * serves as the "already cleared" marker.
   */
  private Member1p9DetailActivity target;

  /**
   * The view7f… fields exist only so that unbind can remove the listeners set below. For tvRecent
   * and btnUpgrade they are the only references, because target has no field for those views.
   */
  private View view7f0906de;

  private View view7f0906a5;

  private View view7f0906e2;

  private View view7f0906a6;

  private View view7f0906aa;

  private View view7f0906dd;

  private View view7f09069f;

  private View view7f0900bd;

  private View view7f090567;

  private View view7f0906f0;

  private View view7f0906c6;

  private View view7f0906c3;

  private View view7f090451;

  private View view7f090392;

  @UiThread
  public Member1p9DetailActivity_ViewBinding(Member1p9DetailActivity target) {
    // The window's decor view is the root of the whole window, so every id below is searched
    // across the entire activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Member1p9DetailActivity_ViewBinding(final Member1p9DetailActivity target, View source) {
    // The base class binds its own fields first, and unbind mirrors this by releasing them last.
    super(target, source);

    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener.
    View view;
    // A missing id or a view of the wrong type throws, and the quoted description names the field
    // in the message.
    target.abRoot = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_root, "field 'abRoot'", ViewGroup.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_back, "field 'backBtn'", ImageView.class);
    target.qrBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_qr, "field 'qrBtn'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.member_detail_ab_more, "field 'moreBtn'", ImageView.class);
    target.emptyRoot = Utils.findRequiredViewAsType(source, R.id.family_invite_guide, "field 'emptyRoot'", ViewGroup.class);
    // addFamilyBtn is a plain View, so the result is stored without a cast.
    view = Utils.findRequiredView(source, R.id.member_add_btn, "field 'addFamilyBtn' and method 'onViewClick'");
    target.addFamilyBtn = view;
    view7f0906de = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so onViewClick must tell them apart by the
        // id of p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_avatar_iv, "field 'mAvatarIV' and method 'onViewClick'");
    // castView checks the found view against ImageView before assigning it; the uncast reference
    // is what gets the listener.
    target.mAvatarIV = Utils.castView(view, R.id.member_detail_avatar_iv, "field 'mAvatarIV'", ImageView.class);
    view7f0906a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_name_tv, "field 'mNameTV' and method 'onViewClick'");
    target.mNameTV = Utils.castView(view, R.id.member_detail_name_tv, "field 'mNameTV'", TextView.class);
    view7f0906e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_phone_tv, "field 'mPhoneTV' and method 'copyPhoneNum'");
    target.mPhoneTV = Utils.castView(view, R.id.member_detail_phone_tv, "field 'mPhoneTV'", TextView.class);
    view7f0906a6 = view;
    // This is a long-click listener without debouncing, and it is the only one here; a plain tap
    // on the phone text does nothing from this class.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from copyPhoneNum is returned as the consumed flag, so false lets the system
        // continue handling the gesture.
        return target.copyPhoneNum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeAvatar, "field 'btnChangeAvatar' and method 'onViewClick'");
    target.btnChangeAvatar = Utils.castView(view, R.id.btnChangeAvatar, "field 'btnChangeAvatar'", TextView.class);
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icArrow1, "field 'icArrow1' and method 'onViewClick'");
    target.icArrow1 = view;
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views from here down only display data, so they get no listener and no private
    // reference.
    target.mRV = Utils.findRequiredViewAsType(source, R.id.member_detail_children_rv, "field 'mRV'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tvVideoCount, "field 'tvVideoCount'", TextView.class);
    target.tvDiaryCount = Utils.findRequiredViewAsType(source, R.id.tvDiaryCount, "field 'tvDiaryCount'", TextView.class);
    target.tvCurMonth = Utils.findRequiredViewAsType(source, R.id.tvCurMonth, "field 'tvCurMonth'", TextView.class);
    target.tvCurYear = Utils.findRequiredViewAsType(source, R.id.tvCurYear, "field 'tvCurYear'", TextView.class);
    target.tvCurMonthCount = Utils.findRequiredViewAsType(source, R.id.tvCurMonthCount, "field 'tvCurMonthCount'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.ivCrown, "field 'ivCrown'", ImageView.class);
    target.tvCrown = Utils.findRequiredViewAsType(source, R.id.tvCrown, "field 'tvCrown'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
    target.tvCurMonthUploads = Utils.findRequiredViewAsType(source, R.id.tvCurMonthUploads, "field 'tvCurMonthUploads'", TextView.class);
    target.tvCurMonthSocials = Utils.findRequiredViewAsType(source, R.id.tvCurMonthSocials, "field 'tvCurMonthSocials'", TextView.class);
    target.tvCurMonthMembers = Utils.findRequiredViewAsType(source, R.id.tvCurMonthMembers, "field 'tvCurMonthMembers'", TextView.class);
    // loCrown is bound as a plain View, with no type check.
    target.loCrown = Utils.findRequiredView(source, R.id.loCrown, "field 'loCrown'");
    view = Utils.findRequiredView(source, R.id.layoutVipStorage, "field 'layoutVipStorage' and method 'onViewClick'");
    target.layoutVipStorage = view;
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlock, "field 'layoutBlock' and method 'onViewClick'");
    target.layoutBlock = view;
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // loHint and fakeHintBg are likewise bound as plain Views.
    target.loHint = Utils.findRequiredView(source, R.id.loHint, "field 'loHint'");
    target.fakeHintBg = Utils.findRequiredView(source, R.id.fakeHintBg, "field 'fakeHintBg'");
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tvHintTitle, "field 'tvHintTitle'", TextView.class);
    target.tvHintDesc = Utils.findRequiredViewAsType(source, R.id.tvHintDesc, "field 'tvHintDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnToggle, "field 'btnToggle' and method 'onViewClick'");
    target.btnToggle = Utils.castView(view, R.id.btnToggle, "field 'btnToggle'", ImageView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSlogan, "field 'tvSlogan' and method 'onViewClick'");
    target.tvSlogan = Utils.castView(view, R.id.tvSlogan, "field 'tvSlogan'", TextView.class);
    view7f0906f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSlogan, "field 'ivSlogan' and method 'onViewClick'");
    target.ivSlogan = view;
    view7f0906c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSloganDesc, "field 'tvSloganDesc' and method 'onViewClick'");
    target.tvSloganDesc = Utils.castView(view, R.id.tvSloganDesc, "field 'tvSloganDesc'", TextView.class);
    view7f0906c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVipDetail = Utils.findRequiredViewAsType(source, R.id.tvVipDetail, "field 'tvVipDetail'", TextView.class);
    target.tvBabyUpgrade = Utils.findRequiredViewAsType(source, R.id.tvBabyUpgrade, "field 'tvBabyUpgrade'", TextView.class);
    // tvRecent is bound only for its click, so target has no field for it.
    view = Utils.findRequiredView(source, R.id.tvRecent, "method 'onViewClick'");
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnUpgrade is click-only as well; unbind reaches it solely through view7f090392.
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "method 'onViewClick'");
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Release runs in reverse: the activity's fields, then the listeners, then the base class.
   */
  @Override
  public void unbind() {
    Member1p9DetailActivity target = this.target;
    // A second unbind, or one after the base class cleared this object, throws instead of nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after its layout is released, so
    // any later access to them gets null.
    target.abRoot = null;
    target.backBtn = null;
    target.qrBtn = null;
    target.moreBtn = null;
    target.emptyRoot = null;
    target.addFamilyBtn = null;
    target.mAvatarIV = null;
    target.mNameTV = null;
    target.mPhoneTV = null;
    target.btnChangeAvatar = null;
    target.icArrow1 = null;
    target.mRV = null;
    target.tvTotalCount = null;
    target.tvPhotoCount = null;
    target.tvVideoCount = null;
    target.tvDiaryCount = null;
    target.tvCurMonth = null;
    target.tvCurYear = null;
    target.tvCurMonthCount = null;
    target.ivCrown = null;
    target.tvCrown = null;
    target.rvRecords = null;
    target.tvCurMonthUploads = null;
    target.tvCurMonthSocials = null;
    target.tvCurMonthMembers = null;
    target.loCrown = null;
    target.layoutVipStorage = null;
    target.layoutBlock = null;
    target.loHint = null;
    target.fakeHintBg = null;
    target.ivHint = null;
    target.tvHintTitle = null;
    target.tvHintDesc = null;
    target.btnToggle = null;
    target.tvSlogan = null;
    target.ivSlogan = null;
    target.tvSloganDesc = null;
    target.tvVipDetail = null;
    target.tvBabyUpgrade = null;

    // The anonymous listeners capture target, so removing them cuts the last link from the views
    // back to the activity.
    view7f0906de.setOnClickListener(null);
    view7f0906de = null;
    view7f0906a5.setOnClickListener(null);
    view7f0906a5 = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;
    // The phone view was given a long-click listener, so it is that listener that gets cleared.
    view7f0906a6.setOnLongClickListener(null);
    view7f0906a6 = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
    view7f0906c6.setOnClickListener(null);
    view7f0906c6 = null;
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;

    // The base class is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
