/*
 * Binds the layout_get_gender layout by inflating it directly into a caller's parent, so the
 * binding's root is that parent rather than a view of its own. Six children are exposed:
 * LinearLayouts and AppCompatTextViews for boy, girl and unknown. Unlike the other inflate
 * methods, there is no overload without a parent and no attach flag, so inflation always attaches.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutGetGenderBinding implements ViewBinding {
  /**
   * Declared as plain View because it holds whatever parent was passed in; bind stores its
   * argument without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutBoy;

  @NonNull
  public final LinearLayout layoutGirl;

  @NonNull
  public final LinearLayout layoutUnknow;

  @NonNull
  public final AppCompatTextView rdBoy;

  @NonNull
  public final AppCompatTextView rdGirl;

  @NonNull
  public final AppCompatTextView rdUnknow;

  private LayoutGetGenderBinding(@NonNull View rootView, @NonNull LinearLayout layoutBoy,
      @NonNull LinearLayout layoutGirl, @NonNull LinearLayout layoutUnknow,
      @NonNull AppCompatTextView rdBoy, @NonNull AppCompatTextView rdGirl,
      @NonNull AppCompatTextView rdUnknow) {
    this.rootView = rootView;
    this.layoutBoy = layoutBoy;
    this.layoutGirl = layoutGirl;
    this.layoutUnknow = layoutUnknow;
    this.rdBoy = rdBoy;
    this.rdGirl = rdGirl;
    this.rdUnknow = rdUnknow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check makes a null parent fail here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent, and bind(parent) then finds them by ID.
    inflater.inflate(R.layout.layout_get_gender, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGetGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layoutBoy;
      LinearLayout layoutBoy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoy == null) {
        break missingId;
      }

      id = R.id.layoutGirl;
      LinearLayout layoutGirl = ViewBindings.findChildViewById(rootView, id);
      if (layoutGirl == null) {
        break missingId;
      }

      id = R.id.layoutUnknow;
      LinearLayout layoutUnknow = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnknow == null) {
        break missingId;
      }

      id = R.id.rdBoy;
      AppCompatTextView rdBoy = ViewBindings.findChildViewById(rootView, id);
      if (rdBoy == null) {
        break missingId;
      }

      id = R.id.rdGirl;
      AppCompatTextView rdGirl = ViewBindings.findChildViewById(rootView, id);
      if (rdGirl == null) {
        break missingId;
      }

      id = R.id.rdUnknow;
      AppCompatTextView rdUnknow = ViewBindings.findChildViewById(rootView, id);
      if (rdUnknow == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a View.
      return new LayoutGetGenderBinding(rootView, layoutBoy, layoutGirl, layoutUnknow, rdBoy,
          rdGirl, rdUnknow);
    }
    // Example: if rdUnknow is missing, five lookups pass and the message ends with the resource
    // name of R.id.rdUnknow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
