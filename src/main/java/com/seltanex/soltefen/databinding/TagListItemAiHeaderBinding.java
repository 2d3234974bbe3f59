/*
 * Inflates or wraps the tag_list_item_ai_header layout and exposes its sixteen required child
 * views as typed final fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every child by id in a fixed order and only then calls the private
 * constructor. If a child is absent, bind throws an exception naming that id instead of returning
 * a partly filled binding. The object holds only references into one view tree, whose root getRoot
 * returns.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

/**
 * A view binding for the {@code tag_list_item_ai_header.xml} layout resource.
 */
public final class TagListItemAiHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor. It is only
   * reached after bind found the view, so it never holds null.
   */
  @NonNull
  public final RoundImageView ivMbCover;

  @NonNull
  public final ImageView ivMbShadow;

  @NonNull
  public final ImageView ivMbTitle;

  @NonNull
  public final RoundImageView ivOtdCover;

  @NonNull
  public final ImageView ivOtdShadow;

  @NonNull
  public final ImageView ivOtdTitle;

  @NonNull
  public final ConstraintLayout loEmotion;

  @NonNull
  public final ConstraintLayout loMb;

  @NonNull
  public final ConstraintLayout loOtd;

  /**
   * Filled from the id rv_emotions; the layout mixes snake_case and camelCase ids, and each field
   * name is the camelCase form of its id.
   */
  @NonNull
  public final RecyclerView rvEmotions;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvMbDesc;

  @NonNull
  public final TextView tvMbTitle;

  @NonNull
  public final TextView tvMoreEmotions;

  @NonNull
  public final TextView tvOtdDesc;

  @NonNull
  public final TextView tvOtdTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private TagListItemAiHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivMbCover, @NonNull ImageView ivMbShadow,
      @NonNull ImageView ivMbTitle, @NonNull RoundImageView ivOtdCover,
      @NonNull ImageView ivOtdShadow, @NonNull ImageView ivOtdTitle,
      @NonNull ConstraintLayout loEmotion, @NonNull ConstraintLayout loMb,
      @NonNull ConstraintLayout loOtd, @NonNull RecyclerView rvEmotions,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvMbDesc,
      @NonNull TextView tvMbTitle, @NonNull TextView tvMoreEmotions, @NonNull TextView tvOtdDesc,
      @NonNull TextView tvOtdTitle) {
    this.rootView = rootView;
    this.ivMbCover = ivMbCover;
    this.ivMbShadow = ivMbShadow;
    this.ivMbTitle = ivMbTitle;
    this.ivOtdCover = ivOtdCover;
    this.ivOtdShadow = ivOtdShadow;
    this.ivOtdTitle = ivOtdTitle;
    this.loEmotion = loEmotion;
    this.loMb = loMb;
    this.loOtd = loOtd;
    this.rvEmotions = rvEmotions;
    this.scrollView = scrollView;
    this.tvMbDesc = tvMbDesc;
    this.tvMbTitle = tvMbTitle;
    this.tvMoreEmotions = tvMoreEmotions;
    this.tvOtdDesc = tvOtdDesc;
    this.tvOtdTitle = tvOtdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; no view is created or looked up here.
    return rootView;
  }

  @NonNull
  public static TagListItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // root gets no LayoutParams until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. With true it would return parent, and
    // bind would then search and cast the parent instead. The parent is still passed so the root
    // gets LayoutParams built from its layout_ attributes.
    View root = inflater.inflate(R.layout.tag_list_item_ai_header, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListItemAiHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // A full run returns from inside this labeled block. Reaching the code after the block
    // therefore means some break fired, and id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.ivMbCover;
      // findChildViewById searches the views under rootView. Lookups run in this order, so when
      // several views are missing only the first one found missing is reported.
      RoundImageView ivMbCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMbCover == null) {
        break missingId;
      }

      id = R.id.ivMbShadow;
      ImageView ivMbShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivMbShadow == null) {
        break missingId;
      }

      id = R.id.ivMbTitle;
      ImageView ivMbTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMbTitle == null) {
        break missingId;
      }

      id = R.id.ivOtdCover;
      RoundImageView ivOtdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOtdCover == null) {
        break missingId;
      }

      id = R.id.ivOtdShadow;
      ImageView ivOtdShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivOtdShadow == null) {
        break missingId;
      }

      id = R.id.ivOtdTitle;
      ImageView ivOtdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOtdTitle == null) {
        break missingId;
      }

      id = R.id.loEmotion;
      ConstraintLayout loEmotion = ViewBindings.findChildViewById(rootView, id);
      if (loEmotion == null) {
        break missingId;
      }

      id = R.id.loMb;
      ConstraintLayout loMb = ViewBindings.findChildViewById(rootView, id);
      if (loMb == null) {
        break missingId;
      }

      id = R.id.loOtd;
      ConstraintLayout loOtd = ViewBindings.findChildViewById(rootView, id);
      if (loOtd == null) {
        break missingId;
      }

      id = R.id.rv_emotions;
      RecyclerView rvEmotions = ViewBindings.findChildViewById(rootView, id);
      if (rvEmotions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMbDesc;
      TextView tvMbDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMbDesc == null) {
        break missingId;
      }

      id = R.id.tvMbTitle;
      TextView tvMbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMbTitle == null) {
        break missingId;
      }

      // The id tv_more_emotions fills the field tvMoreEmotions.
      id = R.id.tv_more_emotions;
      TextView tvMoreEmotions = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreEmotions == null) {
        break missingId;
      }

      id = R.id.tvOtdDesc;
      TextView tvOtdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtdDesc == null) {
        break missingId;
      }

      id = R.id.tvOtdTitle;
      TextView tvOtdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtdTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new TagListItemAiHeaderBinding((ConstraintLayout) rootView, ivMbCover, ivMbShadow,
          ivMbTitle, ivOtdCover, ivOtdShadow, ivOtdTitle, loEmotion, loMb, loOtd, rvEmotions,
          scrollView, tvMbDesc, tvMbTitle, tvMoreEmotions, tvOtdDesc, tvOtdTitle);
    }
    // Example: if only tvOtdDesc is absent, the fifteen earlier lookups succeed and the break
    // leaves id equal to R.id.tvOtdDesc. getResourceName then gives the full package:id/tvOtdDesc
    // form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
