/*
 * Binds the fragment_account_edit layout, a ScrollView containing three edit texts, one error text
 * view per edit text, and save and cancel buttons. inflate creates the tree, and bind collects the
 * eight children by ID in order, throwing with the name of the first one missing. The result holds
 * only final references, so form values are read and written through these fields directly.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;

/**
 * View binding for the fragment_account_edit layout.
 */
public final class FragmentAccountEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final EditText lastName;

  /**
   * This is the error view paired with lastName. Its field name and R.id.lasttNameError match the
   * layout ID exactly, so changing one means changing the other.
   */
  @NonNull
  public final TextView lasttNameError;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final TextView mobileNoError;

  @NonNull
  public final Button save;

  private FragmentAccountEditBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull EditText firstName, @NonNull TextView firstNameError, @NonNull EditText lastName,
      @NonNull TextView lasttNameError, @NonNull EditText mobileNo, @NonNull TextView mobileNoError,
      @NonNull Button save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.firstName = firstName;
    this.firstNameError = firstNameError;
    this.lastName = lastName;
    this.lasttNameError = lasttNameError;
    this.mobileNo = mobileNo;
    this.mobileNoError = mobileNoError;
    this.save = save;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attach true, the inflater would return parent
    // instead of the new root.
    View root = inflater.inflate(R.layout.fragment_account_edit, parent, false);
    if (attachToParent) {
      // A null parent throws here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEditBinding bind(@NonNull View rootView) {
    int id;
    // Any absent child sends control past the return to the error path, with id naming that child.
    // For example, if firstName is missing, cancel has already been found, but the message reports
    // firstName.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameError;
      TextView firstNameError = ViewBindings.findChildViewById(rootView, id);
      if (firstNameError == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lasttNameError;
      TextView lasttNameError = ViewBindings.findChildViewById(rootView, id);
      if (lasttNameError == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.mobileNoError;
      TextView mobileNoError = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoError == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView and throws ClassCastException otherwise.
      return new FragmentAccountEditBinding((ScrollView) rootView, cancel, firstName, firstNameError,
          lastName, lasttNameError, mobileNo, mobileNoError, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
