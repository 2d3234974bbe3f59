/*
 * Holds typed references to the views of a card entry panel under a LinearLayout root, including a
 * CardInputWidget from the Stripe Android SDK and the app's PressTextView. Callers inflate through
 * either overload, and both end in bind. bind resolves fifteen children by id in alphabetical
 * field order, then reuses the root for stripeSubLayoutRoot. The first id that resolves to nothing
 * aborts the labeled block and is thrown as a NullPointerException carrying its resource name, so
 * no partly filled holder is ever returned.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.widgets.PressTextView;
import com.stripe.android.view.CardInputWidget;

public final class ShopStripeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardCodeEditText;

  @NonNull
  public final TextView cardCodeTextView;

  @NonNull
  public final TextView cardDateTextView;

  @NonNull
  public final ImageView cardImageView;

  /**
   * Typed as CardInputWidget, so the view with id card_input must be that class or a subclass. Any
   * other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CardInputWidget cardInput;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final View cardLineView;

  @NonNull
  public final TextView cardNameTextView;

  @NonNull
  public final EditText createCardDateEditText;

  @NonNull
  public final EditText createCodeEditText;

  @NonNull
  public final ImageView createIconImageView;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final EditText createNumberEditText;

  @NonNull
  public final TextView createNumberTextView;

  /**
   * Typed as the app's PressTextView, so a plain TextView under modify_text_view would fail the
   * same way in bind.
   */
  @NonNull
  public final PressTextView modifyTextView;

  /**
   * Same object as getRoot's result; bind fills it by casting rootView rather than searching for
   * it.
   */
  @NonNull
  public final LinearLayout stripeSubLayoutRoot;

  private ShopStripeCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cardCodeEditText, @NonNull TextView cardCodeTextView,
      @NonNull TextView cardDateTextView, @NonNull ImageView cardImageView,
      @NonNull CardInputWidget cardInput, @NonNull ConstraintLayout cardLayout,
      @NonNull View cardLineView, @NonNull TextView cardNameTextView,
      @NonNull EditText createCardDateEditText, @NonNull EditText createCodeEditText,
      @NonNull ImageView createIconImageView, @NonNull LinearLayout createLayout,
      @NonNull EditText createNumberEditText, @NonNull TextView createNumberTextView,
      @NonNull PressTextView modifyTextView, @NonNull LinearLayout stripeSubLayoutRoot) {
    this.rootView = rootView;
    this.cardCodeEditText = cardCodeEditText;
    this.cardCodeTextView = cardCodeTextView;
    this.cardDateTextView = cardDateTextView;
    this.cardImageView = cardImageView;
    this.cardInput = cardInput;
    this.cardLayout = cardLayout;
    this.cardLineView = cardLineView;
    this.cardNameTextView = cardNameTextView;
    this.createCardDateEditText = createCardDateEditText;
    this.createCodeEditText = createCodeEditText;
    this.createIconImageView = createIconImageView;
    this.createLayout = createLayout;
    this.createNumberEditText = createNumberEditText;
    this.createNumberTextView = createNumberTextView;
    this.modifyTextView = modifyTextView;
    this.stripeSubLayoutRoot = stripeSubLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopStripeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopStripeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it. Attaching
    // during inflate and again through addView would throw, because a view can have only one
    // parent, so the inflater is told not to attach.
    View root = inflater.inflate(R.layout.shop_stripe_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopStripeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to look up before the lookup, so on a break the variable
    // names the missing view. For example, if card_date_text_view is absent, both code views are
    // found, id is set to R.id.card_date_text_view, the lookup returns null and the error names
    // that id.
    missingId: {
      id = R.id.card_code_edit_text;
      EditText cardCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeEditText == null) {
        break missingId;
      }

      id = R.id.card_code_text_view;
      TextView cardCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeTextView == null) {
        break missingId;
      }

      id = R.id.card_date_text_view;
      TextView cardDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardDateTextView == null) {
        break missingId;
      }

      id = R.id.card_image_view;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.card_input;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_line_view;
      View cardLineView = ViewBindings.findChildViewById(rootView, id);
      if (cardLineView == null) {
        break missingId;
      }

      id = R.id.card_name_text_view;
      TextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.create_card_date_edit_text;
      EditText createCardDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (createCardDateEditText == null) {
        break missingId;
      }

      id = R.id.create_code_edit_text;
      EditText createCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (createCodeEditText == null) {
        break missingId;
      }

      id = R.id.create_icon_image_view;
      ImageView createIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (createIconImageView == null) {
        break missingId;
      }

      id = R.id.create_layout;
      LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.create_number_edit_text;
      EditText createNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (createNumberEditText == null) {
        break missingId;
      }

      id = R.id.create_number_text_view;
      TextView createNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (createNumberTextView == null) {
        break missingId;
      }

      id = R.id.modify_text_view;
      PressTextView modifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifyTextView == null) {
        break missingId;
      }

      // findChildViewById scans only the descendants of rootView, so the root's own id could never
      // be found here and the root is cast instead. This cast and the one at the constructor call
      // both require a LinearLayout root.
      LinearLayout stripeSubLayoutRoot = (LinearLayout) rootView;

      return new ShopStripeCardLayoutBinding((LinearLayout) rootView, cardCodeEditText,
          cardCodeTextView, cardDateTextView, cardImageView, cardInput, cardLayout, cardLineView,
          cardNameTextView, createCardDateEditText, createCodeEditText, createIconImageView,
          createLayout, createNumberEditText, createNumberTextView, modifyTextView,
          stripeSubLayoutRoot);
    }
    // Reached only after a break. Resolving the id to its resource name makes the message
    // readable; an id absent from the resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
