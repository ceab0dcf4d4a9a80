/*
 * Holds typed references to the guest sign-up views. inflate adds the layout's views into a
 * caller-supplied parent, and bind then resolves six required children of that parent by id. The
 * parent itself becomes the binding's root, so getRoot returns the container the caller passed in
 * rather than a newly created view. A binding exists only when every lookup succeeded; otherwise
 * bind throws, naming the first id it could not find.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewGuestSignupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView guestForgottenLogin;

  @NonNull
  public final Button guestLogin;

  @NonNull
  public final Button guestReg;

  @NonNull
  public final TextView guestSignupHeader;

  @NonNull
  public final View guestSignupPanel;

  @NonNull
  public final TextView guestSignupPrompt;

  /**
   * Only bind calls this, and only after all six lookups returned non-null, so every field is set
   * once and is never null afterwards.
   */
  private ViewGuestSignupBinding(@NonNull View rootView, @NonNull TextView guestForgottenLogin,
      @NonNull Button guestLogin, @NonNull Button guestReg, @NonNull TextView guestSignupHeader,
      @NonNull View guestSignupPanel, @NonNull TextView guestSignupPrompt) {
    this.rootView = rootView;
    this.guestForgottenLogin = guestForgottenLogin;
    this.guestLogin = guestLogin;
    this.guestReg = guestReg;
    this.guestSignupHeader = guestSignupHeader;
    this.guestSignupPanel = guestSignupPanel;
    this.guestSignupPrompt = guestSignupPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuestSignupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent by name before the inflater is touched; the
    // annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. That
    // is why the next line binds parent instead of using the returned view.
    inflater.inflate(R.layout.view_guest_signup, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGuestSignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guest_forgotten_login;
      TextView guestForgottenLogin = ViewBindings.findChildViewById(rootView, id);
      if (guestForgottenLogin == null) {
        break missingId;
      }

      id = R.id.guest_login;
      Button guestLogin = ViewBindings.findChildViewById(rootView, id);
      if (guestLogin == null) {
        break missingId;
      }

      id = R.id.guest_reg;
      Button guestReg = ViewBindings.findChildViewById(rootView, id);
      if (guestReg == null) {
        break missingId;
      }

      id = R.id.guest_signup_header;
      TextView guestSignupHeader = ViewBindings.findChildViewById(rootView, id);
      if (guestSignupHeader == null) {
        break missingId;
      }

      id = R.id.guest_signup_panel;
      View guestSignupPanel = ViewBindings.findChildViewById(rootView, id);
      if (guestSignupPanel == null) {
        break missingId;
      }

      id = R.id.guest_signup_prompt;
      TextView guestSignupPrompt = ViewBindings.findChildViewById(rootView, id);
      if (guestSignupPrompt == null) {
        break missingId;
      }

      return new ViewGuestSignupBinding(rootView, guestForgottenLogin, guestLogin, guestReg,
          guestSignupHeader, guestSignupPanel, guestSignupPrompt);
    }
    // Each failed lookup breaks out with id still holding the id just tried, so the message names
    // the first missing view in lookup order. For example, if guest_login is absent, guest_reg and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
