/*
 * Attaches the views of rich_editor_view straight into a parent supplied by the caller and keeps a
 * typed reference to the RecyclerView found there. inflate adds the layout's views to parent and
 * then calls bind on that same parent, so the parent becomes the binding's root and the
 * RecyclerView must sit below it.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class RichEditorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvRichEditor;

  private RichEditorViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvRichEditor) {
    this.rootView = rootView;
    this.rvRichEditor = rvRichEditor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached directly into parent, which is also the root and the search scope, so
    // a null parent is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rich_editor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RichEditorViewBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView by ID. If it returns null, bind throws with the
    // ID's resource name instead of building a binding with a null field.
    @SuppressLint("ResourceType") RecyclerView rvRichEditor = ViewBindings.findChildViewById(rootView, R.id.rvRichEditor);
    if (rvRichEditor == null) {
      @SuppressLint("ResourceType") String missingId =
          rootView.getResources().getResourceName(R.id.rvRichEditor);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RichEditorViewBinding((View) rootView, rvRichEditor);
  }
}
