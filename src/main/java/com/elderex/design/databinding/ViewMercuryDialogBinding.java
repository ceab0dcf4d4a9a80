/*
 * Wraps the view_mercury_dialog layout in a typed holder that exposes its eight child views as
 * final fields. Both inflate overloads inflate the layout and hand its root to bind. bind resolves
 * each required id in a fixed order and constructs the holder only after all of them resolve. A
 * missing id raises a NullPointerException naming it, and a root that is not a FrameLayout raises
 * ClassCastException at construction.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

/**
 * All references are assigned once in the private constructor and never change, so one holder
 * stays tied to the single inflated tree it was bound from.
 */
public final class ViewMercuryDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMercuryDialogClose;

  @NonNull
  public final Button btnMercuryDialogPrimary;

  @NonNull
  public final Button btnMercuryDialogSecondary;

  @NonNull
  public final ImageView ivMercuryDialog;

  @NonNull
  public final TextView tvMercuryDialogBody;

  @NonNull
  public final TextView tvMercuryDialogExtra;

  @NonNull
  public final TextView tvMercuryDialogTitle;

  @NonNull
  public final ConstraintLayout vgMercuryDialog;

  private ViewMercuryDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMercuryDialogClose, @NonNull Button btnMercuryDialogPrimary,
      @NonNull Button btnMercuryDialogSecondary, @NonNull ImageView ivMercuryDialog,
      @NonNull TextView tvMercuryDialogBody, @NonNull TextView tvMercuryDialogExtra,
      @NonNull TextView tvMercuryDialogTitle, @NonNull ConstraintLayout vgMercuryDialog) {
    this.rootView = rootView;
    this.btnMercuryDialogClose = btnMercuryDialogClose;
    this.btnMercuryDialogPrimary = btnMercuryDialogPrimary;
    this.btnMercuryDialogSecondary = btnMercuryDialogSecondary;
    this.ivMercuryDialog = ivMercuryDialog;
    this.tvMercuryDialogBody = tvMercuryDialogBody;
    this.tvMercuryDialogExtra = tvMercuryDialogExtra;
    this.tvMercuryDialogTitle = tvMercuryDialogTitle;
    this.vgMercuryDialog = vgMercuryDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no container layout params; the caller decides later where it is
   * added.
   */
  @NonNull
  public static ViewMercuryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMercuryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that a given parent only contributes layout params here. The
    // attach happens below, which keeps root pointing at the layout's FrameLayout and not at
    // parent.
    View root = inflater.inflate(R.layout.view_mercury_dialog, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMercuryDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any null lookup jumps out of this block past the return, so control reaches the throw with
    // id set to the first absent view. For example, if every view up to the body text exists but
    // tv_mercury_dialog_extra does not, id holds that id and the title and container are never
    // looked up.
    missingId: {
      id = R.id.btn_mercury_dialog_close;
      ImageView btnMercuryDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_mercury_dialog_primary;
      Button btnMercuryDialogPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryDialogPrimary == null) {
        break missingId;
      }

      id = R.id.btn_mercury_dialog_secondary;
      Button btnMercuryDialogSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryDialogSecondary == null) {
        break missingId;
      }

      id = R.id.iv_mercury_dialog;
      ImageView ivMercuryDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivMercuryDialog == null) {
        break missingId;
      }

      id = R.id.tv_mercury_dialog_body;
      TextView tvMercuryDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_mercury_dialog_extra;
      TextView tvMercuryDialogExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryDialogExtra == null) {
        break missingId;
      }

      id = R.id.tv_mercury_dialog_title;
      TextView tvMercuryDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryDialogTitle == null) {
        break missingId;
      }

      id = R.id.vg_mercury_dialog;
      ConstraintLayout vgMercuryDialog = ViewBindings.findChildViewById(rootView, id);
      if (vgMercuryDialog == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout; any other root type throws here
      // after all lookups have succeeded.
      return new ViewMercuryDialogBinding((FrameLayout) rootView, btnMercuryDialogClose,
          btnMercuryDialogPrimary, btnMercuryDialogSecondary, ivMercuryDialog, tvMercuryDialogBody,
          tvMercuryDialogExtra, tvMercuryDialogTitle, vgMercuryDialog);
    }
    // The resource name makes the exception text identify the view by its declared id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
