/*
 * Holds typed references to seven child views of one inflated layout whose root is a ScrollView,
 * so callers reach them through fields instead of looking each up. inflate builds the view tree
 * from the layout resource and passes it to bind. bind finds every required child by ID and either
 * returns a filled instance or throws, naming the first ID it could not find. The constructor is
 * private, so these two static methods are the only way to get an instance.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.login.R;

public final class FragmentRegistrationFirstNameLastNameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than
   * View.
   */
  private final ScrollView rootView;

  public final CheckBox checkbox;

  public final TextView loginLayout;

  public final Button regContinue;

  public final EditText regFirstName;

  public final EditText regLastName;

  public final TextView regMarketingOptin;

  public final ProgressView regProgress;

  private FragmentRegistrationFirstNameLastNameBinding(ScrollView rootView, CheckBox checkbox,
      TextView loginLayout, Button regContinue, EditText regFirstName, EditText regLastName,
      TextView regMarketingOptin, ProgressView regProgress) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.loginLayout = loginLayout;
    this.regContinue = regContinue;
    this.regFirstName = regFirstName;
    this.regLastName = regLastName;
    this.regMarketingOptin = regMarketingOptin;
    this.regProgress = regProgress;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentRegistrationFirstNameLastNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout root itself rather
    // than parent, and bind always receives that root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_registration_first_name_last_name, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegistrationFirstNameLastNameBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the ID that failed; reaching the return means all seven views were found.
    missingId: {
      id = R.id.checkbox;
      // Lookups run in a fixed order, so if several views are absent the exception names only the
      // first one checked, starting with this one.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.login_layout;
      TextView loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.reg_continue;
      Button regContinue = ViewBindings.findChildViewById(rootView, id);
      if (regContinue == null) {
        break missingId;
      }

      id = R.id.reg_first_name;
      EditText regFirstName = ViewBindings.findChildViewById(rootView, id);
      if (regFirstName == null) {
        break missingId;
      }

      id = R.id.reg_last_name;
      EditText regLastName = ViewBindings.findChildViewById(rootView, id);
      if (regLastName == null) {
        break missingId;
      }

      id = R.id.reg_marketing_optin;
      TextView regMarketingOptin = ViewBindings.findChildViewById(rootView, id);
      if (regMarketingOptin == null) {
        break missingId;
      }

      id = R.id.reg_progress;
      ProgressView regProgress = ViewBindings.findChildViewById(rootView, id);
      if (regProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException here even after every lookup succeeded.
      return new FragmentRegistrationFirstNameLastNameBinding((ScrollView) rootView, checkbox,
          loginLayout, regContinue, regFirstName, regLastName, regMarketingOptin, regProgress);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // reg_last_name is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
