/*
 * Binds the activity_manual_address_entry views, where the address is typed into plain EditText
 * fields for three lines, city, county and postcode. Errors are shown through two TextViews
 * instead of an ErrorView. inflate always ends in bind, which looks up the fourteen children in a
 * fixed order and stops at the first missing one. Only a complete set reaches the private
 * constructor, so every field of an instance is non-null.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.address.search.R;
import com.elderex.baseapp.ui.views.ProgressView;

public final class ActivityManualAddressEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout editAddressAppbar;

  /**
   * The input fields are EditText directly, so callers read and set text on them without going
   * through a wrapper view.
   */
  @NonNull
  public final EditText editAddressCity;

  @NonNull
  public final EditText editAddressCounty;

  @NonNull
  public final TextView editAddressEditTitle;

  /**
   * Error title and message are separate TextViews here, where the edit-module binding has a
   * single ErrorView.
   */
  @NonNull
  public final TextView editAddressErrorMessage;

  @NonNull
  public final TextView editAddressErrorTitle;

  @NonNull
  public final EditText editAddressLine1;

  @NonNull
  public final EditText editAddressLine2;

  @NonNull
  public final EditText editAddressLine3;

  @NonNull
  public final EditText editAddressPostcode;

  @NonNull
  public final ProgressView editAddressProgress;

  @NonNull
  public final ScrollView editAddressScroll;

  @NonNull
  public final Toolbar editAddressToolbar;

  @NonNull
  public final Button saveAddressButton;

  private ActivityManualAddressEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout editAddressAppbar, @NonNull EditText editAddressCity,
      @NonNull EditText editAddressCounty, @NonNull TextView editAddressEditTitle,
      @NonNull TextView editAddressErrorMessage, @NonNull TextView editAddressErrorTitle,
      @NonNull EditText editAddressLine1, @NonNull EditText editAddressLine2,
      @NonNull EditText editAddressLine3, @NonNull EditText editAddressPostcode,
      @NonNull ProgressView editAddressProgress, @NonNull ScrollView editAddressScroll,
      @NonNull Toolbar editAddressToolbar, @NonNull Button saveAddressButton) {
    this.rootView = rootView;
    this.editAddressAppbar = editAddressAppbar;
    this.editAddressCity = editAddressCity;
    this.editAddressCounty = editAddressCounty;
    this.editAddressEditTitle = editAddressEditTitle;
    this.editAddressErrorMessage = editAddressErrorMessage;
    this.editAddressErrorTitle = editAddressErrorTitle;
    this.editAddressLine1 = editAddressLine1;
    this.editAddressLine2 = editAddressLine2;
    this.editAddressLine3 = editAddressLine3;
    this.editAddressPostcode = editAddressPostcode;
    this.editAddressProgress = editAddressProgress;
    this.editAddressScroll = editAddressScroll;
    this.editAddressToolbar = editAddressToolbar;
    this.saveAddressButton = saveAddressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualAddressEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters from the XML are not applied, because
    // there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualAddressEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only shapes the layout parameters, and addView
    // adds the view when requested. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_manual_address_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualAddressEntryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is updated before each findChildViewById so that
    // after a break it identifies the missing view.
    int id;
    missingId: {
      // Several IDs here, such as edit_address_appbar, edit_address_progress and
      // save_address_button, are the same ones the edit-module binding uses. The reuse works
      // because each lookup searches only beneath this rootView.
      id = R.id.edit_address_appbar;
      AppBarLayout editAddressAppbar = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAppbar == null) {
        break missingId;
      }

      id = R.id.edit_address_city;
      EditText editAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCity == null) {
        break missingId;
      }

      id = R.id.edit_address_county;
      EditText editAddressCounty = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCounty == null) {
        break missingId;
      }

      id = R.id.edit_address_edit_title;
      TextView editAddressEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAddressEditTitle == null) {
        break missingId;
      }

      id = R.id.edit_address_error_message;
      TextView editAddressErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (editAddressErrorMessage == null) {
        break missingId;
      }

      id = R.id.edit_address_error_title;
      TextView editAddressErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAddressErrorTitle == null) {
        break missingId;
      }

      // These are the edit_address_line IDs, not the vg_edit_address_line IDs. A layout that only
      // has the vg_ versions would fail here, with the line1 name in the message.
      id = R.id.edit_address_line1;
      EditText editAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edit_address_line2;
      EditText editAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edit_address_line3;
      EditText editAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLine3 == null) {
        break missingId;
      }

      id = R.id.edit_address_postcode;
      EditText editAddressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPostcode == null) {
        break missingId;
      }

      id = R.id.edit_address_progress;
      ProgressView editAddressProgress = ViewBindings.findChildViewById(rootView, id);
      if (editAddressProgress == null) {
        break missingId;
      }

      id = R.id.edit_address_scroll;
      ScrollView editAddressScroll = ViewBindings.findChildViewById(rootView, id);
      if (editAddressScroll == null) {
        break missingId;
      }

      id = R.id.edit_address_toolbar;
      Toolbar editAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editAddressToolbar == null) {
        break missingId;
      }

      id = R.id.save_address_button;
      Button saveAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all fourteen lookups and throws
      // ClassCastException if the root is some other view type.
      return new ActivityManualAddressEntryBinding((ConstraintLayout) rootView,
          editAddressAppbar, editAddressCity, editAddressCounty, editAddressEditTitle,
          editAddressErrorMessage, editAddressErrorTitle, editAddressLine1, editAddressLine2,
          editAddressLine3, editAddressPostcode, editAddressProgress, editAddressScroll,
          editAddressToolbar, saveAddressButton);
    }
    // For example, a layout lacking edit_address_postcode passes the first nine lookups and breaks
    // with id set to R.id.edit_address_postcode. It then throws NullPointerException naming that
    // resource, and the remaining four views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
