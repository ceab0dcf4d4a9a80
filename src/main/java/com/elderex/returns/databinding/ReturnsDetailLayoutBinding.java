/*
 * Binds a returns detail layout: header, description and instructions TextViews, an EditText, a
 * LinearLayout named as its container, and an included error section exposed as a
 * ReturnsErrorLayoutBinding. inflate builds the layout from returns_detail_layout, and bind
 * resolves the direct children by id in order. It then finds the included section's root and binds
 * it with ReturnsErrorLayoutBinding.bind. The outer binding is built only after that nested bind
 * returns.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ReturnsDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final EditText editView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView instructionsView;

  /**
   * A nested binding rather than a View; reach the error section's views through its fields and
   * its root through its getRoot.
   */
  @NonNull
  public final ReturnsErrorLayoutBinding validationError;

  private ReturnsDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull LinearLayout editContainer,
      @NonNull EditText editView, @NonNull TextView headerText, @NonNull TextView instructionsView,
      @NonNull ReturnsErrorLayoutBinding validationError) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.editContainer = editContainer;
    this.editView = editView;
    this.headerText = headerText;
    this.instructionsView = instructionsView;
    this.validationError = validationError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but unattached, then adds the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.returns_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnsDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if edit_view is absent, description and container are found, id becomes
    // R.id.edit_view, the check breaks, and the message names edit_view even if later views are
    // also missing.
    missingId: {
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.instructions_view;
      TextView instructionsView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsView == null) {
        break missingId;
      }

      id = R.id.validation_error;
      // Looked up as a plain View because only its presence is checked at this level.
      View validationError = ViewBindings.findChildViewById(rootView, id);
      if (validationError == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind passes straight out of this method and does not
      // go through the missingId message below, which covers only the ids checked in this block.
      ReturnsErrorLayoutBinding binding_validationError = ReturnsErrorLayoutBinding.bind(validationError);

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ReturnsDetailLayoutBinding((ConstraintLayout) rootView, descriptionView,
          editContainer, editView, headerText, instructionsView, binding_validationError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
