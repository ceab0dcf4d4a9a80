/*
 * Binds the password_rules_view layout: a ConstraintLayout holding a title label and five
 * checkbox-and-label pairs for length, lower case, number, special character and upper case.
 * inflate creates the tree and passes it to bind. bind resolves all eleven children in a fixed
 * order and builds the binding only when every lookup succeeds. The fields pair up by topic, for
 * example numberCheckbox with numberLabel.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;

public final class PasswordRulesViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox lengthCheckbox;

  @NonNull
  public final TextView lengthLabel;

  @NonNull
  public final CheckBox lowerCaseCheckbox;

  @NonNull
  public final TextView lowercaseLabel;

  @NonNull
  public final CheckBox numberCheckbox;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final CheckBox specialCharCheckbox;

  @NonNull
  public final TextView specialCharLabel;

  /**
   * The one text view without a paired checkbox.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CheckBox upperCaseCheckbox;

  @NonNull
  public final TextView upperCaseLabel;

  /**
   * Parameters arrive in the same order bind looks them up: each checkbox comes before its label,
   * and the title sits between the special character pair and the upper case pair.
   */
  private PasswordRulesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox lengthCheckbox, @NonNull TextView lengthLabel,
      @NonNull CheckBox lowerCaseCheckbox, @NonNull TextView lowercaseLabel,
      @NonNull CheckBox numberCheckbox, @NonNull TextView numberLabel,
      @NonNull CheckBox specialCharCheckbox, @NonNull TextView specialCharLabel,
      @NonNull TextView titleLabel, @NonNull CheckBox upperCaseCheckbox,
      @NonNull TextView upperCaseLabel) {
    this.rootView = rootView;
    this.lengthCheckbox = lengthCheckbox;
    this.lengthLabel = lengthLabel;
    this.lowerCaseCheckbox = lowerCaseCheckbox;
    this.lowercaseLabel = lowercaseLabel;
    this.numberCheckbox = numberCheckbox;
    this.numberLabel = numberLabel;
    this.specialCharCheckbox = specialCharCheckbox;
    this.specialCharLabel = specialCharLabel;
    this.titleLabel = titleLabel;
    this.upperCaseCheckbox = upperCaseCheckbox;
    this.upperCaseLabel = upperCaseLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRulesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below attaches when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.password_rules_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRulesViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // All eleven checks share one exit. id is reassigned before each lookup, so when several views
    // are absent the error names the earliest in this order. For example, a tree lacking
    // number_label and title_label reports number_label.
    missingId: {
      id = R.id.length_checkbox;
      CheckBox lengthCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lengthCheckbox == null) {
        break missingId;
      }

      id = R.id.length_label;
      TextView lengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (lengthLabel == null) {
        break missingId;
      }

      id = R.id.lower_case_checkbox;
      CheckBox lowerCaseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseCheckbox == null) {
        break missingId;
      }

      // This label id is lowercase_label, without the underscore that lower_case_checkbox has. The
      // two ids are distinct, and both views must exist.
      id = R.id.lowercase_label;
      TextView lowercaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowercaseLabel == null) {
        break missingId;
      }

      id = R.id.number_checkbox;
      CheckBox numberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (numberCheckbox == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.special_char_checkbox;
      CheckBox specialCharCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (specialCharCheckbox == null) {
        break missingId;
      }

      id = R.id.special_char_label;
      TextView specialCharLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialCharLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.upper_case_checkbox;
      CheckBox upperCaseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseCheckbox == null) {
        break missingId;
      }

      id = R.id.upper_case_label;
      TextView upperCaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new PasswordRulesViewBinding((ConstraintLayout) rootView, lengthCheckbox, lengthLabel,
          lowerCaseCheckbox, lowercaseLabel, numberCheckbox, numberLabel, specialCharCheckbox,
          specialCharLabel, titleLabel, upperCaseCheckbox, upperCaseLabel);
    }
    // Turns id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
