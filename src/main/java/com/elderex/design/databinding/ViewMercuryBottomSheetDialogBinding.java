/*
 * Builds a typed holder for the view_mercury_bottom_sheet_dialog layout, so callers reach its
 * eleven child views through final fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind resolves every required id beneath the root and calls the private constructor
 * only when all of them resolve. If the layout lacks any of those ids, bind throws a
 * NullPointerException naming the id, so the failure shows up when the holder is built rather than
 * at first use. The root must be a FrameLayout, because bind casts it before construction.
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
 * Each field is final and set exactly once by the private constructor, and within this class only
 * bind calls that constructor, so a holder never exists with some views unresolved.
 */
public final class ViewMercuryBottomSheetDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMercuryBottomDialogClose;

  @NonNull
  public final Button btnMercuryBottomDialogPrimary;

  @NonNull
  public final Button btnMercuryBottomDialogSecondary;

  @NonNull
  public final View dividerMercuryBottomDialog;

  @NonNull
  public final ImageView ivMercuryBottomDialog;

  @NonNull
  public final TextView tvMercuryBottomDialogBody;

  @NonNull
  public final TextView tvMercuryBottomDialogExtraBody;

  @NonNull
  public final TextView tvMercuryBottomDialogExtraTitle;

  @NonNull
  public final TextView tvMercuryBottomDialogTitle;

  @NonNull
  public final ConstraintLayout vgMercuryBottomDialog;

  @NonNull
  public final FrameLayout vgMercuryBottomDialogContent;

  private ViewMercuryBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMercuryBottomDialogClose, @NonNull Button btnMercuryBottomDialogPrimary,
      @NonNull Button btnMercuryBottomDialogSecondary, @NonNull View dividerMercuryBottomDialog,
      @NonNull ImageView ivMercuryBottomDialog, @NonNull TextView tvMercuryBottomDialogBody,
      @NonNull TextView tvMercuryBottomDialogExtraBody,
      @NonNull TextView tvMercuryBottomDialogExtraTitle, @NonNull TextView tvMercuryBottomDialogTitle,
      @NonNull ConstraintLayout vgMercuryBottomDialog,
      @NonNull FrameLayout vgMercuryBottomDialogContent) {
    this.rootView = rootView;
    this.btnMercuryBottomDialogClose = btnMercuryBottomDialogClose;
    this.btnMercuryBottomDialogPrimary = btnMercuryBottomDialogPrimary;
    this.btnMercuryBottomDialogSecondary = btnMercuryBottomDialogSecondary;
    this.dividerMercuryBottomDialog = dividerMercuryBottomDialog;
    this.ivMercuryBottomDialog = ivMercuryBottomDialog;
    this.tvMercuryBottomDialogBody = tvMercuryBottomDialogBody;
    this.tvMercuryBottomDialogExtraBody = tvMercuryBottomDialogExtraBody;
    this.tvMercuryBottomDialogExtraTitle = tvMercuryBottomDialogExtraTitle;
    this.tvMercuryBottomDialogTitle = tvMercuryBottomDialogTitle;
    this.vgMercuryBottomDialog = vgMercuryBottomDialog;
    this.vgMercuryBottomDialogContent = vgMercuryBottomDialogContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until the caller adds
   * it somewhere itself.
   */
  @NonNull
  public static ViewMercuryBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMercuryBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params for the
    // root. The attach is done separately below, so the view handed to bind is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_mercury_bottom_sheet_dialog, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches beneath rootView. The
   * fixed order of the checks decides which id is reported when several views are missing.
   */
  @NonNull
  public static ViewMercuryBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw with id still holding the view that was not found. For example, if the close button
    // exists but the primary button does not, id equals R.id.btn_mercury_bottom_dialog_primary
    // when the throw runs, and the remaining nine lookups never happen.
    missingId: {
      id = R.id.btn_mercury_bottom_dialog_close;
      ImageView btnMercuryBottomDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryBottomDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_mercury_bottom_dialog_primary;
      Button btnMercuryBottomDialogPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryBottomDialogPrimary == null) {
        break missingId;
      }

      id = R.id.btn_mercury_bottom_dialog_secondary;
      Button btnMercuryBottomDialogSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnMercuryBottomDialogSecondary == null) {
        break missingId;
      }

      id = R.id.divider_mercury_bottom_dialog;
      View dividerMercuryBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (dividerMercuryBottomDialog == null) {
        break missingId;
      }

      id = R.id.iv_mercury_bottom_dialog;
      ImageView ivMercuryBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivMercuryBottomDialog == null) {
        break missingId;
      }

      id = R.id.tv_mercury_bottom_dialog_body;
      TextView tvMercuryBottomDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryBottomDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_mercury_bottom_dialog_extra_body;
      TextView tvMercuryBottomDialogExtraBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryBottomDialogExtraBody == null) {
        break missingId;
      }

      id = R.id.tv_mercury_bottom_dialog_extra_title;
      TextView tvMercuryBottomDialogExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryBottomDialogExtraTitle == null) {
        break missingId;
      }

      id = R.id.tv_mercury_bottom_dialog_title;
      TextView tvMercuryBottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMercuryBottomDialogTitle == null) {
        break missingId;
      }

      id = R.id.vg_mercury_bottom_dialog;
      ConstraintLayout vgMercuryBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (vgMercuryBottomDialog == null) {
        break missingId;
      }

      id = R.id.vg_mercury_bottom_dialog_content;
      FrameLayout vgMercuryBottomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (vgMercuryBottomDialogContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a FrameLayout, even if every
      // child was found, because none of the lookups above checks the root's own type.
      return new ViewMercuryBottomSheetDialogBinding((FrameLayout) rootView,
          btnMercuryBottomDialogClose, btnMercuryBottomDialogPrimary,
          btnMercuryBottomDialogSecondary, dividerMercuryBottomDialog, ivMercuryBottomDialog,
          tvMercuryBottomDialogBody, tvMercuryBottomDialogExtraBody, tvMercuryBottomDialogExtraTitle,
          tvMercuryBottomDialogTitle, vgMercuryBottomDialog, vgMercuryBottomDialogContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view readably instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
