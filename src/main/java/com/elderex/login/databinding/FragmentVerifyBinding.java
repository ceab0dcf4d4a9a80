/*
 * Holds typed references to six child views of one inflated layout whose root is a ScrollView:
 * three text views, two buttons and a progress view. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up each view by ID and returns an instance only when
 * all six are present; otherwise it throws for the first absent ID.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.login.R;

public final class FragmentVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView.
   */
  private final ScrollView rootView;

  public final TextView changeEmailTextView;

  public final TextView verifyBody;

  public final Button verifyCheck;

  public final ProgressView verifyProgress;

  public final Button verifyResend;

  public final TextView verifyTitle;

  private FragmentVerifyBinding(ScrollView rootView, TextView changeEmailTextView,
      TextView verifyBody, Button verifyCheck, ProgressView verifyProgress, Button verifyResend,
      TextView verifyTitle) {
    this.rootView = rootView;
    this.changeEmailTextView = changeEmailTextView;
    this.verifyBody = verifyBody;
    this.verifyCheck = verifyCheck;
    this.verifyProgress = verifyProgress;
    this.verifyResend = verifyResend;
    this.verifyTitle = verifyTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the inflated root comes back directly; attaching to parent, when asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where id still names the view that was
    // not found.
    missingId: {
      id = R.id.change_email_text_view;
      TextView changeEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailTextView == null) {
        break missingId;
      }

      id = R.id.verify_body;
      TextView verifyBody = ViewBindings.findChildViewById(rootView, id);
      if (verifyBody == null) {
        break missingId;
      }

      id = R.id.verify_check;
      // Both buttons are looked up separately, verify_check before verify_resend, so if both are
      // absent only verify_check is reported.
      Button verifyCheck = ViewBindings.findChildViewById(rootView, id);
      if (verifyCheck == null) {
        break missingId;
      }

      id = R.id.verify_progress;
      ProgressView verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      id = R.id.verify_resend;
      Button verifyResend = ViewBindings.findChildViewById(rootView, id);
      if (verifyResend == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; another root type throws ClassCastException here.
      return new FragmentVerifyBinding((ScrollView) rootView, changeEmailTextView, verifyBody,
          verifyCheck, verifyProgress, verifyResend, verifyTitle);
    }
    // Builds the message from the resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
