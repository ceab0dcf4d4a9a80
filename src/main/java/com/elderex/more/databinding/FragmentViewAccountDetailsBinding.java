/*
 * Gives typed access to the eleven child views of the account-details layout and to its ScrollView
 * root: a progress view, six text views, an edit image and three buttons. inflate builds the
 * layout, optionally adds it to the parent, then always goes through bind. bind checks each
 * required id in turn and stops at the first absent one. A layout missing several views therefore
 * reports only the earliest in this order. The private constructor stores the found views, and
 * callers reach them through the public final fields.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.more.R;

public final class FragmentViewAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the ProgressView class from the com.elderex.baseapp package. If the layout has a
   * different view class at this id, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressView accountDetailsProgress;

  @NonNull
  public final TextView detailsCloseAccount;

  @NonNull
  public final TextView detailsDeviceSettings;

  @NonNull
  public final ImageView editDetails;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final Button logOut;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final Button resetPassword;

  @NonNull
  public final Button toggleNotifications;

  private FragmentViewAccountDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ProgressView accountDetailsProgress, @NonNull TextView detailsCloseAccount,
      @NonNull TextView detailsDeviceSettings, @NonNull ImageView editDetails,
      @NonNull TextView email, @NonNull TextView firstName, @NonNull TextView lastName,
      @NonNull Button logOut, @NonNull TextView mobileNo, @NonNull Button resetPassword,
      @NonNull Button toggleNotifications) {
    this.rootView = rootView;
    this.accountDetailsProgress = accountDetailsProgress;
    this.detailsCloseAccount = detailsCloseAccount;
    this.detailsDeviceSettings = detailsDeviceSettings;
    this.editDetails = editDetails;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.logOut = logOut;
    this.mobileNo = mobileNo;
    this.resetPassword = resetPassword;
    this.toggleNotifications = toggleNotifications;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so it returns the inflated
    // root, which bind later casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_view_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAccountDetailsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was null.
    // Example: if every view up to logOut is found but mobileNo is absent, id is left at
    // R.id.mobileNo, the checks stop there, and resetPassword and toggleNotifications are never
    // looked up.
    missingId: {
      id = R.id.accountDetailsProgress;
      ProgressView accountDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsProgress == null) {
        break missingId;
      }

      // The resource id is written in snake_case while the field is camelCase, so renaming the id
      // in the layout also requires changing this constant reference.
      id = R.id.details_close_account;
      TextView detailsCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (detailsCloseAccount == null) {
        break missingId;
      }

      id = R.id.details_device_settings;
      TextView detailsDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (detailsDeviceSettings == null) {
        break missingId;
      }

      id = R.id.editDetails;
      ImageView editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.logOut;
      Button logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      Button resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.toggleNotifications;
      Button toggleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotifications == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws a ClassCastException
      // if the root passed to bind is not a ScrollView.
      return new FragmentViewAccountDetailsBinding((ScrollView) rootView, accountDetailsProgress,
          detailsCloseAccount, detailsDeviceSettings, editDetails, email, firstName, lastName,
          logOut, mobileNo, resetPassword, toggleNotifications);
    }
    // getResourceName turns the int id back into its full resource name, so the exception message
    // names the view instead of a bare number. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
