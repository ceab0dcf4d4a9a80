/*
 * Binds the missing-parcel form. It holds seventeen required child views, among them a close icon,
 * email and phone input fields, two radio buttons with their RadioGroup, a free-text area, a
 * ProgressView and a submit button, plus layout helpers such as a Barrier and a Space. inflate
 * attaches the layout into a supplied parent and binds that parent as root. bind resolves every
 * child by id in alphabetical id order and throws on the first one missing, so a returned binding
 * never holds a null view.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.TextAreaView;
import com.elderex.tracking.R;

public final class ViewMissingParcelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barrier and the Space below are layout helpers, yet they are still required. bind fails if
   * either id is absent, exactly as it does for visible widgets.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnParcelMissingViewClose;

  /**
   * Found as a child of rootView by id, so it is a separate view from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView description;

  /**
   * Email and phone inputs share the InputLayout type and differ only by id, so their ids decide
   * which field is which.
   */
  @NonNull
  public final InputLayout editEmail;

  @NonNull
  public final InputLayout editPhone;

  /**
   * Both divider lines are held as plain View, so a view of any class with these ids satisfies
   * bind.
   */
  @NonNull
  public final View horizLine1;

  @NonNull
  public final View horizLine2;

  /**
   * The two radio buttons and radioGroupContacts are each resolved from rootView on their own.
   * bind does not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton mailRadioButton;

  @NonNull
  public final RadioButton numberRadioButton;

  @NonNull
  public final TextView optionUpdateTitle;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RadioGroup radioGroupContacts;

  @NonNull
  public final Space space;

  @NonNull
  public final Button submitMissingParcel;

  @NonNull
  public final TextAreaView tellUsMoreArea;

  @NonNull
  public final TextView title;

  /**
   * Takes the root plus seventeen children in the same order bind passes them. Several parameters
   * share a type, so order mistakes compile silently.
   */
  private ViewMissingParcelBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView btnParcelMissingViewClose, @NonNull ConstraintLayout constraint,
      @NonNull TextView description, @NonNull InputLayout editEmail,
      @NonNull InputLayout editPhone, @NonNull View horizLine1, @NonNull View horizLine2,
      @NonNull RadioButton mailRadioButton, @NonNull RadioButton numberRadioButton,
      @NonNull TextView optionUpdateTitle, @NonNull ProgressView progressView,
      @NonNull RadioGroup radioGroupContacts, @NonNull Space space,
      @NonNull Button submitMissingParcel, @NonNull TextAreaView tellUsMoreArea,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnParcelMissingViewClose = btnParcelMissingViewClose;
    this.constraint = constraint;
    this.description = description;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.horizLine1 = horizLine1;
    this.horizLine2 = horizLine2;
    this.mailRadioButton = mailRadioButton;
    this.numberRadioButton = numberRadioButton;
    this.optionUpdateTitle = optionUpdateTitle;
    this.progressView = progressView;
    this.radioGroupContacts = radioGroupContacts;
    this.space = space;
    this.submitMissingParcel = submitMissingParcel;
    this.tellUsMoreArea = tellUsMoreArea;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissingParcelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with its name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflated views are attached into parent, which is then bound as
    // the root.
    inflater.inflate(R.layout.view_missing_parcel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMissingParcelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings searches the children of rootView. If rootView is not a ViewGroup, this first
      // lookup already yields null, and bind reports barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_parcel_missing_view_close;
      ImageView btnParcelMissingViewClose = ViewBindings.findChildViewById(rootView, id);
      if (btnParcelMissingViewClose == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_email;
      InputLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      InputLayout editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.horiz_line_1;
      View horizLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizLine1 == null) {
        break missingId;
      }

      id = R.id.horiz_line_2;
      View horizLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horizLine2 == null) {
        break missingId;
      }

      id = R.id.mail_radio_button;
      RadioButton mailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mailRadioButton == null) {
        break missingId;
      }

      id = R.id.number_radio_button;
      RadioButton numberRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (numberRadioButton == null) {
        break missingId;
      }

      id = R.id.option_update_title;
      TextView optionUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionUpdateTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.radio_group_contacts;
      RadioGroup radioGroupContacts = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContacts == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submit_missing_parcel;
      Button submitMissingParcel = ViewBindings.findChildViewById(rootView, id);
      if (submitMissingParcel == null) {
        break missingId;
      }

      id = R.id.tell_us_more_area;
      TextAreaView tellUsMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tellUsMoreArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. Every argument here is non-null.
      return new ViewMissingParcelBinding(rootView, barrier, btnParcelMissingViewClose, constraint,
          description, editEmail, editPhone, horizLine1, horizLine2, mailRadioButton,
          numberRadioButton, optionUpdateTitle, progressView, radioGroupContacts, space,
          submitMissingParcel, tellUsMoreArea, title);
    }
    // id still holds the id that failed. For example, if everything up to progress_view is found
    // but radio_group_contacts is absent, the message names radio_group_contacts, and the lookups
    // for space and the later ids never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
