/*
 * Binds the share-label bottom dialog layout: a ConstraintLayout root holding a print FrameLayout,
 * a share FrameLayout and a divider view. Callers either inflate the layout or pass an existing
 * view to bind, and both paths end in bind. bind requires all three children and throws as soon as
 * one is missing. There is no parent-less inflate overload, so callers always pass a parent, which
 * may be null, and an attach flag.
 */
package com.elderex.qr_label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.qr_label.R;

public final class FragmentBottomDialogShareLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDialogShareLabelPrint;

  @NonNull
  public final FrameLayout btnDialogShareLabelShare;

  @NonNull
  public final View dividerDialogShareLabel;

  private FragmentBottomDialogShareLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnDialogShareLabelPrint,
      @NonNull FrameLayout btnDialogShareLabelShare, @NonNull View dividerDialogShareLabel) {
    this.rootView = rootView;
    this.btnDialogShareLabelPrint = btnDialogShareLabelPrint;
    this.btnDialogShareLabelShare = btnDialogShareLabelShare;
    this.dividerDialogShareLabel = dividerDialogShareLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDialogShareLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching is done by hand below, so the
    // binding's root is the inflated layout rather than the parent. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_dialog_share_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogShareLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If several ids are missing, the exception reports the first one in this order.
      id = R.id.btn_dialog_share_label_print;
      FrameLayout btnDialogShareLabelPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShareLabelPrint == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share_label_share;
      FrameLayout btnDialogShareLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShareLabelShare == null) {
        break missingId;
      }

      id = R.id.divider_dialog_share_label;
      View dividerDialogShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogShareLabel == null) {
        break missingId;
      }

      // Each lookup's generic result is cast to its declared type on assignment, so a view of the
      // wrong class throws ClassCastException before this line. The root must also be a
      // ConstraintLayout.
      return new FragmentBottomDialogShareLabelBinding((ConstraintLayout) rootView,
          btnDialogShareLabelPrint, btnDialogShareLabelShare, dividerDialogShareLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
