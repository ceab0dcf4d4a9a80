/*
 * Binds the views of the activity_edit_address_module layout into typed final fields, so callers
 * can reach them without repeated lookups. A caller either inflates through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind
 * checks each required child in a fixed order and only then calls the private constructor. An
 * instance therefore always holds non-null references to all sixteen child views plus the
 * ConstraintLayout root.
 */
package com.elderex.address.search.databinding;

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
import com.elderex.address.search.R;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.ErrorView;
import com.elderex.design.view.InputLayout;

public final class ActivityEditAddressModuleBinding implements ViewBinding {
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
   * Typed as plain View, so callers get only View methods on it without a cast.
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
   * The six address-line inputs are InputLayout containers looked up by the vg_edit_address_line
   * IDs. They are not the edit_address_line EditText IDs used by the manual-entry binding.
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

  private ActivityEditAddressModuleBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ActivityEditAddressModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root is inflated with no parent to size it against, so its
    // own layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, even when the caller asks to attach. The parent is
    // still passed so the inflater can build matching layout parameters, and addView adds the view
    // afterwards. If attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_address_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressModuleBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and control breaks out of the
    // labelled block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.edit_address_appbar;
      AppBarLayout editAddressAppbar = ViewBindings.findChildViewById(rootView, id);
      // Any null result jumps past the constructor call to the error path. Later IDs are not
      // examined, so only the first missing view in this order is reported.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all sixteen children were found.
      return new ActivityEditAddressModuleBinding((ConstraintLayout) rootView, editAddressAppbar,
          editAddressContainer, editAddressEditInstructions, editAddressEditTitle,
          editAddressErrorView, editAddressPanel, editAddressProgress, editAddressScroll,
          editAddressToolbar, saveAddressButton, vgEditAddressLine1, vgEditAddressLine2,
          vgEditAddressLine3, vgEditAddressLine4, vgEditAddressLine5, vgEditAddressLine6);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, if vg_edit_address_line4 is absent, the first thirteen lookups succeed, id
    // holds R.id.vg_edit_address_line4, and the exception text ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
