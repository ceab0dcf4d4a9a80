/*
 * Binds the views of the instructions screen layout to typed, non-null fields so callers reach
 * them without repeated lookups. A caller either calls inflate, which inflates
 * R.layout.activity_edit_address and passes the new root to bind, or calls bind on a view tree
 * that is already inflated. bind looks up sixteen ids in a fixed order and builds the binding only
 * when every one is found. The first missing id stops the search with a NullPointerException that
 * names it.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.ErrorView;
import com.elderex.design.view.InputLayout;
import com.elderex.sending.R;

/**
 * Holds the root plus one reference per required child view; every field is final and set only by
 * the private constructor, which only bind calls.
 */
public final class ActivityEditAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout rather than the
   * plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout editAddressAppbar;

  @NonNull
  public final ConstraintLayout editAddressContainer;

  @NonNull
  public final TextView editAddressEditInstructions;

  @NonNull
  public final TextView editAddressEditTitle;

  @NonNull
  public final ErrorView editAddressErrorView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View editAddressPanel;

  @NonNull
  public final ProgressView editAddressProgress;

  @NonNull
  public final ScrollView editAddressScroll;

  @NonNull
  public final Toolbar editAddressToolbar;

  @NonNull
  public final Button saveAddressButton;

  /**
   * One of six address-entry inputs, each mapped to its own vg_edit_address_line id; if any one of
   * them is absent, the whole bind fails.
   */
  @NonNull
  public final InputLayout vgEditAddressLine1;

  @NonNull
  public final InputLayout vgEditAddressLine2;

  @NonNull
  public final InputLayout vgEditAddressLine3;

  @NonNull
  public final InputLayout vgEditAddressLine4;

  @NonNull
  public final InputLayout vgEditAddressLine5;

  @NonNull
  public final InputLayout vgEditAddressLine6;

  /**
   * Does no checks of its own, since bind calls it only after every lookup has returned a view.
   */
  private ActivityEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout editAddressAppbar, @NonNull ConstraintLayout editAddressContainer,
      @NonNull TextView editAddressEditInstructions, @NonNull TextView editAddressEditTitle,
      @NonNull ErrorView editAddressErrorView, @NonNull View editAddressPanel,
      @NonNull ProgressView editAddressProgress, @NonNull ScrollView editAddressScroll,
      @NonNull Toolbar editAddressToolbar, @NonNull Button saveAddressButton,
      @NonNull InputLayout vgEditAddressLine1, @NonNull InputLayout vgEditAddressLine2,
      @NonNull InputLayout vgEditAddressLine3, @NonNull InputLayout vgEditAddressLine4,
      @NonNull InputLayout vgEditAddressLine5, @NonNull InputLayout vgEditAddressLine6) {
    this.rootView = rootView;
    this.editAddressAppbar = editAddressAppbar;
    this.editAddressContainer = editAddressContainer;
    this.editAddressEditInstructions = editAddressEditInstructions;
    this.editAddressEditTitle = editAddressEditTitle;
    this.editAddressErrorView = editAddressErrorView;
    this.editAddressPanel = editAddressPanel;
    this.editAddressProgress = editAddressProgress;
    this.editAddressScroll = editAddressScroll;
    this.editAddressToolbar = editAddressToolbar;
    this.saveAddressButton = saveAddressButton;
    this.vgEditAddressLine1 = vgEditAddressLine1;
    this.vgEditAddressLine2 = vgEditAddressLine2;
    this.vgEditAddressLine3 = vgEditAddressLine3;
    this.vgEditAddressLine4 = vgEditAddressLine4;
    this.vgEditAddressLine5 = vgEditAddressLine5;
    this.vgEditAddressLine6 = vgEditAddressLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent still lets the inflater build matching layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the error path after this labeled block, and full success
    // returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.edit_address_appbar;
      // findChildViewById yields null when no view under rootView has the id; a view of the wrong
      // class instead fails the assignment with ClassCastException.
      AppBarLayout editAddressAppbar = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAppbar == null) {
        break missingId;
      }

      id = R.id.edit_address_container;
      ConstraintLayout editAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAddressContainer == null) {
        break missingId;
      }

      id = R.id.edit_address_edit_instructions;
      TextView editAddressEditInstructions = ViewBindings.findChildViewById(rootView, id);
      if (editAddressEditInstructions == null) {
        break missingId;
      }

      id = R.id.edit_address_edit_title;
      TextView editAddressEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAddressEditTitle == null) {
        break missingId;
      }

      id = R.id.edit_address_error_view;
      ErrorView editAddressErrorView = ViewBindings.findChildViewById(rootView, id);
      if (editAddressErrorView == null) {
        break missingId;
      }

      id = R.id.edit_address_panel;
      View editAddressPanel = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPanel == null) {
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

      id = R.id.vg_edit_address_line1;
      InputLayout vgEditAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine1 == null) {
        break missingId;
      }

      id = R.id.vg_edit_address_line2;
      InputLayout vgEditAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine2 == null) {
        break missingId;
      }

      id = R.id.vg_edit_address_line3;
      InputLayout vgEditAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine3 == null) {
        break missingId;
      }

      id = R.id.vg_edit_address_line4;
      InputLayout vgEditAddressLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine4 == null) {
        break missingId;
      }

      id = R.id.vg_edit_address_line5;
      InputLayout vgEditAddressLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine5 == null) {
        break missingId;
      }

      id = R.id.vg_edit_address_line6;
      InputLayout vgEditAddressLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine6 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all sixteen lookups have passed.
      return new ActivityEditAddressBinding((ConstraintLayout) rootView, editAddressAppbar,
          editAddressContainer, editAddressEditInstructions, editAddressEditTitle,
          editAddressErrorView, editAddressPanel, editAddressProgress, editAddressScroll,
          editAddressToolbar, saveAddressButton, vgEditAddressLine1, vgEditAddressLine2,
          vgEditAddressLine3, vgEditAddressLine4, vgEditAddressLine5, vgEditAddressLine6);
    }
    // id still holds the lookup that failed: if the appbar and container are found but the
    // instructions text is not, it is R.id.edit_address_edit_instructions, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the ids after it in the order are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
