/*
 * Wraps the album edit screen's layout. It holds the RelativeLayout root and twenty-three child
 * views, including buttons, text fields, two RecyclerViews and a ViewPager, as final fields. The
 * inflate overloads create the tree from R.layout.activity_shop_album_edit and always finish in
 * bind. bind looks up every child by ID in a fixed order and stops at the first one it cannot
 * find. Only a fully resolved set of views reaches the private constructor, so every field of a
 * returned instance is non-null and never changes afterwards.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldevio.shop.R;

public final class ActivityShopAlbumEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addPhoto;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView done;

  @NonNull
  public final RelativeLayout dragToDelete;

  @NonNull
  public final RelativeLayout editGuide;

  /**
   * Despite its name, editText holds a Button. The text input field is textEditor below.
   */
  @NonNull
  public final Button editText;

  @NonNull
  public final TextView editTextCancel;

  @NonNull
  public final TextView editTextDone;

  @NonNull
  public final FrameLayout editTextGuide;

  @NonNull
  public final RelativeLayout editTextLayout;

  @NonNull
  public final FrameLayout editTextMessageLayout;

  @NonNull
  public final RecyclerView editTextStoryList;

  @NonNull
  public final LinearLayout editTextStoryListLayout;

  @NonNull
  public final RelativeLayout editTextTitleBar;

  @NonNull
  public final RecyclerView formatList;

  @NonNull
  public final TextView guideDone;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText2;

  /**
   * This is the EditText that takes the typed text, unlike the Button named editText.
   */
  @NonNull
  public final EditText textEditor;

  @NonNull
  public final TextView textEditorCounter;

  @NonNull
  public final TextView textEditorHint;

  @NonNull
  public final RelativeLayout toolbarRight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, which passes every view already
   * checked for null. Many parameters share a type, so a swapped pair of arguments here or in bind
   * would still compile but bind the wrong views.
   */
  private ActivityShopAlbumEditBinding(@NonNull RelativeLayout rootView, @NonNull Button addPhoto,
      @NonNull ImageView delete, @NonNull TextView done, @NonNull RelativeLayout dragToDelete,
      @NonNull RelativeLayout editGuide, @NonNull Button editText,
      @NonNull TextView editTextCancel, @NonNull TextView editTextDone,
      @NonNull FrameLayout editTextGuide, @NonNull RelativeLayout editTextLayout,
      @NonNull FrameLayout editTextMessageLayout, @NonNull RecyclerView editTextStoryList,
      @NonNull LinearLayout editTextStoryListLayout,
      @NonNull RelativeLayout editTextTitleBar, @NonNull RecyclerView formatList,
      @NonNull TextView guideDone, @NonNull TextView guideText1, @NonNull TextView guideText2,
      @NonNull EditText textEditor, @NonNull TextView textEditorCounter,
      @NonNull TextView textEditorHint, @NonNull RelativeLayout toolbarRight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.delete = delete;
    this.done = done;
    this.dragToDelete = dragToDelete;
    this.editGuide = editGuide;
    this.editText = editText;
    this.editTextCancel = editTextCancel;
    this.editTextDone = editTextDone;
    this.editTextGuide = editTextGuide;
    this.editTextLayout = editTextLayout;
    this.editTextMessageLayout = editTextMessageLayout;
    this.editTextStoryList = editTextStoryList;
    this.editTextStoryListLayout = editTextStoryListLayout;
    this.editTextTitleBar = editTextTitleBar;
    this.formatList = formatList;
    this.guideDone = guideDone;
    this.guideText1 = guideText1;
    this.guideText2 = guideText2;
    this.textEditor = textEditor;
    this.textEditorCounter = textEditorCounter;
    this.textEditorHint = textEditorHint;
    this.toolbarRight = toolbarRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies layout params. It is
    // not used to add the view at this step.
    View root = inflater.inflate(R.layout.activity_shop_album_edit, parent, false);
    // Attaching happens here by hand. Passing true with a null parent therefore fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same lookups as a direct bind call, so a layout missing any
    // required ID fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityShopAlbumEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block with id naming the view just tried. Passing every check
    // reaches the return inside, so the code after the block runs only when a lookup has failed.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.add_photo;
      Button addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.drag_to_delete;
      RelativeLayout dragToDelete = ViewBindings.findChildViewById(rootView, id);
      if (dragToDelete == null) {
        break missingId;
      }

      id = R.id.edit_guide;
      RelativeLayout editGuide = ViewBindings.findChildViewById(rootView, id);
      if (editGuide == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The assignment casts the found view to Button. A view with this ID but of another type
      // makes bind throw ClassCastException instead of the missing-view error; the same holds for
      // every typed lookup here.
      Button editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_cancel;
      TextView editTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (editTextCancel == null) {
        break missingId;
      }

      id = R.id.edit_text_done;
      TextView editTextDone = ViewBindings.findChildViewById(rootView, id);
      if (editTextDone == null) {
        break missingId;
      }

      id = R.id.edit_text_guide;
      FrameLayout editTextGuide = ViewBindings.findChildViewById(rootView, id);
      if (editTextGuide == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      RelativeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_message_layout;
      FrameLayout editTextMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_story_list;
      RecyclerView editTextStoryList = ViewBindings.findChildViewById(rootView, id);
      if (editTextStoryList == null) {
        break missingId;
      }

      id = R.id.edit_text_story_list_layout;
      LinearLayout editTextStoryListLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextStoryListLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_title_bar;
      RelativeLayout editTextTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitleBar == null) {
        break missingId;
      }

      id = R.id.format_list;
      RecyclerView formatList = ViewBindings.findChildViewById(rootView, id);
      if (formatList == null) {
        break missingId;
      }

      id = R.id.guide_done;
      TextView guideDone = ViewBindings.findChildViewById(rootView, id);
      if (guideDone == null) {
        break missingId;
      }

      id = R.id.guide_text_1;
      TextView guideText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideText1 == null) {
        break missingId;
      }

      id = R.id.guide_text_2;
      TextView guideText2 = ViewBindings.findChildViewById(rootView, id);
      if (guideText2 == null) {
        break missingId;
      }

      id = R.id.text_editor;
      // textEditor must be an EditText under this ID, not just any TextView, or the assignment
      // cast fails.
      EditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_editor_counter;
      TextView textEditorCounter = ViewBindings.findChildViewById(rootView, id);
      if (textEditorCounter == null) {
        break missingId;
      }

      id = R.id.text_editor_hint;
      TextView textEditorHint = ViewBindings.findChildViewById(rootView, id);
      if (textEditorHint == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      RelativeLayout toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last check. Once viewPager is found, all twenty-three children have been
      // resolved.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Neighbours such as the
      // TextViews and RelativeLayouts share types, so a misordered pair compiles silently.
      return new ActivityShopAlbumEditBinding((RelativeLayout) rootView, addPhoto, delete, done,
          dragToDelete, editGuide, editText, editTextCancel, editTextDone, editTextGuide,
          editTextLayout, editTextMessageLayout, editTextStoryList, editTextStoryListLayout,
          editTextTitleBar, formatList, guideDone, guideText1, guideText2, textEditor,
          textEditorCounter, textEditorHint, toolbarRight, viewPager);
    }
    // For example, if add_photo through drag_to_delete are found but edit_guide is not, id here is
    // R.id.edit_guide and the message ends with that entry's resource name. getResourceName itself
    // throws Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
