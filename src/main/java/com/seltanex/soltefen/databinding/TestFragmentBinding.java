/*
 * Binds the test_fragment layout, a FrameLayout root holding a BBCRecordView and six buttons, to
 * typed final fields. Both inflate overloads funnel into bind, which resolves each child by id in
 * a fixed order and then hands the results to the private constructor. If any lookup fails, bind
 * throws with the resource name of that id and builds no instance. The root is stored twice, as
 * rootView for getRoot and as testFragmentRoot, and both refer to the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.soltefen.th_camera.views.BBCRecordView;

public final class TestFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cameraChange;

  @NonNull
  public final BBCRecordView cameraView;

  @NonNull
  public final Button lightChange;

  @NonNull
  public final Button rateChange;

  @NonNull
  public final Button recordChange;

  @NonNull
  public final Button stopChange;

  @NonNull
  public final Button takeChange;

  @NonNull
  public final FrameLayout testFragmentRoot;

  /**
   * Private, so the only way to obtain an instance is through inflate or bind, which have already
   * proved every argument non-null.
   */
  private TestFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button cameraChange,
      @NonNull BBCRecordView cameraView, @NonNull Button lightChange, @NonNull Button rateChange,
      @NonNull Button recordChange, @NonNull Button stopChange, @NonNull Button takeChange,
      @NonNull FrameLayout testFragmentRoot) {
    this.rootView = rootView;
    this.cameraChange = cameraChange;
    this.cameraView = cameraView;
    this.lightChange = lightChange;
    this.rateChange = rateChange;
    this.recordChange = recordChange;
    this.stopChange = stopChange;
    this.takeChange = takeChange;
    this.testFragmentRoot = testFragmentRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached and its root has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach set to false, the inflater still sizes the root from parent's
    // layout params while this method decides whether to add it. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_change;
      // Each lookup assigns id before searching, so a break always leaves id naming the view that
      // was not found.
      Button cameraChange = ViewBindings.findChildViewById(rootView, id);
      if (cameraChange == null) {
        break missingId;
      }

      id = R.id.camera_view;
      BBCRecordView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.light_change;
      Button lightChange = ViewBindings.findChildViewById(rootView, id);
      if (lightChange == null) {
        break missingId;
      }

      id = R.id.rate_change;
      Button rateChange = ViewBindings.findChildViewById(rootView, id);
      if (rateChange == null) {
        break missingId;
      }

      id = R.id.record_change;
      Button recordChange = ViewBindings.findChildViewById(rootView, id);
      if (recordChange == null) {
        break missingId;
      }

      id = R.id.stop_change;
      Button stopChange = ViewBindings.findChildViewById(rootView, id);
      if (stopChange == null) {
        break missingId;
      }

      id = R.id.take_change;
      Button takeChange = ViewBindings.findChildViewById(rootView, id);
      if (takeChange == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so an absent child is reported before a root of
      // the wrong type would raise ClassCastException.
      FrameLayout testFragmentRoot = (FrameLayout) rootView;

      return new TestFragmentBinding((FrameLayout) rootView, cameraChange, cameraView, lightChange,
          rateChange, recordChange, stopChange, takeChange, testFragmentRoot);
    }
    // Example: with take_change missing, the six earlier lookups succeed and id remains
    // R.id.take_change. getResourceName then yields a name ending in "id/take_change" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
