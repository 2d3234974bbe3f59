/*
 * Turns the sticker item layout into an object with a typed reference to its single Lottie
 * animation view, under a CardView root. Both inflate overloads end in bind, which looks up the
 * child by ID and then either casts the root and builds the binding or throws an error naming the
 * missing ID. The instance keeps only the two view references and never changes them.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seltanex.soltefen.R;

public final class ItemEmotionStickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private ItemEmotionStickerBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the parent supply layout params. The view is
    // added only when asked, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_emotion_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs a root whose runtime type is CardView; any
      // other type throws ClassCastException.
      return new ItemEmotionStickerBinding((CardView) rootView, lottieView);
    }
    // getResourceName returns a "package:type/entry" string, so a missing lottie_view yields a
    // message ending in "id/lottie_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
