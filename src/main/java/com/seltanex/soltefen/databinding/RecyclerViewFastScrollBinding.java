/*
 * Wraps a fast-scroll layout whose views are inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the layout's children to that parent,
 * and bind then looks up the two date text views, the handle image and the date popup under it. If
 * any of them is absent, bind throws with the resource name of the first one missing. Instances
 * exist only through bind, so every field is non-null once a binding is returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RecyclerViewFastScrollBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final ImageView fastScrollHandle;

  @NonNull
  public final LinearLayout popupDate;

  private RecyclerViewFastScrollBinding(@NonNull View rootView, @NonNull TextView date1,
      @NonNull TextView date2, @NonNull ImageView fastScrollHandle,
      @NonNull LinearLayout popupDate) {
    this.rootView = rootView;
    this.date1 = date1;
    this.date2 = date2;
    this.fastScrollHandle = fastScrollHandle;
    this.popupDate = popupDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because it becomes the root; a null parent throws before anything is
   * inflated.
   */
  @NonNull
  public static RecyclerViewFastScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to it, so no
    // addView step follows.
    inflater.inflate(R.layout.recycler_view_fast_scroll, parent);
    return RecyclerViewFastScrollBinding.bind(parent);
  }

  @NonNull
  public static RecyclerViewFastScrollBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.date1;
      TextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.fast_scroll_handle;
      ImageView fastScrollHandle = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollHandle == null) {
        break missingId;
      }

      id = R.id.popupDate;
      LinearLayout popupDate = ViewBindings.findChildViewById(rootView, id);
      if (popupDate == null) {
        break missingId;
      }

      return new RecyclerViewFastScrollBinding(rootView, date1, date2, fastScrollHandle, popupDate);
    }
    // Runs only after a break, when id holds the lookup that failed; it is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
