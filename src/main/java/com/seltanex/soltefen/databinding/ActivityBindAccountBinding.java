/*
 * Binds the activity_bind_account layout, whose root is itself a FrameLayout used as a fragment
 * container. bind performs no child lookup. It casts the given root and stores that same view
 * twice, as rootView and as fragmentContainer.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class ActivityBindAccountBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Refers to the same object as rootView, so getRoot() == fragmentContainer holds for every
 * instance.
 */
@NonNull
public final FrameLayout fragmentContainer;

private ActivityBindAccountBinding(@NonNull FrameLayout rootView,
    @NonNull FrameLayout fragmentContainer) {
  this.rootView = rootView;
  this.fragmentContainer = fragmentContainer;
}

@NonNull
@Override
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityBindAccountBinding bind(@NonNull View rootView) {
  // Checks for null explicitly because no lookup follows that would otherwise fail. A non-null
  // view that is not a FrameLayout fails at the cast below with ClassCastException.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  FrameLayout fragmentContainer = (FrameLayout) rootView;

  return new ActivityBindAccountBinding((FrameLayout) rootView, fragmentContainer);
}
}
