/*
 * Binds the views of the R.layout.member_1p9_detail_activity layout to typed final fields, so
 * callers can reach them without repeated findViewById calls. Callers enter through one of the two
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind
 * directly on a root they already hold. bind looks up every field's view by id in a fixed
 * sequence. It then either builds the binding with all of them or throws a NullPointerException
 * naming the first id it could not find. Once built, the object holds nothing but these view
 * references, and getRoot hands back the top-level RelativeLayout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot; everything else here
 * is the lookup and storage of views from one layout resource.
 */
public final class Member1p9DetailActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same View object handed to bind,
   * narrowed to RelativeLayout, so the layout's top-level element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor; because bind refuses to
   * build an instance when any lookup returns null, callers can use these fields without null
   * checks for the life of the binding.
   */
  @NonNull
  public final TextView btnChangeAvatar;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final LinearLayout btnUpgrade;

  /**
   * Declared as plain View, so only View methods such as visibility or background changes are
   * available on it without a cast; the same holds for line1, line2, the oval fields and
   * memberDetailDivider.
   */
  @NonNull
  public final View fakeHintBg;

  @NonNull
  public final ImageView icArrow1;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final ConstraintLayout layoutBlock;

  @NonNull
  public final ConstraintLayout layoutRecords;

  @NonNull
  public final FrameLayout layoutVipStorage;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FrameLayout loCrown;

  @NonNull
  public final ConstraintLayout loHint;

  @NonNull
  public final ConstraintLayout loRecords;

  /**
   * Ids written with underscores in the layout, such as member_add_btn, map to camel-case fields
   * like this one, while ids already in camel case, such as btnUpgrade, keep their spelling;
   * renaming an id in the layout means renaming the field, the constructor parameter and the
   * lookup in bind together.
   */
  @NonNull
  public final FrameLayout memberAddBtn;

  @NonNull
  public final LinearLayout memberDetailAb;

  /**
   * PressImageView is the project's own widget type from com.seltanex.soltefen.widgets; bind asks
   * for this exact type, so the layout element must be that class or a subclass of it.
   */
  @NonNull
  public final PressImageView memberDetailAbBack;

  @NonNull
  public final PressImageView memberDetailAbMore;

  @NonNull
  public final PressImageView memberDetailAbQr;

  @NonNull
  public final FrameLayout memberDetailAbRoot;

  @NonNull
  public final ImageView memberDetailAvatarIv;

  @NonNull
  public final ImageView memberDetailChangeAvatarIc;

  /**
   * The binding only stores the RecyclerView; no adapter or layout manager is set here, so the
   * owning screen has to attach both before the list shows anything, and rvRecords below is
   * handled the same way.
   */
  @NonNull
  public final RecyclerView memberDetailChildrenRv;

  @NonNull
  public final View memberDetailDivider;

  @NonNull
  public final FrameLayout memberDetailFamilyListTitle;

  @NonNull
  public final FrameLayout memberDetailHeader;

  @NonNull
  public final TextView memberDetailNameTv;

  @NonNull
  public final TextView memberDetailPhoneTv;

  /**
   * Kept as NestedScrollView rather than View so the scroll methods of that class can be called
   * directly on the field.
   */
  @NonNull
  public final NestedScrollView memberDetailRootSv;

  @NonNull
  public final View oval1;

  @NonNull
  public final View oval2;

  @NonNull
  public final View oval3;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvBabyUpgrade;

  @NonNull
  public final TextView tvCrown;

  @NonNull
  public final TextView tvCurMonth;

  @NonNull
  public final TextView tvCurMonthCount;

  @NonNull
  public final TextView tvCurMonthCountDesc;

  @NonNull
  public final TextView tvCurMonthMembers;

  @NonNull
  public final TextView tvCurMonthSocials;

  @NonNull
  public final TextView tvCurMonthUploads;

  @NonNull
  public final TextView tvCurYear;

  @NonNull
  public final TextView tvDiaryCount;

  @NonNull
  public final TextView tvDiaryCountDesc;

  @NonNull
  public final TextView tvDiaryCountUnit;

  @NonNull
  public final TextView tvHintDesc;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvPhotoCountDesc;

  @NonNull
  public final TextView tvPhotoCountUnit;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvSloganDesc;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountDesc;

  @NonNull
  public final TextView tvTotalCountUnit;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoCountDesc;

  @NonNull
  public final TextView tvVideoCountUnit;

  @NonNull
  public final TextView tvVipDetail;

  @NonNull
  public final ImageView vDot1;

  @NonNull
  public final ImageView vDot2;

  /**
   * Private, so instances come only from bind. The parameters are positional and many share a
   * type: swapping tvPhotoCount and tvPhotoCountDesc in the call at the end of bind would still
   * compile but store each view in the other's field, so the order here and in that call must stay
   * aligned.
   */
  private Member1p9DetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnChangeAvatar, @NonNull ImageView btnToggle,
      @NonNull LinearLayout btnUpgrade, @NonNull View fakeHintBg, @NonNull ImageView icArrow1,
      @NonNull ImageView ivBlock, @NonNull ImageView ivCrown, @NonNull ImageView ivHint,
      @NonNull ImageView ivSlogan, @NonNull ConstraintLayout layoutBlock,
      @NonNull ConstraintLayout layoutRecords, @NonNull FrameLayout layoutVipStorage,
      @NonNull View line1, @NonNull View line2, @NonNull FrameLayout loCrown,
      @NonNull ConstraintLayout loHint, @NonNull ConstraintLayout loRecords,
      @NonNull FrameLayout memberAddBtn, @NonNull LinearLayout memberDetailAb,
      @NonNull PressImageView memberDetailAbBack, @NonNull PressImageView memberDetailAbMore,
      @NonNull PressImageView memberDetailAbQr, @NonNull FrameLayout memberDetailAbRoot,
      @NonNull ImageView memberDetailAvatarIv, @NonNull ImageView memberDetailChangeAvatarIc,
      @NonNull RecyclerView memberDetailChildrenRv, @NonNull View memberDetailDivider,
      @NonNull FrameLayout memberDetailFamilyListTitle, @NonNull FrameLayout memberDetailHeader,
      @NonNull TextView memberDetailNameTv, @NonNull TextView memberDetailPhoneTv,
      @NonNull NestedScrollView memberDetailRootSv, @NonNull View oval1, @NonNull View oval2,
      @NonNull View oval3, @NonNull RecyclerView rvRecords, @NonNull TextView tvBabyUpgrade,
      @NonNull TextView tvCrown, @NonNull TextView tvCurMonth, @NonNull TextView tvCurMonthCount,
      @NonNull TextView tvCurMonthCountDesc, @NonNull TextView tvCurMonthMembers,
      @NonNull TextView tvCurMonthSocials, @NonNull TextView tvCurMonthUploads,
      @NonNull TextView tvCurYear, @NonNull TextView tvDiaryCount,
      @NonNull TextView tvDiaryCountDesc, @NonNull TextView tvDiaryCountUnit,
      @NonNull TextView tvHintDesc, @NonNull TextView tvHintTitle, @NonNull TextView tvPhotoCount,
      @NonNull TextView tvPhotoCountDesc, @NonNull TextView tvPhotoCountUnit,
      @NonNull TextView tvRecent, @NonNull TextView tvSlogan, @NonNull TextView tvSloganDesc,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalCountDesc,
      @NonNull TextView tvTotalCountUnit, @NonNull TextView tvVideoCount,
      @NonNull TextView tvVideoCountDesc, @NonNull TextView tvVideoCountUnit,
      @NonNull TextView tvVipDetail, @NonNull ImageView vDot1, @NonNull ImageView vDot2) {
    // Plain stores with no checks; the non-null guarantee rests entirely on bind having rejected
    // any missing view before calling this constructor.
    this.rootView = rootView;
    this.btnChangeAvatar = btnChangeAvatar;
    this.btnToggle = btnToggle;
    this.btnUpgrade = btnUpgrade;
    this.fakeHintBg = fakeHintBg;
    this.icArrow1 = icArrow1;
    this.ivBlock = ivBlock;
    this.ivCrown = ivCrown;
    this.ivHint = ivHint;
    this.ivSlogan = ivSlogan;
    this.layoutBlock = layoutBlock;
    this.layoutRecords = layoutRecords;
    this.layoutVipStorage = layoutVipStorage;
    this.line1 = line1;
    this.line2 = line2;
    this.loCrown = loCrown;
    this.loHint = loHint;
    this.loRecords = loRecords;
    this.memberAddBtn = memberAddBtn;
    this.memberDetailAb = memberDetailAb;
    this.memberDetailAbBack = memberDetailAbBack;
    this.memberDetailAbMore = memberDetailAbMore;
    this.memberDetailAbQr = memberDetailAbQr;
    this.memberDetailAbRoot = memberDetailAbRoot;
    this.memberDetailAvatarIv = memberDetailAvatarIv;
    this.memberDetailChangeAvatarIc = memberDetailChangeAvatarIc;
    this.memberDetailChildrenRv = memberDetailChildrenRv;
    this.memberDetailDivider = memberDetailDivider;
    this.memberDetailFamilyListTitle = memberDetailFamilyListTitle;
    this.memberDetailHeader = memberDetailHeader;
    this.memberDetailNameTv = memberDetailNameTv;
    this.memberDetailPhoneTv = memberDetailPhoneTv;
    this.memberDetailRootSv = memberDetailRootSv;
    this.oval1 = oval1;
    this.oval2 = oval2;
    this.oval3 = oval3;
    this.rvRecords = rvRecords;
    this.tvBabyUpgrade = tvBabyUpgrade;
    this.tvCrown = tvCrown;
    this.tvCurMonth = tvCurMonth;
    this.tvCurMonthCount = tvCurMonthCount;
    this.tvCurMonthCountDesc = tvCurMonthCountDesc;
    this.tvCurMonthMembers = tvCurMonthMembers;
    this.tvCurMonthSocials = tvCurMonthSocials;
    this.tvCurMonthUploads = tvCurMonthUploads;
    this.tvCurYear = tvCurYear;
    this.tvDiaryCount = tvDiaryCount;
    this.tvDiaryCountDesc = tvDiaryCountDesc;
    this.tvDiaryCountUnit = tvDiaryCountUnit;
    this.tvHintDesc = tvHintDesc;
    this.tvHintTitle = tvHintTitle;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPhotoCountDesc = tvPhotoCountDesc;
    this.tvPhotoCountUnit = tvPhotoCountUnit;
    this.tvRecent = tvRecent;
    this.tvSlogan = tvSlogan;
    this.tvSloganDesc = tvSloganDesc;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountDesc = tvTotalCountDesc;
    this.tvTotalCountUnit = tvTotalCountUnit;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoCountDesc = tvVideoCountDesc;
    this.tvVideoCountUnit = tvVideoCountUnit;
    this.tvVipDetail = tvVipDetail;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so a caller can use
   * the root as a RelativeLayout, or pass it to setContentView, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves the inflater no container to build layout params from, so layout_
   * attributes on the root element are not turned into params; this suits a caller such as an
   * activity handing the root to setContentView, which supplies its own.
   */
  @NonNull
  public static Member1p9DetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null the inflater uses it to create the root's layout params, even though
   * attaching is done separately afterwards.
   */
  @NonNull
  public static Member1p9DetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root; with true,
    // inflate would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.member_1p9_detail_activity, parent, false);
    // Attaching is done by hand after inflation; callers passing true are expected to supply a
    // non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same subtree whether or not it now sits
    // inside parent.
    return bind(root);
  }

  /**
   * Use this overload when the view tree already exists, for example a root inflated elsewhere; it
   * does no inflating of its own.
   */
  @NonNull
  public static Member1p9DetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single failure exit: each failed lookup breaks out to the
    // exception below, and the success path returns from inside the block, so the code after it
    // runs only when some view was not found.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      // Example: if the layout lacked btnUpgrade, the first two lookups succeed, id is
      // R.id.btnUpgrade when the break happens, later lookups are never tried, and the message
      // names btnUpgrade.
      id = R.id.btnChangeAvatar;
      // findChildViewById searches the views below rootView by id and returns null when none
      // match; its generic return type is inferred from the variable, so a view found with the
      // right id but an incompatible class fails with a ClassCastException here instead of the
      // missing-view message.
      TextView btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      LinearLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.fakeHintBg;
      View fakeHintBg = ViewBindings.findChildViewById(rootView, id);
      if (fakeHintBg == null) {
        break missingId;
      }

      id = R.id.icArrow1;
      ImageView icArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (icArrow1 == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivSlogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.layoutBlock;
      ConstraintLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.layoutRecords;
      ConstraintLayout layoutRecords = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecords == null) {
        break missingId;
      }

      id = R.id.layoutVipStorage;
      FrameLayout layoutVipStorage = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipStorage == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loCrown;
      FrameLayout loCrown = ViewBindings.findChildViewById(rootView, id);
      if (loCrown == null) {
        break missingId;
      }

      id = R.id.loHint;
      ConstraintLayout loHint = ViewBindings.findChildViewById(rootView, id);
      if (loHint == null) {
        break missingId;
      }

      id = R.id.loRecords;
      ConstraintLayout loRecords = ViewBindings.findChildViewById(rootView, id);
      if (loRecords == null) {
        break missingId;
      }

      // Ids from here through member_detail_root_sv are underscore style in R.id; only the local
      // variable and field names are camel case.
      id = R.id.member_add_btn;
      FrameLayout memberAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberAddBtn == null) {
        break missingId;
      }

      id = R.id.member_detail_ab;
      LinearLayout memberDetailAb = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAb == null) {
        break missingId;
      }

      // Three PressImageView lookups follow in a row; each must resolve to that widget class for
      // its assignment to succeed.
      id = R.id.member_detail_ab_back;
      PressImageView memberDetailAbBack = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbBack == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_more;
      PressImageView memberDetailAbMore = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbMore == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_qr;
      PressImageView memberDetailAbQr = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbQr == null) {
        break missingId;
      }

      id = R.id.member_detail_ab_root;
      FrameLayout memberDetailAbRoot = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAbRoot == null) {
        break missingId;
      }

      id = R.id.member_detail_avatar_iv;
      ImageView memberDetailAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailAvatarIv == null) {
        break missingId;
      }

      id = R.id.member_detail_change_avatar_ic;
      ImageView memberDetailChangeAvatarIc = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailChangeAvatarIc == null) {
        break missingId;
      }

      // The two RecyclerView lookups, this one and rvRecords, only need a view of that class to
      // exist; what it lists is decided later by whoever sets its adapter.
      id = R.id.member_detail_children_rv;
      RecyclerView memberDetailChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailChildrenRv == null) {
        break missingId;
      }

      id = R.id.member_detail_divider;
      View memberDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailDivider == null) {
        break missingId;
      }

      id = R.id.member_detail_family_list_title;
      FrameLayout memberDetailFamilyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailFamilyListTitle == null) {
        break missingId;
      }

      id = R.id.member_detail_header;
      FrameLayout memberDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailHeader == null) {
        break missingId;
      }

      id = R.id.member_detail_name_tv;
      TextView memberDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailNameTv == null) {
        break missingId;
      }

      id = R.id.member_detail_phone_tv;
      TextView memberDetailPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailPhoneTv == null) {
        break missingId;
      }

      id = R.id.member_detail_root_sv;
      NestedScrollView memberDetailRootSv = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRootSv == null) {
        break missingId;
      }

      // oval1 to oval3 are fetched as plain View, so any element type carrying these ids satisfies
      // the lookup.
      id = R.id.oval1;
      View oval1 = ViewBindings.findChildViewById(rootView, id);
      if (oval1 == null) {
        break missingId;
      }

      id = R.id.oval2;
      View oval2 = ViewBindings.findChildViewById(rootView, id);
      if (oval2 == null) {
        break missingId;
      }

      id = R.id.oval3;
      View oval3 = ViewBindings.findChildViewById(rootView, id);
      if (oval3 == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tvBabyUpgrade;
      TextView tvBabyUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyUpgrade == null) {
        break missingId;
      }

      id = R.id.tvCrown;
      TextView tvCrown = ViewBindings.findChildViewById(rootView, id);
      if (tvCrown == null) {
        break missingId;
      }

      id = R.id.tvCurMonth;
      TextView tvCurMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonth == null) {
        break missingId;
      }

      id = R.id.tvCurMonthCount;
      TextView tvCurMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthCount == null) {
        break missingId;
      }

      id = R.id.tvCurMonthCountDesc;
      TextView tvCurMonthCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthCountDesc == null) {
        break missingId;
      }

      id = R.id.tvCurMonthMembers;
      TextView tvCurMonthMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthMembers == null) {
        break missingId;
      }

      id = R.id.tvCurMonthSocials;
      TextView tvCurMonthSocials = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthSocials == null) {
        break missingId;
      }

      id = R.id.tvCurMonthUploads;
      TextView tvCurMonthUploads = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthUploads == null) {
        break missingId;
      }

      id = R.id.tvCurYear;
      TextView tvCurYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCurYear == null) {
        break missingId;
      }

      // tvDiaryCount, tvPhotoCount, tvTotalCount and tvVideoCount each come with Desc and Unit
      // companions; every one is a separate required lookup, so dropping a single one of them from
      // the layout fails the whole bind.
      id = R.id.tvDiaryCount;
      TextView tvDiaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryCount == null) {
        break missingId;
      }

      id = R.id.tvDiaryCountDesc;
      TextView tvDiaryCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryCountDesc == null) {
        break missingId;
      }

      id = R.id.tvDiaryCountUnit;
      TextView tvDiaryCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryCountUnit == null) {
        break missingId;
      }

      id = R.id.tvHintDesc;
      TextView tvHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDesc == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tvPhotoCountDesc;
      TextView tvPhotoCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCountDesc == null) {
        break missingId;
      }

      id = R.id.tvPhotoCountUnit;
      TextView tvPhotoCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCountUnit == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvSloganDesc;
      TextView tvSloganDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSloganDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCountDesc;
      TextView tvTotalCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalCountUnit;
      TextView tvTotalCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountUnit == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tvVideoCountDesc;
      TextView tvVideoCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCountDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoCountUnit;
      TextView tvVideoCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCountUnit == null) {
        break missingId;
      }

      id = R.id.tvVipDetail;
      TextView tvVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDetail == null) {
        break missingId;
      }

      // vDot1 and vDot2 are the last lookups, so a layout missing only one of them passes every
      // earlier check before failing here.
      id = R.id.vDot1;
      ImageView vDot1 = ViewBindings.findChildViewById(rootView, id);
      if (vDot1 == null) {
        break missingId;
      }

      id = R.id.vDot2;
      ImageView vDot2 = ViewBindings.findChildViewById(rootView, id);
      if (vDot2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to RelativeLayout happens last, so a
      // root that is some other ViewGroup fails with a ClassCastException rather than a
      // missing-view error, and the argument order must match the constructor's parameter order
      // exactly.
      return new Member1p9DetailActivityBinding((RelativeLayout) rootView, btnChangeAvatar,
          btnToggle, btnUpgrade, fakeHintBg, icArrow1, ivBlock, ivCrown, ivHint, ivSlogan,
          layoutBlock, layoutRecords, layoutVipStorage, line1, line2, loCrown, loHint, loRecords,
          memberAddBtn, memberDetailAb, memberDetailAbBack, memberDetailAbMore, memberDetailAbQr,
          memberDetailAbRoot, memberDetailAvatarIv, memberDetailChangeAvatarIc,
          memberDetailChildrenRv, memberDetailDivider, memberDetailFamilyListTitle,
          memberDetailHeader, memberDetailNameTv, memberDetailPhoneTv, memberDetailRootSv, oval1,
          oval2, oval3, rvRecords, tvBabyUpgrade, tvCrown, tvCurMonth, tvCurMonthCount,
          tvCurMonthCountDesc, tvCurMonthMembers, tvCurMonthSocials, tvCurMonthUploads, tvCurYear,
          tvDiaryCount, tvDiaryCountDesc, tvDiaryCountUnit, tvHintDesc, tvHintTitle, tvPhotoCount,
          tvPhotoCountDesc, tvPhotoCountUnit, tvRecent, tvSlogan, tvSloganDesc, tvTotalCount,
          tvTotalCountDesc, tvTotalCountUnit, tvVideoCount, tvVideoCountDesc, tvVideoCountUnit,
          tvVipDetail, vDot1, vDot2);
    }
    // getResourceName turns the numeric value held in id into its full resource name in
    // package:type/entry form, so the message names the view rather than an integer; this runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the @NonNull declarations of the fields; no binding is
    // returned at all, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
