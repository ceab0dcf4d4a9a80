/*
 * Binds the safeplaces_row_item layout, a LinearLayout row with an icon, a radio button and a
 * text. The root appears twice in the binding, as the private root returned by getRoot and as the
 * public safePlaceRow field, and both are the same object. bind resolves the three children in
 * order and reports the first one missing.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;

public final class SafeplacesRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView. It is assigned from the root by a cast rather than found by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout safePlaceRow;

  @NonNull
  public final ImageView safeplacesIcon;

  @NonNull
  public final RadioButton safeplacesRadioButton;

  @NonNull
  public final TextView safeplacesText;

  private SafeplacesRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout safePlaceRow, @NonNull ImageView safeplacesIcon,
      @NonNull RadioButton safeplacesRadioButton, @NonNull TextView safeplacesText) {
    this.rootView = rootView;
    this.safePlaceRow = safePlaceRow;
    this.safeplacesIcon = safeplacesIcon;
    this.safeplacesRadioButton = safeplacesRadioButton;
    this.safeplacesText = safeplacesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeplacesRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by the conditional addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.safeplaces_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeplacesRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The row is the root view itself, so it cannot be missing and needs no null check. It is
      // taken before any id is assigned, so whenever the break path runs, id has been set by one
      // of the later lookups.
      LinearLayout safePlaceRow = (LinearLayout) rootView;

      id = R.id.safeplaces_icon;
      ImageView safeplacesIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeplacesIcon == null) {
        break missingId;
      }

      id = R.id.safeplaces_radio_button;
      RadioButton safeplacesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (safeplacesRadioButton == null) {
        break missingId;
      }

      id = R.id.safeplaces_text;
      TextView safeplacesText = ViewBindings.findChildViewById(rootView, id);
      if (safeplacesText == null) {
        break missingId;
      }

      // safePlaceRow and the first argument refer to the same LinearLayout.
      return new SafeplacesRowItemBinding((LinearLayout) rootView, safePlaceRow, safeplacesIcon,
          safeplacesRadioButton, safeplacesText);
    }
    // For a row lacking the radio button, id here is R.id.safeplaces_radio_button and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
