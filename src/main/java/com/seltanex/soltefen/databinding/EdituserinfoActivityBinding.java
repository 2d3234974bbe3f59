/*
 * Gives typed access to the eight child views of the edituserinfo_activity layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind resolves the children one
 * by one in a fixed order, keeping the id of the current lookup so that the first failure can be
 * named in a NullPointerException. On success the private constructor sets every final field once,
 * so callers read the public fields directly after inflate or bind returns.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class EdituserinfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigCircleEditmyinfoBirthTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoBrithday;

  @NonNull
  public final ImageView bigCircleEditmyinfoIcon;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoIconRL;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoName;

  @NonNull
  public final TextView bigCircleEditmyinfoNameTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoSex;

  @NonNull
  public final TextView bigCircleEditmyinfoSexTV;

  private EdituserinfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigCircleEditmyinfoBirthTV,
      @NonNull LinearLayout bigCircleEditmyinfoBrithday, @NonNull ImageView bigCircleEditmyinfoIcon,
      @NonNull LinearLayout bigCircleEditmyinfoIconRL,
      @NonNull LinearLayout bigCircleEditmyinfoName, @NonNull TextView bigCircleEditmyinfoNameTV,
      @NonNull LinearLayout bigCircleEditmyinfoSex, @NonNull TextView bigCircleEditmyinfoSexTV) {
    this.rootView = rootView;
    this.bigCircleEditmyinfoBirthTV = bigCircleEditmyinfoBirthTV;
    this.bigCircleEditmyinfoBrithday = bigCircleEditmyinfoBrithday;
    this.bigCircleEditmyinfoIcon = bigCircleEditmyinfoIcon;
    this.bigCircleEditmyinfoIconRL = bigCircleEditmyinfoIconRL;
    this.bigCircleEditmyinfoName = bigCircleEditmyinfoName;
    this.bigCircleEditmyinfoNameTV = bigCircleEditmyinfoNameTV;
    this.bigCircleEditmyinfoSex = bigCircleEditmyinfoSex;
    this.bigCircleEditmyinfoSexTV = bigCircleEditmyinfoSexTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdituserinfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without parent layout params
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdituserinfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the root itself. Attaching is done by addView only
    // when asked, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.edituserinfo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdituserinfoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if the layout lacks bigCircle_editmyinfo_icon, the first two lookups succeed and
    // the third sets id to the icon id and breaks out. The last five lookups never run, and the
    // message names the icon id. Only the first absent view is ever reported.
    missingId: {
      id = R.id.bigCircle_editmyinfo_birthTV;
      TextView bigCircleEditmyinfoBirthTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoBirthTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_brithday;
      // findChildViewById's result is cast to the declared type. A view under this id that is not
      // a LinearLayout therefore fails with ClassCastException rather than being treated as
      // missing.
      LinearLayout bigCircleEditmyinfoBrithday = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoBrithday == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_icon;
      ImageView bigCircleEditmyinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoIcon == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_iconRL;
      LinearLayout bigCircleEditmyinfoIconRL = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoIconRL == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_name;
      LinearLayout bigCircleEditmyinfoName = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoName == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_nameTV;
      TextView bigCircleEditmyinfoNameTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoNameTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_sex;
      LinearLayout bigCircleEditmyinfoSex = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoSex == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_sexTV;
      TextView bigCircleEditmyinfoSexTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoSexTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EdituserinfoActivityBinding((LinearLayout) rootView, bigCircleEditmyinfoBirthTV,
          bigCircleEditmyinfoBrithday, bigCircleEditmyinfoIcon, bigCircleEditmyinfoIconRL,
          bigCircleEditmyinfoName, bigCircleEditmyinfoNameTV, bigCircleEditmyinfoSex,
          bigCircleEditmyinfoSexTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
