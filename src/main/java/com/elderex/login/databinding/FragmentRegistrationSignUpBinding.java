/*
 * Holds typed references to fourteen child views of one inflated layout whose root is a
 * ScrollView. These include text inputs, a password input layout and rules view, a progress view,
 * a submit button, two Guidelines and three plain Views. inflate creates the view tree from the
 * layout resource and passes it to bind. bind looks up each child by ID in a fixed order and
 * either returns a filled instance or throws for the first ID that is absent. Callers can only
 * obtain an instance through inflate or bind, because the constructor is private.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.ui.views.passwordrules.PasswordRulesView;
import com.elderex.login.R;

public final class FragmentRegistrationSignUpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows its type to ScrollView.
   */
  private final ScrollView rootView;

  public final TextView alreadyHaveAccountLabel;

  public final TextView emailAddressErrorTextView;

  /**
   * A Guideline typed field, so the view found under left_margin must really be a Guideline or the
   * assignment in bind throws ClassCastException.
   */
  public final Guideline leftMargin;

  /**
   * Typed as plain View, so any kind of view carrying this ID satisfies bind; only its absence
   * fails.
   */
  public final View lightBlueSegment;

  public final View parcelLogo;

  public final TextInputEditText regEmail;

  public final TextInputEditText regPassword;

  public final TextInputLayout regPasswordLayout;

  public final PasswordRulesView regPasswordRulesView;

  public final ProgressView regProgress;

  public final Button regSubmit;

  public final Guideline rightMargin;

  public final View shade;

  public final TextView titleLabel;

  private FragmentRegistrationSignUpBinding(ScrollView rootView,
      TextView alreadyHaveAccountLabel, TextView emailAddressErrorTextView, Guideline leftMargin,
      View lightBlueSegment, View parcelLogo, TextInputEditText regEmail,
      TextInputEditText regPassword, TextInputLayout regPasswordLayout,
      PasswordRulesView regPasswordRulesView, ProgressView regProgress, Button regSubmit,
      Guideline rightMargin, View shade, TextView titleLabel) {
    this.rootView = rootView;
    this.alreadyHaveAccountLabel = alreadyHaveAccountLabel;
    this.emailAddressErrorTextView = emailAddressErrorTextView;
    this.leftMargin = leftMargin;
    this.lightBlueSegment = lightBlueSegment;
    this.parcelLogo = parcelLogo;
    this.regEmail = regEmail;
    this.regPassword = regPassword;
    this.regPasswordLayout = regPasswordLayout;
    this.regPasswordRulesView = regPasswordRulesView;
    this.regProgress = regProgress;
    this.regSubmit = regSubmit;
    this.rightMargin = rightMargin;
    this.shade = shade;
    this.titleLabel = titleLabel;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentRegistrationSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the call returns the inflated root, which bind needs; when
    // attachToParent is true the root is added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_registration_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegistrationSignUpBinding bind(View rootView) {
    int id;
    // Each of the fourteen lookups below either assigns a local or breaks out of this block;
    // breaking leaves id set to the ID that failed, which the error path after the block reads.
    missingId: {
      id = R.id.already_have_account_label;
      // The generic lookup casts to the declared local type, so a view with the right ID but a
      // wrong class fails with ClassCastException rather than with the missing-view error.
      TextView alreadyHaveAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountLabel == null) {
        break missingId;
      }

      id = R.id.email_address_error_text_view;
      TextView emailAddressErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressErrorTextView == null) {
        break missingId;
      }

      id = R.id.left_margin;
      Guideline leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.light_blue_segment;
      View lightBlueSegment = ViewBindings.findChildViewById(rootView, id);
      if (lightBlueSegment == null) {
        break missingId;
      }

      id = R.id.parcel_logo;
      View parcelLogo = ViewBindings.findChildViewById(rootView, id);
      if (parcelLogo == null) {
        break missingId;
      }

      id = R.id.reg_email;
      TextInputEditText regEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.reg_password;
      TextInputEditText regPassword = ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.reg_password_layout;
      // The password input layout and the password field are found separately by their own IDs, so
      // the layout must contain both.
      TextInputLayout regPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordLayout == null) {
        break missingId;
      }

      id = R.id.reg_password_rules_view;
      PasswordRulesView regPasswordRulesView = ViewBindings.findChildViewById(rootView, id);
      if (regPasswordRulesView == null) {
        break missingId;
      }

      id = R.id.reg_progress;
      ProgressView regProgress = ViewBindings.findChildViewById(rootView, id);
      if (regProgress == null) {
        break missingId;
      }

      id = R.id.reg_submit;
      Button regSubmit = ViewBindings.findChildViewById(rootView, id);
      if (regSubmit == null) {
        break missingId;
      }

      id = R.id.right_margin;
      Guideline rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the cast still requires the
      // root to be a ScrollView.
      return new FragmentRegistrationSignUpBinding((ScrollView) rootView, alreadyHaveAccountLabel,
          emailAddressErrorTextView, leftMargin, lightBlueSegment, parcelLogo, regEmail,
          regPassword, regPasswordLayout, regPasswordRulesView, regProgress, regSubmit, rightMargin,
          shade, titleLabel);
    }
    // getResourceName converts the failing numeric ID into its readable resource name for the
    // message, e.g. a missing shade view is reported by its name and not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
