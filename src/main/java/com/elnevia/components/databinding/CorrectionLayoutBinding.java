/*
 * Turns the correction_layout view tree into typed references. inflate builds the tree and passes
 * its root to bind, which looks up each required child by id. If a child is missing, bind throws
 * an error naming the first missing id. Otherwise it hands the views to the private constructor.
 * The root must be a ConstraintLayout, because bind casts it and holderHint is that same root
 * object, not a separate child.
 */
package com.elnevia.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnevia.components.R;

public final class CorrectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind, which refuses to construct when this lookup returns null, so a built
   * binding always holds a view here.
   */
  @NonNull
  public final TextView correctionLabel;

  /**
   * Refers to the same object as the private rootView, exposed under a second public name.
   */
  @NonNull
  public final ConstraintLayout holderHint;

  @NonNull
  public final TextView w3wAddressLabel;

  @NonNull
  public final TextView w3wSlashesLabel;

  private CorrectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView correctionLabel, @NonNull ConstraintLayout holderHint,
      @NonNull TextView w3wAddressLabel, @NonNull TextView w3wSlashesLabel) {
    this.rootView = rootView;
    this.correctionLabel = correctionLabel;
    this.holderHint = holderHint;
    this.w3wAddressLabel = w3wAddressLabel;
    this.w3wSlashesLabel = w3wSlashesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with a false attach flag lets the inflater give the root the parent's layout
   * params without adding it. The add happens only when attachToParent is true, so that case needs
   * a non-null parent.
   */
  @NonNull
  public static CorrectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.correction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrectionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.correctionLabel;
      TextView correctionLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctionLabel == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as holderHint, so a root of another type fails with
      // ClassCastException rather than through the missing-id path.
      ConstraintLayout holderHint = (ConstraintLayout) rootView;

      id = R.id.w3wAddressLabel;
      TextView w3wAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (w3wAddressLabel == null) {
        break missingId;
      }

      id = R.id.w3wSlashesLabel;
      TextView w3wSlashesLabel = ViewBindings.findChildViewById(rootView, id);
      if (w3wSlashesLabel == null) {
        break missingId;
      }

      return new CorrectionLayoutBinding((ConstraintLayout) rootView, correctionLabel, holderHint,
          w3wAddressLabel, w3wSlashesLabel);
    }
    // id still holds the last id tried. If only the w3wAddressLabel lookup returned null, the
    // message ends in that id's "package:id/w3wAddressLabel" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
